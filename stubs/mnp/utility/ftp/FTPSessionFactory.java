/*
 * Stand-in for mnp.utility.ftp.FTPSessionFactory of the MNP back end's utility library (not
 * served by any registry): FTP sessions handed on to Apache commons-net's FTPClient.
 */
package mnp.utility.ftp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Hands the work to one commons-net FTPClient per session: getFTPSession only splits host:port and
 * stores the credentials, connect opens and logs in, put uploads in ASCII or binary mode, and
 * disconnect logs out only while connected.
 */
public class FTPSessionFactory {

	/**
	 * A session to host (name, or name:port; port 21 when absent) with the given user; passive
	 * chooses passive mode for the data connections.
	 */
	public static FTPSessionIF getFTPSession(String host, String user, String pwd, boolean passive) {
		return new Session(host, user, pwd, passive);
	}

	private static class Session implements FTPSessionIF {

		private final String host;
		private final int port;
		private final String user;
		private final String pwd;
		private final boolean passive;
		private final FTPClient ftp = new FTPClient();

		Session(String host, String user, String pwd, boolean passive) {
			int colon = host.lastIndexOf(':');
			if (colon > 0) {
				this.host = host.substring(0, colon);
				this.port = Integer.parseInt(host.substring(colon + 1));
			} else {
				this.host = host;
				this.port = FTP.DEFAULT_PORT;
			}
			this.user = user;
			this.pwd = pwd;
			this.passive = passive;
		}

		public void connect() throws IOException {
			ftp.connect(host, port);
			if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
				String reply = ftp.getReplyString();
				ftp.disconnect();
				throw new IOException("Connessione FTP rifiutata da " + host + ": " + reply);
			}
			if (!ftp.login(user, pwd)) {
				String reply = ftp.getReplyString();
				ftp.disconnect();
				throw new IOException("Login FTP fallito per " + user + "@" + host + ": " + reply);
			}
			if (passive)
				ftp.enterLocalPassiveMode();
		}

		public void put(String source, String dest, String transferType) throws IOException {
			int fileType = "TYPE A".equalsIgnoreCase(transferType) ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE;
			if (!ftp.setFileType(fileType))
				throw new IOException("FTP " + transferType + " rifiutato: " + ftp.getReplyString());
			InputStream in = new FileInputStream(source);
			try {
				if (!ftp.storeFile(dest, in))
					throw new IOException("Invio FTP di " + source + " in " + dest + " fallito: " + ftp.getReplyString());
			} finally {
				in.close();
			}
		}

		public void disconnect() throws IOException {
			if (ftp.isConnected()) {
				try {
					ftp.logout();
				} finally {
					ftp.disconnect();
				}
			}
		}
	}
}
