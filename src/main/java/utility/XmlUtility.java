package utility;

import java.io.StringWriter;

import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.castor.xml.XMLNaming;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.XMLContext;

/**
 * Trasforma in stringa XML gli oggetti Castor dei flussi (bean mnp.xml.dao.*).
 */
public class XmlUtility {

	/**
	 * Nomi XML uguali ai nomi Java: l'elemento radice ha il nome della classe, gli elementi figli
	 * quello della proprieta' (es. GispToDBCRispostaRichiestaAttCess/ID_RICHIESTA).
	 */
	private static final XMLNaming NOMI_JAVA = new XMLNaming() {
		@SuppressWarnings("deprecation")
		public String createXMLName(Class<?> c) {
			return c.getSimpleName();
		}

		public String toXMLName(String name) {
			return name;
		}
	};

	private static final XMLContext CONTEXT = new XMLContext();
	static {
		CONTEXT.setProperty("org.exolab.castor.xml.naming", NOMI_JAVA);
		// Anche i campi numerici come elementi, non come attributi.
		CONTEXT.setProperty("org.exolab.castor.xml.introspector.primitive.nodetype", "element");
	}

	/**
	 * Restituisce l'XML dell'oggetto; con validate a true Castor lo valida prima di scriverlo.
	 * Castor scrive su un ContentHandler SAX del JDK (il suo serializer di default non e'
	 * accessibile su Java 17).
	 */
	public static String getXmlStringFromCastorXmlObject(Object obj, boolean validate) throws Exception {
		StringWriter writer = new StringWriter();
		TransformerHandler handler = ((SAXTransformerFactory) SAXTransformerFactory.newInstance()).newTransformerHandler();
		handler.setResult(new StreamResult(writer));

		Marshaller marshaller = CONTEXT.createMarshaller();
		marshaller.setValidation(validate);
		marshaller.setContentHandler(handler);
		marshaller.marshal(obj);
		return writer.toString();
	}
}
