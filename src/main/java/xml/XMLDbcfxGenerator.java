/*
 * Builds the requested number of NotificaHZFromDBCFX notifications, serialises each to XML through
 * getXmlFromCastorObject and adds each object to the shared TestProcessCache under key 8. params
 * holds the operation type, the DET value and the record count; every record shares the first two
 * and gets its own random directory number from getIdRisorsa.
 */
package xml;

import java.util.Date;

import mnp.database.dao.HZGestioneRichiestaDAO;
import mnp.utility.DateUtils;
import mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX;

import testUtil.TestProcessCache;

public class XMLDbcfxGenerator extends AbstractXmlGenerator {

	HZGestioneRichiestaDAO dao = null;
	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

	public XMLDbcfxGenerator() {
		super();
		dao = new HZGestioneRichiestaDAO(); 
	}

	/* 
	 * 0 TIPO_OPERAZIONE
	 * 1 DET (S: data corrente)
	 * 2 NUM_RECORD
	 */
	@Override
	public String[] generateXml(String[] params) throws Exception {

		int numRichieste = Integer.parseInt(params[2]);
		String[] records = new String[numRichieste];
		String data = "";

		System.out.println("args.length " + params.length);
		// Exactly three entries are accepted; any other count throws.
		if (params.length != 3)
			throw new IllegalArgumentException("Numero di parametri insufficienti");

		for (int i = 0; i < params.length; i++) {
			System.out.println("parametro xml " + i + ": " + params[i]);
		}
		for (int cnt = 0; cnt < numRichieste; cnt++){
			NotificaHZFromDBCFX notifica = new NotificaHZFromDBCFX();

			// "S" in either case stamps the current time, taken again on each pass; the substring
			// keeps the 19 characters that "dd-MM-yyyy HH:mm:ss" produces. Any other value is
			// copied as given.
			if ("S".equalsIgnoreCase(params[1])){
				data = DateUtils.toString(new Date(), "dd-MM-yyyy HH:mm:ss");
				data = data.substring(0, 19);
				notifica.setDET(data);
			}
			else{
				notifica.setDET(params[1]);	
			}

			notifica.setTIPO_OPERAZIONE(Integer.parseInt(params[0]));
			notifica.setDIRECTORY_NUMBER(getIdRisorsa());

			records[cnt] = getXmlFromCastorObject(notifica, false);

			testProcessCache.addItem(8, notifica);

		}

		return records;
	}

	/**
	 * Math.random()*7 picks an index from 0 to 6 among the prefixes, then eight random digits are
	 * appended, so "06" gives a 10-character number and "0763" a 12-character one.
	 */
	private String getIdRisorsa(){
		String[] cifre = {"1","2","3","4","5","6","7","8","9","0"};
		String[] prefix = {"06","02","0763","0131","0764","0776","0773"};
		String[] prefixLong = new String[1];
		String[] num = new String[8];
		String msisdn = "";
		String prefisso = "";
		String phone = "";
		prefixLong[0] = prefix[(int)(Math.random()*7)];
		prefisso = prefisso + prefixLong[0];
		for (int i = 0; i < 8; i++){
			num[i] = cifre[(int)(Math.random()*cifre.length)];
			msisdn = msisdn + num[i];
		}
		phone = prefisso + msisdn;
		return phone;
	}

}
