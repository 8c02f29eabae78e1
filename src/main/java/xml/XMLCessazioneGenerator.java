/*
 * Builds cessation request files, message type 7: numFile files, each with numRic records. Each
 * record carries the recipient, a request code, an MSISDN of the given type, today's date as
 * cut-over and an optional virtual recipient, and the donating code is fixed. Each record also
 * goes into testProcessCache under key 1. The cache is cleared only in the constructor, so
 * repeated calls accumulate records.
 */
package xml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;

public class XMLCessazioneGenerator extends XMLGenerator {
	private String _nomeFile = null;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

	public XMLCessazioneGenerator(String testId) {
		super(testId);
		testProcessCache.clear();
		svuotaDirectory(properties.get_PATH_TEST_CESSAZIONE());
	}

	@Override
	public void generateFiles(Vector params) throws Exception {
		
		// params order: 0 files, 1 records per file, 2 recipient code, 3 MSISDN type passed to
		// getMSISDN, 4 virtual recipient.
		int numFile = Integer.parseInt((String)params.elementAt(0));
		int numRic = Integer.parseInt((String)params.elementAt(1));
		String recipient =(String)params.elementAt(2); 
		String tipo =(String)params.elementAt(3);
		String recVirt = (String)params.elementAt(4);
		String donating = "TIMG";
	
		for (int i = 0; i < numFile; i++) {

			Date now = new Date();
			RichiestaXMLAOM[] _listaMNP = null;
			Vector <RichiestaXMLAOM>listaRecord = new Vector <RichiestaXMLAOM>();

			String data_ora = sdf.format(now);
			// Unlike activation, the cut-over date is today itself.
			String _data_cut_over = sdf1.format(now);
			
			String _codiceFile = getCodiceFile();
			_nomeFile =recipient + data_ora + donating + _codiceFile + ".xml";
			
			for (int j = 1; j <= numRic; j++) {
				incrementaIndiceRichieste();
				RichiestaXMLAOM o = new RichiestaXMLAOM();
				o.setTipo_messaggio("7");
				o.setCodice_operatore_recipient(recipient);
				o.setCodice_richiesta_recipient(getCodiceRichiestaRecipient());
				o.setMsisdn(getMSISDN(tipo));
				o.setData_cut_over(_data_cut_over);
				// Only an exact "NULL" becomes null here; other cases are kept as given.
				o.setCodiceOperatoreVirtualeRecipient(recVirt.equals("NULL")?null:recVirt);
				o.createContent();
				listaRecord.addElement(o);
				testProcessCache.addItem(1, o);
			}
			_listaMNP = new RichiestaXMLAOM[listaRecord.size()];
			_listaMNP = listaRecord.toArray(_listaMNP);

			String _data = data_ora.substring(0, 4) + "-" + data_ora.substring(4, 6) + "-" + data_ora.substring(6, 8);
			String _ora  = data_ora.substring(8, 10) + ":" + data_ora.substring(10, 12) + ":" + data_ora.substring(12, 14);


			// The header and the file name use the same recipient, donating code, timestamp and
			// file code.
			generateHeader(recipient, donating, _data, _ora, ""+_codiceFile);

			generateXML(7, _nomeFile, _listaMNP);
		}

	}

}
