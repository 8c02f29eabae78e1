/*
 * Exercises ClientIBAsincSender and its XML generators against an embedded JMS broker and the
 * seeded MNP_GESTIONE_RICHIESTA ROWS. One test sends each flow type and checks, per queue, the
 * message count, the ID_SYSTEM and ID_SERVICE properties and text fragments. The other tests call
 * generateXml directly to fix argument checks with their error messages, which rows each flow
 * picks and what the process cache holds. The JMS and database connections opened once in broker()
 * are shared by all tests, and take() drains a queue as it reads it, so each case sees only its
 * own messages.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.TestSupport.call;
import static testsupport.TestSupport.stdout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import conf.SimConfFile;
import testUtil.TestProcessCache;
import testsupport.TestSupport;
import xml.XMLGeneratorIF;
import xml.XMLGispNotificationGenerator;
import xml.XMLGispResponseGenerator;
import xml.XMLMvnoNotificaTcGenerator;
import xml.XMLMvnoPortingInGenerator;
import xml.XMLMvnoUpdateDCOGenerator;
import xml.XMLMvnoValGenerator;
import xml.XMLNotificaMspCoopTcGenerator;
import xml.XMLNotificaMspTcGenerator;

/**
 * ClientIBAsincSender's work after check(), as its main does it: the flow's generator,
 * setTracciati(generateXml(args)), sendXML(flow); the messages are browsed on the embedded broker.
 */
class ClientIBAsincSenderTest {

	/**
	 * System names whose MNP.<name>.IN queues take() reads; all four are drained before the first
	 * test.
	 */
	private static final String[] QUEUES = { "MVNO", "GISP", "MSP", "MSPCOOP" };
	/**
	 * Started once and shared; a new session is opened for each take() call.
	 */
	private static Connection connection;
	/**
	 * Held open and closed, never queried here.
	 */
	private static java.sql.Connection db;

	/** Requests: id, business id, process, system, state, TC event, ad hoc, msisdn, group. */
	private static final String ROWS = "INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, BUSINESS_ID, TIPO_PROCESSO, "
			+ "SISTEMA, STATO, STATO_TC, FLAG_PROGETTO_HOC, MSISDN, CODICE_GRUPPO) VALUES "
			+ "('VAL1', 'BIZ-VAL1', 'DV', 'MVNO', 1, NULL, 'N', NULL, NULL), ('VAL2', 'BIZ-VAL2', 'DV', 'MVNO', 2, NULL, 'N', NULL, NULL), "
			+ "('GR1', NULL, 'R', NULL, 11, NULL, 'N', '393330000021', NULL), ('GR2', NULL, 'R', NULL, 12, NULL, 'N', '393330000022', NULL), "
			+ "('GR3', NULL, 'R', NULL, 13, NULL, 'N', '393330000023', NULL), ('GC1', NULL, 'C', NULL, 6, NULL, 'N', '393330000031', NULL), "
			+ "('NA1', NULL, 'DV', NULL, 10, NULL, 'N', '393330000041', NULL), ('NC1', NULL, 'RV', NULL, 8, NULL, 'N', '393330000051', NULL), "
			+ "('TC1', 'BIZ-TC1', 'D', 'MVNO', 4, '02', 'N', NULL, NULL), ('TC2', 'BIZ-TC2', 'D', 'MVNO', 4, '03', 'N', NULL, NULL), "
			+ "('MSP1', NULL, 'D', 'MSP', 4, '03', 'N', NULL, NULL), ('COOP1', NULL, 'RV', 'MSPCOOP', 4, NULL, 'N', NULL, NULL), "
			+ "('COOP2', NULL, 'RV', 'MSP', 4, NULL, 'N', NULL, NULL), ('DCO1', 'BIZ-DCO1', 'D', 'MVNO', 3, NULL, 'Y', NULL, 'GR9'), "
			+ "('DCO2', 'BIZ-DCO2', 'D', 'MVNO', 4, NULL, 'Y', NULL, 'GR8'), ('TC3', NULL, 'D', 'MVNO', 4, NULL, 'N', NULL, NULL)";

	/** Keeps the vm:// broker and the H2 database open for the whole class; empties the queues of earlier runs. */
	@BeforeAll
	static void broker() throws Exception {
		db = TestSupport.connection();
		// The JMS section supplies both the InitialContext properties and the JNDI name of the
		// connection factory.
		Properties p = SimConfFile.getInstance().ReadSection("JMS");
		connection = ((ConnectionFactory) new InitialContext(p).lookup(p.getProperty("jndiname_connectionFactory")))
				.createConnection();
		// A JMS connection delivers nothing to its consumers until it is started.
		connection.start();
		for (String q : QUEUES)
			take(q);
	}

