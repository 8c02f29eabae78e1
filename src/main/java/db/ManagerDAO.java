package db;

import conf.SimConfFile;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.objects.dao.SistemiInterniPatternInfo;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess;

/**
 * Accesso JDBC al database del back end MNP (tabelle di src/main/resources/db/schema.sql). La
 * connessione e' quella della sezione [DB] del file di configurazione (url, user, password); ogni
 * metodo apre e chiude la propria.
 */
public class ManagerDAO {

	// Stati di MNP_GESTIONE_RICHIESTA.STATO per i flussi AOM e MVNO
	private static final int STATO_DA_VALIDARE = 1;
	private static final int STATO_VALIDATA = 2;
	private static final int STATO_PRESA_IN_CARICO = 3;
	private static final int STATO_ESPLETATA = 4;
	private static final int STATO_CREDITO_ANOMALO = 5;
	private static final int STATO_IMPORTO_BLOCCATO = 6;

	private static final String COLONNE_RICHIESTA = "ID_RICHIESTA, MSISDN, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, "
			+ "CODICE_GRUPPO, FLAG_TC, CODICE_OPERATORE_DON_EFF, CODICE_OPERATORE_REC_EFF, DATA_CUT_OVER_CALC, ORA_CUT_OVER, "
			+ "ADDIZIONALE_1, ADDIZIONALE_2";

	private String url;
	private String user;
	private String password;

	public ManagerDAO() {
		Properties db = SimConfFile.getInstance().ReadSection("DB");
		url = db.getProperty("url");
		user = db.getProperty("user", "");
		password = db.getProperty("password", "");
	}

	private Connection getConnection() throws SQLException {
		return DriverManager.getConnection(url, user, password);
	}

	private interface Riga {
		Object leggi(ResultSet rs) throws SQLException;
	}

