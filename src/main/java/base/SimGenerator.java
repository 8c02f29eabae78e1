package base;

import conf.SimConfFile;

import db.ManagerDAO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;
import java.util.Random;

/**
 * Generatore casuale dei dati di test, base di tutti i generatori del simulatore.
 * L'indice delle richieste parte dal seme salvato nel file indicato dalla chiave 'file' della
 * sezione [SEED] e savePhoneSeed() lo riscrive, cosi' l'esecuzione successiva non ripete i numeri
 * di telefono ne' i codici delle richieste.
 */
public class SimGenerator extends SimLogger {

	private static final String SEED_KEY = "seed";

	private static final String[] PREFISSI_TIM = {"330", "333", "334", "335", "336", "337", "338", "339", "360", "368"};
	private static final String[] PREFISSI_WIND = {"320", "323", "327", "328", "329", "380", "383", "388", "389"};
	private static final String[] PREFISSI_OPIV = {"340", "342", "345", "346", "347", "348", "349"};
	private static final String[] PREFISSI_H3GI = {"390", "391", "392", "393"};

	private static final String[] OPERATORI_OLO = {"WIND", "OPIV", "H3GI"};

	private static final String[] NOMI = {"MARIO", "LUIGI", "GIUSEPPE", "ANNA", "MARIA", "FRANCESCO", "GIULIA",
			"PAOLO", "LAURA", "MARCO", "ELENA", "ANDREA", "CHIARA", "STEFANO", "SARA"};
	private static final String[] COGNOMI = {"ROSSI", "BIANCHI", "VERDI", "ESPOSITO", "RUSSO", "FERRARI", "ROMANO",
			"COLOMBO", "RICCI", "MARINO", "GRECO", "BRUNO", "GALLO", "CONTI", "DE LUCA"};
	// localita' e relativo codice catastale del comune, stesso ordine
	private static final String[] LOCALITA = {"ROMA", "MILANO", "TORINO", "NAPOLI", "BOLOGNA", "FIRENZE", "GENOVA", "BARI"};
	private static final String[] CODICI_COMUNE = {"H501", "F205", "L219", "F839", "A944", "D612", "D969", "A662"};
	private static final String[] VIE = {"VIA ROMA", "VIA GARIBALDI", "CORSO ITALIA", "VIA MAZZINI", "PIAZZA DUOMO",
			"VIA DANTE", "VIALE EUROPA", "VIA CAVOUR"};
	private static final String[] NOTE = {"NESSUNA NOTA", "CLIENTE RAGGIUNGIBILE DOPO LE 18", "CITOFONO GUASTO",
			"RICHIESTA URGENTE"};
	private static final String[] TIPI_DOCUMENTO = {"CI", "PAS", "PAT"};
	private static final String LETTERE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final String MESI_CF = "ABCDEHLMPRST";

	/** indice delle richieste: parte dal seme salvato */
	protected int index;

	protected Random rand = new Random();

	protected SimpleDateFormat cutover_date_format = new SimpleDateFormat("yyyy-MM-dd");

	/** accesso al DB del back end: lo crea il generatore che ne ha bisogno */
	protected ManagerDAO managerDAO;

	private String cod_profilo_tariffario = "";
	private String desc_profilo_tariffario = "";
	private String codice_dealer = "";
	private String flagTC = "N";
	private String flagFurto = "N";
	private String flagPrevalidazione = "N";
	private String progettoAdHoc = "";
	private String msisdnParliSubito = "";
	private String idContratto = "";
	private String codGruppo = "";
	private String tipoOperazione = null;
	private String tipoOperazioneMspExtension = null;
	private boolean accodata = false;
	private String[] codiceGruppi = new String[0];

	public SimGenerator() {
		index = loadPhoneSeed();
	}

	// ------------------------------------------------------------------ seme e indice

	private static String getSeedFile() {
		return SimConfFile.getInstance().ReadSection("SEED").getProperty("file", "sim/phoneSeed.properties");
	}

