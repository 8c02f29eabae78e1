package conf;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

/**
 *         Gestione della Configurazione Xml
 */
public class XMLProperties{

    /**
     * All configuration fields are static, so the instance setters below write class-wide values
     * shared by every caller, not per-object state.
     */
    private static String _URL = null;
    private static String _PATH_TEST = null;
    private static String _PATH_TEST_ACK = null;
    private static String _PATH_TEST_ATTIVAZIONE = null;
    private static String _PATH_TEST_ATTIVAZIONE_HOC = null;
    private static String _PATH_TEST_VALIDAZIONE = null;
    private static String _PATH_TEST_PORTING = null;
    private static String _PATH_TEST_PRESAINCARICO = null;
    private static String _PATH_TEST_ESPLETAMENTO = null;
    private static String _PATH_TEST_CESSAZIONE = null;
    private static String _PATH_TEST_TC = null;
    private static String _PATH_TEST_SBLOCCO_IMPORTO_TC = null;
    private static String _PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC = null;

    // HTTPS OUT
    //Settaggi CONFIG INTERNA GESTIONE SSL (usata per client HTTPS)
    static boolean INTERNAL_HTTPS_FLAG = false; //SE TRUE  ATTIVA QUANDO SI VUOLE USARE L'OGGETTO
    static boolean INTERNAL_SSL_FLAG = false; //SE TRUE ATTIVA LE PROPRIETA SUCCESSIVE DELL'OGGETTO
	static String SSL_KEYSTORE = null;
	static String SSL_PRIVATEKEY_ALIAS = null;
	static String SSL_PRIVATEKEY_ALIAS_PWD = null;

    /**
     * Created lazily by getInstance on first call and never reset, so the configuration is read
     * once per class load.
     */
    static XMLProperties _instance = null;

    // lista delle directory provvisorie utilizzate per il salvataggio delle informazioni.
    private Vector _listaDirectory = new Vector();

