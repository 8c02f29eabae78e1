/*
 * Builds files that unblock anomalous credit, with message type 11, for a single OLO code.
 * ManagerDAO returns rows for that code, which are split into files of at most 30 records. Each
 * row's cut-over date and time are converted into the record's formats, and the current
 * notification date and time are stamped on it together with the credit amount from the
 * parameters. Each record's fields are printed to the console, and then the header and XML are
 * written per file.
 */
package xml;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.xml.dao.aom.types.OLO_TYPE;

import org.exolab.castor.types.Time;

public class XMLSbloccoCreditoAnomaloGenerator extends XMLGenerator
{
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * Starting file code; it is an instance field, so a second call on the same object continues
	 * from where the first one stopped.
	 */
	int codiceFile = 77777;

	public XMLSbloccoCreditoAnomaloGenerator(String testId)
	{
		super(testId);
		svuotaDirectory(properties.get_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC());
	}



	public void generateFiles(Vector params) throws Exception
	{
		// params[0] is the OLO code and params[1] is the credit amount, which is passed through
		// unchanged with no format check here.
		String codOlo = (String) params.elementAt(0);        
		String credito = (String) params.elementAt(1);
		List list = managerDAO.getMapSbloccoCreditoAnomalo(codOlo);
		if (list != null && list.size() > 0)
		{
			int len_1 = list.size();
			int numFile = getNumFileGenerate(len_1);
			int index = 0;
                
    		for (int k = 0; k < numFile; k++)
    		{
	    		Date now = new Date();
	    		String data_ora = sdf.format(now);	
	    		// Adds the loop index cumulatively, so with three files the codes are 77777, 77778
	    		// and 77780.
	    		codiceFile += k;
	    		String _nomeFile = codOlo + data_ora + "TIMG" + codiceFile + ".xml";

	    		// al massimo 30 richieste per file
	    		Vector listaRecord = new Vector();
	    		for (int j = 0; j < 30; j++, index++)
	    		{
	    			// index carries over between files, so each row goes into one file at most,
	    			// and a file ends early when the rows run out.
	    			if (index >= len_1) break;
	    			Map richiesta = (Map)list.get(index);

	    			RichiestaXMLAOM _val = new RichiestaXMLAOM();

	    			// 11 = sbloccoCreditoAnomalo
	    			_val.setTipo_messaggio("11");	
	    			_val.setCodice_operatore_recipient(OLO_TYPE.valueOf((String) richiesta.get("CODICE_OPERATORE_RECIPIENT")).toString());
	    			_val.setCodice_operatore_donating(OLO_TYPE.valueOf((String) richiesta.get("CODICE_OPERATORE_DONATING")).toString());
	    			_val.setCodice_richiesta_recipient((String) richiesta.get("ID_RICHIESTA"));
	    			_val.setMsisdn((String) richiesta.get("MSISDN"));
	    			
	    			_val.setAddizionale_1((String) richiesta.get("ADDIZIONALE_1"));
	    			_val.setAddizionale_2((String) richiesta.get("ADDIZIONALE_2"));
	    			
	    			
	                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	                // DATA_CUT_OVER_CALC is cast to Date and written as yyyy-MM-dd.
	                String _date_cut_over = df.format( (Date)richiesta.get("DATA_CUT_OVER_CALC") );
	                _val.setData_cut_over(_date_cut_over); 
	                
	                
	                // ora cut over nel formato HH:mm:ss convertita in millisecondi
	                String oraCutOver = (String) richiesta.get("ORA_CUT_OVER");
	                // A null ORA_CUT_OVER leaves the record's cut-over time unset.
	                if(oraCutOver != null)
	                {
						// Reads fixed positions 0-2, 3-5 and 6-8 of "HH:mm:ss"; for example,
						// "14:30:15" gives 14*3600000 + 30*60000 + 15*1000 = 52215000 ms, and even
						// 23:59:59 fits in an int.
						int ora = Integer.parseInt(oraCutOver.substring(0, 2));
						int minuti = Integer.parseInt(oraCutOver.substring(3, 5));
						int secondi = Integer.parseInt(oraCutOver.substring(6, 8));
		
						long time = ora * 3600000 + minuti * 60000 + secondi * 1000;	   			
		    			_val.setOra_cut_over(new Time(time).toString());
	                }
	    			
	    			_val.setFlagTc((String)richiesta.get("FLAG_TC"));
	    			
	    			// The notification date and time are taken from the clock while each record is
	    			// built, not from the file timestamp.
	    			_val.setDataNotificaCredito(DateUtils.toString(new Date(), "yyyy-MM-dd"));
	    			_val.setOraNotificaCredito(DateUtils.toString(new Date(), "HH:mm:ss"));
	    			_val.setImportoCreditoResiduo(credito);
	    			
	    			
	    			_val.setCodiceOperatoreVirtualeDonating((String)richiesta.get("CODICE_OPERATORE_DON_EFF"));
    				_val.setCodiceOperatoreVirtualeRecipient((String)richiesta.get("CODICE_OPERATORE_REC_EFF"));
		    			
	    			_val.createContent();

	    			// Prints every field of the finished record to standard output, once per row.
	    			System.out.println(Func.getFieldDescription(_val));
	    			
	    			
	    			listaRecord.addElement(_val);
	    		}

	    		RichiestaXMLAOM[] _listaMNP = new RichiestaXMLAOM[listaRecord.size()];
	    		_listaMNP = (RichiestaXMLAOM[]) listaRecord.toArray(_listaMNP);

	    		String _data = data_ora.substring(0, 4) + "-" + data_ora.substring(4, 6) + "-" + data_ora.substring(6, 8);
	    		String _ora = data_ora.substring(8, 10) + ":" + data_ora.substring(10, 12) + ":" + data_ora.substring(12, 14);

	    		// The header uses the OLO code and the fixed literal as operators, with the file
	    		// code after the cumulative increment.
	    		generateHeader(codOlo, "TIMG", _data, _ora, "" + codiceFile);
	    		generateXML(11, _nomeFile, _listaMNP);
    		}  // end for
		}
		else
		{
			// No rows for the code produces only this console message and no file.
			System.out.println("Nessu file di SBLOCCOCREDITOANOMALO credito per " + codOlo);
		}
		
	}
	
}
