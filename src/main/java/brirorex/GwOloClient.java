/*
 * Calls remote session beans. Settings come from the "ObdeniaIN" configuration section, and homes
 * are looked up with the "JNDI" section. synch_call chooses the R3 or R4 home from tipoObdenia,
 * creates a new bean on every call and dispatches on the method name. async_call does the same
 * with the single asynchronous home. Each home is cached in a field with a connected flag, so a
 * lookup is repeated until a bean has been created once. Neither call method throws; failures are
 * only logged and printed.
 */
package brirorex;

import base.SimLogger;

import conf.SimConfFile;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import mnp.proxy.FromWTC.ServizioGWOloAsynch;
import mnp.proxy.FromWTC.ServizioGWOloAsynchHome;
import mnp.proxy.FromWTC.ServizioGwOloWrapper;
import mnp.proxy.FromWTC.ServizioGwOloWrapperHome;

import tim.infobus.data.IBData;
import tim.infobus.data.TID;

/**
 * WebLogic Client for the GwOlo Session Beans.
 */
public class GwOloClient  extends SimLogger {

    /**
     * This is static, so the section is read once when the class loads and all instances share it.
     */
    protected static Properties prop = SimConfFile.getInstance().ReadSection("ObdeniaIN");

	boolean logging = true;

	/**
	 * These are defaults that init replaces when the "ObdeniaIN" section has the matching key.
	 */
	String url = "t3://gwolo-host.example:7200";

	String jndiname_synch_gwoloR3 = "ServizioGwOloR3";
	String jndiname_synch_gwoloR4 = "ServizioGwOloR4";
	String jndiname_asynch_gwolo  = "ServizioGwOloAsynch";
	String user = "guest";
	String password = "guest";

	/**
	 * These flags stay false until a bean has been created from the matching home. While a flag is
	 * false, every call looks the home up again.
	 */
	private boolean synch_gwoloR3_connected = false;
	private boolean synch_gwoloR4_connected = false;
	private boolean asynch_gwolo_connected = false;

	/**
	 * The cached homes are null until a lookup succeeds. A failed lookup also leaves null here.
	 */
	private ServizioGwOloWrapperHome  synch_gwoloR3_home  = null;
	private ServizioGwOloWrapperHome  synch_gwoloR4_home  = null;
	private ServizioGWOloAsynchHome asynch_gwolo_home = null;


	public void init() {
		System.out.println("Init.. ");
		// Each getProperty falls back to the field's current value, so a missing key keeps the
		// default declared above.
		url				= prop.getProperty("url",url);
		jndiname_synch_gwoloR3	= prop.getProperty("jndiname_synch_gwoloR3",jndiname_synch_gwoloR3);
		jndiname_synch_gwoloR4	= prop.getProperty("jndiname_synch_gwoloR4",jndiname_synch_gwoloR4);
		jndiname_asynch_gwolo         = prop.getProperty("jndiname_asynch_gwolo",jndiname_asynch_gwolo);
		user		        = prop.getProperty("user",user);
		password		= prop.getProperty("password",password);
		System.out.println("logging: " + logging);
		System.out.println("url: " + url);
		System.out.println("jndiname_synch_gwoloR3: " + jndiname_synch_gwoloR3);
		System.out.println("jndiname_synch_gwoloR4: " + jndiname_synch_gwoloR4);
		System.out.println("jndiname_asynch_gwolo: " + jndiname_asynch_gwolo);
		System.out.println("user: " + user);
		System.out.println("password: ****");
	}

	public GwOloClient() throws Exception {
		init() ;
	}

