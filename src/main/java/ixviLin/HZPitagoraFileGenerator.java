/*
 * Builds a notification flow file of fixed-layout records from HZ requests. FlowMaker produces
 * each record from a map of field values. generateFile reads requests by state through
 * HZGestioneRichiestaDAO, and createFlow turns each request into a record through the formatValues
 * builder chosen by state. send writes all records into one .csv in FILE_PATH plus an empty .ctr
 * companion. generateFileCessPerPassaggioAltroOlo instead builds a requested number of records
 * with random resource ids and no database reads, and also stores them in TestProcessCache.
 */
package ixviLin;

import base.SimGenerator;

import conf.PitagoraProperties;
import conf.SimConfFile;

import it.valueteam.infotracciati.FlowMaker;
import it.valueteam.infotracciati.exception.BadFieldFormatException;
import it.valueteam.infotracciati.exception.BadFlowException;
import it.valueteam.infotracciati.exception.BadPositionException;
import it.valueteam.infotracciati.exception.FillPositionException;
import it.valueteam.infotracciati.exception.GenericException;
import it.valueteam.infotracciati.exception.NotValidXMLException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mnp.database.dao.HZGestioneRichiestaDAO;
import mnp.objects.dao.RichiestaHZ;
import mnp.utility.DateUtils;

import obj.StatoMap;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

import testUtil.TestProcessCache;

import tools.ToolsState;

public class HZPitagoraFileGenerator extends SimGenerator {
	
	/**
	 * Used as a plain prefix of the file name in send, so the configured path needs its trailing
	 * separator.
	 */
	private static final String FILE_PATH = PitagoraProperties.getInstance().get_PATH_TEST_NOTIFICA();
	/**
	 * Only the "YYYYMMDD" part is replaced, by today's date, when send writes the file.
	 */
	private static final String FILE_NAME = "TLCYYYYMMDDTIMN.csv";
	
	/**
	 * Read once at class load from section "NOTIFICAZIONE PITAGORA" of the simulator
	 * configuration; it is the layout file passed to every FlowMaker.
	 */
	private static final String XML_PATH_FILE = SimConfFile.getInstance().ReadSection("NOTIFICAZIONE PITAGORA").getProperty("infoTracciatiXML");
	
	private static final String FLOW_TYPE = "NOTIFICA";
	
	/**
	 * Keys of the value maps handed to FlowMaker.generateFormattedRecord; the builders below fill
	 * them.
	 */
	private static String CODICE_OP_FORNITORE = "codiceOperatoreFornitore";
	private static String CODICE_ORDINE_FORNITORE = "codiceOrdineFornitore";
	private static String CODICE_ORDINE_RICHIEDENTE = "codiceOrdineRichiedente";
	private static String DATA_NOTIFICA = "dataNotifica";
	private static String TIPO_NOTIFICA = "tipoNotifica";
	private static String ID_RISORSA = "idRisorsa";
	private static String TIPO_PRESTAZIONE = "tipoPrestazione";
	private static String STATO_ORDINE = "statoOrdine";
	private static String DATA_RICEZIONE_ORDINE = "dataRicezioneOrdine";
	private static String DATA_VAL_FORMALE_CONTRATTUALE = "dataValFormaleContrattuale";
	private static String DATA_VAL_TECNICO_GESTIONALE = "dataValTecnicoGestionale";
	private static String DATA_ESP_ORDINE = "dataEspOrdine";
	private static String ORA_ESP_ORDINE = "oraEspOrdine";
	private static String MOTIVO_RIFIUTO = "motivoRifiuto";
	private static String CAUSALE_RIFIUTO = "causaleRifiuto";
	private static String NOTE = "note";
	private static String CODICE_MOTIVO_RIFIUTO = "codiceMotivoRifiuto";
	
	/**
	 * Only generateFileCessPerPassaggioAltroOlo writes to this shared cache.
	 */
	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

	
	

