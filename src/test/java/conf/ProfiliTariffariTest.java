/*
 * Checks that ProfiliTariffari's main prints profiles read from the profile file along with random
 * picks for each system, and that nextProfiloTariffario refuses an unknown system. It also checks
 * that a line whose key is one character long is skipped. The second test loads the class again in
 * a loader with no parent, so its static state is rebuilt while the profiliTariffari_file property
 * names a temporary file.
 */
package conf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import testsupport.TestSupport;

/** ProfiliTariffari main prints the profiles of conf/profiliTariffari.txt and random picks of them. */
class ProfiliTariffariTest {

	@Test
	void mainPrintsRandomProfilesFromTheFile() throws Exception {
		String out = TestSupport.stdout(() -> ProfiliTariffari.main(new String[0]));
		for (String p : new String[] { "|MSCBASE01|", "|COOPRIC02|", "|OF003|", "|ACC0000003|" })
			assertTrue(out.contains(p), p);
		// one tab-separated line per pick of a known system: BIT carries profile, offer and agreement of the file
		Matcher m = Pattern.compile("(?m)^(MSP|MSC|BIT)\t([^\t]*)\t([^\t]*)\t?([^\t]*)\t?([^\t]*)\t?([^\t]*)\t?([^\t]*)$").matcher(out);
		// Counts the tab-separated pick lines found in the output.
		int picks = 0;
		while (m.find()) {
			picks++;
			// A profile code starts with its system's name, except for BIT, whose codes must be
			// BITBUS01, BITBUS02 or BITCORP03.
			assertTrue(m.group(2).matches(m.group(1).equals("BIT") ? "BITBUS0[12]|BITCORP03" : m.group(1) + ".*"), m.group());
			if (m.group(1).equals("BIT"))
				assertTrue(m.group(4).matches("OF00[123]") && m.group(6).matches("ACC000000[123]"), m.group());
		}
		// The output must hold at least one pick and at most fifty.
		assertTrue(picks > 0 && picks <= 50, "picks " + picks);
		assertTrue(out.contains("CODICE PROFILO :"));

		// an unknown system is refused and clears what the getters read
		ProfiliTariffari.nextProfiloTariffario("MSC");
		// The call just before leaves the getters filled, so the empty code checked next shows
		// that the refused system cleared them.
		assertThrows(RuntimeException.class, () -> ProfiliTariffari.nextProfiloTariffario("SID"));
		assertEquals("", ProfiliTariffari.getCodiceProfilo());
	}

	@Test
	void oneCharacterKeyIsSkipped() throws Exception {
		File f = new File("target/profili-x.txt");
		// The key "X" has one character, so only the MSC line can give a result: M1 and D2.
		Files.writeString(f.toPath(), "X\tC1\tD1\nMSC\tM1\tD2\n");
		// setProperty returns the previous value, and the finally block restores it.
		String file = System.setProperty("profiliTariffari_file", f.getPath());
		// With a null parent, conf.ProfiliTariffari comes only from target/classes, so its static
		// state is built again and reads the temporary file.
		try (URLClassLoader l = new URLClassLoader(new URL[] { new File("target/classes").toURI().toURL() }, null)) {
			Object p = l.loadClass("conf.ProfiliTariffari").getMethod("nextProfiloTariffario", String.class).invoke(null, "MSC");
			assertArrayEquals(new String[] { "M1", "D2" }, (String[]) p);
		} finally {
			System.setProperty("profiliTariffari_file", file);
		}
	}
}
