/*
 * Seeds flows 15 and 16, empties the MSS and destination folders, writes two MSS files and calls
 * ClientFlatSender.send with a test id, type 14 and a flow id, then lists the destination. It also
 * covers a send limited to files registered through ToolsState and a flow with no SISTEMI_INTERNI
 * row.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import testsupport.TestSupport;
import tools.ToolsState;

/** ClientFlatSender copies the MSS files to the flow's path when the FTP host is "localhost". */
class ClientFlatSenderTest {

	@Test
	void copiesTheMssFilesToTheFlowPath() throws Exception {
		TestSupport.resetDb("INSERT INTO SISTEMI_INTERNI VALUES (15, 'MSSTIM_', 'target/sim/dest/')",
				"INSERT INTO SISTEMI_INTERNI VALUES (16, 'ALTRO_', 'target/sim/altro/')");
		File mss = new File("target/sim/MSS"), dest = new File("target/sim/dest");
		// Leftovers from other tests in these folders would break the exact listings compared
		// below.
		for (File d : new File[] { mss, dest, new File("target/sim/altro") }) {
			d.mkdirs();
			for (File f : d.listFiles())
				f.delete();
		}
		Files.writeString(new File(mss, "MSSTIM_1").toPath(), "A 3351111111 123 x y\n");
		Files.writeString(new File(mss, "MSSTIM_2").toPath(), "D 3352222222 x y\n");

		TestSupport.call(new ClientFlatSender(), "send", (Object) new String[] { "T1", "14", "15" });
		String[] sent = dest.list();
		// File.list gives no fixed order.
		Arrays.sort(sent);
		assertArrayEquals(new String[] { "MSSTIM_1", "MSSTIM_2" }, sent);
		assertEquals("A 3351111111 123 x y\n", Files.readString(new File(dest, "MSSTIM_1").toPath()));
		assertTrue(new File(mss, "MSSTIM_1").exists(), "the source stays");

		// files saved for the test: only those go out
		ToolsState.addFile("T2", "MSSTIM_2", 14);
		TestSupport.call(new ClientFlatSender(), "send", (Object) new String[] { "T2", "14", "16" });
		assertArrayEquals(new String[] { "MSSTIM_2" }, new File("target/sim/altro").list());

		// a flow with no path
		Exception e = assertThrows(Exception.class,
				() -> TestSupport.call(new ClientFlatSender(), "send", (Object) new String[] { "T1", "14", "99" }));
		assertTrue(e.getMessage().contains("NESSUN PERCORSO"), e.getMessage());
	}
}