	/**
	 * Returns null when the lookup or the narrowing fails, because the exception is caught and
	 * only printed. The connection settings come from the "JNDI" section, not from the url, user
	 * and password fields.
	 */
	public ServizioGwOloWrapperHome getSynchHome(String tipoObdenia) {
		ServizioGwOloWrapperHome home = null;
		long startTime = System.currentTimeMillis();
		if(logging) {
			log("Initializing bean access. " + new Date());
			System.out.println("Initializing bean access. " + new Date());
		}
		InitialContext ctx = null;
		try {
            Properties p = SimConfFile.getInstance().ReadSection("JNDI");
            ctx = new InitialContext(p);

			Object ref = null;

			// Compared ignoring case, as in synch_call. Anything other than "R3" looks up the R4 name.
			if(tipoObdenia.equalsIgnoreCase("R3")) {
				if(logging) System.out.println("look up of " + jndiname_synch_gwoloR3);
				ref = ctx.lookup(jndiname_synch_gwoloR3);
			} else {
				if(logging) System.out.println("look up of " + jndiname_synch_gwoloR4);
				ref = ctx.lookup(jndiname_synch_gwoloR4);
			}

			home = (ServizioGwOloWrapperHome)
			PortableRemoteObject.narrow(ref, ServizioGwOloWrapperHome.class) ;

			if(logging) {
				long endTime = System.currentTimeMillis();
				// The division uses whole seconds, so for example 1500 ms is reported as 1.
				if(logging) System.out.println("Succeeded initializing bean access. elapsed " +
						(endTime-startTime)/1000);
			}
		}
		catch(Exception ex) {
			if(logging) System.out.println("Failed initializing bean access. " + ex);
		}
		finally {
			// The home stays usable once the context that looked it up is closed.
			try { if (ctx != null) ctx.close(); } catch (Exception ex) { }
		}
		return home;
	}

	/**
	 * Works like getSynchHome but with a single JNDI name, and it reports through log instead of
	 * standard output. It also returns null on failure.
	 */
	public ServizioGWOloAsynchHome getAsynchHome() {
		ServizioGWOloAsynchHome home = null;
		long startTime = System.currentTimeMillis() ;

		if(logging) {
			log("Initializing bean access. " + new Date()) ;
		}

		InitialContext ctx = null;
		try {
            Properties p = SimConfFile.getInstance().ReadSection("JNDI");
            ctx = new InitialContext(p);

			if(logging) log("look up of " + jndiname_asynch_gwolo) ;
			Object ref = ctx.lookup(jndiname_asynch_gwolo) ;

			home = (ServizioGWOloAsynchHome)
			PortableRemoteObject.narrow(ref, ServizioGWOloAsynchHome.class) ;

			if(logging) {
				long endTime = System.currentTimeMillis() ;
				if(logging) log("Succeeded initializing bean access. elapsed " +
						(endTime-startTime)/1000) ;
			}
		}

		catch(Exception ex) {
			if(logging) log("Failed initializing bean access. " + ex) ;
		}
		finally {
			try { if (ctx != null) ctx.close(); } catch (Exception ex) { }
		}
		return home;
	}

	/**
	 * Builds a WebLogic context from url, user and password. If building it throws, the error is
	 * logged and a default InitialContext is created in finally, and any exception from that
	 * creation reaches the caller.
	 */
	private Context getInitialContext() throws Exception {
		InitialContext ic = null ;
		try {
			Properties p = new Properties() ;

			p.put(Context.INITIAL_CONTEXT_FACTORY,
			"weblogic.jndi.WLInitialContextFactory") ;

			p.put(Context.PROVIDER_URL, url) ;
			if(user!=null) {
				p.put(Context.SECURITY_PRINCIPAL, user);
				p.put(Context.SECURITY_CREDENTIALS, password);
			}
			ic = new InitialContext(p) ;
		}

		catch(Exception e ) {
			log("Unable to connect to WebLogic server at " +
			url + " Please make sure that the server is running." ) ;
		}

		finally {
			if (ic == null){
				ic = new InitialContext() ;
			}
		}
		return ic ;
	}

/**
 * Creates a new bean on every call. When logging is on, a failure (including the
 * NullPointerException from a null home) is logged and rethrown; when it is off, null is returned.
 */
public ServizioGwOloWrapper getSynchBean(ServizioGwOloWrapperHome home) throws Exception {
		ServizioGwOloWrapper bean = null;
		long startTime = System.currentTimeMillis();

		if( logging ) log("Calling create()");
		try {
			bean = home.create();
			long endTime = System.currentTimeMillis();
			if( logging ) log("Create SUCCEEDED elapsed: " +
					(endTime-startTime)/1000 +
					" sec. ret. val: " +  bean);
		}
		catch(Exception ex) {
			if(logging) {
				log("Create FAILED " + ex);
		throw ex;
				}
		}
		return bean;
	}

	public ServizioGWOloAsynch getAsynchBean(ServizioGWOloAsynchHome home) throws Exception {
		ServizioGWOloAsynch bean = null;
		long startTime = System.currentTimeMillis();

		if( logging ) log("Calling create()");
		try {
			bean = home.create();
			long endTime = System.currentTimeMillis();
			if( logging ) log("Create SUCCEEDED elapsed: " +
					(endTime-startTime)/1000 +
					" sec. ret. val: " +  bean);
		}
		catch(Exception ex) {
			if(logging) {
			log("Create FAILED " + ex);
			throw ex;
			}
		}
		return bean;
	}


