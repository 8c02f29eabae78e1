/*
 * Calls ClientAOMGenerator.generate through TestSupport.call with one argument list per request
 * type, then reads the XML files written under target/sim/<directory> and checks file names and
 * element counts by plain string matching. Types 1, 3, 7 and 9 build requests from the arguments
 * alone; types 2, 5, 6, 8, 10, 11 and 12 select rows from a database that TestSupport.resetDb
 * fills first, and each expected selection leaves out a row that differs in one column. A third
 * test checks the refused types and arguments.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import testsupport.TestSupport;

/** ClientAOMGenerator (generate, behind the licence check) writes the AOM files of each type. */
public class ClientAOMGeneratorTest {

	public static void gen(String... argv) throws Exception {
		// The cast to Object passes argv as one String[] argument instead of spreading it as
		// varargs.
		TestSupport.call(new ClientAOMGenerator(), "generate", (Object) argv);
	}

	/** name -> content of the files in target/sim/dir */
	public static Map<String, String> files(String dir) throws Exception {
		// TreeMap keeps names sorted, so files with the same prefix come in order of their suffix,
		// 00001 before 00002; a missing directory gives an empty map.
		Map<String, String> m = new TreeMap<>();
		File[] l = new File("target/sim/" + dir).listFiles();
		for (int i = 0; l != null && i < l.length; i++)
			m.put(l[i].getName(), Files.readString(l[i].toPath()));
		return m;
	}

	/** the request ids of the records, in file order */
	public static List<String> ids(String xml) {
		List<String> l = new ArrayList<>();
		// Takes the text of each CODICE_RICHIESTA_RECIPIENT element up to the next "<".
		Matcher m = Pattern.compile("<CODICE_RICHIESTA_RECIPIENT>([^<]*)<").matcher(xml);
		while (m.find())
			l.add(m.group(1));
		return l;
	}

	/** each part occurs n times in xml */
	public static void has(String xml, int n, String... parts) {
		for (String p : parts)
			assertEquals(n, xml.split(Pattern.quote(p), -1).length - 1, p + " in " + xml);
	}

	static String only(Map<String, String> f, String nameRegex) {
		// The directory must hold exactly one file, whose name matches; its content is returned.
		assertEquals(1, f.size(), f.keySet().toString());
		String name = f.keySet().iterator().next();
		assertTrue(name.matches(nameRegex), name);
		return f.get(name);
	}

	@Test
	void generatedTypes1_3_7_9() throws Exception {
		String today = LocalDate.now().toString();
		// 1: 3 requests, DUP repeats the second in place of the third; an additional number each
		gen("T", "1", "1", "3", "WIND", "POP", "TIMG", "D", "DUP", "NULL", "NULL", "Y", "N", "N", "Y");
		// One file whose name is WIND, fourteen digits, TIMG and the progressive 00001.
		String x = only(files("attivazione"), "WIND\\d{14}TIMG00001\\.xml");
		has(x, 1, "<MITTENTE>WIND<", "<DESTINATARIO>TIMG<", "</LISTA_MNP_RECORD>");
		// Cut-over is expected five days after the current date.
		has(x, 3, "<ATTIVAZIONE>", "<TIPO_MESSAGGIO>1<", "<CODICE_OPERATORE_RECIPIENT>WIND<", "<CODICE_OPERATORE_DONATING>TIMG<",
				"<ROUTING_NUMBER>322<", "<CODICE_PRE_POST_PAGATO>POP<", "<CODICE_ANALOGICO_DIGITALE>D<", "<FLAG_TC>Y<",
				"<ADDIZIONALE_1>39", "<DATA_CUT_OVER>" + LocalDate.now().plusDays(5) + "<");
		has(x, 0, "VIRTUALE");
		List<String> ids = ids(x);
		assertNotEquals(ids.get(0), ids.get(1));
		// DUP: the third request carries the second one's id.
		assertEquals(ids.get(1), ids.get(2));

		// 3: 2 files of 2 requests, cut-over today, virtual recipient given, virtual donating NULL
		gen("T", "3", "2", "2", "OPIV", "TIMG", "DATA_CUT_OVER_OGGI", "NULL", "LMIT", "N");
		Map<String, String> f = files("porting");
		assertEquals(2, f.size());
		// Relies on the TreeMap order of files(): the first name must end in 00001, the second in
		// 00002.
		int n = 1;
		for (String name : f.keySet()) {
			assertTrue(name.matches("OPIV\\d{14}TIMG0000" + n++ + "\\.xml"), name);
			has(f.get(name), 2, "<PORTING>", "<CODICE_OPERATORE_DONATING>TIMG<", "<ROUTING_NUMBER>341<",
					"<DATA_CUT_OVER>" + today + "<", "<CODICE_OPERATORE_VIRTUALE_RECIPIENT>LMIT<");
			has(f.get(name), 0, "VIRTUALE_DONATING");
		}

		// 7: numbers of the operator given
		gen("T", "7", "1", "2", "H3GI", "WIND", "NULL");
		x = only(files("cessazione"), "H3GI\\d{14}TIMG00001\\.xml");
		has(x, 2, "<CESSAZIONE>", "<CODICE_OPERATORE_RECIPIENT>H3GI<", "<DATA_CUT_OVER>" + today + "<");
		// Two MSISDNs starting 3932 or 3938 followed by eight digits.
		assertEquals(2, Pattern.compile("<MSISDN>393[28]\\d{8}<").matcher(x).results().count(), x);

		// 9: MISTO recipient (one OLO per file, with its routing number), other donating -> TIMT, groups rotate
		gen("T", "9", "1", "2", "MISTO", "PRP", "ALTRO", "A", "G1_G2", "NULL", "NULL", "Y", "NULL", "NULL");
		x = only(files("attivazioneHOC"), "(WIND|OPIV|H3GI)\\d{14}TIMT00001\\.xml");
		// MISTO picks the sender, so it is read back from MITTENTE; 10 is the length of
		// "<MITTENTE>".
		String rec = x.substring(x.indexOf("<MITTENTE>") + 10, x.indexOf("</MITTENTE>"));
		has(x, 2, "<ATTIVAZIONE_HOC>", "<CODICE_OPERATORE_RECIPIENT>" + rec + "<", "<CODICE_OPERATORE_DONATING>TIMT<",
				"<ROUTING_NUMBER>" + Map.of("WIND", "322", "OPIV", "341", "H3GI", "397").get(rec) + "<",
				"<CODICE_ANALOGICO_DIGITALE>A<", "<CODICE_PRE_POST_PAGATO>PRP<");
		// With two records, each group occurs once.
		has(x, 1, "<CODICE_GRUPPO>G1<", "<CODICE_GRUPPO>G2<");
		has(x, 0, "<PREVALIDAZIONE>", "<FURTO>");
	}

