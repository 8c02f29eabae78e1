/*
 * Tests the sending of AOM XML files. One Jetty server on port 18080 hosts TestReceive for the
 * whole class. Each test generates files of one type under its own prefix with gen, then has
 * XMLSender.sendXML post them, and matches the captured stdout against what the servlet prints.
 * Only cessazione has a nonzero delay, one second, so the timing test uses that type. The failure
 * test redirects the shared XMLProperties URL and restores it in finally, because the other tests
 * read the same singleton.
 */
package xml;

import static client.ClientAOMGeneratorTest.files;
import static client.ClientAOMGeneratorTest.gen;
import static client.ClientAOMGeneratorTest.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import conf.XMLProperties;
import testsupport.TestSupport;
import web.servlet.TestReceive;

/**
 * XMLSender (as client.ClientXMLSender's main runs it) posts each AOM file of a type to the
 * XML url; TestReceive, in Jetty on port 18080, receives and prints it and waits the delay of its type.
 */
class XMLSenderTest {

	/**
	 * Shared by every test: started once before them and stopped after them.
	 */
	static Server jetty;

	@BeforeAll
	static void startTestReceive() throws Exception {
		jetty = new Server(18080);
		ServletContextHandler ctx = new ServletContextHandler(ServletContextHandler.SESSIONS);
		ServletHolder h = ctx.addServlet(TestReceive.class, "/TestReceive");
		h.setInitParameter("maxrichieste", "30");
		// Each of the eight types gets a "<type>Delay" init parameter; cessazione gets 1 second
		// and every other type gets 0.
		for (String t : new String[] { "attivazione", "validazione", "porting", "presaincarico", "espletamento",
				"cessazione", "ack", "prjhoc" })
			h.setInitParameter(t + "Delay", t.equals("cessazione") ? "1" : "0");
		// A positive init order makes the servlet initialise when the server starts, not on its
		// first request.
		h.setInitOrder(1);
		jetty.setHandler(ctx);
		jetty.start();
	}

	@AfterAll
	static void stop() throws Exception {
		jetty.stop();
	}

	/** what TestReceive prints for a received file */
	static String received(String name, String xml, int tipo) {
		// For example, "A.xml" with type 3 gives "RICEVO=" plus the trimmed XML, then "A", then
		// "3", each on its own line.
		return "RICEVO=" + xml.trim() + "\n" + name.replace(".xml", "") + "\n" + tipo + "\n";
	}

	@Test
	void postsEveryFileOfTheType() throws Exception {
		// The assertions below expect two porting files from this call, each posted and answered
		// once.
		gen("S2", "3", "2", "1", "WIND", "TIMG", "DATA_CUT_OVER_OGGI", "NULL", "NULL", "N");
		Map<String, String> f = files("porting");
		String out = TestSupport.stdout(() -> new XMLSender().sendXML("S2", 3));
		has(out, 2, "RICEVO=", "Response: OK");
		f.forEach((name, xml) -> has(out, 1, received(name, xml, 3)));
		has(out, 0, "ATTENDO="); // no delay for porting
	}

	@Test
	void failsOnAnAnswerOtherThanOk() throws Exception {
		gen("S4", "7", "1", "1", "WIND", "TIM", "NULL");
		XMLProperties p = XMLProperties.getInstance();
		String url = p.get_URL();
		int closed;
		// Opening and then closing a socket yields a port on which nothing listens.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		try {
			// Both a path the server does not map and an unreachable port must make sendXML throw.
			for (String other : new String[] { "http://localhost:18080/Altro", "http://localhost:" + closed + "/TestReceive" }) {
				p.set_URL(other);
				assertThrows(Exception.class, () -> new XMLSender().sendXML("S4", 7), other);
			}
		} finally {
			p.set_URL(url);
		}
	}

	@Test
	void testReceiveWaitsTheDelayOfTheType() throws Exception {
		gen("S3", "7", "1", "1", "WIND", "TIM", "NULL");
		Map.Entry<String, String> f = files("cessazione").entrySet().iterator().next();
		String name = f.getKey().replace(".xml", "");
		long t0 = System.currentTimeMillis();
		String out = TestSupport.stdout(() -> new XMLSender().sendXML("S3", 7));
		// At least 1000 ms, because TestReceive waits the one-second cessazione delay before
		// answering.
		assertTrue(System.currentTimeMillis() - t0 >= 1000, "waited the cessazione delay");
		has(out, 1, received(f.getKey(), f.getValue(), 7), "Messaggio: " + name + ", di tipo: 7",
				"ATTENDO=" + name + "\nsecondi:1", "FINE=" + name, "Response: OK");
		// FINE comes before the response, so the wait happens before TestReceive answers.
		assertTrue(out.indexOf("FINE=") < out.indexOf("Response: OK"));
	}
}