	/**
	 * Esegue la query con i parametri dati e restituisce una voce per riga, letta da riga.
	 */
	private List query(String sql, Riga riga, Object... parametri) throws SQLException {
		List lista = new ArrayList();
		try (Connection con = getConnection(); PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < parametri.length; i++)
				ps.setObject(i + 1, parametri[i]);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next())
					lista.add(riga.leggi(rs));
			}
		}
		return lista;
	}

	/** "?, ?, ?" per n valori. */
	private static String segnaposti(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++)
			sb.append(i == 0 ? "?" : ", ?");
		return sb.toString();
	}

	private static Object[] comeParametri(int[] valori, Object... primi) {
		Object[] p = new Object[primi.length + valori.length];
		System.arraycopy(primi, 0, p, 0, primi.length);
		for (int i = 0; i < valori.length; i++)
			p[primi.length + i] = Integer.valueOf(valori[i]);
		return p;
	}

	/**
	 * Tipo processo dei flussi MVNO, MSP e MSPCOOP (DON, DON_VIRT, REC_VIRT) nel codice della
	 * colonna TIPO_PROCESSO; gli altri valori passano in maiuscolo.
	 */
	private static String codiceProcesso(String processType) {
		if ("DON".equals(processType))
			return "D";
		if ("DON_VIRT".equals(processType))
			return "DV";
		if ("REC_VIRT".equals(processType))
			return "RV";
		return processType == null ? null : processType.toUpperCase();
	}

	private static final Riga STRINGA = new Riga() {
		public Object leggi(ResultSet rs) throws SQLException {
			return rs.getString(1);
		}
	};

	private static final Riga COPPIA_ID_BUSINESS = new Riga() {
		public Object leggi(ResultSet rs) throws SQLException {
			return new String[] { rs.getString("ID_RICHIESTA"), rs.getString("BUSINESS_ID") };
		}
	};

	private static final Riga RISPOSTA_GISP = new Riga() {
		public Object leggi(ResultSet rs) throws SQLException {
			GispToDBCRispostaRichiestaAttCess risposta = new GispToDBCRispostaRichiestaAttCess();
			risposta.setID_RICHIESTA(rs.getString("ID_RICHIESTA"));
			risposta.setMSISDN(rs.getString("MSISDN"));
			risposta.setCODICE_RIPROPOSIZIONE(rs.getString("CODICE_RIPROPOSIZIONE"));
			return risposta;
		}
	};

	/**
	 * Riga di richiesta come mappa con le chiavi COLONNE_RICHIESTA: DATA_CUT_OVER_CALC come Date,
	 * o come testo yyyy-MM-dd se dataComeTesto; ORA_CUT_OVER come testo HH:mm:ss.
	 */
	private static Riga mappaRichiesta(final boolean dataComeTesto) {
		return new Riga() {
			public Object leggi(ResultSet rs) throws SQLException {
				Map m = new HashMap();
				String[] testi = { "ID_RICHIESTA", "MSISDN", "CODICE_OPERATORE_RECIPIENT", "CODICE_OPERATORE_DONATING",
						"CODICE_GRUPPO", "FLAG_TC", "CODICE_OPERATORE_DON_EFF", "CODICE_OPERATORE_REC_EFF",
						"ADDIZIONALE_1", "ADDIZIONALE_2" };
				for (int i = 0; i < testi.length; i++)
					m.put(testi[i], rs.getString(testi[i]));
				Date data = rs.getDate("DATA_CUT_OVER_CALC");
				if (dataComeTesto && data != null)
					m.put("DATA_CUT_OVER_CALC", new SimpleDateFormat("yyyy-MM-dd").format(data));
				else
					m.put("DATA_CUT_OVER_CALC", data);
				Time ora = rs.getTime("ORA_CUT_OVER");
				m.put("ORA_CUT_OVER", ora == null ? null : ora.toString());
				return m;
			}
		};
	}

	/***** Flussi di file e sistemi interni *****/

	/**
	 * Percorso di destinazione del flusso; eccezione se il flusso non e' configurato.
	 */
	public String getPathFile(String idFlusso) throws Exception {
		List l = query("SELECT PATH FROM SISTEMI_INTERNI WHERE ID_FLUSSO = ?", STRINGA, Integer.valueOf(Integer.parseInt(idFlusso)));
		if (l.isEmpty() || l.get(0) == null)
			throw new Exception("NESSUN PERCORSO DI DESTINAZIONE PER IL FLUSSO " + idFlusso + " (tabella SISTEMI_INTERNI)");
		return (String) l.get(0);
	}

	/** Prefisso del nome file del flusso, null se il flusso non c'e'. */
	public String getPrefixSistemiInterni(int idFlusso) throws SQLException {
		List l = query("SELECT PREFISSO FROM SISTEMI_INTERNI WHERE ID_FLUSSO = ?", STRINGA, Integer.valueOf(idFlusso));
		return l.isEmpty() ? null : (String) l.get(0);
	}

	public SistemiInterniPatternInfo[] getSistemiPatternInfo(String prefix) throws SQLException {
		List l = query("SELECT TIPO, PATTERN FROM SISTEMI_INTERNI_PATTERN WHERE PREFISSO = ?", new Riga() {
			public Object leggi(ResultSet rs) throws SQLException {
				SistemiInterniPatternInfo info = new SistemiInterniPatternInfo();
				info.setTipo(rs.getString("TIPO"));
				info.setPattern(rs.getString("PATTERN"));
				return info;
			}
		}, prefix);
		return (SistemiInterniPatternInfo[]) l.toArray(new SistemiInterniPatternInfo[l.size()]);
	}

	/***** Esiti MSS: uno per richiesta del processo, con il codice dato; null se non ce ne sono *****/

	private EsitoMSS[] generateMSS(String tipoProcesso, final String cod) throws SQLException {
		final String adesso = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
		List l = query("SELECT MSISDN, RGN, IMSI FROM MNP_GESTIONE_RICHIESTA WHERE TIPO_PROCESSO = ? ORDER BY ID_RICHIESTA",
				new Riga() {
					public Object leggi(ResultSet rs) throws SQLException {
						EsitoMSS esito = new EsitoMSS();
						esito.setCod(cod);
						esito.setMsisdn(rs.getString("MSISDN"));
						esito.setRgn(rs.getString("RGN"));
						esito.setImsi(rs.getString("IMSI"));
						esito.setData_ora_richiesta(adesso);
						esito.setData_ora_cessazione(adesso);
						return esito;
					}
				}, tipoProcesso);
		if (l.isEmpty())
			return null;
		return (EsitoMSS[]) l.toArray(new EsitoMSS[l.size()]);
	}

	public EsitoMSS[] generateMSSDonor(String cod) throws SQLException {
		return generateMSS("D", cod);
	}

	public EsitoMSS[] generateMSSRecipient(String cod) throws SQLException {
		return generateMSS("R", cod);
	}

	public EsitoMSS[] generateMSSPorting(String cod) throws SQLException {
		return generateMSS("P", cod);
	}

	public EsitoMSS[] generateMSSCessazione(String cod) throws SQLException {
		return generateMSS("C", cod);
	}

	public EsitoMSS[] generateMSSAnnullamentoCess(String cod) throws SQLException {
		return generateMSS("AC", cod);
	}

	/***** Acknowledge *****/

	/** Nomi dei file in attesa di acknowledge, null se non ce ne sono. */
	public String[] generateListAck() throws SQLException {
		List l = query("SELECT NOME_FILE FROM MNP_FILE_ATTESA_ACK ORDER BY NOME_FILE", STRINGA);
		if (l.isEmpty())
			return null;
		return (String[]) l.toArray(new String[l.size()]);
	}

	public int getProgressivoInvioXML() throws SQLException {
		List l = query("SELECT NEXT VALUE FOR SEQ_PROGRESSIVO_INVIO_XML", new Riga() {
			public Object leggi(ResultSet rs) throws SQLException {
				return Integer.valueOf(rs.getInt(1));
			}
		});
		return ((Integer) l.get(0)).intValue();
	}

	/***** Flussi AOM *****/

	public String[] getListOLO() throws SQLException {
		List l = query("SELECT CODICE_OPERATORE FROM MNP_OLO ORDER BY CODICE_OPERATORE", STRINGA);
		return (String[]) l.toArray(new String[l.size()]);
	}

	/** Richieste recipient verso l'OLO donating, da validare. */
	public List getMapRichiesteValidazione(String olo) throws SQLException {
		return query("SELECT " + COLONNE_RICHIESTA + " FROM MNP_GESTIONE_RICHIESTA WHERE TIPO_PROCESSO = 'R' "
				+ "AND CODICE_OPERATORE_DONATING = ? AND STATO = ? ORDER BY ID_RICHIESTA",
				mappaRichiesta(false), olo, Integer.valueOf(STATO_DA_VALIDARE));
	}

	/** Richieste recipient verso l'OLO donating, validate, dei progetti ad hoc o no. */
	public List getMapPresaInCarico(String olo, boolean progettiHoc) throws SQLException {
		return query("SELECT " + COLONNE_RICHIESTA + " FROM MNP_GESTIONE_RICHIESTA WHERE TIPO_PROCESSO = 'R' "
				+ "AND CODICE_OPERATORE_DONATING = ? AND STATO = ? AND FLAG_PROGETTO_HOC = ? ORDER BY ID_RICHIESTA",
				mappaRichiesta(false), olo, Integer.valueOf(STATO_VALIDATA), progettiHoc ? "Y" : "N");
	}

	/**
	 * Richieste del processo (R, RV, DV) dal donating olo al recipient TIM dato, prese in carico.
	 * DATA_CUT_OVER_CALC e' testo yyyy-MM-dd.
	 */
	public List getMapRichiesteEspletamento(String timRecipient, String olo, String tipoProcesso) throws SQLException {
		return query("SELECT " + COLONNE_RICHIESTA + " FROM MNP_GESTIONE_RICHIESTA WHERE TIPO_PROCESSO = ? "
				+ "AND CODICE_OPERATORE_RECIPIENT = ? AND CODICE_OPERATORE_DONATING = ? AND STATO = ? ORDER BY ID_RICHIESTA",
				mappaRichiesta(true), tipoProcesso.toUpperCase(), timRecipient, olo, Integer.valueOf(STATO_PRESA_IN_CARICO));
	}

	/** Richieste recipient espletate con trasferimento del credito, dall'OLO donating. */
	public List getMapTraferimentoCredito(String olo) throws SQLException {
		return query("SELECT " + COLONNE_RICHIESTA + " FROM MNP_GESTIONE_RICHIESTA WHERE TIPO_PROCESSO = 'R' "
				+ "AND CODICE_OPERATORE_DONATING = ? AND STATO = ? AND FLAG_TC = 'Y' ORDER BY ID_RICHIESTA",
				mappaRichiesta(false), olo, Integer.valueOf(STATO_ESPLETATA));
	}

	public List getMapSbloccoCreditoAnomalo(String olo) throws SQLException {
		return query("SELECT " + COLONNE_RICHIESTA + " FROM MNP_GESTIONE_RICHIESTA WHERE TIPO_PROCESSO = 'R' "
				+ "AND CODICE_OPERATORE_DONATING = ? AND STATO = ? ORDER BY ID_RICHIESTA",
				mappaRichiesta(false), olo, Integer.valueOf(STATO_CREDITO_ANOMALO));
	}

	public List getMapSbloccoImporto(String olo) throws SQLException {
		return query("SELECT " + COLONNE_RICHIESTA + " FROM MNP_GESTIONE_RICHIESTA WHERE TIPO_PROCESSO = 'R' "
				+ "AND CODICE_OPERATORE_DONATING = ? AND STATO = ? ORDER BY ID_RICHIESTA",
				mappaRichiesta(false), olo, Integer.valueOf(STATO_IMPORTO_BLOCCATO));
	}

	/***** GISP: msisdn e risposte *****/

	public List findMsisdnByIdRichiestaDV(String idRichiesta) throws SQLException {
		return query("SELECT MSISDN FROM MNP_GESTIONE_RICHIESTA WHERE TIPO_PROCESSO = 'DV' AND ID_RICHIESTA = ?", STRINGA, idRichiesta);
	}

	public List findMsisdnByIdRichiestaRV(String idRichiesta) throws SQLException {
		return query("SELECT MSISDN FROM MNP_GESTIONE_RICHIESTA WHERE TIPO_PROCESSO = 'RV' AND ID_RICHIESTA = ?", STRINGA, idRichiesta);
	}

	public List findMsisdnByStatoDV(int stato) throws SQLException {
		return query("SELECT MSISDN FROM MNP_GESTIONE_RICHIESTA WHERE TIPO_PROCESSO = 'DV' AND STATO = ? ORDER BY ID_RICHIESTA",
				STRINGA, Integer.valueOf(stato));
	}

	public List findMsisdnByStatoRV(int stato) throws SQLException {
		return query("SELECT MSISDN FROM MNP_GESTIONE_RICHIESTA WHERE TIPO_PROCESSO = 'RV' AND STATO = ? ORDER BY ID_RICHIESTA",
				STRINGA, Integer.valueOf(stato));
	}

	private List generateListRispostaGisp(String tipoProcesso, int[] stati) throws SQLException {
		String sql = "SELECT ID_RICHIESTA, MSISDN, CODICE_RIPROPOSIZIONE FROM MNP_GESTIONE_RICHIESTA WHERE TIPO_PROCESSO = ?";
		if (stati != null)
			sql += " AND STATO IN (" + segnaposti(stati.length) + ")";
		return query(sql + " ORDER BY ID_RICHIESTA", RISPOSTA_GISP, comeParametri(stati == null ? new int[0] : stati, tipoProcesso));
	}

	/** Richieste recipient negli stati dati. */
	public List generateListRispostaGisp(int[] stati) throws SQLException {
		return generateListRispostaGisp("R", stati);
	}

	/** Richieste recipient virtuali nello stato dato. */
	public List generateListRispostaGispVirtuale(int stato) throws SQLException {
		return generateListRispostaGisp("RV", new int[] { stato });
	}

	public List generateListRispostaGispDonor(int[] stati) throws SQLException {
		return generateListRispostaGisp("D", stati);
	}

	/** Tutte le richieste recipient virtuali. */
	public List generateListRispostaGispRV() throws SQLException {
		return generateListRispostaGisp("RV", null);
	}

	public List generateListRispostaGispCessazione(int[] stati) throws SQLException {
		return generateListRispostaGisp("C", stati);
	}

	public List generateListRispostaGispPorting(int[] stati) throws SQLException {
		return generateListRispostaGisp("P", stati);
	}

	/***** MVNO *****/

	/** Richieste MVNO del processo, da validare, come {id richiesta, business id}. */
	public List generateListValidazioneTiscali(String tipoProcesso) throws SQLException {
		return query("SELECT ID_RICHIESTA, BUSINESS_ID FROM MNP_GESTIONE_RICHIESTA WHERE SISTEMA = 'MVNO' "
				+ "AND TIPO_PROCESSO = ? AND STATO = ? ORDER BY ID_RICHIESTA",
				COPPIA_ID_BUSINESS, codiceProcesso(tipoProcesso), Integer.valueOf(STATO_DA_VALIDARE));
	}

	/** Business id della richiesta donor virtuale, se ne ha uno. */
	public List findBusinessIDByIdRichiestaDV(String idRichiesta) throws SQLException {
		return query("SELECT BUSINESS_ID FROM MNP_GESTIONE_RICHIESTA WHERE TIPO_PROCESSO = 'DV' AND ID_RICHIESTA = ? "
				+ "AND BUSINESS_ID IS NOT NULL", STRINGA, idRichiesta);
	}

	/** Richieste MVNO donor dei progetti ad hoc validate o prese in carico (non ancora espletate). */
	public List recuperaRichiesteMvnoDonPrjHocWithStatus() throws SQLException {
		return query("SELECT ID_RICHIESTA, BUSINESS_ID, CODICE_GRUPPO FROM MNP_GESTIONE_RICHIESTA WHERE SISTEMA = 'MVNO' "
				+ "AND TIPO_PROCESSO = 'D' AND FLAG_PROGETTO_HOC = 'Y' AND STATO IN (?, ?) ORDER BY ID_RICHIESTA",
				new Riga() {
					public Object leggi(ResultSet rs) throws SQLException {
						MnpGestioneRichiesta r = new MnpGestioneRichiesta();
						r.setIdRichiesta(rs.getString("ID_RICHIESTA"));
						r.setBusinessId(rs.getString("BUSINESS_ID"));
						r.setCodiceGruppo(rs.getString("CODICE_GRUPPO"));
						return r;
					}
				}, Integer.valueOf(STATO_VALIDATA), Integer.valueOf(STATO_PRESA_IN_CARICO));
	}

	/***** Trasferimento credito MVNO, MSP, MSPCOOP *****/

	private List richiesteSistema(String sistema, String processType, Riga riga) throws SQLException {
		return query("SELECT ID_RICHIESTA, BUSINESS_ID FROM MNP_GESTIONE_RICHIESTA WHERE SISTEMA = ? AND TIPO_PROCESSO = ? "
				+ "ORDER BY ID_RICHIESTA", riga, sistema, codiceProcesso(processType));
	}

	private List richiesteSistemaConTc(String sistema, String processType, String tipoEvento, Riga riga) throws SQLException {
		return query("SELECT ID_RICHIESTA, BUSINESS_ID FROM MNP_GESTIONE_RICHIESTA WHERE SISTEMA = ? AND TIPO_PROCESSO = ? "
				+ "AND STATO_TC = ? ORDER BY ID_RICHIESTA", riga, sistema, codiceProcesso(processType), tipoEvento);
	}

	private List richiestaTc(String sistema, String processType, String idRichiesta, String tipoEvento, Riga riga) throws SQLException {
		return query("SELECT ID_RICHIESTA, BUSINESS_ID FROM MNP_GESTIONE_RICHIESTA WHERE SISTEMA = ? AND TIPO_PROCESSO = ? "
				+ "AND ID_RICHIESTA = ? AND STATO_TC = ?", riga, sistema, codiceProcesso(processType), idRichiesta, tipoEvento);
	}

	/**
	 * La richiesta del sistema e del processo come {id richiesta, business id}; eccezione se non
	 * c'e'.
	 */
	private String[] verificaEsistenza(String sistema, String processType, String idRichiesta) throws Exception {
		List l = query("SELECT ID_RICHIESTA, BUSINESS_ID FROM MNP_GESTIONE_RICHIESTA WHERE SISTEMA = ? AND TIPO_PROCESSO = ? "
				+ "AND ID_RICHIESTA = ?", COPPIA_ID_BUSINESS, sistema, codiceProcesso(processType), idRichiesta);
		if (l.isEmpty())
			throw new Exception("SUL DB NON E' PRESENTE NESSUNA RICHIESTA " + sistema + " " + processType
					+ " AVENTE ID RICHIESTA = " + idRichiesta);
		return (String[]) l.get(0);
	}

	/** Richieste MVNO del processo, come {id richiesta, business id}. */
	public List getIdRichiestaBusinessID(String processType) throws SQLException {
		return richiesteSistema("MVNO", processType, COPPIA_ID_BUSINESS);
	}

	/** Richieste MVNO del processo con una richiesta di TC in attesa dell'evento, come {id richiesta, business id}. */
	public List getIdRichiestaBusinessIDByState(String processType, String tipoEvento) throws SQLException {
		return richiesteSistemaConTc("MVNO", processType, tipoEvento, COPPIA_ID_BUSINESS);
	}

	/** Business id della richiesta MVNO (anche null); eccezione se la richiesta non c'e'. */
	public String verificaEsistenzaIdRichiestaMvno(String processType, String idRichiesta) throws Exception {
		return verificaEsistenza("MVNO", processType, idRichiesta)[1];
	}

	/** La richiesta di TC in attesa dell'evento, come {id richiesta, business id}; vuota se non c'e'. */
	public List verificaEsistenzaRichiestaTcMvno(String processType, String idRichiesta, String tipoEvento) throws SQLException {
		return richiestaTc("MVNO", processType, idRichiesta, tipoEvento, COPPIA_ID_BUSINESS);
	}

	/** Id delle richieste MSP COOP del processo. */
	public List getIdRichiestaMspCoop(String processType) throws SQLException {
		return richiesteSistema("MSPCOOP", processType, STRINGA);
	}

	public List getIdRichiestaMspCoopByState(String processType, String tipoEvento) throws SQLException {
		return richiesteSistemaConTc("MSPCOOP", processType, tipoEvento, STRINGA);
	}

	public void verificaEsistenzaIdRichiestaMspCoop(String processType, String idRichiesta) throws Exception {
		verificaEsistenza("MSPCOOP", processType, idRichiesta);
	}

	public List verificaEsistenzaRichiestaTcMspCoop(String processType, String idRichiesta, String tipoEvento) throws SQLException {
		return richiestaTc("MSPCOOP", processType, idRichiesta, tipoEvento, STRINGA);
	}

	/** Id delle richieste MSP del processo. */
	public List getIdRichiestaMsp(String processType) throws SQLException {
		return richiesteSistema("MSP", processType, STRINGA);
	}

	public List getIdRichiestaMspByState(String processType, String tipoEvento) throws SQLException {
		return richiesteSistemaConTc("MSP", processType, tipoEvento, STRINGA);
	}

	public void verificaEsistenzaIdRichiestaMsp(String processType, String idRichiesta) throws Exception {
		verificaEsistenza("MSP", processType, idRichiesta);
	}

	public List verificaEsistenzaRichiestaTcMsp(String processType, String idRichiesta, String tipoEvento) throws SQLException {
		return richiestaTc("MSP", processType, idRichiesta, tipoEvento, STRINGA);
	}
}
