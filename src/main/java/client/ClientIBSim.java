/*
 * Command-line tool that sets the canned responses of a remote InfoBUS connector bean used as a
 * simulator, or clears its GISP configuration cache. The first argument picks the simulated
 * service. The constructor checks the argument count for that service and calls one setter, which
 * turns the positional arguments into a HashMap of named values and passes it to setSim with a
 * service key. Each setter gets its own bean through getIB, so nothing is shared between calls,
 * and every exception is printed inside the constructor rather than propagated.
 */
package client;

import base.ProtectionManager;

import conf.SimConfFile;

import java.util.HashMap;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import tim.infobus.connector.ejb.InfoBUSConnector;
import tim.infobus.connector.ejb.InfoBUSConnectorHome;

public class ClientIBSim {

	/**
	 * Operation codes expected in the second argument of DBCMVNO. They are matched with
	 * case-sensitive equals, and the same text is appended to the service key, so "2" selects
	 * activation and sends to "DBCMVNO2".
	 */
	private final static String CESSAZIONE = "1";
	private final static String ATTIVAZIONE = "2";
	private final static String VALIDAZIONE = "3";

	
	public ClientIBSim (String[] args) {
		
		try {
			
			// The command is matched ignoring case, so "gwolo" also works. Each branch checks the
			// exact argument count first, because the setters index args with no bounds checks of
			// their own.
			if ( args[0].equalsIgnoreCase("SVUOTA_CACHE") ) {
				svuotaCache();
			}
			else if ( args[0].equalsIgnoreCase("GWOLO") ) {
				if ( args.length!=2 )
					throw new IllegalArgumentException("Numero parametri errati!");					
				setSimMSS(args);
			}
			else if ( args[0].equalsIgnoreCase("DBCGISP") ) {
				// Positions 0 to 16 are mandatory and up to nine optional values may follow, so
				// the accepted total runs from 17 to 26.
				if ( args.length < 17 || args.length > 26 )
					throw new IllegalArgumentException("Numero parametri errati!");
				setSimGISP(args);
			}
			else if ( args[0].equalsIgnoreCase("DBCMVNO") ) {
				// Exactly four arguments are needed: the command, the operation code, the outcome
				// value and the invioAutomatico flag. An unknown operation code is rejected with
				// the same message.
				if ( args.length!=4 )
					throw new IllegalArgumentException("Numero parametri errati!");
				
				if ( args[1].equals(CESSAZIONE) ) 
					setSimGISPCess(args);
				else if ( args[1].equals(ATTIVAZIONE) ) setSimGISPAtt(args);
				else if ( args[1].equals(VALIDAZIONE) ) {
					setSimVal(args);
				} else
					throw new IllegalArgumentException("Numero parametri errati!");
				
				
			}
			else if ( args[0].equalsIgnoreCase("DBCGISPHZ") ) {
				if ( args.length!=9 )
					throw new IllegalArgumentException("Numero parametri errati!");				
				setSimGISPHZ(args);
			}else if ( args[0].equalsIgnoreCase("DBCqueryOperatore") || args[0].equalsIgnoreCase("DBCqueryOperatore_ESP") ) {
				if ( args.length!=3 )
					throw new IllegalArgumentException("Numero parametri errati!");	
				// The plain name selects the TIMG variant. The _ESP name gives false, which
				// switches both the printed label and the service key used in setSimGINO.
				boolean isTIMG = args[0].equalsIgnoreCase("DBCqueryOperatore");
				
				System.out.println("eseguo il set di obdenia per il servizio GINO-"+(isTIMG ? "TIMG" :" COOP ESP"));				
				setSimGINO(args, isTIMG);
			}else
				throw new IllegalArgumentException("Numero parametri errati!");
		} 
				
		catch (Exception ex) {
			// Failures from argument checks, the JNDI lookup and setSim all end here and are only
			// printed, so the process still exits normally.
			System.out.println("Problem: " + ex);
			ex.printStackTrace();
		}
	}

