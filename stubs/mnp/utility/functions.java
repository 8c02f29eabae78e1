/*
 * Stand-in for mnp.utility.functions of the MNP back end's utility library (not served by any
 * registry): xmlString makes the text read from an XML file fit to be sent as an XML document.
 */
package mnp.utility;

public class functions {

	/**
	 * Drops the characters that XML 1.0 does not allow (control characters other than tab, line
	 * feed and carriage return) and the blanks around the document.
	 */
	public static String xmlString(String xml) {
		if (xml == null)
			return null;
		StringBuilder sb = new StringBuilder(xml.length());
		for (int i = 0; i < xml.length(); i++) {
			char c = xml.charAt(i);
			if (c == '\t' || c == '\n' || c == '\r' || (c >= 0x20 && c != 0xFFFE && c != 0xFFFF))
				sb.append(c);
		}
		return sb.toString().trim();
	}
}
