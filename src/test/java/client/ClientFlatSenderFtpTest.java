/*
 * Starts an Apache FtpServer on a free local port with user mnp, whose home is target/sim/ftp. It
 * then writes a copy of sim-test.conf whose hostname carries that port and names the copy through
 * simConf_file. The one test places an MSS file locally, sends flow 15 and reads the uploaded copy
 * from the server's folder.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.TestSupport;

/** With an FTP host other than "localhost" ClientFlatSender puts the MSS files on the FTP server. */
class ClientFlatSenderFtpTest {

	private static FtpServer server;

	@BeforeAll
	static void startFtp() throws Exception {
		int port;
		// Binding port 0 lets the system pick a free port; the socket is closed at once so the FTP
		// listener can take the same number.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// Flow 15's path /in/ resolves under the user's home, so this folder must exist for the
		// upload to land.
		new File("target/sim/ftp/in").mkdirs();
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("localhost");
		listener.setPort(port);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("mnp");
		user.setPassword("mnp");
		user.setHomeDirectory(new File("target/sim/ftp").getAbsolutePath());
		// Without WritePermission the server refuses the upload.
		user.setAuthorities(List.<Authority>of(new WritePermission()));
		factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		factory.getUserManager().save(user);
		server = factory.createServer();
		server.start();

		Path conf = Path.of("target/sim-ftp.conf");
		// Adding :port keeps the host local while making it differ from plain localhost, the value
		// that selects a local copy.
		Files.writeString(conf, Files.readString(Path.of("src/test/resources/sim-test.conf"))
				.replace("hostname=localhost", "hostname=localhost:" + port));
		System.setProperty("simConf_file", conf.toAbsolutePath().toString());
	}

	@AfterAll
	static void stopFtp() {
		server.stop();
	}

	@Test
	void putsTheMssFilesOnTheFtpServer() throws Exception {
		TestSupport.resetDb("INSERT INTO SISTEMI_INTERNI VALUES (15, 'MSSTIM_', '/in/')");
		File mss = new File("target/sim/MSS");
		mss.mkdirs();
		Files.writeString(new File(mss, "MSSTIM_1").toPath(), "A 3351111111 123 x y\n");

		TestSupport.call(new ClientFlatSender(), "send", (Object) new String[] { "T1", "14", "15" });
		assertEquals("A 3351111111 123 x y\n", Files.readString(Path.of("target/sim/ftp/in/MSSTIM_1")));
	}
}
