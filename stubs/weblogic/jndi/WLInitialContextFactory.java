// Stand-in for WebLogic's JNDI client (weblogic.jndi.WLInitialContextFactory) together with the MNP
// back end's server behind it, which are not part of this program. Its context answers the JNDI
// names configured in conf/sim.conf ([ObdeniaIN] jndiname_*, [ObdeniaOUT] jndiname) with stand-in
// homes; the beans they create print on standard output the service called and what they received.
// The provider url and the credentials are not used.
package weblogic.jndi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import conf.SimConfFile;
import mnp.proxy.FromWTC.ServizioGWOloAsynchHome;
import mnp.proxy.FromWTC.ServizioGwOloWrapperHome;
import mnp.proxy.hzService.HZServiceHome;
import tim.infobus.connector.ejb.InfoBUSConnectorHome;

public class WLInitialContextFactory implements InitialContextFactory {

	public Context getInitialContext(Hashtable<?, ?> environment) {
		SimConfFile conf = SimConfFile.getInstance();
		Properties in = conf.ReadSection("ObdeniaIN");
		Properties out = conf.ReadSection("ObdeniaOUT");
		Map<String, Class<?>> homes = new HashMap<String, Class<?>>();
		bind(homes, in.getProperty("jndiname_synch_gwoloR3"), ServizioGwOloWrapperHome.class);
		bind(homes, in.getProperty("jndiname_synch_gwoloR4"), ServizioGwOloWrapperHome.class);
		bind(homes, in.getProperty("jndiname_asynch_gwolo"), ServizioGWOloAsynchHome.class);
		bind(homes, in.getProperty("jndiname_hzService"), HZServiceHome.class);
		bind(homes, out.getProperty("jndiname"), InfoBUSConnectorHome.class);
		return (Context) newProxy(Context.class, new Contesto(homes));
	}

	private static void bind(Map<String, Class<?>> homes, String name, Class<?> home) {
		if (name != null)
			homes.put(name, home);
	}

	private static Object newProxy(Class<?> type, InvocationHandler handler) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
	}

	/** Answers equals, hashCode and toString for every stand-in object; null for other methods. */
	private static Object metodoObject(Object proxy, Method m, Object[] args, String descrizione) {
		if (m.getName().equals("equals"))
			return Boolean.valueOf(proxy == args[0]);
		if (m.getName().equals("hashCode"))
			return Integer.valueOf(System.identityHashCode(proxy));
		if (m.getName().equals("toString"))
			return descrizione;
		return null;
	}

	/** The JNDI context: lookup and close only. */
	private static class Contesto implements InvocationHandler {
		private final Map<String, Class<?>> homes;

		Contesto(Map<String, Class<?>> homes) {
			this.homes = homes;
		}

		public Object invoke(Object proxy, Method m, Object[] args) throws Exception {
			if (m.getDeclaringClass() == Object.class)
				return metodoObject(proxy, m, args, "WLInitialContextFactory stand-in context " + homes.keySet());
			if (m.getName().equals("lookup")) {
				String name = String.valueOf(args[0]);
				Class<?> home = homes.get(name);
				if (home == null)
					throw new NameNotFoundException("Nome JNDI non configurato: " + name);
				return newProxy(home, new Servizio(name, true));
			}
			if (m.getName().equals("close"))
				return null;
			throw new OperationNotSupportedException(m.getName());
		}
	}

	/** A home (its create() gives a bean of the type create declares) or a bean that prints each call. */
	private static class Servizio implements InvocationHandler {
		private final String name;
		private final boolean home;

		Servizio(String name, boolean home) {
			this.name = name;
			this.home = home;
		}

		public Object invoke(Object proxy, Method m, Object[] args) {
			if (m.getDeclaringClass() == Object.class)
				return metodoObject(proxy, m, args, "stand-in " + name + (home ? " home" : " bean"));
			if (home)
				return newProxy(m.getReturnType(), new Servizio(name, false));
			StringBuilder ricevuto = new StringBuilder();
			for (int i = 0; args != null && i < args.length; i++)
				ricevuto.append(i == 0 ? "" : ", ").append(args[i]);
			System.out.println("[" + name + "] " + m.getName() + "(" + ricevuto + ")");
			return null;
		}
	}
}
