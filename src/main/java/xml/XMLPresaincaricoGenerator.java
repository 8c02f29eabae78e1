/*
 * Produces "presa in carico" files with message type 5 from database rows. ManagerDAO supplies the
 * list of OLO codes. For each code, it fetches request maps and splits them into files of at most
 * 30 records, copying row fields into RichiestaXMLAOM objects. It then writes a header and XML per
 * file. The codiceFile counter grows with every file written, across all OLO codes and all calls
 * on the same instance.
 */
package xml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;
import mnp.xml.dao.aom.types.OLO_TYPE;

public class XMLPresaincaricoGenerator extends XMLGenerator
{
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * Starting file code; it is incremented after each file, so successive files get 55555, 55556,
	 * and so on.
	 */
	int codiceFile = 55555;

	public XMLPresaincaricoGenerator(String testId)
	{
		super(testId);
		svuotaDirectory(properties.get_PATH_TEST_PRESAINCARICO());
	}



	public void generateFiles(Vector params) throws Exception
	{
		// Delegates all work to generateFilesNew with the same parameters.
		generateFilesNew(params);

	}



	public void generateFilesNew(Vector params) throws Exception
	{
		

		String[] oloList = managerDAO.getListOLO();
		
		int numOLO = oloList.length;
		
        // params[0] must be numeric; it is parsed once and the same state is stamped on every
        // record of every file.
        int _statoRichNotifica = Integer.parseInt((String) params.elementAt(0)); 
        
        
		for (int i = 0; i < numOLO; i++)
		{
			// params[1] is compared case-insensitively with "PROGETTI_HOC", and the resulting
			// boolean selects which rows the DAO returns.
			List list = managerDAO.getMapPresaInCarico(oloList[i],((String) params.elementAt(1)).equalsIgnoreCase("PROGETTI_HOC"));	
			if (list != null && list.size() > 0)
			{
				int len_1 = list.size();
				// index runs across files, so each row is used at most once; with 65 rows and 3
				// files the files hold 30, 30 and 5 records, and rows beyond numFile times 30 are
				// never written.
				int numFile = getNumFileGenerate(len_1);
				int index = 0;
                
	    		for (int k = 0; k < numFile; k++)
	    		{
		    		Date now = new Date();
		    		String data_ora = sdf.format(now);	
		    		String _nomeFile = oloList[i] + data_ora + "TIMG" + codiceFile + ".xml";

		    		// al massimo 30 richieste per file
		    		Vector listaRecord = new Vector();
		    		// j caps a file at 30 records while index advances in step with it; the break
		    		// ends a file early when the rows run out.
		    		for (int j = 0; j < 30; j++, index++)
		    		{
		    			if (index >= len_1) break;
		    			Map richiesta = (Map)list.get(index);

		    			RichiestaXMLAOM _val = new RichiestaXMLAOM();

		    			_val.setTipo_messaggio("5");	
		    			// Operator codes from the row pass through OLO_TYPE.valueOf and back to a
		    			// string before being set.
		    			_val.setCodice_operatore_recipient(OLO_TYPE.valueOf((String) richiesta.get("CODICE_OPERATORE_RECIPIENT")).toString());
		    			_val.setCodice_operatore_donating(OLO_TYPE.valueOf((String) richiesta.get("CODICE_OPERATORE_DONATING")).toString());
		    			_val.setCodice_richiesta_recipient((String) richiesta.get("ID_RICHIESTA"));
		    			_val.setCodice_gruppo((String) richiesta.get("CODICE_GRUPPO"));
		    			_val.setMsisdn((String) richiesta.get("MSISDN"));
		    			_val.setStato_richiesta_notifica(_statoRichNotifica+"");
		    			
		    			
		    			// Virtual operator codes are copied straight from the row, including a
		    			// null value.
		    			_val.setCodiceOperatoreVirtualeDonating((String)richiesta.get("CODICE_OPERATORE_DON_EFF"));
	    				_val.setCodiceOperatoreVirtualeRecipient((String)richiesta.get("CODICE_OPERATORE_REC_EFF"));

		    			_val.createContent();

		    			listaRecord.addElement(_val);
		    		}

		    		RichiestaXMLAOM[] _listaMNP = new RichiestaXMLAOM[listaRecord.size()];
		    		_listaMNP = (RichiestaXMLAOM[]) listaRecord.toArray(_listaMNP);

		    		String _data = data_ora.substring(0, 4) + "-" + data_ora.substring(4, 6) + "-" + data_ora.substring(6, 8);
		    		String _ora = data_ora.substring(8, 10) + ":" + data_ora.substring(10, 12) + ":" + data_ora.substring(12, 14);

		    		generateHeader(oloList[i], "TIMG", _data, _ora, "" + codiceFile);
		    		generateXML(5, _nomeFile, _listaMNP);
		    		// The increment comes after the write so the next file, even in the same
		    		// second, gets a different name and header code.
		    		codiceFile++;
	    		}  // end for
			}
			else
			{
				// An OLO code with no rows produces only this console message and no file.
				System.out.println("Nessu file di Presaincarico per " + oloList[i]);
			}
		}

	}
	
	
	
}