    /**
     * costruttore
     */
    private XMLProperties() {
        // Directories are created only after loading, because createDefaultDirectory walks the
        // list that loadFileProperties fills. Any exception is printed and swallowed. The instance
        // is still returned, with fields set up to the point of failure and no directories
        // created.
        try {
        	loadFileProperties();       	
        	createDefaultDirectory();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * restituisce sempre lo stesso oggetto
     */
    public static XMLProperties getInstance() {

        // The first call builds and loads the configuration. Later calls return the same object
        // without rereading the file.
        if (_instance == null) {
            _instance = new XMLProperties();
        }
        return _instance;
    }

    /**
     * Legge l'intero file di configurazione
     */
    private void loadFileProperties() throws Exception {

        // Every key below is read from the "XML" section of the configuration file.
        Properties properties = SimConfFile.getInstance().ReadSection("XML");

        // lettura xmls
        set_URL( properties.getProperty("url") );

		// DIRECTORY
		set_PATH_TEST( properties.getProperty("test") );
		// Derived paths need _PATH_TEST set first. Each one is base + "/" + name, e.g. test
		// "/data/sim" and nameDirAck "ack" give "/data/sim/ack". A missing key puts the literal
		// text "null" in the path, as in "/data/sim/null". A missing "test" key gives "null/ack".
		set_PATH_TEST_ACK( get_PATH_TEST()+"/"+
                        			 properties.getProperty("nameDirAck") );
		set_PATH_TEST_ATTIVAZIONE(get_PATH_TEST()+"/"+
                                         properties.getProperty("nameDirAttivazione"));

		set_PATH_TEST_ATTIVAZIONE_HOC(get_PATH_TEST()+"/"+
                                         properties.getProperty("nameDirAttivazioneHOC"));

		set_PATH_TEST_PRESAINCARICO(get_PATH_TEST()+"/"+
                                    properties.getProperty("nameDirPresaincarico"));

    	set_PATH_TEST_VALIDAZIONE(get_PATH_TEST()+"/"+
                                    properties.getProperty("nameDirValidazione"));

		set_PATH_TEST_ESPLETAMENTO(get_PATH_TEST()+"/"+
                                    properties.getProperty("nameDirEspletamento"));

    	set_PATH_TEST_PORTING(get_PATH_TEST()+"/"+
                                    properties.getProperty("nameDirPorting"));

		set_PATH_TEST_CESSAZIONE( get_PATH_TEST()+"/"+
                                         properties.getProperty("nameDirCessazione"));

        set_PATH_TEST_TC( get_PATH_TEST()+"/"+
                                        properties.getProperty("nameDirTrasferimentoCredito"));
		set_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC( get_PATH_TEST()+"/"+
											 properties.getProperty("nameDirSbloccoCreditoAnomalo"));
		set_PATH_TEST_SBLOCCO_IMPORTO_TC( get_PATH_TEST()+"/"+
										 properties.getProperty("nameDirSbloccoImporto"));

		// HTTPS OUT
		setINTERNAL_HTTPS_FLAG(Boolean.parseBoolean(properties.getProperty("INTERNAL_HTTPS_FLAG")));
		// Boolean.parseBoolean is true only for "true" in any letter case. A missing key or any
		// other text gives false.
		setINTERNAL_SSL_FLAG(Boolean.parseBoolean(properties.getProperty("INTERNAL_SSL_FLAG")));

		// settaggi per la CONFIG INTERNA GESTIONE SSL (inizio)

		setSSL_KEYSTORE( properties.getProperty("SSL_KEYSTORE") );
		setSSL_PRIVATEKEY_ALIAS( properties.getProperty("SSL_PRIVATEKEY_ALIAS") );
		setSSL_PRIVATEKEY_ALIAS_PWD( properties.getProperty("SSL_PRIVATEKEY_ALIAS_PWD") );

		// settaggi per la CONFIG INTERNA GESTIONE SSL (fine)

        loadListaDirectory();
    }


    /**
     * Load della lista delle directory usate dal sistema
     */
    private void loadListaDirectory(){

        // The base directory must stay first. createDefaultDirectory uses mkdir, which creates
        // only the last path element, so each subdirectory needs its parent made earlier in this
        // list. Entries are appended, so this is meant to run once per instance.
        _listaDirectory.addElement(get_PATH_TEST());
        _listaDirectory.addElement(get_PATH_TEST_ACK());
		_listaDirectory.addElement(get_PATH_TEST_ATTIVAZIONE());
        _listaDirectory.addElement(get_PATH_TEST_ATTIVAZIONE_HOC());
        _listaDirectory.addElement(get_PATH_TEST_VALIDAZIONE());
        _listaDirectory.addElement(get_PATH_TEST_PORTING());
        _listaDirectory.addElement(get_PATH_TEST_PRESAINCARICO());
        _listaDirectory.addElement(get_PATH_TEST_ESPLETAMENTO());
        _listaDirectory.addElement(get_PATH_TEST_CESSAZIONE());
        _listaDirectory.addElement(get_PATH_TEST_TC());
       _listaDirectory.addElement(get_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC());
		_listaDirectory.addElement(get_PATH_TEST_SBLOCCO_IMPORTO_TC());
    }

	/**
     * Creo di default le directory utilizzate per il salvataggio dei File etc.., se non esistono
     */
    private void createDefaultDirectory(){

        boolean success = true;
        int sizeLista = _listaDirectory.size();

        for (int i = 0; i < sizeLista; i++) {

            String nameDir = (String)_listaDirectory.elementAt(i);

            // Existing directories are left untouched. mkdir does not create missing parents. A
            // failure is only printed and the loop goes on with the next entry, so startup never
            // stops here.
            if (!(new File(nameDir)).exists()) {

                success =  (new File(nameDir)).mkdir();
                if (!success) System.out.println
                                        ("Errore nella creazione della directory: "+nameDir);
            }
        }
    }// FINE createDefaultDirectory


    /** Setter del campo _PATH_TEST_ACK */
    public void set_PATH_TEST_ACK(String _PATH_TEST_ACK) {
        this._PATH_TEST_ACK = _PATH_TEST_ACK;
    }

    /** get metodo di _PATH_TEST_ATTIVAZIONE */
    public String get_PATH_TEST_ATTIVAZIONE() {
        return _PATH_TEST_ATTIVAZIONE;
    }

    /** setter metodo di _PATH_TEST_ATTIVAZIONE */
    public void set_PATH_TEST_ATTIVAZIONE(String _PATH_TEST_ATTIVAZIONE) {
        this._PATH_TEST_ATTIVAZIONE = _PATH_TEST_ATTIVAZIONE;
    }

	/** get metodo di _PATH_TEST_ATTIVAZIONE hoc*/
    public String get_PATH_TEST_ATTIVAZIONE_HOC() {
        return _PATH_TEST_ATTIVAZIONE_HOC;
    }

    /** setter metodo di _PATH_TEST_ATTIVAZIONE hoc*/
    public void set_PATH_TEST_ATTIVAZIONE_HOC(String _PATH_TEST_ATTIVAZIONE_HOC) {
        this._PATH_TEST_ATTIVAZIONE_HOC = _PATH_TEST_ATTIVAZIONE_HOC;
    }

    /** get metodo di _PATH_TEST_CESSAZIONE */
    public String get_PATH_TEST_CESSAZIONE() {
        return _PATH_TEST_CESSAZIONE;
    }

    /** setter metodo di _PATH_TEST_CESSAZIONE */
    public void set_PATH_TEST_CESSAZIONE(String _PATH_TEST_CESSAZIONE) {
        this._PATH_TEST_CESSAZIONE = _PATH_TEST_CESSAZIONE;
    }

    /** get metodo di _PATH_TEST_ESPLETAMENTO */
    public String get_PATH_TEST_ESPLETAMENTO() {
        return _PATH_TEST_ESPLETAMENTO;
    }

    /** setter metodo di _PATH_TEST_ESPLETAMENTO */
    public void set_PATH_TEST_ESPLETAMENTO(String _PATH_TEST_ESPLETAMENTO) {
        this._PATH_TEST_ESPLETAMENTO = _PATH_TEST_ESPLETAMENTO;
    }

    /** get metodo di _PATH_TEST_PORTING */
    public String get_PATH_TEST_PORTING() {
        return _PATH_TEST_PORTING;
    }

    /** setter metodo di _PATH_TEST_PORTING */
    public void set_PATH_TEST_PORTING(String _PATH_TEST_PORTING) {
        this._PATH_TEST_PORTING = _PATH_TEST_PORTING;
    }

    /** get metodo di _PATH_TEST_PRESAINCARICO */
    public String get_PATH_TEST_PRESAINCARICO() {
        return _PATH_TEST_PRESAINCARICO;
    }

    /** setter metodo di _PATH_TEST_PRESAINCARICO */
    public void set_PATH_TEST_PRESAINCARICO(String _PATH_TEST_PRESAINCARICO) {
        this._PATH_TEST_PRESAINCARICO = _PATH_TEST_PRESAINCARICO;
    }

    /** get metodo di _PATH_TEST_VALIDAZIONE */
    public String get_PATH_TEST_VALIDAZIONE() {
        return _PATH_TEST_VALIDAZIONE;
    }

    /** setter metodo di _PATH_TEST_VALIDAZIONE */
    public void set_PATH_TEST_VALIDAZIONE(String _PATH_TEST_VALIDAZIONE) {
        this._PATH_TEST_VALIDAZIONE = _PATH_TEST_VALIDAZIONE;
    }


    /** get metodo di _URL */
    public String get_URL() {
        return _URL;
    }

    /** setter metodo di _URL */
    public void set_URL(String _URL) {
        this._URL = _URL;
    }

    /** get metodo di _PATH_TEST */
    public String get_PATH_TEST() {
        return _PATH_TEST;
    }

    /** setter metodo di _PATH_TEST */
    public void set_PATH_TEST(String _PATH_TEST) {
        this._PATH_TEST = _PATH_TEST;
    }

    /** get metodo di _PATH_TEST_ACK */
    public String get_PATH_TEST_ACK() {
        return _PATH_TEST_ACK;
    }

    /*Property per la gestione della configurazione SSL INTERNO */

    /**Restituisce se SSL interno e' abilitato come gestore per HTTPS
     *@return <strong>boolean:</strong> possibili valori:  <br>
     *                  <strong> true : </strong> SSL interno abilitato <br>
     *                  <strong> false :</strong> SSL interno disabilitato
     * @see setINTERNAL_HTTPS_FLAG(boolean)
     */
    public static boolean isINTERNAL_HTTPS_FLAG() {
        // Holds the INTERNAL_HTTPS_FLAG key once the singleton has loaded. It is false before
        // that, or when the key is absent.
        return INTERNAL_HTTPS_FLAG;
    }
    /**Abilita o meno SSL interno come gestore per HTTPS
     * @param internal_https_flag boolean - sono ammessi 2 valori:  <br>
     *                  <strong> true :</strong> SSL interno abilitato <br>
     *                  <strong> false :</strong> SSL interno disabilitato
     * @see isINTERNAL_HTTPS_FLAG()
     */
    public static void setINTERNAL_HTTPS_FLAG(boolean internal_https_flag) {
        INTERNAL_HTTPS_FLAG = internal_https_flag;
    }
    /**Restituisce true o false a seconda se si ha o meno un gestore interno di SSL per HTTPS
     * @return boolean: possibili valori:  <br>
     * 					<strong> true :</strong> SSL interno abilitato per HTTPS<br>
     * 					<strong> false : </strong> SSL interno disabilitato
     * @see setINTERNAL_SSL_FLAG(boolean)
     */
    public static boolean isINTERNAL_SSL_FLAG() {
        // Holds the INTERNAL_SSL_FLAG key once the singleton has loaded. It is false before that,
        // or when the key is absent.
        return INTERNAL_SSL_FLAG;
    }
    /**Setta se aprire o meno una connessione SSL quando da un interno si utilizza con HTTPS
     * @param internal_ssl_flag boolean - sono ammessi 2 valori:  <br>
     *                    <strong> true :</strong> SSL interno abilitato per HTTPS <br>
     *                    <strong> false : </strong> SSL interno disabilitato
     * @see isINTERNAL_SSL_FLAG()
     */
    public static void setINTERNAL_SSL_FLAG(boolean internal_ssl_flag) {
        INTERNAL_SSL_FLAG = internal_ssl_flag;
    }

    public static String getSSL_KEYSTORE() {
        // Static, so it can be read without getInstance. It returns null until the configuration
        // has been loaded or when the key is absent. The same applies to the alias and its
        // password below.
        return SSL_KEYSTORE;
    }

    public static void setSSL_KEYSTORE(String ssl_keystore) {
        SSL_KEYSTORE = ssl_keystore;
    }

    public static String getSSL_PRIVATEKEY_ALIAS() {
        return SSL_PRIVATEKEY_ALIAS;
    }

    public static void setSSL_PRIVATEKEY_ALIAS(String ssl_privatekey_alias) {
        SSL_PRIVATEKEY_ALIAS = ssl_privatekey_alias;
    }

    public static String getSSL_PRIVATEKEY_ALIAS_PWD() {
        return SSL_PRIVATEKEY_ALIAS_PWD;
    }

    public static void setSSL_PRIVATEKEY_ALIAS_PWD(String ssl_privatekey_alias_pwd) {
        SSL_PRIVATEKEY_ALIAS_PWD = ssl_privatekey_alias_pwd;
    }
   /** Getter del campo _PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC */
    public String get_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC() {
        return _PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC;
    }

    /** Setter del campo _PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC */
    public void set_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC(String _path_test_sblocco_credito_anomalo_tc) {
        _PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC = _path_test_sblocco_credito_anomalo_tc;
    }

    /** Getter del campo _PATH_TEST_SBLOCCO_IMPORTO_TC */
    public String get_PATH_TEST_SBLOCCO_IMPORTO_TC() {
        return _PATH_TEST_SBLOCCO_IMPORTO_TC;
    }

    /** Setter del campo _PATH_TEST_SBLOCCO_IMPORTO_TC */
    public void set_PATH_TEST_SBLOCCO_IMPORTO_TC(String _path_test_sblocco_importo_tc) {
       _PATH_TEST_SBLOCCO_IMPORTO_TC = _path_test_sblocco_importo_tc;
   }

       /** Getter del campo _PATH_TEST_TC */
    public String get_PATH_TEST_TC() {
        return _PATH_TEST_TC;
    }

   /** Setter del campo _PATH_TEST_TC */
    public void set_PATH_TEST_TC(String _path_test_tc) {
        _PATH_TEST_TC = _path_test_tc;
    }
}
