/*
 * Writes an MSS test file. The name is the prefix for flow ID_FLUSSO_MSS followed by the current
 * time formatted with the pattern of type "data". The records come from ManagerDAO for the chosen
 * process, or are built locally for CESSAZIONE_PORTING. writeFile then prints one line per record
 * through creaTracciato, under the MSS test path from MSSProperties.
 */
package ixviLin;

import base.FileGenerator;

import conf.MSSProperties;

import db.ManagerDAO;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.SistemiInterniPatternInfo;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.Func;

import tools.ToolsState;

public class MSSFileGenerator extends FileGenerator implements SistemiInterniIF {
	static MSSProperties properties = MSSProperties.getInstance();
	String nomeFile = "";

	public MSSFileGenerator(String testId) {

		super(testId);
		managerDAO = new ManagerDAO();

		svuotaDirectory(properties.get_PATH_TEST_MSS());
	}

	public void generateFiles(Vector params) throws Exception {
		try {

			// ESTRAGGIO DALL'OBJ DI MAPPING PATTERN FILE NAME x MSS
			Date now = new Date();
			String prefix = managerDAO.getPrefixSistemiInterni(ID_FLUSSO_MSS);
			SistemiInterniPatternInfo[] sisInfo = managerDAO.getSistemiPatternInfo(prefix);

			String dataPattern = null;
			// If more than one entry has type "data", the last one wins. If none has it,
			// dataPattern stays null and the SimpleDateFormat constructor throws a
			// NullPointerException.
			for (int i = 0; i < sisInfo.length; i++) {
				if (sisInfo[i].getTipo().equalsIgnoreCase("data"))
					dataPattern = sisInfo[i].getPattern();
			}

			SimpleDateFormat sdf = new SimpleDateFormat(dataPattern);
			nomeFile = prefix + sdf.format(now);

			EsitoMSS[] esiti = null;

			// Index 0 is the process and index 1 the code. CESSAZIONE_PORTING also reads index 2
			// for the operator type and index 3 for the number of requests.
			String processo = (String) params.elementAt(0);
			String cod = (String) params.elementAt(1);
			System.out.println("params = " + params);
			System.out.println("processo = " + processo);
			System.out.println("cod = " + cod);

			// The checks are independent and matched ignoring case. A process that matches none of
			// them leaves esiti null, so no file is written.
			if (processo.equalsIgnoreCase("DONOR"))
				esiti = managerDAO.generateMSSDonor(cod);

			if (processo.equalsIgnoreCase("RECIPIENT"))
				esiti = managerDAO.generateMSSRecipient(cod);

			if (processo.equalsIgnoreCase("PORTING"))
				esiti = managerDAO.generateMSSPorting(cod);
			
			if (processo.equalsIgnoreCase("CESSAZIONE"))
				esiti = managerDAO.generateMSSCessazione(cod);

			if (processo.equalsIgnoreCase("CESSAZIONE_PORTING"))
				esiti = generateMSSCessazionePorting(params);

			if (processo.equalsIgnoreCase("ANNULLAMENTO_CESS_PORT"))
				esiti = managerDAO.generateMSSAnnullamentoCess(cod);

			System.out.println("esiti = " + esiti);

			if (esiti != null)
				writeFile(esiti);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Builds numRichieste records with code "D". Each MSISDN is "39335" for type TIM, or "39328"
	 * for any other type, followed by the 1-based index passed through addZero with width 7. Each
	 * record is also added to the cleared testProcessCache under key 11. A non-numeric count
	 * throws NumberFormatException.
	 */
	private EsitoMSS[] generateMSSCessazionePorting(Vector params) {
		testProcessCache.clear();

		String _prefix = null;

		String tipo = (String) params.elementAt(2);
		int numRichieste = Integer.parseInt((String) params.elementAt(3));
		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");

		if (tipo.equalsIgnoreCase("TIM"))
			_prefix = "39335";
		else
			_prefix = "39328";

		EsitoMSS[] result = new EsitoMSS[numRichieste];
		for (int i = 0; i < numRichieste; i++) {
			EsitoMSS esitoMSS = new EsitoMSS();

			esitoMSS.setCod("D");
			String _num = _prefix + addZero("" + (i + 1), 7);
			esitoMSS.setMsisdn(_num);

			// Both timestamps come from the same Date, so the request and cessation times are
			// identical.
			Date _dr = new Date();
			esitoMSS.setData_ora_richiesta(df.format(_dr));

			esitoMSS.setData_ora_cessazione(df.format(_dr));

			result[i] = esitoMSS;
			testProcessCache.addItem(11, esitoMSS);
		}

		return result;
	}

	private void writeFile(EsitoMSS[] esitiMSS) throws Exception {
		try {
			System.out.println("Nome file da generare -> " + properties.get_PATH_TEST_MSS() + "/" + nomeFile);
			// FileOutputStream truncates an existing file with the same name.
			PrintWriter pw = new PrintWriter(new FileOutputStream(properties.get_PATH_TEST_MSS() + "/" + nomeFile));

			for (int i=0;i<esitiMSS.length;i++) {
				EsitoMSS esito = esitiMSS[i];
				pw.println(creaTracciato(esito));
			}

			pw.flush();
			pw.close();

			ToolsState.svuotaHash();
			return;

		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	private String creaTracciato(EsitoMSS esitoMSS) {
		String tracciato = "";

		// The first two characters are dropped, so an MSISDN starting with "39335" is written
		// starting with "335". An MSISDN shorter than two characters throws.
		String _msisdn = esitoMSS.getMsisdn().substring(2);

		tracciato += Func.fill(esitoMSS.getCod(), esitoMSS.getCod().length() + 1)
				+ Func.fill(_msisdn, _msisdn.length() + 1);

		// Records with code "D" have no RGN or IMSI field, and this includes every
		// CESSAZIONE_PORTING record. Other records use RGN when it is non-null and IMSI otherwise.
		if (!esitoMSS.getCod().equalsIgnoreCase("D")) {
			if (esitoMSS.getRgn() != null) {
				tracciato += Func.fill(esitoMSS.getRgn(), esitoMSS.getRgn().length() + 1);
			} else {
				tracciato += Func.fill(esitoMSS.getImsi(), esitoMSS.getImsi().length() + 1);
			}

		}

		tracciato += Func.fill(esitoMSS.getData_ora_richiesta(), esitoMSS.getData_ora_richiesta().length() + 1);
		// Only the last field is filled to its own length, with no extra position after it.
		tracciato += Func.fill(esitoMSS.getData_ora_cessazione(), esitoMSS.getData_ora_cessazione().length());

		return tracciato;
	}

}
