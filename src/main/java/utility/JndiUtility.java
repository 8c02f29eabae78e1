package utility;

import conf.SimConfFile;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Ricerca JNDI sul contesto descritto dalla sezione [JNDI] del file di configurazione.
 */
public class JndiUtility {

	/**
	 * Restituisce l'oggetto (la home del servizio remoto) registrato con il nome dato; va poi
	 * ristretto con PortableRemoteObject.narrow.
	 */
	public static Object getHome(String jndiName) throws NamingException {
		InitialContext ctx = new InitialContext(SimConfFile.getInstance().ReadSection("JNDI"));
		try {
			return ctx.lookup(jndiName);
		} finally {
			ctx.close();
		}
	}
}
