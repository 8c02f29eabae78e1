/*
 * Stand-in for weblogic.net.http.HttpURLConnection, the WebLogic server's client-side HTTP
 * connection (not served by any registry): the calls xml.XMLSender makes, handed on to the JDK's
 * java.net.HttpURLConnection for the same URL.
 */
package weblogic.net.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;

public class HttpURLConnection {

	protected final java.net.HttpURLConnection connection;

	public HttpURLConnection(URL url) throws IOException {
		connection = (java.net.HttpURLConnection) url.openConnection();
	}

	public void setRequestMethod(String method) throws ProtocolException {
		connection.setRequestMethod(method);
	}

	public void setDoOutput(boolean doOutput) {
		connection.setDoOutput(doOutput);
	}

	public void setDoInput(boolean doInput) {
		connection.setDoInput(doInput);
	}

	public OutputStream getOutputStream() throws IOException {
		return connection.getOutputStream();
	}

	public void connect() throws IOException {
		connection.connect();
	}

	public String getResponseMessage() throws IOException {
		return connection.getResponseMessage();
	}

	public void disconnect() {
		connection.disconnect();
	}
}