	public void generateFile(String[] args) throws Exception {

		List inCaricoList = null;
		List accettataList = null;
		List espletataList = null;
		String[] inCaricoRecords = null;
		String[] accettataRecords = null;
		String[] espletataRecords = null;
		String[] records = null;

		// Runs before any query, on the same directory that send later writes into.
		svuotaDirectory(FILE_PATH);
		

		/*
		 * args[0]: query stato iniziale
		 * args[1]: esito query stato iniziale
		 * args[2]: query stato intermedio
		 * args[3]: esito query stato intermedio
		 * args[4]: query stato finale
		 * args[5]: esito query stato finale 
		 * args[6]: tipo identificativo
		 * args[7]: CASO DI TEST RICHIESTE MULTIPLE
		 */
		HZGestioneRichiestaDAO richiestaDAO = new HZGestioneRichiestaDAO();
		try{
			// In "N" mode each state query runs only when its query argument is non-null. A
			// skipped state gives an empty array, so the concatenation below still works. Any
			// args[7] other than N or S leaves all three arrays empty, and no file is written.
			if(args[0]!=null && "N".equalsIgnoreCase(args[7])){
				System.out.println("QUERY STATO = "+args[0]);
				// StatoMap turns the state argument into the numeric state that both the query and
				// the formatValues switch use; only 2, 3 and 5 get a builder.
				inCaricoList = richiestaDAO.getGestioneRichiestaByStato(StatoMap.getStato(args[0]),args[6]);
				System.out.println("RISULTATI: "+ inCaricoList.size());
				inCaricoRecords = createFlow(inCaricoList,StatoMap.getStato(args[0]),args[1]);
			}else inCaricoRecords = new String[0];
			
			if(args[2]!=null  && "N".equalsIgnoreCase(args[7])){
				System.out.println("QUERY STATO = "+args[2]);
				accettataList = richiestaDAO.getGestioneRichiestaByStato(StatoMap.getStato(args[2]),args[6]);
				System.out.println("RISULTATI: "+accettataList.size());
				accettataRecords = createFlow(accettataList,StatoMap.getStato(args[2]),args[3]);
			}else accettataRecords = new String[0];
			
			if(args[4]!=null  && "N".equalsIgnoreCase(args[7])){
				System.out.println("QUERY STATO = "+args[4]);
				espletataList = richiestaDAO.getGestioneRichiestaByStato(StatoMap.getStato(args[4]),args[6]);
				System.out.println("RISULTATI: "+espletataList.size());
				espletataRecords = createFlow(espletataList,StatoMap.getStato(args[4]),args[5]);
			}else espletataRecords = new String[0];
			
			// In "S" mode only the first query runs, and the same requests are emitted three
			// times. They appear first with the given outcome for the initial state, then as state
			// 3 and state 5, both with "OK".
			if(args[0]!=null  && "S".equalsIgnoreCase(args[7])){
				System.out.println("GENERAZIONE FILE CON RICHIESTE MULTIPLE DA PITAGORA");
				System.out.println("QUERY STATO = "+args[4]);
				inCaricoList = richiestaDAO.getGestioneRichiestaByStato(StatoMap.getStato(args[0]),args[6]);
				System.out.println("RISULTATI: "+inCaricoList.size());
				inCaricoRecords = createFlow(inCaricoList,StatoMap.getStato(args[0]),args[1]);
				accettataList = inCaricoList;
				System.out.println("RISULTATI: "+accettataList.size());
				accettataRecords = createFlow(accettataList,3,"OK");
				espletataList = inCaricoList;
				espletataRecords = createFlow(espletataList,5,"OK");
			}
			// Records go in the order in-carico, accettata, espletata. With three arrays of length
			// 2, for example, they are copied at offsets 0, 2 and 4 of a 6-slot array.
			records = new String[inCaricoRecords.length + accettataRecords.length + espletataRecords.length];
			System.arraycopy(inCaricoRecords, 0, records, 0, inCaricoRecords.length);
			System.arraycopy(accettataRecords, 0, records, inCaricoRecords.length, accettataRecords.length);
			System.arraycopy(espletataRecords, 0, records, inCaricoRecords.length + accettataRecords.length, espletataRecords.length);

			System.out.println("CREO FILE");
			// send reads the last element without a check, so an empty array must not reach it.
			if(records.length != 0 ){
				send(FILE_NAME,FILE_PATH,records);
			}
			
		}catch(SQLException ex){
			// The cause is only printed; the caller gets an Exception with no message or cause.
			ex.printStackTrace();
			throw new Exception();
		}catch(Exception ex){
			ex.printStackTrace();
			throw new Exception();
		}

	}




