/*
 * Builds one BIT UPDCO record from fixed values and from overlong ones and checks its fixed-width
 * layout, then checks the test and BIT paths that GeneralProperties reads and that the BIT
 * directory exists.
 */
package brirorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;

import conf.GeneralProperties;

/** The 99-character BIT UPDCO record and the BIT directories of GeneralProperties. */
class FILETracciatoBIT_UPDCOTest {

	@Test
	void updcoRecordIs99Characters() throws Exception {
		String r = new FILETracciatoBIT_UPDCO("BIT000000000000001", "GRUPPO1", "393351234567",
				new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-01")).getTracciato();
		assertEquals(99, r.length());
		// Left-aligned fields padded with spaces to 64, 12 and 13 characters, then the date as
		// yyyy-MM-dd: 64 + 12 + 13 + 10 = 99.
		assertEquals(String.format("%-64s%-12s%-13s%s", "BIT000000000000001", "GRUPPO1", "393351234567", "2024-03-01"), r);

		// overlong values are cut to their field
		r = new FILETracciatoBIT_UPDCO("I".repeat(70), "G".repeat(20), "3".repeat(20), new java.util.Date()).getTracciato();
		assertEquals(99, r.length());
		// Values of 70, 20 and 20 characters keep only their first 64, 12 and 13; the date of
		// today is covered only by the total length.
		assertEquals("I".repeat(64) + "G".repeat(12) + "3".repeat(13), r.substring(0, 89));
	}

	@Test
	void bitDirectoriesComeFromTheBitSection() {
		GeneralProperties gp = GeneralProperties.getInstance();
		assertEquals("target/sim", gp.get_PATH_TEST());
		assertEquals("target/sim/BIT", gp.get_PATH_TEST_UPCO());
		assertTrue(new File("target/sim/BIT").isDirectory());
	}
}
