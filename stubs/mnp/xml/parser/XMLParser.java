/*
 * Stand-in for mnp.xml.parser.XMLParser of the MNP back end's XML library (not served by any
 * registry): checks that an MNP XML text is well-formed with the JDK's XML parser.
 */
package mnp.xml.parser;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLParser {

	/** Parses xml; the result's validity message is "OK" or the parser's message with its line. */
	public FileXML getFileXML(String xml, String nomeFile) {
		String msg;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			db.setErrorHandler(new ErrorHandler() {
				public void warning(SAXParseException e) {
				}
				public void error(SAXParseException e) throws SAXException {
					throw e;
				}
				public void fatalError(SAXParseException e) throws SAXException {
					throw e;
				}
			});
			db.parse(new InputSource(new StringReader(xml)));
			msg = "OK";
		} catch (SAXParseException e) {
			msg = nomeFile + " riga " + e.getLineNumber() + ": " + e.getMessage();
		} catch (Exception e) {
			msg = nomeFile + ": " + e.getMessage();
		}
		return new FileXML(xml, msg);
	}
}
