/*
 * Builds XML with each system's generator and sends every string through
 * IBHZClient.sendCRMCRequest. The called service prints one line per request, which CALL parses
 * into a system name and the XML so that routing and field values can be checked. The other tests
 * cover refused arguments, given values being kept, the MSISDN rules, the DBCFX DET time and the
 * process cache.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.TestSupport.call;
import static testsupport.TestSupport.stdout;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import obdenia.IBHZClient;
import testUtil.TestProcessCache;
import testsupport.TestSupport;
import xml.XMLBitGenerator;
import xml.XMLCrmcGenerator;
import xml.XMLDbcfxGenerator;
import xml.XMLGeneratorIF;
import xml.XMLGispGenerator;

/**
 * ClientIBHZSender's work after check(), joined as its main joins it: the system's XML
 * generator (the DN prefixes from the DB), each XML sent through IBHZClient to the HZ stand-in.
 */
class ClientIBHZSenderTest {

	/**
	 * Matches one printed line: group 1 is the system name and group 2 the XML without its outer
	 * angle brackets; the lazy group stops at the first ">)" followed by a line break.
	 */
	private static final Pattern CALL = Pattern
			.compile("\\[HZService\\] richiestaNPF2M\\(sistema=(\\w+) servizio=richiestaNPF2M TID=\\S+ tracciato <(.*?)>\\)\\R");

	/** {system, xml} of each request the HZ stand-in printed. */
	private static List<String[]> sent(int system, String[] xml) throws Exception {
		String out = stdout(() -> {
			IBHZClient client = new IBHZClient();
			// One client serves the whole batch.
			for (String x : xml)
				client.sendCRMCRequest(x, system);
		});
		List<String[]> l = new ArrayList<>();
		for (Matcher m = CALL.matcher(out); m.find();)
			l.add(new String[] { m.group(1), m.group(2) });
		return l;
	}

	private static String tag(String xml, String name) {
		// Takes the first occurrence only, of a tag with no attributes, and gives null when the
		// tag is absent.
		Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	@Test
	void everySystemSendsItsXmlToTheHzService() throws Exception {
		// The single prefix the generators are expected to put in PREFISSO_DN.
		TestSupport.resetDb("INSERT INTO HZ_PREFISSO VALUES ('0577')");
		// main's arguments without the system name, "NULL" already turned into null
		String[] dn = { "SUB01", "3", "2", "DAC01", null, null, "SI" };
		// "msp" in lower case still resolves, and it is printed in upper case.
		Object[][] cases = { { "MSC", new XMLCrmcGenerator(), dn }, { "msp", new XMLCrmcGenerator(), dn },
				{ "BIT", new XMLBitGenerator(), dn }, { "GISP", new XMLGispGenerator(), dn },
				{ "DBCFX", new XMLDbcfxGenerator(), new String[] { "2", "01-02-2024 10:00:00", "2" } } };
		for (Object[] c : cases) {
			String name = ((String) c[0]).toUpperCase();
			// getTipoSistema is private static and reached by reflection; it returns -1 for
			// unknown names, as the next test shows.
			int system = (Integer) call(ClientIBHZSender.class, "getTipoSistema", c[0]);
			List<String[]> sent = sent(system, ((XMLGeneratorIF) c[1]).generateXml((String[]) c[2]));
			assertEquals(2, sent.size(), name);
			for (String[] s : sent) {
				assertEquals(name, s[0]);
				// The branch for the code DBCFX maps to: its records carry DET, TIPO_OPERAZIONE
				// and a generated DIRECTORY_NUMBER starting with 0, instead of the DN fields.
				if (system == 5) {
					assertEquals("01-02-2024 10:00:00", tag(s[1], "DET"));
					assertEquals("2", tag(s[1], "TIPO_OPERAZIONE"));
					assertTrue(tag(s[1], "DIRECTORY_NUMBER").matches("0\\d{9,11}"), s[1]);
				} else {
					assertEquals("SUB01", tag(s[1], "SUBSYS"), name);
					assertEquals("DAC01", tag(s[1], "DAC"));
					assertEquals("0577", tag(s[1], "PREFISSO_DN"), "prefix from the DB");
					assertTrue(tag(s[1], "MSISDN").matches("3\\d{8,10}"), s[1]);
				}
			}
			// The two generated NUMERO_DN values of one batch must differ.
			if (system != 5)
				assertNotEquals(tag(sent.get(0)[1], "NUMERO_DN"), tag(sent.get(1)[1], "NUMERO_DN"), "no repeat in a batch");
		}
	}

	@Test
	void unknownSystemsAndArgumentsAreRefusedOrKept() throws Exception {
		assertEquals(-1, call(ClientIBHZSender.class, "getTipoSistema", "XYZ"));
		// Six arguments, one fewer than the seven used above.
		assertThrows(IllegalArgumentException.class,
				() -> new XMLCrmcGenerator().generateXml(new String[] { "S", "1", "1", "D", null, null }));
		// Four arguments, one more than DBCFX takes.
		assertThrows(IllegalArgumentException.class,
				() -> new XMLDbcfxGenerator().generateXml(new String[] { "1", "S", "1", "X" }));

		// With no HZ_PREFISSO row, only the given prefix can appear.
		TestSupport.resetDb();
		// given prefix and number are kept for every record; MSISDN: CRMC only SI, GISP SI / NULL / literal
		String crmc = new XMLCrmcGenerator().generateXml(new String[] { "S", "1", "1", "D", "06", "1234567", "NO" })[0];
		assertEquals("06", tag(crmc, "PREFISSO_DN"));
		assertEquals("1234567", tag(crmc, "NUMERO_DN"));
		assertFalse(crmc.contains("MSISDN"));
		String[] gisp = { "S", "1", "1", "D", "06", "1234567", "NULL" };
		assertFalse(new XMLGispGenerator().generateXml(gisp)[0].contains("MSISDN"));
		gisp[6] = "393470000001";
		assertEquals("393470000001", tag(new XMLGispGenerator().generateXml(gisp)[0], "MSISDN"));
		// DBCFX DET "S": the current time, to the second
		DateTimeFormatter minute = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");
		// The current minute is read before and after the call, so a call crossing a minute
		// boundary still matches; lowercase s is accepted like S.
		String before = LocalDateTime.now().format(minute);
		String det = tag(new XMLDbcfxGenerator().generateXml(new String[] { "1", "s", "1" })[0], "DET");
		String after = LocalDateTime.now().format(minute);
		assertTrue(det.matches("(" + before + "|" + after + "):[0-5]\\d"), det);
	}

	@Test
	void everyRecordOfABatchIsCachedWithItsOwnValues() throws Exception {
		TestSupport.resetDb("INSERT INTO HZ_PREFISSO VALUES ('0577')");
		String[] dn = { "SUB01", "3", "2", "DAC01", null, null, "SI" };
		XMLGeneratorIF[] generators = { new XMLGispGenerator(), new XMLCrmcGenerator(), new XMLBitGenerator(), new XMLDbcfxGenerator() };
		for (XMLGeneratorIF g : generators) {
			// Cleared for each generator so each comparison sees only that generator's batch.
			TestProcessCache.getInstance().clear();
			// DBCFX takes its own three arguments, while the others share dn.
			String[] xml = g.generateXml(g instanceof XMLDbcfxGenerator ? new String[] { "2", "S", "2" } : dn);
			// Every generator stores under key 8, with the strings in generation order.
			assertEquals(Arrays.asList(xml), TestSupport.cachedXml(8), g.getClass().getSimpleName());
		}
	}
}
