/*
 * Starts the main of each client class by reflection and expects all of them to be refused by the
 * licence check, with a SecurityException whose message contains "Licenza". It then compares the
 * newest modification time under target/sim with the one taken before the loop, so any file
 * created or rewritten before the refusal would fail the test.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.Test;

/** Every client start is refused by the licence check and does nothing else. */
class ProtectionManagerTest {

	/**
	 * Simple names, resolved in package client; each class needs a public static main(String[]).
	 */
	private static final String[] CLIENTS = { "ClientAOMGenerator", "ClientXMLSender", "ClientFlatGenerator",
			"ClientFlatSender", "ClientHZSender", "ClientIBSender", "ClientIBHZSender", "ClientIBAsincSender",
			"ClientIBSim" };

	@Test
	void everyClientStartIsRefused() throws Exception {
		long before = lastChange(new File("target/sim"));
		for (String name : CLIENTS) {
			// one argument list for all nine clients: the check refuses before any argument is read
			String[] args = { "T1", "3", "FNP", "PF", "GSM", "USIM", "TIMT", "RM", "06", "Y" };
			// Method.invoke wraps whatever main throws in an InvocationTargetException, so the
			// licence exception is read through getCause.
			InvocationTargetException e = assertThrows(InvocationTargetException.class,
					() -> Class.forName("client." + name).getMethod("main", String[].class).invoke(null, (Object) args), name);
			assertEquals(SecurityException.class, e.getCause().getClass(), name);
			assertTrue(e.getCause().getMessage().contains("Licenza"), name);
		}
		assertEquals(before, lastChange(new File("target/sim")), "nothing written before the check");
	}

	/**
	 * Takes the latest lastModified of f and of everything below it; listFiles gives null for a
	 * plain file or a missing path, which ends the recursion, and a missing path counts as 0.
	 */
	private static long lastChange(File f) {
		long last = f.lastModified();
		File[] children = f.listFiles();
		for (int i = 0; children != null && i < children.length; i++) last = Math.max(last, lastChange(children[i]));
		return last;
	}
}