	static String row(String id, String proc, int stato, String donating, String flagTc, String hoc) {
		// Values in the column order of INSERT; the MSISDN and ADDIZIONALE_1 end in the id's
		// digits, e.g. "R07" gives '3933500007' and '3933600007', as asserted for types 2 and 10.
		return "('" + id + "','" + proc + "'," + stato + ",'" + flagTc + "','" + hoc + "','39335000" + id.substring(1)
				+ "','TIMG','" + donating + "',DATE '2030-01-15',TIME '10:30:00','39336000" + id.substring(1) + "')";
	}

	public static final String INSERT = "INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, TIPO_PROCESSO, STATO, FLAG_TC, "
			+ "FLAG_PROGETTO_HOC, MSISDN, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, DATA_CUT_OVER_CALC, "
			+ "ORA_CUT_OVER, ADDIZIONALE_1) VALUES ";

	@Test
	void dbTypes2_5_6_8_10_11_12() throws Exception {
		// only WIND is an OLO; every second row must not be selected
		TestSupport.resetDb("INSERT INTO MNP_OLO VALUES ('WIND')",
				"INSERT INTO MNP_FILE_ATTESA_ACK VALUES ('WIND20240101120000TIMG00042.xml')",
				INSERT + row("R01", "R", 1, "WIND", "N", "N") + "," + row("R02", "R", 1, "OPIV", "N", "N") + ","
						+ row("R03", "R", 2, "WIND", "N", "N") + "," + row("R04", "R", 2, "WIND", "N", "Y") + ","
						+ row("R05", "R", 3, "WIND", "N", "N") + "," + row("R06", "RV", 3, "WIND", "N", "N") + ","
						+ row("R07", "R", 4, "WIND", "Y", "N") + "," + row("R08", "R", 4, "WIND", "N", "N") + ","
						+ row("R09", "R", 5, "WIND", "N", "N") + "," + row("R10", "R", 6, "WIND", "N", "N") + ","
						+ row("R11", "R", 6, "OPIV", "N", "N"));

		// R01 and R02 both have state 1, but R02's donating OPIV is not in MNP_OLO, so only R01 is
		// expected; "A01_A02" gives two CODICE_MOTIVO_RIFIUTO elements.
		gen("T", "2", "1", "A01_A02");
		String x = only(files("validazione"), "WIND\\d{14}TIMG22222\\.xml");
		assertEquals(List.of("R01"), ids(x));
		has(x, 1, "<VALIDAZIONE>", "<MSISDN>3933500001<", "<STATO_RICHIESTA_NOTIFICA>1<", "<CODICE_MOTIVO_RIFIUTO>A01<",
				"<CODICE_MOTIVO_RIFIUTO>A02<", "<DATA_CUT_OVER>2030-01-15<");

		// R03 and R04 both have state 2 and donating WIND; only R03, with FLAG_PROGETTO_HOC N, is
		// expected.
		gen("T", "5", "3", "STANDARD");
		x = only(files("presaincarico"), "WIND\\d{14}TIMG55555\\.xml");
		assertEquals(List.of("R03"), ids(x));
		has(x, 1, "<PRESAINCARICO>", "<STATO_RICHIESTA_NOTIFICA>3<");

		// R05 and R06 both have state 3; the process type R leaves out R06, whose type is RV.
		gen("T", "6", "4", "R");
		x = only(files("espletamento"), "WIND\\d{14}TIMG66666\\.xml");
		assertEquals(List.of("R05"), ids(x));
		has(x, 1, "<ESPLETAMENTO>", "<CODICE_OPERATORE>WIND<", "<DATA_CUT_OVER>2030-01-15<", "<ORA_CUT_OVER>10:30:00");

		// The acknowledge is built from the waiting file name WIND20240101120000TIMG00042.xml:
		// sender WIND, date 2024-01-01, time 12:00:00, file id 00042; its own name swaps the
		// operators.
		gen("T", "8", "OK");
		x = only(files("ack"), "TIMG\\d{14}WIND00001\\.xml");
		has(x, 1, "<ACKNOWLEDGE", "<MITTENTE>WIND<", "<DATA>2024-01-01<", "<ORA>12:00:00<", "<ID_FILE>00042<", "<ESITO>OK<");

		// credit generators: amount and flag go into every record as given
		gen("T", "10", "WIND", "12.50", "Y");
		// R07 and R08 both have state 4; only R07, with FLAG_TC Y, is expected.
		x = only(files("trasferimentoCredito"), "WIND\\d{14}TIMG77777\\.xml");
		assertEquals(List.of("R07"), ids(x));
		has(x, 1, "<TRASFERIMENTO_CREDITO>", "<IMPORTO_CREDITO_RESIDUO>12.50<", "<FLAG_VERIFICA_CREDITO_ANOMALO>Y<",
				"<ADDIZIONALE_1>3933600007<", "<ORA_CUT_OVER>10:30:00", "<DATA_NOTIFICA_CREDITO>" + LocalDate.now() + "<");

		// 11 and 12 empty their own directory, of an earlier run's file, and leave type 10's
		for (String d : new String[] { "sbloccoCreditoAnomalo", "sbloccoImporto" })
			Files.writeString(new File("target/sim/" + d, "old.xml").toPath(), "");
		gen("T", "11", "WIND", "3.00");
		// The old.xml written just above must be gone for only() to pass; R09 is the one row with
		// state 5.
		x = only(files("sbloccoCreditoAnomalo"), "WIND\\d{14}TIMG77777\\.xml");
		assertEquals(List.of("R09"), ids(x));
		has(x, 1, "<SBLOCCO_CREDITO_ANOMALO>", "<IMPORTO_CREDITO_RESIDUO>3.00<");
		has(x, 0, "FLAG_VERIFICA");

		gen("T", "12", "WIND", "4.00");
		x = only(files("sbloccoImporto"), "WIND\\d{14}TIMG77777\\.xml");
		// R10 and R11 both have state 6; R11's donating OPIV is not an OLO.
		assertEquals(List.of("R10"), ids(x));
		has(x, 1, "<SBLOCCO_IMPORTO>", "<IMPORTO_CREDITO_RESIDUO>4.00<");
		// The type 10 file is still the one file in its directory.
		only(files("trasferimentoCredito"), "WIND\\d{14}TIMG77777\\.xml");
	}

	@Test
	void refusedTypesAndArguments() throws Exception {
		// Type 4 is refused with a fixed message.
		Exception e = assertThrows(IllegalArgumentException.class, () -> gen("T", "4", "1", "1", "1", "1", "1", "1", "1", "1"));
		assertEquals("[ ERRORE ] Parametri di lancio errati", e.getMessage());
		// A type that is not a number fails on parsing.
		assertThrows(NumberFormatException.class, () -> gen("T", "X"));
		// Type 7 reads more arguments than the four given.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> gen("T", "7", "1", "1"));
		// espletamento refuses a process type other than R, RV, DV
		TestSupport.resetDb("INSERT INTO MNP_OLO VALUES ('WIND')");
		e = assertThrows(Exception.class, () -> gen("T", "6", "4", "X"));
		assertEquals("PARAMETRO ERRATO: TIPO PROCESSO!", e.getMessage());
		// The process type is refused before any file is written to the espletamento directory.
		assertFalse(new File("target/sim/espletamento").list().length > 0);
	}
}
