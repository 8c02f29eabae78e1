package xml;

import static client.ClientAOMGeneratorTest.files;
import static client.ClientAOMGeneratorTest.gen;
import static client.ClientAOMGeneratorTest.has;
import static client.ClientAOMGeneratorTest.ids;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import client.ClientAOMGeneratorTest;
import testsupport.TestSupport;

/** Rules the AOM files rest on: at most 30 records a file, refused documents. */
class XMLGeneratorRulesTest {

	@Test
	void atMost30RecordsPerFile() throws Exception {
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
		assertThrows(IllegalArgumentException.class, () -> gen("T", "12", "WIND", "1.00"));
		assertEquals(0, files("sbloccoImporto").size());
	}
}
