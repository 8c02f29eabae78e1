/*
 * Writes espletamento XML files from pending requests read through managerDAO. For each TIM
 * recipient and each queried OLO it fetches the records to notify, splits them into batches of at
 * most 30 and, for each sender OLO, builds a header and calls generateXML with file type 6. Header
 * and body are held as state in the XMLGenerator parent, so generateHeader must run just before
 * each generateXML call.
 */
package xml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;
import mnp.utility.DateUtils;
import mnp.xml.dao.aom.types.OLO_TYPE;

import org.exolab.castor.types.Time;

public class XMLEspletamentoGenerator extends XMLGenerator
{
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Running file code that is never reset within this object. It grows by the loop index t, so
	 * with three files from 66666 the codes are 66666, 66667 and 66669.
	 */
	int codiceFile = 66666;
	
	public XMLEspletamentoGenerator(String testId) 
	{
		super(testId); 
		// Runs with the espletamento output path at construction, before any file is generated.
		svuotaDirectory(properties.get_PATH_TEST_ESPLETAMENTO());
	}
 
	@Override
	public void generateFiles(Vector params) throws Exception
	{
		generateFilesNew(params); 
	}
	
	public void generateFilesNew(Vector params) throws Exception
	{ 
		String data_ora = null;
		
		String _nomeFile = null;
		 
		List _espletamentoList = null;
		RichiestaXMLAOM[] _listaMNP = null;
		
		String[] oloList = managerDAO.getListOLO();
		// The array is widened by one slot that is later filled with "TIMT", so TIMT also takes
		// part in the loops.
		String[] tmp_oloList = new String[oloList.length + 1];
		for (int i = 0; i < oloList.length; i++)
			tmp_oloList[i] = oloList[i];
		oloList = tmp_oloList;
		
		int _statoRichNotifica = Integer.parseInt((String)params.elementAt(0));
		String tipoProcesso = (String)params.elementAt(1);
		
		// Only R, RV and DV are accepted, in any case.
		if (!"R".equalsIgnoreCase(tipoProcesso) && !"RV".equalsIgnoreCase(tipoProcesso) && !"DV".equalsIgnoreCase(tipoProcesso))
			throw new Exception("PARAMETRO ERRATO: TIPO PROCESSO!");
		
		oloList[oloList.length - 1] = "TIMT";
		
		int numRecord = 0;
		int _numFile = 0;
		int index = 0;
		int numOlo = oloList.length;
		int numOloDaInterrogare = oloList.length;
		
		String[] _timRecipent = null;
		
		// Destinatari TIM in base al tipo processo
		if ("R".equalsIgnoreCase(tipoProcesso))
			 _timRecipent = new String[]{"TIMG","TIMT"};
		else{
			_timRecipent = new String[]{"TIMG"};
			numOloDaInterrogare = 1;
		}
		
		for (int p = 0; p < _timRecipent.length; p++) {
			
			// Per ogni OLO recupero la lista di record che gli devo notificare (espletamento)
			for (int i = 0; i<numOloDaInterrogare; i++)
			{
				_espletamentoList = managerDAO.getMapRichiesteEspletamento(_timRecipent[p], oloList[i], tipoProcesso);
				
				if (_espletamentoList != null && _espletamentoList.size() > 0)
				{
					// Numero di record 
					numRecord = _espletamentoList.size();
					
					// Dal numero di record calcolo il numero di file da generare
					_numFile = getNumFileGenerate(numRecord);
					
					// Per ogni OLO assegnato	  
					for (int k = 0; k<numOlo; k++)
					{
						index = 0;
						// Per il numero di file calcolato poc'anzi 
						for (int t = 0; t < _numFile; t++)
						{
							// The one-second pause makes each file's second-resolution timestamp,
							// used in both its name and its header, differ from the previous one.
							Thread.sleep(1000);
								
							Date now = new Date();
							data_ora = sdf.format(now);
							codiceFile = codiceFile + t;
							// TIMT only takes part as a queried operator; no file is written with
							// TIMT as sender.
							if (!oloList[k].equals("TIMT"))
							{
								_nomeFile = oloList[k] + data_ora + _timRecipent[p] + codiceFile + ".xml";
								 
								Vector listaRecord = new Vector();
								
								// Recupero al massimo 30 record
								for (int j = 0; j<30 && index < numRecord; j++, index++) {
									Map _elem = (Map)_espletamentoList.get(index);
									RichiestaXMLAOM _val = new RichiestaXMLAOM();
									
									_val.setTipo_messaggio("6");
									_val.setCodice_operatore_recipient(OLO_TYPE.valueOf((String)_elem.get("CODICE_OPERATORE_RECIPIENT")).toString());
									_val.setCodice_operatore_donating(OLO_TYPE.valueOf((String)_elem.get("CODICE_OPERATORE_DONATING")).toString());
									_val.setCodice_richiesta_recipient((String)_elem.get("ID_RICHIESTA"));
									_val.setMsisdn((String)_elem.get("MSISDN"));
										
									_val.setStato_richiesta_notifica(_statoRichNotifica + "");
									_val.setFlagTc((String)_elem.get("FLAG_TC"));
									_val.setCodiceOperatoreVirtualeDonating((String)_elem.get("CODICE_OPERATORE_DON_EFF"));
									_val.setCodiceOperatoreVirtualeRecipient((String)_elem.get("CODICE_OPERATORE_REC_EFF"));
									
									String _date_cut_over = sdf1.format(DateUtils.toDate((String)_elem.get("DATA_CUT_OVER_CALC"),"yyyy-MM-dd"));
									String oraCutOver = (String)_elem.get("ORA_CUT_OVER");
									// ORA_CUT_OVER is read by fixed positions as HH:mm:ss;
									// "14:30:05" gives 14*3600000 + 30*60000 + 5000 = 50405000 ms
									// before conversion to a Castor Time. With no hour the field
									// is left unset.
									if(oraCutOver != null)
									{
										int ora = Integer.parseInt(oraCutOver.substring(0, 2));
										int minuti = Integer.parseInt(oraCutOver.substring(3, 5));
										int secondi = Integer.parseInt(oraCutOver.substring(6, 8));
										long time = ora * 3600*1000 + minuti * 60*1000 + secondi*1000;
										_val.setOra_cut_over(new Time(time).toString());
									}
									_val.setData_cut_over(_date_cut_over);
									_val.setCodice_operatore(oloList[k]);
										
									// The routing number depends on the recipient operator; codes
									// getRGN does not list give an empty string.
									_val.setRoutingNumber(getRGN(_val.getCodice_operatore_recipient()));
									_val.createContent();
									listaRecord.addElement(_val);
								}
								
								_listaMNP = new RichiestaXMLAOM[listaRecord.size()];
								_listaMNP =  (RichiestaXMLAOM[])listaRecord.toArray(_listaMNP);
								
								// Genero l' header: 
								// Mittente, Destinatario, Data, Ora, Codicefile
								String _data = data_ora.substring(0,4) + "-" + data_ora.substring(4,6) + "-" + data_ora.substring(6,8);
								String _ora = data_ora.substring(8,10) + ":" + data_ora.substring(10,12) + ":" + data_ora.substring(12,14);
								generateHeader(oloList[k],_timRecipent[p],_data,_ora,"" + codiceFile);
								generateXML(6,_nomeFile,_listaMNP);
							}
						}
					}
					
				}
				else
					System.out.println("Nessun file di espletamento per " + oloList[i] + "---" + _timRecipent[p]);
			}
		}
	}
}