	@AfterAll
	static void close() throws Exception {
		connection.close();
		db.close();
	}

	/** The messages on MNP.<system>.IN, browsed with a QueueBrowser, then consumed. */
	private static List<TextMessage> take(String system) throws Exception {
		// Non-transacted with auto-acknowledge, so each received message leaves the queue at once.
		Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		try {
			Queue q = s.createQueue("MNP." + system + ".IN");
			List<TextMessage> l = new ArrayList<>();
			// A browser reads without consuming; each message is cast to TextMessage, so any other
			// kind would throw here.
			for (Object m : Collections.list(s.createBrowser(q).getEnumeration()))
				l.add((TextMessage) m);
			MessageConsumer c = s.createConsumer(q);
			// Receives as many messages as were browsed, each waiting at most one second, to clear
			// what was browsed before the next case.
			for (int i = 0; i < l.size(); i++)
				c.receive(1000);
			return l;
		} finally {
			// Closing the session also closes its browser and consumer.
			s.close();
		}
	}

	/** main after check(): generate, then the private sendXML. */
	private static String send(XMLGeneratorIF generator, String... args) throws Exception {
		ClientIBAsincSender sender = new ClientIBAsincSender(generator);
		// The generated strings are stored on the sender, whose private sendXML is then reached by
		// reflection with the flow name; its printed output is returned for checks such as the
		// "Nessun flusso" message.
		sender.setTracciati(sender.getGenerator().generateXml(args));
		return stdout(() -> call(sender, "sendXML", args[0]));
	}

	@Test
	void everyFlowTypeLandsOnItsQueueWithTheRowsValues() throws Exception {
		TestSupport.resetDb(ROWS);
		// Each case holds the generator, its arguments, the system whose queue receives, the
		// expected message count and, from index 4 on, text fragments expected somewhere in the
		// messages.
		Object[][] cases = {
				{ new XMLMvnoPortingInGenerator(), new String[] { "ATTIVAZIONE", "2", "PRP", "TISC", "MISTO", "NO", "347",
						"1234567", "VUOTO", "SI", "Y", "N", "N", "N", "GR1", "NULL", "SI", "SI" }, "MVNO", 2,
						"<CODICE_RECIPIENT>TISC</CODICE_RECIPIENT>", "<PREFISSO_AOM>347</PREFISSO_AOM>", "<TIPO_UTENZA>PRP<" },
				{ new XMLMvnoValGenerator(), new String[] { "VALIDAZIONE", "RIFIUTATA", "A01_A02", "DON_VIRT", "NULL" },
						"MVNO", 1, "<ID_RICHIESTA_DBC>VAL1<", "<BUSINESS_ID>BIZ-VAL1<", "<CODICE>A01</CODICE><CODICE>A02<" },
				{ new XMLGispResponseGenerator(), new String[] { "RISP_ATTIVAZIONE", "OK", "R" }, "GISP", 2,
						"<ID_RICHIESTA>GR1<", "<MSISDN>393330000022<", "<ESITO_CAS>OK<", "esito: OK" },
				{ new XMLGispResponseGenerator(), new String[] { "RISP_CESSAZIONE", "KO", "C" }, "GISP", 1,
						"<ID_RICHIESTA>GC1<", "<ESITO_CAS>KO<" },
				{ new XMLGispNotificationGenerator(), new String[] { "NOT_ATTIVAZIONE", "083", "NULL" }, "GISP", 1,
						"393330000041", ">083<" },
				{ new XMLGispNotificationGenerator(), new String[] { "NOT_CESSAZIONE", "081", "NC1" }, "GISP", 1,
						"393330000051", ">081<" },
				{ new XMLMvnoNotificaTcGenerator(), new String[] { "MVNO_TC", "NULL", "DON", "02", "12.50" }, "MVNO", 1,
						"<ID_RICHIESTA_DBC>TC1<", "<BUSINESS_ID>BIZ-TC1<", "<IMPORTO_CREDITO_RESIDUO>12.50<", "<TIPO_EVENTO>02<" },
				{ new XMLNotificaMspTcGenerator(), new String[] { "MSP_TC", "MSP1", "DON", "03", "0.50" }, "MSP", 1,
						"<ID_RICHIESTA_DBC>MSP1<", "<TIPO_EVENTO>03<" },
				{ new XMLNotificaMspCoopTcGenerator(), new String[] { "MSPCOOP_TC", "NULL", "REC_VIRT", "01", "100.00" },
						"MSPCOOP", 1, "<ID_RICHIESTA_DBC>COOP1<", "<IMPORTO_CREDITO_RESIDUO>100.00<" },
				{ new XMLMvnoUpdateDCOGenerator(), new String[] { "UPDATEDCO_MVNO", "20250101" }, "MVNO", 1,
						"<ID_RICHIESTA_DBC>DCO1<", "<BUSINESS_ID>BIZ-DCO1<", "<CODICE_GRUPPO>GR9<", "<DATA_CUT_OVER>20250101<" } };
		for (Object[] c : cases) {
			// The flow name is the first argument and must come back as ID_SERVICE.
			String flow = ((String[]) c[1])[0];
			send((XMLGeneratorIF) c[0], (String[]) c[1]);
			List<TextMessage> got = take((String) c[2]);
			// Counts follow the rows: RISP_ATTIVAZIONE with R picks GR1 and GR2 but not GR3,
			// MVNO_TC with event 02 picks TC1 alone, whose STATO_TC is 02, and UPDATEDCO_MVNO
			// takes DCO1 alone.
			assertEquals(c[3], got.size(), flow);
			StringBuilder all = new StringBuilder();
			for (TextMessage m : got) {
				assertEquals(c[2], m.getStringProperty("ID_SYSTEM"), flow);
				assertEquals(flow, m.getStringProperty("ID_SERVICE"));
				all.append(m.getText());
			}
			// Fragments are searched in the joined text, so a fragment may come from any of the
			// case's messages.
			for (int i = 4; i < c.length; i++)
				assertTrue(all.toString().contains((String) c[i]), c[i] + " in " + all);
			if (flow.equals("ATTIVAZIONE")) {
				// MISTO with two requests puts a different donating code in each, in this order.
				assertTrue(all.toString().matches("(?s).*<CODICE_DONATING>WIND<.*<CODICE_DONATING>OPIV<.*"), "MISTO: an OLO for each request");
				assertFalse(all.toString().contains("ICCID_AOM"), "VUOTO iccid: left out");
			}
		}
	}

