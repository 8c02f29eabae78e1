/*
 * Runs ClientFlatGenerator.generate with type 14 on seeded flow, pattern and request rows, then
 * reads back the single flat file that run finds in target/sim/MSS. Lines are matched by regular
 * expression: a record letter, the number without its leading 39, an optional RGN or IMSI field
 * and two seventeen-digit fields.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import testsupport.TestSupport;

/** ClientFlatGenerator type 14 writes the MSS flat file named by SISTEMI_INTERNI(_PATTERN). */
class ClientFlatGeneratorTest {

	/**
	 * Folder the generator writes into; run reads it but never empties it.
	 */
	private static final File MSS = new File("target/sim/MSS");

	private static List<String> run(String... argv) throws Exception {
		// The cast hands the argument array over as one argument instead of letting it spread into
		// a varargs list.
		TestSupport.call(new ClientFlatGenerator(), "generate", (Object) argv);
		File[] files = MSS.listFiles();
		// An empty folder means no file was written; null is what the last two checks expect.
		if (files.length == 0) return null;
		assertEquals(1, files.length);
		// The prefix MSSTIM_ from SISTEMI_INTERNI followed by eight digits, the width of the
		// yyyyMMdd DATA pattern.
		assertTrue(files[0].getName().matches("MSSTIM_\\d{8}"), files[0].getName());
		return Files.readAllLines(files[0].toPath());
	}

	@Test
	void writesTheMssFileOfEachProcess() throws Exception {
		TestSupport.resetDb("INSERT INTO SISTEMI_INTERNI VALUES (15, 'MSSTIM_', 'target/sim/dest/')",
				"INSERT INTO SISTEMI_INTERNI_PATTERN VALUES ('MSSTIM_', 'DATA', 'yyyyMMdd')",
				"INSERT INTO SISTEMI_INTERNI_PATTERN VALUES ('MSSTIM_', 'progressivo', 'xx')",
				"INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, TIPO_PROCESSO, MSISDN, RGN, IMSI) VALUES "
						+ "('R1', 'D', '393351111111', '123', '222010000000001'), "
						+ "('R2', 'D', '393352222222', NULL, '222010000000002'), "
						+ "('R3', 'AC', '393353333333', '456', NULL)");
		String ts = "\\d{17}";

		List<String> donor = run("T1", "14", "DONOR", "A", "X", "0");
		assertEquals(2, donor.size());
		assertTrue(donor.get(0).matches("A 3351111111 123 " + ts + " " + ts), donor.get(0));
		// R2 has a NULL RGN, so its IMSI fills that field instead.
		assertTrue(donor.get(1).matches("A 3352222222 222010000000002 " + ts + " " + ts), donor.get(1));

		List<String> annullamento = run("T1", "14", "annullamento_cess_port", "D", "X", "0");
		assertEquals(1, annullamento.size());
		assertTrue(annullamento.get(0).matches("D 3353333333 " + ts + " " + ts), annullamento.get(0));

		// numbers generated from <tipo> <num>: TIM -> 39335, others 39328, "39" dropped in the file
		List<String> cess = run("T1", "14", "CESSAZIONE_PORTING", "X", "TIM", "2");
		assertEquals(2, cess.size());
		// The second line carries 3350000002; the record letter is D although X was passed, and
		// the backreference requires both timestamps to be equal.
		assertTrue(cess.get(1).matches("D 3350000002 (" + ts + ") \\1"), cess.get(1));
		assertTrue(run("T1", "14", "CESSAZIONE_PORTING", "X", "WIND", "1").get(0).startsWith("D 3280000001 "));

		// no rows of the process, or an unknown process: no file
		assertEquals(null, run("T1", "14", "RECIPIENT", "A", "X", "0"));
		assertEquals(null, run("T1", "14", "BOH", "A", "X", "0"));
	}

	@Test
	void failsWithoutTheDatePattern() throws Exception {
		TestSupport.resetDb("INSERT INTO SISTEMI_INTERNI VALUES (15, 'MSSTIM_', 'target/sim/dest/')");
		assertThrows(Exception.class, () -> TestSupport.call(new ClientFlatGenerator(), "generate",
				(Object) new String[] { "T1", "14", "CESSAZIONE_PORTING", "X", "TIM", "1" }));
	}
}
