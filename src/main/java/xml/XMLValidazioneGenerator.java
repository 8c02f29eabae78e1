/*
 * Builds message-type-2 validazione XML files for every operator code the DAO lists, with at most
 * 30 records per file for each operator. The first parameter is the notification state set on
 * every record. When that state is 1, the second parameter supplies rejection causes, which are
 * also shared by every record. Each operator's rows are batched with their own running index,
 * while the file code field is held on the instance across operators.
 */
package xml;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;
import mnp.utility.Func;
import mnp.xml.dao.aom.types.OLO_TYPE;

public class XMLValidazioneGenerator extends XMLGenerator 
{
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * Starting file code, used in both file names and headers; it lives on the instance, so its
	 * value carries across operators and calls.
	 */
	int codiceFile= 22222;
	
	public XMLValidazioneGenerator(String testId) {
		super(testId);
		svuotaDirectory(properties.get_PATH_TEST_VALIDAZIONE());
	}
	
	@Override
	public void generateFiles(Vector params) throws Exception
	{
		// generateFiles only delegates here.
		generateFilesNew(params);
	}
	
	public void generateFilesNew(Vector params) throws Exception
	{
		String[] oloList=managerDAO.getListOLO();
		int numOLO =oloList.length;
		
		int _codice_rifiuto=-1;
		// Stays null unless the state is 1, and in that case no rejection causes are set on the
		// records.
		ArrayList _lCausali=null;
		// params[0] must be a numeric String; a non-number throws NumberFormatException before any
		// file is built.
		int _statoRichNotifica=Integer.parseInt((String)params.elementAt(0));
		if (_statoRichNotifica==1) //causali di rifiuto dal secondo parametro, separate da "_"
			_lCausali=Func.getArrayListFromString((String)params.elementAt(1),"_");
		
	
		// One pass per operator; an operator without rows only gets a log line.
		for (int i=0; i<numOLO; i++)
		{
			List list = managerDAO.getMapRichiesteValidazione(oloList[i]);
		  		// un File XML deve essere costituito al piu da 30 record
			if(list!=null&&list.size()>0)
			{
				int len_1 = list.size();
				int numFile = getNumFileGenerate(len_1);
				
				// The index restarts at 0 for each operator's list and is shared by that
				// operator's files.
				int index = 0;
				
				for (int k=0 ; k<numFile; k++)
				{
					Date now = new Date();
					String data_ora = sdf.format(now);
					codiceFile += k;
					String _nomeFile =oloList[i]+data_ora+"TIMG"+codiceFile+".xml";
				
					Vector listaRecord = new Vector();
							  				
					int j = 0;
					// Takes at most 30 rows per file, so 45 rows over two files give batches of 30
					// and 15.
					for (; j<30&&index<len_1; j++,index++)
					{
						Map _elem = (Map) list.get(index);
						RichiestaXMLAOM _val = new RichiestaXMLAOM();
					
						//tipo messaggio
						_val.setTipo_messaggio("2");
						
						//codice_operatore_recipient
						_val.setCodice_operatore_recipient(OLO_TYPE.valueOf((String) _elem.get("CODICE_OPERATORE_RECIPIENT")).toString());
			
							
						//codice_operatore_donating
						_val.setCodice_operatore_donating(OLO_TYPE.valueOf((String) _elem.get("CODICE_OPERATORE_DONATING")).toString());
										
						//id_richiesta
						_val.setCodice_richiesta_recipient((String)_elem.get("ID_RICHIESTA"));
						
						//Codice Gruppo
						_val.setCodice_gruppo((String)_elem.get("CODICE_GRUPPO"));
						
						//msisdn
						_val.setMsisdn((String)_elem.get("MSISDN"));

						//stato_richiesta_notifica
						_val.setStato_richiesta_notifica(_statoRichNotifica+"");

						//flag TC
						_val.setFlagTc((String) _elem.get("FLAG_TC"));
						
						//codice operatore virtuale donating
						_val.setCodiceOperatoreVirtualeDonating((String) _elem.get("CODICE_OPERATORE_DON_EFF"));
						//codice operatore virtuale recipient
						_val.setCodiceOperatoreVirtualeRecipient((String) _elem.get("CODICE_OPERATORE_REC_EFF"));

					
						//codice_motivo_rifiuto
						if (_lCausali!=null)
							_val.setCodice_motivo_rifiuto(_lCausali);
						
						//data cut over calcolata
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd"); 
						// DATA_CUT_OVER_CALC is formatted as yyyy-MM-dd with no null check; unlike
						// the credit generators, this one sets no cut-over time.
						String _date_cut_over = df.format((Date)_elem.get("DATA_CUT_OVER_CALC"));				
						_val.setData_cut_over(_date_cut_over);
						 
						//createContent
						_val.createContent();
						 
						listaRecord.addElement(_val);
					}
			
					RichiestaXMLAOM[] _listaMNP = new RichiestaXMLAOM[listaRecord.size()];
					_listaMNP=(RichiestaXMLAOM[])listaRecord.toArray(_listaMNP);
			
					// Cuts the yyyyMMddHHmmss timestamp into the header's date and time by fixed
					// offsets.
					String _data = data_ora.substring(0,4)+"-"+data_ora.substring(4,6)+"-"+data_ora.substring(6,8);
					String _ora = data_ora.substring(8,10)+':'+data_ora.substring(10,12)+':'+data_ora.substring(12,14);
			
					// The header carries the current operator's code and the same codiceFile as
					// the file name.
					generateHeader(oloList[i], "TIMG",_data,_ora,""+codiceFile);
					// Code 2 matches the record message type, and it is the code XMLSender.sendXML
					// maps to the validazione directory.
					generateXML(2, _nomeFile, _listaMNP);		
				}
			}
			else
			{
				// Reached when the DAO returns null or no rows for this operator; the loop moves
				// on to the next operator.
				System.out.println("Nessu file di Validazione per "+oloList[i]);
			}
		}
	}
	
}
