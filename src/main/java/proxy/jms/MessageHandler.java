package proxy.jms;

import conf.SimConfFile;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Invio dei messaggi JMS verso il back-end. La sezione [JMS] del file di configurazione contiene
 * l'ambiente JNDI del provider, il nome JNDI della connection factory (jndiname_connectionFactory)
 * e, per ogni tipo flusso, le chiavi &lt;TIPO_FLUSSO&gt;.QUEUE_NAME, .ID_SYSTEM e .ID_SERVICE.
 */
public class MessageHandler {

	private static final String SEZIONE = "JMS";

	private static MessageHandler _instance = null;

	private final ConnectionFactory connectionFactory;

	private MessageHandler() throws NamingException {
		Properties p = SimConfFile.getInstance().ReadSection(SEZIONE);
		InitialContext ctx = new InitialContext(p);
		try {
			connectionFactory = (ConnectionFactory) ctx.lookup(p.getProperty("jndiname_connectionFactory"));
		} finally {
			ctx.close();
		}
	}

	public static synchronized MessageHandler getInstance() throws NamingException {
		if (_instance == null)
			_instance = new MessageHandler();
		return _instance;
	}

	/**
	 * Coda, sistema e servizio configurati per il tipo flusso (valori null se non configurati).
	 */
	public static Map getParams(String tipoFlusso) {
		Properties p = SimConfFile.getInstance().ReadSection(SEZIONE);
		Map params = new HashMap();
		params.put("QUEUE_NAME", p.getProperty(tipoFlusso + ".QUEUE_NAME"));
		params.put("ID_SYSTEM", p.getProperty(tipoFlusso + ".ID_SYSTEM"));
		params.put("ID_SERVICE", p.getProperty(tipoFlusso + ".ID_SERVICE"));
		return params;
	}

	/**
	 * Invia il testo come TextMessage persistente sulla coda, con le proprieta' stringa ID_SYSTEM e
	 * ID_SERVICE.
	 */
	public void sendMessage(String text, String queueName, String idSystem, String idService) throws JMSException {
		Connection connection = connectionFactory.createConnection();
		try {
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(session.createQueue(queueName));
			TextMessage message = session.createTextMessage(text);
			message.setStringProperty("ID_SYSTEM", idSystem);
			message.setStringProperty("ID_SERVICE", idService);
			producer.send(message);
			System.out.println("Messaggio inviato sulla coda " + queueName + " (ID_SYSTEM=" + idSystem + ", ID_SERVICE=" + idService + ")");
		} finally {
			connection.close();
		}
	}
}
