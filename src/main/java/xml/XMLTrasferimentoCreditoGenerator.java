/*
 * Builds message-type-10 trasferimento credito XML files from the rows the DAO returns for one
 * operator code, with at most 30 records per file. One running index walks the row list across all
 * files. Each file gets its own timestamped name and a header carrying the same file code, and
 * then generateXML writes the batch. The caller's credit amount and anomalous-credit flag are
 * copied onto every record.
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

public class XMLTrasferimentoCreditoGenerator extends XMLGenerator{
	
	/**
	 * Gives a 14-character timestamp that is used whole in the file name and cut at fixed offsets
	 * for the header date and time.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	int codiceFile= 77777;
	
	public XMLTrasferimentoCreditoGenerator(String testId) {
		super(testId);
		// Clears the TC directory, where this generator writes its files. The sblocco generators
		// empty their own directories.
		svuotaDirectory(properties.get_PATH_TEST_TC());
	}
	
	@Override
	public void generateFiles(Vector params) throws Exception
	{

		// params must hold three Strings in this order: operator code, credit amount and
		// anomalous-credit flag; any other element type fails the cast.
		String codOlo = (String) params.elementAt(0);
		String credito = (String) params.elementAt(1);
		// This third parameter is what distinguishes the transfer generator's input from the
		// sblocco importo one; it goes unchanged onto every record.
		String flagVerificaCreditoAnomalo = (String) params.elementAt(2);
		
		List list = managerDAO.getMapTraferimentoCredito(codOlo);
		// un File XML deve essere costituito al piu da 30 record
		if(list!=null&&list.size()>0)
		{
			int len_1 = list.size();
			int numFile = getNumFileGenerate(len_1);
			
			// The index is shared by all files and never reset, so each batch picks up where the
			// previous one ended.
			int index = 0;
			
			for (int k=0 ; k<numFile; k++)
			{
				Date now = new Date();
				String data_ora = sdf.format(now);
				codiceFile += k;
				String _nomeFile =codOlo+data_ora+"TIMG"+codiceFile+".xml";
			
				Vector listaRecord = new Vector();
						  				
				int j = 0;
				// Takes at most 30 rows per file. For example, 31 rows over two files give batches
				// of 30 and 1.
				for (; j<30&&index<len_1; j++,index++)
				{
					// Trasferimento Credito
					Map richiesta = (Map) list.get(index);
					RichiestaXMLAOM _val = new RichiestaXMLAOM();
				
					//tipo messaggio
					_val.setTipo_messaggio("10");
					
					//codice_operatore_recipient
					_val.setCodice_operatore_recipient(OLO_TYPE.valueOf((String) richiesta.get("CODICE_OPERATORE_RECIPIENT")).toString());
		
						
					//codice_operatore_donating
					_val.setCodice_operatore_donating(OLO_TYPE.valueOf((String) richiesta.get("CODICE_OPERATORE_DONATING")).toString());
									
					//id_richiesta
					_val.setCodice_richiesta_recipient((String) richiesta.get("ID_RICHIESTA"));
					
					//msisdn
					_val.setMsisdn((String) richiesta.get("MSISDN"));

					//addizionale_1
					_val.setAddizionale_1((String) richiesta.get("ADDIZIONALE_1"));

					//addizionale_2
					_val.setAddizionale_2((String) richiesta.get("ADDIZIONALE_2"));
					
					//data_cut_over
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd"); 
					// DATA_CUT_OVER_CALC is formatted as yyyy-MM-dd with no null check, whereas
					// the cut-over time below is optional.
					String _date_cut_over = df.format((Date) richiesta.get("DATA_CUT_OVER_CALC"));				
					_val.setData_cut_over(_date_cut_over);
					
					//data_ora_cut_over
					String oraCutOver=(String) richiesta.get("ORA_CUT_OVER");
					if(oraCutOver!=null)
					{
						// Reads HH:mm:ss by fixed positions. For example, "09:05:30" gives
						// 9*3600000 + 5*60000 + 30*1000 = 32730000 milliseconds for castor's Time;
						// even 23:59:59 stays within int range.
						int ora = Integer.parseInt(oraCutOver.substring(0,2));
						int minuti = Integer.parseInt(oraCutOver.substring(3,5));
						int secondi = Integer.parseInt(oraCutOver.substring(6,8));
						long time=ora*3600000+minuti*60000+secondi*1000;
						_val.setOra_cut_over((new Time(time)).toString());
					}
					
					//Flag TC
					_val.setFlagTc((String) richiesta.get("FLAG_TC"));
					
					//Dati del trasferimento di credito
					 _val.setDataNotificaCredito(DateUtils.toString(new Date(), "yyyy-MM-dd"));
					_val.setOraNotificaCredito(DateUtils.toString(new Date(),"HH:mm:ss"));
					// The credit amount is the caller's value, identical on every record.
					_val.setImportoCreditoResiduo(credito);
					
					//flag verifica credito anomalo
					_val.setFlagVerificaCreditoAnomalo(flagVerificaCreditoAnomalo);
					
					//codici operatori effettivi donating e recipient
					_val.setCodiceOperatoreVirtualeDonating((String) richiesta.get("CODICE_OPERATORE_DON_EFF"));
					_val.setCodiceOperatoreVirtualeRecipient((String) richiesta.get("CODICE_OPERATORE_REC_EFF"));
					 
					//createContent
					_val.createContent();
							
					System.out.println(Func.getFieldDescription(_val));
					 
					listaRecord.addElement(_val);
				}
		
				RichiestaXMLAOM[] _listaMNP = new RichiestaXMLAOM[listaRecord.size()];
				_listaMNP=(RichiestaXMLAOM[])listaRecord.toArray(_listaMNP);
		
				// Reformats the timestamp into yyyy-MM-dd and HH:mm:ss by fixed substrings for the
				// header.
				String _data = data_ora.substring(0,4)+"-"+data_ora.substring(4,6)+"-"+data_ora.substring(6,8);
				String _ora = data_ora.substring(8,10)+':'+data_ora.substring(10,12)+':'+data_ora.substring(12,14);
		
				// The header is built before generateXML and uses the same codiceFile as the file
				// name.
				generateHeader(codOlo, "TIMG",_data,_ora,""+codiceFile);
				// Code 10 matches the record message type, and it is the code XMLSender.sendXML
				// maps to the TC directory.
				generateXML(10, _nomeFile, _listaMNP);		
			}
		}
		else
		{
			// Reached when the DAO returns null or an empty list; no file is generated for this
			// operator.
			System.out.println("Nessu file di Trasferimento credito per "+codOlo);
		}
	}

}
