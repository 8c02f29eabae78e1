/*
 * Stand-in for weblogic.net.http.HttpsURLConnection, the WebLogic server's client-side HTTPS
 * connection (not served by any registry): handed on to the JDK's javax.net.ssl.HttpsURLConnection;
 * loadLocalIdentity makes the connection present the given key and certificate chain as client
 * identity.
 */
package weblogic.net.http;

import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class HttpsURLConnection extends HttpURLConnection {

	public HttpsURLConnection(URL url) throws IOException {
		super(url);
	}

	public void loadLocalIdentity(Certificate[] certChain, PrivateKey key) throws IOException {
		try {
			char[] pwd = new char[0];
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			ks.load(null, null);
			ks.setKeyEntry("identity", key, pwd, certChain);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pwd);
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(kmf.getKeyManagers(), null, null);
			((javax.net.ssl.HttpsURLConnection) connection).setSSLSocketFactory(ctx.getSocketFactory());
		} catch (GeneralSecurityException ex) {
			throw new IOException("Identita' SSL non caricata: " + ex.getMessage(), ex);
		}
	}
}