	private String[] createFlow(List recordsList, int stato, String esito) throws Exception{

		RichiestaHZ richiesta = null;
		// One slot per request, filled in list order.
		String[] records = new String[recordsList.size()];

		System.out.println("NEW FLOWMAKER: PATH FILE - "+XML_PATH_FILE);

		FlowMaker flowMaker = null;
		try {
			// The layout XML is loaded once per call and reused for every request in the list.
			flowMaker = new FlowMaker(XML_PATH_FILE, FLOW_TYPE);
			
			for(int i=0; i<recordsList.size(); i++){
				richiesta = (RichiestaHZ)recordsList.get(i);
				String record = null;
				try {
					System.out.print("GENERATE FORMATTED RECORD "+i);
					record = flowMaker.generateFormattedRecord(formatValues(richiesta, stato, esito), true);
					// Drops the last character of each formatted record before storing it.
					record = record.substring(0, record.length()-1);
				} catch (BadPositionException ex1) {
					ex1.printStackTrace();
					// Each record-level layout error is printed and rethrown as a plain Exception,
					// which stops the whole flow.
					throw new Exception();
				} catch (FillPositionException ex1) {
					ex1.printStackTrace();
					throw new Exception();
				} catch (BadFieldFormatException ex1) {
					ex1.printStackTrace();
					throw new Exception();
				}

				records[i] = record;
			}
			
			
		} catch (NotValidXMLException ex) {
			// Layout-loading and parsing failures are turned into a plain Exception the same way.
			ex.printStackTrace();
			throw new Exception();
		} catch (BadFlowException ex) {
			ex.printStackTrace();
			throw new Exception();
		} catch (ValidationException ex) {
			ex.printStackTrace();
			throw new Exception();
		} catch (IOException ex) {
			ex.printStackTrace();
			throw new Exception();
		} catch (MarshalException ex) {
			ex.printStackTrace();
			throw new Exception();
		}catch(GenericException ex){
			ex.printStackTrace();
			throw new Exception();
		}

		return records;

	}

	private Map formatValues(RichiestaHZ richiesta, int stato, String esito) throws Exception{

		HashMap formattedValues = null;
		// Only states 2, 3 and 5 choose a builder. Any other state leaves the map null, and
		// createFlow passes that null on to FlowMaker.
		switch(stato){
		case 2:

			System.out.println(" - INCARICO");

			formattedValues = (HashMap)inCaricoFormatValues(richiesta, esito);
			break;

		case 3:

			System.out.println(" - ACCETTATA");

			formattedValues = (HashMap)accettataFormatValues(richiesta, esito);
			break;

		case 5:

			System.out.println(" - ESPLETATA");

			formattedValues = (HashMap)espletataFormatValues(richiesta, esito);
			break;

		default:

		}

		return formattedValues;

	}

	private Map formatValues(RichiestaHZ richiesta, Map formattedValues){

		// Adds the fields shared by all three states to the given map in place and returns the
		// same map. The supplier order code is the same literal for every record, the notification
		// date is the current time, and the reception date comes from getDacCalc.
		formattedValues.put(CODICE_ORDINE_FORNITORE, "TIM/00NPO/20071016/00000020/G");
		formattedValues.put(DATA_NOTIFICA, new Date());
		formattedValues.put(TIPO_PRESTAZIONE, "0");//FISSO
		formattedValues.put(DATA_RICEZIONE_ORDINE, richiesta.getDacCalc());
		formattedValues.put(CODICE_MOTIVO_RIFIUTO, "");//FISSO
		formattedValues.put(NOTE, "");//FISSO

		return formattedValues;
	}

