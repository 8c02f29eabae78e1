/*
 * Stand-in for mnp.xml.senders.XMLAckGenerator of the MNP back end's XML library (not served by
 * any registry): the ACKNOWLEDGE answer to a received AOM file - its <FILENAME> block, the
 * outcome and, for an error, its message - under the same root that web.servlet.TestReceive
 * writes, checked by XMLParser.
 */
package mnp.xml.senders;

import mnp.objects.FileName;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

public class XMLAckGenerator {

	private static final String XML_ACK_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<ACKNOWLEDGE xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"MNP.xsd\">";

	private final FileName fileName;
	private final String esito;
	private final String errMsg;

	/** esito is "OK" or "ERROR"; errMsg is the error's description, null when there is none. */
	public XMLAckGenerator(FileName fileName, String esito, String errMsg) {
		this.fileName = fileName;
		this.esito = esito;
		this.errMsg = errMsg;
	}

	public FileXML getXMLAck() {
		String xml = XML_ACK_HEADER + "\n" + fileName.getContent() + "\n"
				+ "<ESITO>" + esito + "</ESITO>\n";
		if (errMsg != null)
			xml += "<DESCRIZIONE_ERRORE>" + errMsg + "</DESCRIZIONE_ERRORE>\n";
		xml += "</ACKNOWLEDGE>\n";
		return new XMLParser().getFileXML(xml, fileName.getNomeFile());
	}
}