	/**
	 * The method name is matched ignoring case against six request methods. A name that matches
	 * none of them calls nothing and still logs SUCCEEDED. Every exception is caught, so the
	 * caller never sees a failure.
	 */
	public void synch_call(String metodo, String tracciato, String tipoObdenia) {

		ServizioGwOloWrapper synch_gwolo  = null;

		try {
			IBData ibData = new IBData();
			ibData.setTID(new TID());

			// getBytes without an argument encodes with the platform default charset.
			byte[] bDati = tracciato.getBytes();

			ibData.setData(bDati);

			if(tipoObdenia.equalsIgnoreCase("R3")) {
				 if(!synch_gwoloR3_connected) {
					  log("Connecting GwOloSynchR3..");
					  synch_gwoloR3_home  =  getSynchHome(tipoObdenia);
				}
				synch_gwolo = getSynchBean(synch_gwoloR3_home);
				// This flag is set only after getSynchBean returns. A null home from a failed
				// lookup makes create throw first, which leaves the flag false, so the next call
				// looks the home up again.
				synch_gwoloR3_connected = true;
			} else {
				if(!synch_gwoloR4_connected) {
					log("Connecting GwOloSynchR4..");
					synch_gwoloR4_home  =  getSynchHome(tipoObdenia);
				}
				synch_gwolo = getSynchBean(synch_gwoloR4_home);
				synch_gwoloR4_connected = true;
			}

			if("richiestaDNAbb".equalsIgnoreCase(metodo))
				synch_gwolo.richiestaDNAbb(ibData);
	    	else if("richiestaDNPre".equalsIgnoreCase(metodo))
				synch_gwolo.richiestaDNPre(ibData);
			else if("richiestaRTAbb".equalsIgnoreCase(metodo))
				synch_gwolo.richiestaRTAbb(ibData);
			else if("richiestaRTPre".equalsIgnoreCase(metodo))
				synch_gwolo.richiestaRTPre(ibData);
			else if("richiestaFMNPAbb".equalsIgnoreCase(metodo))
				synch_gwolo.richiestaFMNPAbb(ibData);
			else if("richiestaFMNPPre".equalsIgnoreCase(metodo))
				synch_gwolo.richiestaFMNPPre(ibData);

			if(tipoObdenia.equalsIgnoreCase("R3")) {
				log("GwOloClient sync_gwoloR3 method " + metodo + " SUCCEEDED tracciato <" + tracciato + ">");
			} else {
				log("GwOloClient sync_gwoloR4 method " + metodo + " SUCCEEDED tracciato <" + tracciato + ">");
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
			if(tipoObdenia.equalsIgnoreCase("R3")) {
				log("GwOloClient sync_gwoloR3 method " + metodo + " FAILED " + ex);
			} else {
				log("GwOloClient sync_gwoloR4 method " + metodo + " FAILED " + ex);
			}
		}

	}


	public void async_call(String tracciato) {

		ServizioGWOloAsynch  asynch_gwolo = null;

		 try {
			 // Unlike synch_call, no TID is set on this IBData.
			 IBData ibData = new IBData();

			 byte[] bDati = tracciato.getBytes();
			 ibData.setData(bDati);

			 if(!asynch_gwolo_connected) {
				 log("Connecting GwOloASynch..");
				 asynch_gwolo_home 	= getAsynchHome();
			 }
			 asynch_gwolo  = getAsynchBean(asynch_gwolo_home);
			 // Set once a bean has been created, as in synch_call: a failed lookup (null home) or
			 // creation is retried on the next call.
			 asynch_gwolo_connected = true;
			 asynch_gwolo.acquisisciDaBit(ibData);
			 log("GwOloClient async_gwolo acquisisciDaBit SUCCEEDED tracciato <" + tracciato + ">");
		 }
		 catch( RemoteException remEx) {
			remEx.printStackTrace();
		 	System.out.println(remEx.getMessage());
		 	log("ERRORE REMOTO");
		}catch(Exception ex) {
			log("GwOloAsyncClient acquisisciDaBit FAILED " + ex);
			ex.printStackTrace();
		}
	}
}