	@Test
	void noRowsMeansNoMessages() throws Exception {
		// DCO3 is on MSP, DCO4 is a DV request and DCO5 has flag N, so none is taken for
		// UPDATEDCO_MVNO.
		TestSupport.resetDb("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, TIPO_PROCESSO, SISTEMA, STATO, FLAG_PROGETTO_HOC) "
				+ "VALUES ('DCO3', 'D', 'MSP', 2, 'Y'), ('DCO4', 'DV', 'MVNO', 2, 'Y'), ('DCO5', 'D', 'MVNO', 2, 'N')");
		String out = send(new XMLMvnoUpdateDCOGenerator(), "UPDATEDCO_MVNO", "20250101");
		assertTrue(out.contains("Nessun flusso di UPDATEDCO_MVNO da inviare"), out);
		assertTrue(send(new XMLGispNotificationGenerator(), "NOT_CESSAZIONE", "082", "NULL").contains("Nessun flusso"));
		// Neither queue received anything from the two sends.
		assertEquals(0, take("MVNO").size() + take("GISP").size());
	}

	@Test
	void creditTransferRulesAndMissingRequests() throws Exception {
		TestSupport.resetDb(ROWS);
		// Paired by index with why: too few arguments, process REC, event 04, a residue with one
		// decimal, lowercase y as flag, DON_VIRT with event 03, unknown id XX, TC3 with a NULL
		// STATO_TC for event 02, and VAL1, a DV request.
		String[][] refused = { { "MVNO_TC", "NULL", "DON" }, { "MVNO_TC", "NULL", "REC", "01", "1.00", "Y" },
				{ "MVNO_TC", "NULL", "DON", "04", "1.00" }, { "MVNO_TC", "NULL", "DON", "02", "1.5" },
				{ "MVNO_TC", "TC3", "DON", "01", "1.00", "y" },
				{ "MVNO_TC", "NULL", "DON_VIRT", "03", "1.00" }, { "MVNO_TC", "XX", "DON", "01", "1.00", "Y" },
				{ "MVNO_TC", "TC3", "DON", "02", "1.00" }, { "MVNO_TC", "VAL1", "DON", "01", "1.00", "N" } };
		String[] why = { "Numero parametri", "PROCESS TYPE", "TIPO EVENTO", "CREDITO RESIDUO",
				"'Y' o 'N'", "NON SONO PRESENTI", "NESSUNA RICHIESTA MVNO", "NESSUNA RICHIESTA DI TC", "NESSUNA RICHIESTA MVNO" };
		for (int i = 0; i < refused.length; i++) {
			String[] args = refused[i];
			Exception e = assertThrows(Exception.class, () -> new XMLMvnoNotificaTcGenerator().generateXml(args));
			assertTrue(e.getMessage().contains(why[i]), e.getMessage());
		}
		// event 01: every MVNO donor request, the business id generated where the row has none
		String[] all = new XMLMvnoNotificaTcGenerator().generateXml(new String[] { "MVNO_TC", "NULL", "DON", "01", "1.00", "N" });
		// The five rows with process D on system MVNO: DCO1, DCO2, TC1, TC2 and TC3.
		assertEquals(5, all.length);
		assertTrue(all[0].contains("<BUSINESS_ID>BIZ-DCO1<") && all[4].contains("<ID_RICHIESTA_DBC>TC3<"));
		// TC3 has no BUSINESS_ID, so a generated one fills the tag; the sixth argument N comes
		// back as the anomalous-credit flag.
		assertTrue(all[4].matches("(?s).*<BUSINESS_ID>[^<]+<.*") && all[4].contains("<FLAG_VERIFICA_CREDITO_ANOMALO>N<"));
		// MSP and MSP COOP: each its own system; MSP refuses DON_VIRT, MSP COOP refuses event 02
		assertThrows(Exception.class, () -> new XMLNotificaMspCoopTcGenerator().generateXml(new String[] { "", "COOP2", "REC_VIRT", "01", "1.00" }));
		assertThrows(Exception.class, () -> new XMLNotificaMspTcGenerator().generateXml(new String[] { "", "COOP1", "REC_VIRT", "01", "1.00" }));
		assertThrows(Exception.class, () -> new XMLNotificaMspTcGenerator().generateXml(new String[] { "", "NULL", "DON_VIRT", "01", "1.00" }));
		assertThrows(Exception.class, () -> new XMLNotificaMspCoopTcGenerator().generateXml(new String[] { "", "NULL", "REC_VIRT", "02", "1.00" }));
		assertThrows(Exception.class, () -> new XMLNotificaMspTcGenerator().generateXml(new String[] { "", "MSP1", "DON", "03", "1.00", "X" }));
		Exception e = assertThrows(Exception.class,
				() -> new XMLNotificaMspCoopTcGenerator().generateXml(new String[] { "", "COOP1", "REC_VIRT", "03", "1.00" }));
		// COOP1 has no STATO_TC, so event 03 finds no TC request.
		assertTrue(e.getMessage().contains("NESSUNA RICHIESTA DI TC"));
	}

