/*
 * Generates ad hoc project activation files with message type 9. It works like the porting
 * generator, but each record also carries group, ICCD, fiscal code, customer, document and IMSI
 * values, plus the prevalidation and theft flags. The parameter Vector supplies twelve positional
 * strings. Operator codes and the file code are derived once per file, and the per-record codes
 * are drawn inside the inner loop. The constructor clears the shared cache and empties the ad hoc
 * activation directory, and every record is cached under key 1.
 */
package xml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;
import mnp.utility.ImpostaDate;

public class XMLProgettoAdHocGenerator extends XMLGenerator
{

	private String _nomeFile = null;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

	public XMLProgettoAdHocGenerator(String testId)
	{
		super(testId);
		testProcessCache.clear();
		svuotaDirectory(properties.get_PATH_TEST_ATTIVAZIONE_HOC());
	}

	public void generateFiles(Vector params) throws Exception
	{
		int numFile = Integer.parseInt((String) params.elementAt(0));
		int numRic = Integer.parseInt((String) params.elementAt(1));
		String recipient = (String) params.elementAt(2);
		String codPrePost = (String) params.elementAt(3);
		String donating = (String) params.elementAt(4);
		String codAD = (String) params.elementAt(5);
		// Group codes are set on the generator before the loop, ahead of any getCodiceGruppo call
		// for the records.
		setCodiceGruppi((String) params.elementAt(6));
		// Unlike the porting generator, "NULL" is matched case-insensitively here, and it becomes
		// null for the virtual operators and both flags.
		String donVirt =((String)params.elementAt(7)).equalsIgnoreCase("NULL") ? null :(String)params.elementAt(7);
		String recVirt = ((String)params.elementAt(8)).equalsIgnoreCase("NULL") ? null :(String)params.elementAt(8);
		String flagTc = (String) params.elementAt(9);
		
		// Codice Prevalidazione
		String flagPrevalidazione = ((String)params.elementAt(10)).equalsIgnoreCase("NULL") ? null :(String)params.elementAt(10);
		
		// Flag Furto
		String flagFurto = ((String)params.elementAt(11)).equalsIgnoreCase("NULL") ? null :(String)params.elementAt(11);
		
		
		// max is the total record count of this call and feeds both the pre/post range and
		// getCodiceAnalogicoDigitale.
		int max = numFile * numRic;

		// The range spans from the current index up to max further steps; for example, with index
		// 10 and 2 files of 5 records, min_p is 10 and max_p is 20, and the range stays fixed for
		// the whole call.
		int min_p = index;
		int max_p = index + max;
			
		for (int i = 0; i < numFile; i++)
		{
			Date now = new Date();
			RichiestaXMLAOM[] _listaMNP = null;
			Vector listaRecord = new Vector();

			String data_ora = sdf.format(now);

			// The cut-over date is recomputed for each file from that file's own timestamp.
			ImpostaDate impDate = new ImpostaDate();
			String tmpData = sdf1.format(now);

			// data cut over a 5 giorni da oggi
			String _data_cut_over = impDate.aggiungiGiorni(tmpData, 5);
			
			// Both operator codes are resolved once per file and reused in the file name, the
			// header, every record and the routing number lookup.
			String _operatoreRecipient = getCodiceOperatoreRecipient(recipient);
			String _operatoreDonating = getCodiceOperatoreDonating(donating);
			String _codiceFile = getCodiceFile();
			
			// The donating code sits where the porting generator uses a fixed literal, so the name
			// reads recipient, timestamp, donating, file code.
			_nomeFile = _operatoreRecipient + data_ora + _operatoreDonating + _codiceFile + ".xml";

			for (int j = 1; j <= numRic; j++)
			{
				incrementaIndiceRichieste();
				
				// Both codes are drawn for each record, using the range and total fixed before the
				// loop.
				String _codicePrePost = getCodicePrePost(codPrePost, min_p, max_p);
				String _codAnalogicoDigitale = getCodiceAnalogicoDigitale(codAD, max);
							
				RichiestaXMLAOM o = new RichiestaXMLAOM();

				o.setTipo_messaggio("9");
				o.setCodice_operatore_recipient(_operatoreRecipient);
				o.setCodice_operatore_donating(_operatoreDonating);
				o.setCodice_richiesta_recipient(getCodiceRichiestaRecipient());
				o.setMsisdn(getMSISDN("TIM"));
				o.setCodice_gruppo(getCodiceGruppo());
				o.setIccd_serialnumber(getIccdSerialNumber());
				o.setCodice_fiscale_partita_iva(getCodiceFiscalePartitaIVA());
				o.setCodice_pre_post_pagato(_codicePrePost);
				o.setCodice_analogico_digitale(_codAnalogicoDigitale);
				o.setData_cut_over(_data_cut_over);
				o.setNome_cliente(randomNomeCliente());
				o.setCognome_cliente(randomCognomeCliente());
				o.setTipo_documento(getTipoDocumento());
				o.setNumero_documento(getNumeroDocumento());
				o.setImsi(getImsi());
				o.setCodiceOperatoreVirtualeDonating(donVirt);
				o.setCodiceOperatoreVirtualeRecipient(recVirt);
				o.setFlagTc(flagTc);
				// The routing number comes from the resolved recipient code, not from the raw
				// parameter.
				o.setRoutingNumber(getRGN(_operatoreRecipient));

				// Prevalidation and theft come from params 10 and 11 and are the same for every
				// record in the call.
				o.setPrevalidazione(flagPrevalidazione);
				o.setFurto(flagFurto);
				
				o.createContent();				
				
				listaRecord.addElement(o);

				testProcessCache.addItem(1, o);

			}
			_listaMNP = new RichiestaXMLAOM[listaRecord.size()];
			_listaMNP = (RichiestaXMLAOM[]) listaRecord.toArray(_listaMNP);

			String _data = data_ora.substring(0, 4) + "-" + data_ora.substring(4, 6) + "-" + data_ora.substring(6, 8);
			String _ora = data_ora.substring(8, 10) + ":" + data_ora.substring(10, 12) + ":" + data_ora.substring(12, 14);
	
			// The header takes the resolved donating code as its second operator, matching the
			// file name.
			generateHeader(_operatoreRecipient, _operatoreDonating, _data, _ora, "" + _codiceFile);
			generateXML(9, _nomeFile, _listaMNP);
		}

	}


	
}