	private static int loadPhoneSeed() {
		File f = new File(getSeedFile());
		if (!f.exists()) return 1;
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(f)) {
			p.load(in);
			return Integer.parseInt(p.getProperty(SEED_KEY, "1").trim());
		} catch (Exception e) {
			log("Seme dei numeri di telefono non leggibile da " + f + ": " + e.getMessage() + ", riparto da 1");
			return 1;
		}
	}

	/**
	 * Salva l'indice corrente come seme della prossima esecuzione.
	 */
	public void savePhoneSeed() {
		File f = new File(getSeedFile());
		if (f.getParentFile() != null) f.getParentFile().mkdirs();
		Properties p = new Properties();
		p.setProperty(SEED_KEY, Integer.toString(index));
		try (OutputStream out = new FileOutputStream(f)) {
			p.store(out, "seme dei numeri di telefono del simulatore");
			log("Seme dei numeri di telefono salvato: " + index);
		} catch (Exception e) {
			log("Impossibile salvare il seme dei numeri di telefono in " + f + ": " + e.getMessage());
		}
	}

	public void incrementaIndiceRichieste() {
		index++;
	}

	// ------------------------------------------------------------------ utilita'

	/**
	 * Completa s con zeri a sinistra fino a len caratteri (addZero("12",5) = "00012").
	 */
	public String addZero(String s, int len) {
		StringBuffer sb = new StringBuffer();
		for (int i = s.length(); i < len; i++) sb.append('0');
		return sb.append(s).toString();
	}

	public Object randomElementByList(List list) {
		if (list == null || list.size() == 0) return null;
		return list.get(rand.nextInt(list.size()));
	}

	public String randomFlagYN() {
		return rand.nextBoolean() ? "Y" : "N";
	}

	private String random(String[] list) {
		return list[rand.nextInt(list.length)];
	}

	private String randomCifre(int n) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < n; i++) sb.append((char) ('0' + rand.nextInt(10)));
		return sb.toString();
	}

	private String randomLettere(int n) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < n; i++) sb.append(LETTERE.charAt(rand.nextInt(LETTERE.length())));
		return sb.toString();
	}

	/**
	 * Posizione dell'indice corrente nella finestra min..max del lotto, divisa in n parti
	 * uguali: restituisce 0..n-1, cosi' un lotto copre tutti i valori in parti uguali.
	 */
	private int quota(int min, int max, int n) {
		if (max <= min) return 0;
		int q = (int) ((long) (index - min) * n / (max - min));
		return Math.max(0, Math.min(n - 1, q));
	}

	/**
	 * Cancella i file della directory.
	 */
	public void svuotaDirectory(String path){
		File file = new File(path);
		File[] list = file.listFiles();
		if(list != null && list.length != 0){
			for(int i = 0; i < list.length; i++){
				File f1 = list[i];
				boolean success = f1.delete();
				if (!success) {
					System.out.println("Errore nella cancellazione del file "+f1.getName());
				} 
			}
		}
	}

	// ------------------------------------------------------------------ numeri di telefono

	/** prefisso mobile TIM a caso */
	public String randomPrefisso() {
		return random(PREFISSI_TIM);
	}

	/** numero di sette cifre ricavato dall'indice corrente: non si ripete tra le esecuzioni */
	public String getTelefono() {
		return addZero(Integer.toString(index), 7);
	}

	/**
	 * Numero a caso che, dopo un prefisso geografico lungo lunghezzaPrefisso, completa un
	 * numero fisso di dieci cifre (prefisso "06" -> otto cifre).
	 */
	public String randomTelefono(int lunghezzaPrefisso) {
		return randomCifre(Math.max(10 - lunghezzaPrefisso, 1));
	}

	public String getMSISDN(String tipo) {
		return getMSISDN(tipo, true);
	}

	/**
	 * MSISDN dell'operatore indicato ("TIM...", "WIND", "OPIV", "H3GI"; altro: un OLO a caso):
	 * prefisso mobile e numero dell'indice corrente, preceduti da "39" se internazionale.
	 */
	public String getMSISDN(String tipo, boolean internazionale) {
		String prefisso;
		String t = tipo == null ? "" : tipo.toUpperCase();
		if (t.startsWith("TIM")) prefisso = randomPrefisso();
		else if (t.equals("WIND")) prefisso = random(PREFISSI_WIND);
		else if (t.equals("OPIV")) prefisso = random(PREFISSI_OPIV);
		else if (t.equals("H3GI")) prefisso = random(PREFISSI_H3GI);
		else {
			String olo = random(OPERATORI_OLO);
			prefisso = olo.equals("WIND") ? random(PREFISSI_WIND) : olo.equals("OPIV") ? random(PREFISSI_OPIV) : random(PREFISSI_H3GI);
		}
		return (internazionale ? "39" : "") + prefisso + getTelefono();
	}

	// ------------------------------------------------------------------ SIM e cliente

	/** ICCID di 19 cifre: 89 (telecom), 39 (Italia), 01 (TIM) e 13 cifre a caso */
	public String getIccdSerialNumber() {
		return "893901" + randomCifre(13);
	}

	/** IMSI di 15 cifre: MCC 222, MNC 01 e 10 cifre a caso */
	public String getImsi() {
		return "22201" + randomCifre(10);
	}

	/**
	 * Codice fiscale di 16 caratteri con carattere di controllo calcolato.
	 */
	public String getCodiceFiscalePartitaIVA() {
		int giorno = 1 + rand.nextInt(28) + (rand.nextBoolean() ? 40 : 0);
		String cf = randomLettere(6) + addZero(Integer.toString(rand.nextInt(100)), 2)
				+ MESI_CF.charAt(rand.nextInt(12)) + addZero(Integer.toString(giorno), 2)
				+ random(CODICI_COMUNE);
		int[] dispari = {1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23};
		int somma = 0;
		for (int i = 0; i < cf.length(); i++) {
			char c = cf.charAt(i);
			int v = Character.isDigit(c) ? c - '0' : c - 'A';
			somma += (i % 2 == 0) ? dispari[v] : v;
		}
		return cf + LETTERE.charAt(somma % 26);
	}

	public String getTipoDocumento() {
		return random(TIPI_DOCUMENTO);
	}

	/** numero documento: due lettere e sette cifre */
	public String getNumeroDocumento() {
		return randomLettere(2) + randomCifre(7);
	}

	public String randomNomeCliente() {
		return random(NOMI);
	}

	public String randomCognomeCliente() {
		return random(COGNOMI);
	}

	public String getDenominazioneSociale() {
		return random(COGNOMI) + " " + random(COGNOMI) + " S.R.L.";
	}

	public String randomLocalita() {
		return random(LOCALITA);
	}

	public String getCodiceComune() {
		return random(CODICI_COMUNE);
	}

	public String getVia() {
		return random(VIE);
	}

	public String randomNumeroCivico() {
		return Integer.toString(1 + rand.nextInt(200));
	}

	public String getNote() {
		return random(NOTE);
	}

	// ------------------------------------------------------------------ richiesta

	/**
	 * Data di cut over nel formato cutover_date_format: fra cinque giorni, fra dieci se la
	 * richiesta e' accodata.
	 */
	public String getDataCutover() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, accodata ? 10 : 5);
		return cutover_date_format.format(c.getTime());
	}

	public String getCodiceRichiestaRecipient() {
		return "REC" + addZero(Integer.toString(index), 15);
	}

	public String getCodiceRichiestaBit() {
		return "BIT" + addZero(Integer.toString(index), 15);
	}

	public String getCodiceServiceOrder() {
		return "SO" + addZero(Integer.toString(index), 13);
	}

	public String getAssetUses() {
		return "AU" + addZero(Integer.toString(index), 20);
	}

	public String getOT() {
		return "01";
	}

	/**
	 * Codice ordine di 15 caratteri: il tipo operazione MSP extension, se c'e', e l'indice.
	 */
	public String getCodiceOrdineMspExtension() {
		String tipo = tipoOperazioneMspExtension == null ? "" : tipoOperazioneMspExtension;
		return tipo + addZero(Integer.toString(index), 15 - tipo.length());
	}

	/** operatore OLO donating: la finestra min..max del lotto e' divisa tra WIND, OPIV e H3GI */
	public String getCodiceOperatoreOLO(int min, int max) {
		return OPERATORI_OLO[quota(min, max, OPERATORI_OLO.length)];
	}

	/** prima meta' del lotto prepagata (PRP), seconda meta' in abbonamento (POP) */
	public String getPrePost(int min, int max) {
		return quota(min, max, 2) == 0 ? "PRP" : "POP";
	}

	/** prima meta' del lotto portabilita' (FNP), seconda meta' migrazione (MTG) */
	public String getTipoOperazione(int min, int max) {
		return quota(min, max, 2) == 0 ? "FNP" : "MTG";
	}

	/** MISTO: come getPrePost; POP: tutte in abbonamento; altrimenti tutte prepagate */
	public String getCodicePrePost(String sel, int min, int max) {
		if ("MISTO".equalsIgnoreCase(sel)) return getPrePost(min, max);
		if ("POP".equalsIgnoreCase(sel)) return "POP";
		return "PRP";
	}

	/** codici gruppo separati da "_" */
	public void setCodiceGruppi(String codici) {
		codiceGruppi = (codici == null || codici.length() == 0 || "NULL".equalsIgnoreCase(codici)) ? new String[0] : codici.split("_");
	}

	/** codice gruppo della richiesta corrente, a rotazione sull'indice; "" se non ce ne sono */
	public String getCodiceGruppo() {
		if (codiceGruppi.length == 0) return "";
		return codiceGruppi[index % codiceGruppi.length];
	}

	// ------------------------------------------------------------------ proprieta' impostate dai client

	public String getCod_profilo_tariffario() {
		return cod_profilo_tariffario;
	}

	public void setCod_profilo_tariffario(String cod_profilo_tariffario) {
		this.cod_profilo_tariffario = cod_profilo_tariffario;
	}

	public String getDesc_profilo_tariffario() {
		return desc_profilo_tariffario;
	}

	public void setDesc_profilo_tariffario(String desc_profilo_tariffario) {
		this.desc_profilo_tariffario = desc_profilo_tariffario;
	}

	public String getCodice_dealer() {
		return codice_dealer;
	}

	public void setCodice_dealer(String codice_dealer) {
		this.codice_dealer = codice_dealer;
	}

	public String getFlagTC() {
		return flagTC;
	}

	public void setFlagTC(String flagTC) {
		this.flagTC = flagTC;
	}

	public String getFlagFurto() {
		return flagFurto;
	}

	public void setFlagFurto(String flagFurto) {
		this.flagFurto = flagFurto;
	}

	public String getFlagPrevalidazione() {
		return flagPrevalidazione;
	}

	public void setFlagPrevalidazione(String flagPrevalidazione) {
		this.flagPrevalidazione = flagPrevalidazione;
	}

	public String getProgettoAdHoc() {
		return progettoAdHoc;
	}

	public void setProgettoAdHoc(String progettoAdHoc) {
		this.progettoAdHoc = progettoAdHoc;
	}

	public String getMsisdnParliSubito() {
		return msisdnParliSubito;
	}

	public void setMsisdnParliSubito(String msisdnParliSubito) {
		this.msisdnParliSubito = msisdnParliSubito;
	}

	public String getIdContratto() {
		return idContratto;
	}

	public void setIdContratto(String idContratto) {
		this.idContratto = idContratto;
	}

	public String getCodGruppo() {
		return codGruppo;
	}

	public void setCodGruppo(String codGruppo) {
		this.codGruppo = codGruppo;
	}

	/** tipo operazione imposto dal client; null se va generato */
	public String getTipoOperazione() {
		return tipoOperazione;
	}

	public void setTipoOperazione(String tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}

	public void setTipoOperazioneMspExtension(String tipoOperazioneMspExtension) {
		this.tipoOperazioneMspExtension = tipoOperazioneMspExtension;
	}

	public void setAccodata(boolean accodata) {
		this.accodata = accodata;
	}
}