	@Test
	void creditTransferForDbIdsCachesEveryRequest() throws Exception {
		TestSupport.resetDb(ROWS, "INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, TIPO_PROCESSO, SISTEMA, STATO, FLAG_PROGETTO_HOC) "
				+ "VALUES ('MSP2', 'D', 'MSP', 4, 'N')");
		// Emptied so cachedXml sees only what this test generates.
		TestProcessCache.getInstance().clear();
		// Process D on system MSP matches MSP1 from ROWS and the added MSP2, hence two.
		String[] msp = new XMLNotificaMspTcGenerator().generateXml(new String[] { "MSP_TC", "NULL", "DON", "01", "1.00" });
		assertEquals(2, msp.length);
		// The cache entries under key 3 must equal the generated strings, in order.
		assertEquals(Arrays.asList(msp), TestSupport.cachedXml(3));
		String[] mvno = new XMLMvnoNotificaTcGenerator().generateXml(new String[] { "MVNO_TC", "NULL", "DON", "01", "1.00", "N" });
		// The same rule holds for the MVNO flow under its own key.
		assertEquals(Arrays.asList(mvno), TestSupport.cachedXml(10));
	}

	@Test
	void gispAndValidationRules() throws Exception {
		// NC1, an RV row, is moved to 11 so the W activation answer has a row to pick.
		TestSupport.resetDb(ROWS, "UPDATE MNP_GESTIONE_RICHIESTA SET STATO = 11 WHERE ID_RICHIESTA = 'NC1'");
		// Process D is refused for answers, and RISP_X is not a known flow.
		assertThrows(Exception.class, () -> new XMLGispResponseGenerator().generateXml(new String[] { "RISP_ATTIVAZIONE", "OK", "D" }));
		assertThrows(Exception.class, () -> new XMLGispResponseGenerator().generateXml(new String[] { "RISP_X", "OK", "R" }));
		// Codes are bound to flows: 083 goes with NOT_ATTIVAZIONE and 081 with NOT_CESSAZIONE in
		// the first test, while 082 and 083 are refused here.
		assertThrows(Exception.class, () -> new XMLGispNotificationGenerator().generateXml(new String[] { "NOT_ATTIVAZIONE", "082", "NULL" }));
		assertThrows(Exception.class, () -> new XMLGispNotificationGenerator().generateXml(new String[] { "NOT_CESSAZIONE", "083", "NULL" }));
		// virtual recipients: state 11 for activation answers, every one for cessation answers
		String[] w = new XMLGispResponseGenerator().generateXml(new String[] { "RISP_ATTIVAZIONE", "OK", "W" });
		// GR1 also has 11 but process R, so only the RV row NC1 is picked.
		assertTrue(w.length == 1 && w[0].contains(">NC1<"));
		// All three RV rows, NC1, COOP1 and COOP2, whatever their value.
		assertEquals(3, new XMLGispResponseGenerator().generateXml(new String[] { "RISP_CESSAZIONE", "OK", "W" }).length);

		// one validation: business id of the DV request, or a new one; reasons only when RIFIUTATA
		String v = new XMLMvnoValGenerator().generateXml(new String[] { "VALIDAZIONE", "ACCETTATA", "A01", "DON_VIRT", "VAL2" })[0];
		// VAL2's own BUSINESS_ID is used, and ACCETTATA drops the A01 reason.
		assertTrue(v.contains("<BUSINESS_ID>BIZ-VAL2<") && !v.contains("CODICE"), v);
		v = new XMLMvnoValGenerator().generateXml(new String[] { "VALIDAZIONE", "RIFIUTATA", "NULL", "DON_VIRT", "XX" })[0];
		// XX is in no row: the id is echoed, a business id is generated, and NULL reasons with
		// RIFIUTATA give no code.
		assertTrue(v.contains("<ID_RICHIESTA_DBC>XX<") && v.matches("(?s).*<BUSINESS_ID>[^<]+<.*") && !v.contains("<CODICE>"), v);
	}

