/*
 * Stand-in for mnp.utility.Resources of the MNP back end's utility library (not served by any
 * registry): the opening of an MNP request file, the same header that web.servlet.TestReceive
 * puts in front of what it receives.
 */
package mnp.utility;

public class Resources {

	private static final String XML_REQUEST_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<LISTA_MNP_RECORD xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"MNP.xsd\">";

	public static String getXMLRequestHeader() {
		return XML_REQUEST_HEADER;
	}
}