	private Map inCaricoFormatValues(RichiestaHZ richiesta, String esito){

		HashMap formattedValues = new HashMap();

		formattedValues.put(CODICE_ORDINE_RICHIEDENTE, richiesta.getIdRichiesta());
		formattedValues.put(ID_RISORSA, "");//FISSO
		// The notification type is 0 here, 1 for accettata and 2 for espletata.
		formattedValues.put(TIPO_NOTIFICA, new Long(0));//a seconda dello stato
		
		// esito is compared ignoring case. OK gives order state 0 with empty rejection fields; KO
		// gives state 1 with cause "1" and a fixed description. Any other esito leaves these three
		// keys out of the map.
		if("ok".equalsIgnoreCase(esito)){
			formattedValues.put(STATO_ORDINE, new Long(0));
			formattedValues.put(CAUSALE_RIFIUTO, "");//FISSO
			formattedValues.put(MOTIVO_RIFIUTO, "");//FISSO
		}else if("ko".equalsIgnoreCase(esito)){
			formattedValues.put(STATO_ORDINE, new Long(1));
			formattedValues.put(CAUSALE_RIFIUTO, "1");//FISSO
			formattedValues.put(MOTIVO_RIFIUTO, "DESCRIZIONE MOTIVO RIFIUTO");//FISSO
		}
		
		// At this stage neither validation date nor completion date nor time is set.
		formattedValues.put(DATA_VAL_FORMALE_CONTRATTUALE, null);
		formattedValues.put(DATA_VAL_TECNICO_GESTIONALE, null);
		formattedValues.put(DATA_ESP_ORDINE, null);
		formattedValues.put(ORA_ESP_ORDINE, null);
		formattedValues = (HashMap)formatValues(richiesta, formattedValues);

		return formattedValues;
	}

	private Map accettataFormatValues(RichiestaHZ richiesta, String esito) throws Exception{

		HashMap formattedValues = new HashMap();

		String ora = null;

		
		formattedValues.put(CODICE_ORDINE_RICHIEDENTE, richiesta.getIdRichiesta());
		formattedValues.put(TIPO_NOTIFICA, new Long(1));
		
		if("ok".equalsIgnoreCase(esito)){
			// For accettata, OK maps to order state 2 and KO to state 1.
			formattedValues.put(STATO_ORDINE, new Long(2));
			formattedValues.put(CAUSALE_RIFIUTO, "");//FISSO
			formattedValues.put(MOTIVO_RIFIUTO, "");//FISSO
		}else if("ko".equalsIgnoreCase(esito)){
			formattedValues.put(STATO_ORDINE, new Long(1));
			formattedValues.put(CAUSALE_RIFIUTO, "1");//FISSO
			formattedValues.put(MOTIVO_RIFIUTO, "DESCRIZIONE MOTIVO RIFIUTO");//FISSO
		}
		
		formattedValues.put(ID_RISORSA, "");
		// Both validation dates are set to now, while the completion date stays null.
		formattedValues.put(DATA_VAL_FORMALE_CONTRATTUALE, new Date());
		formattedValues.put(DATA_VAL_TECNICO_GESTIONALE, new Date());
		formattedValues.put(DATA_ESP_ORDINE, null);
		ora = DateUtils.getHour(new Date());
		// The current time goes through DateUtils.getHour and is parsed back with the HH:mm
		// pattern.
		formattedValues.put(ORA_ESP_ORDINE, DateUtils.toDate(ora, "HH:mm"));
		formattedValues = (HashMap)formatValues(richiesta, formattedValues);

		return formattedValues;
	}