	public static void main(String[] args) {
		ProtectionManager.check();
		// An empty array is rejected before the constructor, which reads args[0]. This exception
		// is outside the try, so it escapes main.
		if ( args.length==0 )
			throw new IllegalArgumentException("Numero parametri insufficienti!");
		try {
			
				new ClientIBSim(args);
				
			
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void setSimVal(String args[]) throws Exception { 
		InfoBUSConnector obdenia1 = null;
		String esitovalidazioneTiscali = args[2];
		// setup the first
		obdenia1 = getIB();
		System.out.println("InfoBUSin bean1 acquired. HC:" + obdenia1.hashCode());
		
		System.out.println("Setting RC on bean1 to " + esitovalidazioneTiscali);

		// The three DBCMVNO setters build the same two-entry map and differ only in the key that
		// holds the outcome in args[2].
		HashMap map = new HashMap();
		map.put("esitovalidazioneTiscali", esitovalidazioneTiscali);
		map.put("invioAutomatico",args[3]);
		obdenia1.setSim("DBCMVNO"+args[1], map);
	}
	
	private void setSimGISPAtt(String args[]) throws Exception { 

		InfoBUSConnector obdenia1 = null;

		String esitoAttivazioneGisp = args[2];

		// setup the first
		obdenia1 = getIB();
		System.out.println("InfoBUSin bean1 acquired. HC:" + obdenia1.hashCode());
		
		System.out.println("Setting RC on bean1 to " + esitoAttivazioneGisp);

		HashMap map = new HashMap();
		map.put("esitoAttivazioneGisp", esitoAttivazioneGisp);
		map.put("invioAutomatico",args[3]);
		obdenia1.setSim("DBCMVNO"+args[1], map);
	}
	
	private void setSimGISPCess(String args[]) throws Exception { 

		InfoBUSConnector obdenia1 = null;

		String esitoCessazioneGisp = args[2];

		// setup the first
		obdenia1 = getIB();
		System.out.println("InfoBUSin bean1 acquired. HC:" + obdenia1.hashCode());		
		System.out.println("Setting RC on bean1 to " + esitoCessazioneGisp);

		HashMap map = new HashMap();
		map.put("esitoCessazioneGisp", esitoCessazioneGisp);
		map.put("invioAutomatico",args[3]);
		obdenia1.setSim("DBCMVNO"+args[1], map);
	}
	
	
	private void setSimMSS(String args[]) throws Exception {

		InfoBUSConnector obdenia1 = null;

		String retCode = args[1];

		// setup the first
		obdenia1 = getIB();
		System.out.println("InfoBUSin bean1 acquired. HC:" + obdenia1.hashCode());
		
		System.out.println("Setting RC on bean1 to " + retCode);

		HashMap map = new HashMap();
		map.put("retCodeMSS", retCode);
		// GWOLO carries a single value, the return code taken from args[1].
		obdenia1.setSim("GWOLO", map);
	}

	
	private void setSimGISP(String args[]) throws Exception {

		InfoBUSConnector obdenia1 = null;

		String gispCode = args[1];
		String gispMsg = args[2];
		String gispStato = args[3];
		String gispCessazioneMNP = args[4];
		String gispOperatore = args[5];
		String stateHZ = args[6];
		String statoSlaveHZ = args[7];
		String iccid = args[8];
		String descrizioneProfilo = args[9];
		String usageValue = args[10];
		String tipologia = args[11];
		String nome = args[12];
		String marcaggioCliente = args[13];
		String cliente = args[14];
		String tipoRetrieve = args[15];
		String profilo = args[16];
		
		String furto=null,frode=null,prepagato=null,reteStato=null,reteTipologia=null,reteDataUltimaOperazione=null,sottoservizioName=null,mainMsisdn=null, msisdnCoinvolto=null;

		// optional parameters: missing trailing arguments are left null
		try{
			// A literal "null" in any letter case keeps a slot null while still letting later
			// slots be filled. If the array ends early, the index exception skips every remaining
			// assignment: with 19 arguments only furto and frode can be set.
			if (!args[17].equalsIgnoreCase("null")){
				furto = args[17];
			}
			if (!args[18].equalsIgnoreCase("null")){
				frode = args[18];
			}
			if (!args[19].equalsIgnoreCase("null")){
				prepagato = args[19];
			}
			if (!args[20].equalsIgnoreCase("null")){
				reteStato = args[20];
			}
			if (!args[21].equalsIgnoreCase("null")){
				reteTipologia = args[21];
			}
			if (!args[22].equalsIgnoreCase("null")){
				reteDataUltimaOperazione = args[22];
			}
			if (!args[23].equalsIgnoreCase("null")){
				sottoservizioName = args[23];
			}
			if (!args[24].equalsIgnoreCase("null")){
				mainMsisdn = args[24];
			}
			if (!args[25].equalsIgnoreCase("null")){
				msisdnCoinvolto = args[25];
			}
		}catch (Exception e){

		}

		// The ICCID flag is sent as a Boolean, not text. It is true only when the argument is
		// exactly "VALIDO" (case-sensitive), and any other value gives false.
		Boolean isValidICCID = Boolean.FALSE;

		// Accepts the hyphenated spelling in any case and always stores the underscore form.
		if ("ATTIVO-FITTIZIO".equalsIgnoreCase(statoSlaveHZ))
			statoSlaveHZ = "ATTIVO_FITTIZIO";

		// For mandatory text fields, "NULL" in any case means an empty string. This differs from
		// the optional fields, which become a real null.
		if ("NULL".equalsIgnoreCase(stateHZ))
			stateHZ = "";

		if ("NULL".equalsIgnoreCase(statoSlaveHZ))
			statoSlaveHZ = "";

		if ("VALIDO".equals(iccid))
			isValidICCID = Boolean.TRUE;

		if ("NULL".equalsIgnoreCase(descrizioneProfilo))
			descrizioneProfilo = "";

		if ("NULL".equalsIgnoreCase(nome))
			nome = "";

		if ("NULL".equalsIgnoreCase(marcaggioCliente))
			marcaggioCliente = "";

		// Y and N (any case) map to a fixed fiscal code and to an empty string. Any other value is
		// passed through unchanged.
		if("Y".equalsIgnoreCase(cliente)) // cliente fincato
			cliente = "XQZWKJ80A01Z999K"; // fisco offuscato
		else if ("N".equalsIgnoreCase(cliente)) // non fincato
			cliente = "";
	
		// setup the first
		obdenia1 = getIB();
		System.out.println("InfoBUSin bean1 acquired. HC:"
				+ obdenia1.hashCode());

		System.out.println("Setting RC on bean1 to " + gispCode);

		HashMap map = new HashMap();
		map.put("gispCode", gispCode);
		map.put("gispMsg", gispMsg);
		map.put("gispStato", gispStato);
		map.put("gispCessazioneMNP", gispCessazioneMNP);
		map.put("gispOperatore", gispOperatore);
		map.put("stateHZ", stateHZ);
		map.put("statoSlaveHZ", statoSlaveHZ);
		map.put("validICCID", isValidICCID);
		map.put("descrizioneProfilo", descrizioneProfilo);
		map.put("usageValue", usageValue);
		map.put("tipologia", tipologia);
		map.put("nome", nome);
		map.put("marcaggioCliente", marcaggioCliente);
		map.put("cliente", cliente);
		map.put("tipoRetrieve", tipoRetrieve);
		map.put("profilo", profilo);
		
		map.put("furto", furto);
		map.put("frode", frode);
		map.put("prepagato", prepagato);
		map.put("reteStato", reteStato);
		map.put("reteTipologia", reteTipologia);
		map.put("reteDataUltimaOperazione", reteDataUltimaOperazione);
		// The map key is "nomeSottoservizio", which is not the variable's name.
		map.put("nomeSottoservizio", sottoservizioName);
		map.put("mainMsisdn", mainMsisdn);
		map.put("msisdnCoinvolto", msisdnCoinvolto);
		
		obdenia1.setSim("DBCGISP", map);
	}

	/**
	 * Opens a fresh WebLogic JNDI context on every call, using the "ObdeniaOUT" section, and
	 * creates a new connector bean from the remote home.
	 */
	private InfoBUSConnector getIB() throws Exception {
		InfoBUSConnector obdenia1 = null;
		
		// The configuration section is read again on every call, with no caching here.
		SimConfFile scf = SimConfFile.getInstance();
		Properties p1 = scf.ReadSection("ObdeniaOUT");		
		String url1 = p1.getProperty("url");
		String jndiname1 = p1.getProperty("jndiname");
		String user1 = p1.getProperty("user");
		String password1 = p1.getProperty("password");
		InitialContext ic1 = null;
		try {
			Properties p = new Properties();
			p.put(Context.INITIAL_CONTEXT_FACTORY,	"weblogic.jndi.WLInitialContextFactory");
			p.put(Context.PROVIDER_URL, url1);
			// Credentials are added only when a user is configured. If a user is set without a
			// password, the credentials entry may be null.
			if (user1 != null) {
				p.put(Context.SECURITY_PRINCIPAL, user1);
				p.put(Context.SECURITY_CREDENTIALS, password1);
			}
			ic1 = new InitialContext(p);
			System.out.println("lookup: " + jndiname1 + " at " + url1);
			Object home1 = ic1.lookup(jndiname1);


			// The looked-up home is narrowed rather than cast directly, as RMI-IIOP remote stubs
			// require.
			InfoBUSConnectorHome ibHome1 = (InfoBUSConnectorHome) PortableRemoteObject
					.narrow(home1, InfoBUSConnectorHome.class);
			obdenia1 = ibHome1.create();
			
		} catch(Exception ex) {
			System.out.println("Problem: " + ex);
			ex.printStackTrace();
			// Rethrown so that no setter goes on with a null bean. The error is printed here and
			// again by the constructor's handler.
			throw ex;
		}
		finally {
			// The context is closed on both success and failure. The bean reference created before
			// closing is what gets returned.
			if ( ic1 !=null )
				ic1.close();
		}
		return obdenia1;
	}
	
	private void setSimGISPHZ(String args[]) throws Exception{
		
		InfoBUSConnector obdenia1 = null;

		String gispCode = args[1];
		String gispMsg = args[2];
		String flagTim = args[3];
		String statoFisso = args[4];
		String nrMsisdn = args[5];
		String tipoMsisdn = args[6];
		String tipoCliente = args[7];
		String tipoRetrieve = args[8];
		
		// Only the five descriptive fields get the "NULL"-to-empty mapping. gispCode, gispMsg and
		// tipoRetrieve are sent exactly as typed.
		if ("NULL".equalsIgnoreCase(flagTim))
			flagTim = "";
		
		if ("NULL".equalsIgnoreCase(statoFisso))
			statoFisso = "";
		
		if ("NULL".equalsIgnoreCase(nrMsisdn))
			nrMsisdn = "";
		
		if ("NULL".equalsIgnoreCase(tipoMsisdn))
			tipoMsisdn = "";
		
		if ("NULL".equalsIgnoreCase(tipoCliente))
			tipoCliente = "";
	
		// setup the first
		obdenia1 = getIB();
		System.out.println("InfoBUSin bean1 acquired. HC:"
				+ obdenia1.hashCode());

		System.out.println("TIPO RETRIEVE:"+tipoRetrieve);
		System.out.println("Setting RC on bean1 to " + gispCode);

		HashMap map = new HashMap();
		map.put("gispCode", gispCode);
		map.put("gispMsg", gispMsg);
		map.put("flagTim", flagTim);
		map.put("statoFisso", statoFisso);
		map.put("nrMsisdn", nrMsisdn);
		// A fresh random number is generated on each run. It is separate from the nrMsisdn
		// argument.
		map.put("msisdn", getMsisdn());
		map.put("tipoMsisdn", tipoMsisdn);
		map.put("tipoCliente", tipoCliente);
		map.put("tipoRetrieve", tipoRetrieve);
		
		
		// Uses the same "DBCGISP" service key as setSimGISP, but with a different set of map keys.
		obdenia1.setSim("DBCGISP", map);
	}
	
	private void setSimGINO(String args[], boolean isTIMG) throws Exception{
		InfoBUSConnector obdenia1 = null;
		
		String state= args[1];
		String astState= args[2];
	
		// setup the first
		obdenia1 = getIB();
		System.out.println("InfoBUSin bean1 acquired. HC:" + obdenia1.hashCode());
		System.out.println("Setting RC on bean1 to state: "+state+" - astState: "+astState);

		HashMap map = new HashMap();
		map.put("state", state);
		map.put("astState", astState);
		// The key becomes "DBCqueryOperatore" or "DBCqueryOperatore_ESP", which matches the
		// command that was typed.
		String idService = isTIMG?"queryOperatore":"queryOperatore_ESP";
		obdenia1.setSim("DBC"+idService, map);
	}

	// builds a random mobile number: a known prefix followed by 7 random digits
	private String getMsisdn() {
        String[] cifre = {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
        String[] prefix = {
            "333", "334", "320", "347", "348", "349", "335"};
        String[] appNumero = new String[7];
        String[] appPrefisso = new String[1];
        String msisdn = "";
        String prefisso = "";
        // Math.random() is below 1, so the index runs from 0 to 6. For example, 0.5 times 7 is
        // 3.5, which truncates to 3 and picks "347".
        appPrefisso[0] = prefix[(int) (Math.random() * 7)];
        prefisso = prefisso + appPrefisso[0];
        for (int i = 0; i < 7; i++) {
            appNumero[i] = cifre[(int) (Math.random() * 10)];
            msisdn = msisdn + appNumero[i];
        }      
        // The result is always ten digits: a three-digit prefix followed by seven digits.
        return prefisso + msisdn;
	}
	
	private void svuotaCache() throws Exception {
		InfoBUSConnector obdenia1 = null;

		obdenia1 = getIB();
		System.out.println("InfoBUSin bean1 acquired. HC:" + obdenia1.hashCode());
		// Takes no parameters and builds no map; the command name alone triggers the cache clear.
		obdenia1.svuotaCacheGispConfiguration();
		System.out.println("cache svuotata");
	}
	
}
