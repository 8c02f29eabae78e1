package xml;

import static client.ClientAOMGeneratorTest.files;
import static client.ClientAOMGeneratorTest.gen;
import static client.ClientAOMGeneratorTest.has;
import static client.ClientAOMGeneratorTest.ids;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import client.ClientAOMGeneratorTest;
import conf.XMLProperties;
import testsupport.TestSupport;

/** Rules the AOM files (job 1) rest on: at most 30 records a file, refused documents, the XML section's paths. */
class XMLGeneratorRulesTest {

	@Test
	void atMost30RecordsPerFile() throws Exception {
		XMLGenerator g = new XMLCessazioneGenerator("R");
		int[][] numFile = { { 0, 0 }, { 1, 1 }, { 30, 1 }, { 31, 2 }, { 60, 2 }, { 61, 3 } };
		for (int[] c : numFile)
			assertEquals(c[1], g.getNumFileGenerate(c[0]), "records " + c[0]);

		TestSupport.resetDb("INSERT INTO MNP_OLO VALUES ('WIND')", "INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, "
				+ "TIPO_PROCESSO, STATO, MSISDN, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, DATA_CUT_OVER_CALC) "
				+ "SELECT 'R' || LPAD(X, 2, '0'), 'R', 1, '393350000' || X, 'TIMG', 'WIND', DATE '2030-01-15' FROM SYSTEM_RANGE(1, 31)");
		gen("T", "2", "0", "-");
		Map<String, String> f = files("validazione");
		assertEquals(2, f.size());
		List<String> all = new ArrayList<>(), expected = new ArrayList<>();
		int[] sizes = { 30, 1 }, n = { 0 };
		f.forEach((name, xml) -> {
			assertTrue(name.endsWith("TIMG" + (22222 + n[0]) + ".xml"), name);
			has(xml, sizes[n[0]++], "<VALIDAZIONE>");
			all.addAll(ids(xml));
		});
		for (int i = 1; i <= 31; i++)
			expected.add(String.format("R%02d", i));
		assertEquals(expected, all);
	}

	@Test
	void refusedDocumentsWriteNothing() throws Exception {
		// the recipient goes unescaped into the header: XMLParser rejects the document, no file is written
		Exception e = assertThrows(Exception.class, () -> gen("T", "3", "1", "1", "OP<V", "TIMG", "X", "NULL", "NULL", "N"));
		assertTrue(e.getMessage().startsWith("OP<V"), e.getMessage());
		assertEquals(0, files("porting").size());
		// an operator code of the DB that OLO_TYPE does not know stops the credit generators
		TestSupport.resetDb(ClientAOMGeneratorTest.INSERT + "('R01','R',6,'N','N','393350001','XXXX','WIND',"
				+ "DATE '2030-01-15',NULL,NULL)");
		Map<String, String> before = files("sbloccoImporto");
		assertThrows(IllegalArgumentException.class, () -> gen("T", "12", "WIND", "1.00"));
		assertEquals(before, files("sbloccoImporto"));
	}

	@Test
	void eachDirectoryFromItsOwnKey() {
		XMLProperties p = XMLProperties.getInstance();
		assertEquals("http://localhost:18080/TestReceive", p.get_URL());
		String[][] paths = { { p.get_PATH_TEST(), "" }, { p.get_PATH_TEST_ACK(), "/ack" },
				{ p.get_PATH_TEST_ATTIVAZIONE(), "/attivazione" }, { p.get_PATH_TEST_ATTIVAZIONE_HOC(), "/attivazioneHOC" },
				{ p.get_PATH_TEST_VALIDAZIONE(), "/validazione" }, { p.get_PATH_TEST_PORTING(), "/porting" },
				{ p.get_PATH_TEST_PRESAINCARICO(), "/presaincarico" }, { p.get_PATH_TEST_ESPLETAMENTO(), "/espletamento" },
				{ p.get_PATH_TEST_CESSAZIONE(), "/cessazione" }, { p.get_PATH_TEST_TC(), "/trasferimentoCredito" },
				{ p.get_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC(), "/sbloccoCreditoAnomalo" },
				{ p.get_PATH_TEST_SBLOCCO_IMPORTO_TC(), "/sbloccoImporto" } };
		for (String[] d : paths) {
			assertEquals("target/sim" + d[1], d[0]);
			assertTrue(new File(d[0]).isDirectory(), d[0]);
		}
	}
}
