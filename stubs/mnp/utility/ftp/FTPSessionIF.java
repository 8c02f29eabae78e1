/*
 * Stand-in for mnp.utility.ftp.FTPSessionIF of the MNP back end's utility library (not served by
 * any registry): one FTP session, as ixviLin.FileFlatSender uses it.
 */
package mnp.utility.ftp;

import java.io.IOException;

public interface FTPSessionIF {

	/** Connects to the server and logs in. */
	void connect() throws IOException;

	/**
	 * Uploads the local file source to the remote path dest; transferType is the FTP command
	 * "TYPE A" (ASCII) or "TYPE I" (binary).
	 */
	void put(String source, String dest, String transferType) throws IOException;

	/** Logs out and closes the connection. */
	void disconnect() throws IOException;
}
