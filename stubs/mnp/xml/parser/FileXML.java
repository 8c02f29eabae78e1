/*
 * Stand-in for mnp.xml.parser.FileXML of the MNP back end's XML library (not served by any
 * registry): an XML text with the outcome of its parse ("OK" or the parser's
 * message), as XMLParser and XMLAckGenerator hand it back.
 */
package mnp.xml.parser;

public class FileXML {

	private final String xml;
	private final String validityMsg;

	public FileXML(String xml, String validityMsg) {
		this.xml = xml;
		this.validityMsg = validityMsg;
	}

	public String getXML() {
		return xml;
	}

	/** "OK" when the text parsed, otherwise the parser's message. */
	public String getValidityMsg() {
		return validityMsg;
	}
}