	private Map espletataFormatValues(RichiestaHZ richiesta, String esito) throws Exception{

		HashMap formattedValues = new HashMap();

		String ora = null;
		
		formattedValues.put(CODICE_ORDINE_RICHIEDENTE, richiesta.getIdRichiesta());
		formattedValues.put(TIPO_NOTIFICA, new Long(2));
		if("ok".equalsIgnoreCase(esito)){
			// For espletata, OK maps to order state 3 and KO to state 4.
			formattedValues.put(STATO_ORDINE, new Long(3));
			formattedValues.put(CAUSALE_RIFIUTO, "");//FISSO
			formattedValues.put(MOTIVO_RIFIUTO, "");//FISSO
		}else if("ko".equalsIgnoreCase(esito)){
			formattedValues.put(STATO_ORDINE, new Long(4));
			formattedValues.put(CAUSALE_RIFIUTO, "1");//FISSO
			formattedValues.put(MOTIVO_RIFIUTO, "DESCRIZIONE MOTIVO RIFIUTO");//FISSO
		}
		formattedValues.put(ID_RISORSA, "");
		formattedValues.put(DATA_VAL_FORMALE_CONTRATTUALE, new Date());
		formattedValues.put(DATA_VAL_TECNICO_GESTIONALE, new Date());
		// Unlike accettata, the completion date is also set to now.
		formattedValues.put(DATA_ESP_ORDINE, new Date());
		ora = DateUtils.getHour(new Date());
		formattedValues.put(ORA_ESP_ORDINE, DateUtils.toDate(ora, "HH:mm"));
		formattedValues = (HashMap)formatValues(richiesta, formattedValues);

		return formattedValues;
	}

	/**
	 * Creo il file
	 * @param nomeFileDaInviare
	 * @param path
	 * @param righeFile
	 */
	private boolean send(String nomeFileDaInviare, String path, String[] righeFile) throws Exception{

		PrintWriter pw;


		try{
			// For example, "TLCYYYYMMDDTIMN.csv" becomes "TLC", then today's eight yyyyMMdd
			// digits, then "TIMN.csv".
			String date = DateUtils.toString(new Date(),"yyyyMMdd");
			nomeFileDaInviare = nomeFileDaInviare.replaceFirst("YYYYMMDD", date);
			File fileDaInviare = new File(path + nomeFileDaInviare);
			pw = new PrintWriter(new FileOutputStream(fileDaInviare));

			// Every line but the last is written with println. The last is written with write, so
			// the file ends without a line separator. An empty array would fail on index -1 here.
			for (int i=0;i<righeFile.length-1;i++) {
				pw.println(righeFile[i]);
			}
			//Solo l'ultima riga non deve avere \n
			pw.write(righeFile[righeFile.length-1]);

			pw.close();

			// Removes the 4 characters of ".csv" and appends ".ctr", so a name ending "TIMN.csv"
			// gets a companion ending "TIMN.ctr". The companion is created empty after the data
			// file is closed.
			String nomeFileDiSincro = nomeFileDaInviare.substring(0, nomeFileDaInviare.length() - ".csv".length());
			nomeFileDiSincro = nomeFileDiSincro + ".ctr";

			File fileDiSincro 			= new File(path + nomeFileDiSincro);
			PrintWriter pwSincro 		= new PrintWriter(new FileOutputStream(fileDiSincro));

			pwSincro.write("");
			pwSincro.close();

			ToolsState.print();

		}catch(Exception e){
			e.printStackTrace();
			System.out.println("ATTENZIONE!!Problemi nella creazione del file di uscita "+nomeFileDaInviare);
			// Prints the file name, then rethrows the same exception unchanged.
			throw e;
		}

		return true;
	}


	/*****
	 ***** Ordini di Cessazione per passaggio ad ALTRO OLO
	 ****/
	
