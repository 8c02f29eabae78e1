/*
 * Seeds HZ_GESTIONE_RICHIESTA, runs HZPitagoraFileGenerator and reads the CSV it writes under
 * target/sim/pitagora, named from today's date, checking that an empty .ctr file sits beside it.
 * Expected lines are built from OGGI, today's date, and the fixed prefix FORN.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import ixviLin.HZPitagoraFileGenerator;
import obj.StatoMap;
import testsupport.TestSupport;

/** What ClientHZSender.main joins after the licence check: StatoMap validations, then HZPitagoraFileGenerator. */
class ClientHZSenderTest {

	private static final String OGGI = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
	/**
	 * Base path shared by the .csv and .ctr files.
	 */
	private static final String CSV = "target/sim/pitagora/TLC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "TIMN";
	private static final String FORN = ";TIM/00NPO/20071016/00000020/G;";

	/** main with 8 arguments */
	private static List<String> notifica(String... args) throws Exception {
		assertTrue(StatoMap.validateStato(args) && StatoMap.validateEsito(args) && StatoMap.validateStatoEsito(args));
		new HZPitagoraFileGenerator().generateFile(args);
		assertEquals(0, new File(CSV + ".ctr").length());
		return Files.readAllLines(new File(CSV + ".csv").toPath());
	}

	@Test
	void writesTheNotificaOfTheRequestsInTheGivenStates() throws Exception {
		TestSupport.resetDb("INSERT INTO HZ_GESTIONE_RICHIESTA VALUES ('H1', 2, 'DN', DATE '2024-03-01'), "
				+ "('H2', 2, 'DN', DATE '2024-03-02'), ('H3', 5, 'DN', DATE '2024-03-03'), "
				+ "('H4', 2, 'NP', DATE '2024-03-04'), ('H5', 3, 'DN', DATE '2024-03-05')");

		// Rows H1, H2 and H3 are written; H4 is left out by its NP process and H5 by its second
		// column, 3.
		List<String> righe = notifica("INCARICO", "OK", null, null, "espletata", "KO", "DN", "N");
		assertEquals(3, righe.size());
		// The row's DATE value comes out as dd/MM/yyyy.
		assertEquals(FORN + "H1;" + OGGI + ";0;;0;0;01/03/2024;;;;;;;;", righe.get(0));
		assertEquals(FORN + "H2;" + OGGI + ";0;;0;0;02/03/2024;;;;;;;;", righe.get(1));
		assertTrue(righe.get(2).matches(FORN + "H3;" + OGGI + ";2;;0;4;03/03/2024;(" + OGGI + ";){3}\\d\\d:\\d\\d;"
				+ "DESCRIZIONE MOTIVO RIFIUTO;1;;"), righe.get(2));

		// richieste multiple (S): the requests of the first state as in carico, accettata OK, espletata OK
		righe = notifica("ACCETTATA", "KO", null, null, null, null, "DN", "S");
		// H5, the only row with value 3, gives three lines, stepping the two number fields from 1
		// and 1 to 1 and 2 to 2 and 3.
		assertEquals(3, righe.size());
		assertTrue(righe.get(0).startsWith(FORN + "H5;" + OGGI + ";1;;0;1;05/03/2024;"), righe.get(0));
		assertTrue(righe.get(1).startsWith(FORN + "H5;" + OGGI + ";1;;0;2;"), righe.get(1));
		assertTrue(righe.get(2).startsWith(FORN + "H5;" + OGGI + ";2;;0;3;"), righe.get(2));

		// no request in the state: no file
		TestSupport.resetDb();
		new HZPitagoraFileGenerator().generateFile(new String[] { "INCARICO", "OK", null, null, null, null, "DN", "N" });
		// The CSV from the earlier calls shares this path, so the check holds only if this call
		// leaves no file there.
		assertFalse(new File(CSV + ".csv").exists());
	}

	@Test
	void writesTheCessazionePerPassaggioAltroOlo() throws Exception {
		TestSupport.resetDb();
		// Three lines for the first argument 3; 4 and 5 return in fixed fields, next to a
		// generated number of 0 plus seven to nine digits.
		new HZPitagoraFileGenerator().generateFileCessPerPassaggioAltroOlo(new String[] { "3", "4", "5" });
		List<String> righe = Files.readAllLines(new File(CSV + ".csv").toPath());
		assertEquals(3, righe.size());
		for (String r : righe)
			assertTrue(r.matches("TLC;;;" + OGGI + ";4;0\\d{7,9};0;5;" + OGGI + ";;;" + OGGI + ";;;;;"), r);
		assertEquals(0, new File(CSV + ".ctr").length());
	}

	@Test
	void refusesUnknownStatesAndOutcomes() {
		assertFalse(StatoMap.validateStato(new String[] { "INCARICO", "OK", "SOSPESA", "OK", null, null, "DN", "N" }));
		assertFalse(StatoMap.validateEsito(new String[] { "INCARICO", "FORSE", null, null, null, null, "DN", "N" }));
		// Uppercase ESPLETATA with no outcome fails, while espletata with KO passed above.
		assertFalse(StatoMap.validateStatoEsito(new String[] { "INCARICO", "OK", null, null, "ESPLETATA", null, "DN", "N" }));
		// An outcome with no state before it is refused.
		assertFalse(StatoMap.validateStatoEsito(new String[] { null, "OK", null, null, null, null, "DN", "N" }));
	}
}