	@Test
	void portingInRules() throws Exception {
		// Eighteen arguments; index 3 is the recipient, 4 the donor and 8 the ICCID, as the checks
		// below show.
		String[] a = { "ATTIVAZIONE", "1", "NULL", "NOVE", "nove", "NO", "NULL", "NULL", "NULL", "NO", "NULL", "NULL", "NULL",
				"N", "NULL", "RN1", "NO", "NO" };
		XMLMvnoPortingInGenerator g = new XMLMvnoPortingInGenerator();
		// NOVE and nove differ only in case, yet they are refused as equal.
		assertTrue(assertThrows(Exception.class, () -> g.generateXml(a)).getMessage().contains("uguale"));
		a[3] = "TIMG";
		// An unknown recipient code is refused.
		assertTrue(assertThrows(Exception.class, () -> g.generateXml(a)).getMessage().contains("sconosciuto"));
		// Seventeen null arguments, one fewer than the array above.
		assertThrows(IllegalArgumentException.class, () -> g.generateXml(new String[17]));
		a[3] = "COOP";
		String x = g.generateXml(a)[0];
		// NULL: generated number, ICCID and TC flag; left out: TIPO_UTENZA, FLAG_FURTO, CODICE_GRUPPO
		assertTrue(x.matches("(?s).*<ICCID_AOM>893901\\d{13}<.*") && x.matches("(?s).*<FLAG_TRASFERIMENTO_CREDITO>[YN]<.*"), x);
		assertTrue(x.contains("<ROUTING_NUMBER>RN1<") && x.contains("<CODICE_DONATING>nove<"));
		for (String absent : new String[] { "TIPO_UTENZA", "FLAG_FURTO", "CODICE_GRUPPO", "CODICE_FISCALE", "TIPO_DOCUMENTO" })
			assertFalse(x.contains(absent), absent);
		a[8] = "8939010000000000001";
		// A given ICCID goes out unchanged.
		assertNotEquals(-1, g.generateXml(a)[0].indexOf("<ICCID_AOM>8939010000000000001<"));
	}
}