	public void generateFileCessPerPassaggioAltroOlo(String[] args) throws Exception {

		// args[0] is the record count. A negative count fails at the array creation below, outside
		// the try, with NegativeArraySizeException.
		int numeroRichieste = Integer.valueOf(args[0]);
		String tipoNotifica = args[1];	
		String statoOrdine = args[2];
		String record = "";
		String[] records = new String[numeroRichieste];	
		// The FlowMaker is built before the directory is emptied and outside the try, so its
		// exceptions reach the caller unchanged.
		FlowMaker flowMaker = new FlowMaker(XML_PATH_FILE, FLOW_TYPE);
		svuotaDirectory(FILE_PATH);
		List lstRecord = new ArrayList();
		
		try{

			for(int i=0; i<numeroRichieste;i++){
				// A fresh map is built for each record, so every record gets its own random
				// resource id.
				record = flowMaker.generateFormattedRecord(cessAltroOloFormatValues(tipoNotifica,statoOrdine), true);
				record = record.substring(0, record.length()-1);
				records[i] = record;
				System.out.println("RECORD " + i + " VALORE: " + records[i]);
				lstRecord.add(record);
			}

			// The generated records are cached under key 13 before the file is written.
			testProcessCache.addItem(13, lstRecord);      	

			System.out.println("CREO FILE");
			// With a count of 0 no file is written, which keeps send away from an empty array.
			if(records.length != 0 ){
				send(FILE_NAME,FILE_PATH,records);
			}		

		}catch(Exception ex){
			ex.printStackTrace();
			throw new Exception();
		}
	}

	private Map cessAltroOloFormatValues(String tipoNotifica, String statoOrdine) throws Exception{

		HashMap formattedValues = new HashMap();
		
		formattedValues.put(CODICE_OP_FORNITORE, "TLC");    
		// The date is taken from characters 1 to 10 of getCurrentStringDate, then passed through
		// toItalianString and toDate. The same expression is repeated for the completion and
		// reception dates.
		formattedValues.put(DATA_NOTIFICA, DateUtils.toDate(DateUtils.toItalianString(DateUtils.getCurrentStringDate().substring(1, 11))));      
		// tipoNotifica and statoOrdine go into the map as the strings passed in, whereas the state
		// builders above use Long values.
		formattedValues.put(TIPO_NOTIFICA, tipoNotifica);           
		formattedValues.put(ID_RISORSA, getIdRisorsa());               
		formattedValues.put(TIPO_PRESTAZIONE, new Long(0));    
		formattedValues.put(STATO_ORDINE, statoOrdine);              
		formattedValues.put(DATA_ESP_ORDINE, DateUtils.toDate(DateUtils.toItalianString(DateUtils.getCurrentStringDate().substring(1, 11))));      
		formattedValues.put(DATA_RICEZIONE_ORDINE, DateUtils.toDate(DateUtils.toItalianString(DateUtils.getCurrentStringDate().substring(1, 11))));      
		formattedValues.put(CODICE_ORDINE_FORNITORE, "");
		formattedValues.put(CODICE_ORDINE_RICHIEDENTE, null);       
		formattedValues.put(DATA_VAL_FORMALE_CONTRATTUALE, null);   
		formattedValues.put(DATA_VAL_TECNICO_GESTIONALE, null);     
		formattedValues.put(ORA_ESP_ORDINE, null);                  
		formattedValues.put(CAUSALE_RIFIUTO, null);                 
		formattedValues.put(CODICE_MOTIVO_RIFIUTO, null);           
		formattedValues.put(MOTIVO_RIFIUTO, null);                  
		formattedValues.put(NOTE, null);	

		return formattedValues;
	}
	
	private String getIdRisorsa(){
		String[] cifre ={"1","2","3","4","5","6","7","8","9","0"};
		String[] prefix={"06","02","0763","0131","0764","0776","0773"};
		String[] appNumero=new String[6];
		String appPrefisso[] =new String[1];
		String msisdn ="";
		String prefisso ="";
		// The prefix index is 0 to 6 over seven prefixes, then six digits are drawn with index 0
		// to 9. For example, a draw of 0.45 gives (int)3.15 = 3, the prefix "0131", and a
		// 10-character result. The prefixes "06" and "02" give 8 characters.
		appPrefisso[0]=prefix[(int)(Math.random() *7)];
		prefisso=prefisso+appPrefisso[0];
		for(int i=0;i<6;i++){
			appNumero[i] = cifre[(int)(Math.random()*10)];
			msisdn = msisdn+appNumero[i];
		}
		return prefisso + msisdn;
	}
}
