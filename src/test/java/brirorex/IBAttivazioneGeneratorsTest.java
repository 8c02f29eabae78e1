/*
 * Runs the three generator mains, captures what they print and checks that each logs records 0 to
 * 9 of its record class's width, with fields found by regular expressions at fixed places. The
 * other tests call the record and generator classes directly: padding and cutting of properties,
 * the three forms of the ICCID argument, the saved phone seed between two generators, and the
 * vending channel when no channel file is configured.
 */
package brirorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import testsupport.TestSupport;

/** The three generator mains log ten records each, of their record class's width; and the rules under them. */
class IBAttivazioneGeneratorsTest {

	/**
	 * The label ends with a space, so " tracciato " and " tracciato BIT_TACS " are told apart;
	 * each match's counter must equal the list size, so records must be numbered 0, 1, 2... in
	 * order, and exactly ten are required.
	 */
	private static List<String> records(TestSupport.Body main, String label) throws Exception {
		Matcher m = Pattern.compile("(?m) " + label + "(\\d+): (.*)$").matcher(TestSupport.stdout(main));
		List<String> out = new ArrayList<>();
		while (m.find()) {
			assertEquals(out.size(), Integer.parseInt(m.group(1)));
			out.add(m.group(2));
		}
		assertEquals(10, out.size());
		return out;
	}

	@Test
	void mainsLogTenRecordsOfTheirWidth() throws Exception {
		for (String r : records(() -> IBAttivazioneBIT_FDGenerator.main(null), "tracciato ")) {
			assertEquals(711, r.length());
			// adhoc main; offer, agreement and profile from the shipped profiles file
			assertTrue(r.matches("01.*9OF00[123].{50}ACC000000[123].{150}(BITBUS0[12]|BITCORP03).*"), r);
		}
		for (String r : records(() -> IBAttivazioneBIT_TACSGenerator.main(null), "tracciato BIT_TACS ")) {
			assertEquals(711, r.length());
			// Group 2 holds the seven digits after 330, and \2 requires the same seven digits
			// after "39330", e.g. TIMTPOP3301234567 followed by three spaces and 393301234567.
			assertTrue(r.matches("03.{37}TIMT(PRP|POP)330(\\d{7})   39330\\2.*"), r);
		}
		for (String r : records(() -> IBAttivazioneSIDGenerator.main(null), "tracciato ")) {
			assertEquals(424, r.length());
			// Group 1 is the seven digits plus three spaces, repeated after a second 330; the
			// ICCID is 893901 plus 13 digits and then eight spaces.
			assertTrue(r.matches("SUBSYS_SIDTIMT330(\\d{7} {3})330\\1893901\\d{13} {8}.*MTG2.*"), r); // scivolotacs main
		}
	}

	@Test
	void loadFromPropertiesPadsAndCutsToTheDeclaredWidth() {
		Properties p = new Properties();
		p.setProperty("subsys", "AB");
		p.setProperty("codice_operatore_donating", "TIMTXYZ");
		p.setProperty("filler", "");
		IBTracciatoSID sid = new IBTracciatoSID();
		sid.loadFromProperties(p);
		// "AB" padded to ten characters, then TIMT; the substring stops at 14, so only the first
		// four characters of "TIMTXYZ" are compared.
		assertEquals("AB        TIMT", sid.getTracciato().substring(0, 14));
		assertEquals(424, sid.getTracciato().length());

		IBTracciatoBIT_FD fd = new IBTracciatoBIT_FD();
		p = new Properties();
		p.setProperty("tipo_spedizione", "0");
		p.setProperty("desc_accordo", "X".repeat(200));
		fd.loadFromProperties(p);
		// tipo_spedizione "0" padded to width 2; the 200 X's are cut to 150, counted over the
		// whole record, so no other field may hold an X.
		assertEquals("0 ", fd.getTracciato().substring(0, 2));
		assertEquals(150, fd.getTracciato().replaceAll("[^X]", "").length());
		assertEquals(711, fd.getTracciato().length());
	}

	@Test
	void iccidVuotoNullOrGiven() {
		IBAttivazioneSIDGenerator g = new IBAttivazioneSIDGenerator();
		// "vuoto" gives an empty ICCID, "NULL" a generated 893901 plus 13 digits, any other value
		// is used as given.
		assertEquals("", g.initDefProperties(1, 2, false, "vuoto").getProperty("iccid_aom"));
		assertTrue(g.initDefProperties(1, 2, false, "NULL").getProperty("iccid_aom").matches("893901\\d{13}"));
		assertEquals("8939", g.initDefProperties(1, 2, false, "8939").getProperty("iccid_aom"));
	}

	@Test
	void savedSeedIsNotRepeatedByTheNextGenerator() {
		Set<String> numeri = new HashSet<>();
		IBAttivazioneSIDGenerator g = new IBAttivazioneSIDGenerator();
		// Characters 17 to 26 are the phone number; Set.add returns false on a repeat, so the
		// second generator's three numbers must all be new, six in all.
		for (IBTracciato t : g.generate(3, null, true, "NULL"))
			numeri.add(t.getTracciato().substring(17, 27));
		g.savePhoneSeed();
		for (IBTracciato t : new IBAttivazioneSIDGenerator().generate(3, null, true, "NULL"))
			assertTrue(numeri.add(t.getTracciato().substring(17, 27)), "repeated number");
		assertEquals(6, numeri.size());
	}

	@Test
	void noChannelFileGivesAnEmptyChannel() throws Exception {
		String file = System.clearProperty("canaliVenditaBIT_file");
		// A loader with a null parent loads conf.CanaleVenditaBit afresh from target/classes, so
		// its static state is built again without the property, separate from the copy already
		// loaded.
		try (URLClassLoader l = new URLClassLoader(new URL[] { new File("target/classes").toURI().toURL() }, null)) {
			assertEquals("", l.loadClass("conf.CanaleVenditaBit").getMethod("getNextDescrizioneCanaleVendita").invoke(null));
		} finally {
			System.setProperty("canaliVenditaBIT_file", file);
		}
	}
}
