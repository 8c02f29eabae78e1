/*
 * Builds activation request files, message type 1: numFile files, each with numRic RichiestaXMLAOM
 * records. The records take their values from params and from the random or counter-based helpers
 * of XMLGenerator. Each record also goes into the shared testProcessCache under key 1, and every
 * file gets a header from generateHeader and is written by generateXML. The file name and the
 * header carry the same recipient, timestamp, donating code and file code.
 */
package xml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;
import mnp.utility.ImpostaDate;

public class XMLAttivazioneGenerator extends XMLGenerator{
	private String _nomeFile = null;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	
	public XMLAttivazioneGenerator(String testId){
		super(testId);
		testProcessCache.clear();
		svuotaDirectory(properties.get_PATH_TEST_ATTIVAZIONE());
	}
	@Override
	public void generateFiles(Vector params) throws Exception {
		// Cleared again on every call, so the cache holds only this call's records.
		testProcessCache.clear();
		// params order: 0 files, 1 records per file, 2 recipient, 3 pre/post code, 4 donating, 5
		// analog/digital, 6 DUP flag, 7 and 8 virtual donating and recipient ("NULL" in any case
		// becomes null), 9 TC flag, 10 prevalidation, 11 theft flag, 12 additional.
		int numFile = Integer.parseInt((String)params.elementAt(0));
		int numRic = Integer.parseInt((String)params.elementAt(1));
		String recipient =(String)params.elementAt(2); 
		String codPrePost =(String)params.elementAt(3); 
		String donating =(String)params.elementAt(4); 
		String codAD = (String)params.elementAt(5);
		String dup = (String)params.elementAt(6);
		String donVirt =((String)params.elementAt(7)).equalsIgnoreCase("NULL")?null: (String)params.elementAt(7);
		String recVirt = ((String)params.elementAt(8)).equalsIgnoreCase("NULL")?null: (String)params.elementAt(8);
		String flagTc = (String)params.elementAt(9);
		String flagPrevalidazione = (String)params.elementAt(10);
		String flagFurto = (String)params.elementAt(11);
		String addizionale1 = (String)params.elementAt(12);

		// Total record count; min_p and max_p bound the index range handed to getCodicePrePost.
		// Example: index 10 with 2 files of 3 records gives 10 and 16.
		int max =  numFile * numRic;
		int min_p = index;
		int max_p = index + max;


		for (int i = 0; i < numFile; i++) {

			Date now = new Date();
			RichiestaXMLAOM[] _listaMNP = null;
			Vector <RichiestaXMLAOM>listaRecord = new Vector <RichiestaXMLAOM>();

			String data_ora = sdf.format(now);
			ImpostaDate impDate = new ImpostaDate();
			// The cut-over date is today's yyyy-MM-dd date plus 5 days, computed by ImpostaDate.
			String _data_cut_over =impDate.aggiungiGiorni(sdf1.format(now),5);

			String _operatoreRecipient=getCodiceOperatoreRecipient(recipient);
			String _operatoreDonating=getCodiceOperatoreDonating(donating);
			String _codiceFile=getCodiceFile();
			_nomeFile = _operatoreRecipient + data_ora + _operatoreDonating + _codiceFile + ".xml";
			for (int j = 1; j <= numRic; j++) {
				// Advances the shared request index once per record, before the per-record codes
				// are drawn.
				incrementaIndiceRichieste();
				String _codicePrePost = getCodicePrePost(codPrePost,min_p,max_p);

				String _codAnalogicoDigitale = getCodiceAnalogicoDigitale(codAD,max);

				RichiestaXMLAOM o = new RichiestaXMLAOM();
				o.setTipo_messaggio("1");
				o.setCodice_operatore_recipient(_operatoreRecipient);
				o.setCodice_operatore_donating(_operatoreDonating);
				o.setCodice_richiesta_recipient(getCodiceRichiestaRecipient());
				o.setMsisdn(getMSISDN("TIM"));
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
				o.setRoutingNumber(getRGN(_operatoreRecipient));
				o.setPrevalidazione(flagPrevalidazione);
                                o.setFurto(flagFurto);
				
				if (addizionale1!=null && addizionale1.equalsIgnoreCase("Y")) {
					// Advances the index once more before drawing the additional MSISDN.
					incrementaIndiceRichieste();
					o.setAddizionale_1(getMSISDN("TIM"));
				}
				o.createContent();
				// With DUP and numRic 3: j=1 adds one record; j=2 adds the same object twice and
				// jumps to 3, so the loop ends. The file holds 3 entries, the last two identical,
				// but the cache gets only 2. With numRic 1 the condition never matches.
				if(dup.equalsIgnoreCase("DUP") && j==numRic-1) {
					listaRecord.addElement(o);//crea dup
					j++;
				}
				listaRecord.addElement(o);
				testProcessCache.addItem(1, o);
			}
			_listaMNP = new RichiestaXMLAOM[listaRecord.size()];
			_listaMNP = listaRecord.toArray(_listaMNP);

			// Splits the yyyyMMddHHmmss stamp into the yyyy-MM-dd and HH:mm:ss forms used by the
			// header.
			String _data = data_ora.substring(0, 4) + "-" + data_ora.substring(4, 6) + "-" + data_ora.substring(6, 8);
			String _ora  = data_ora.substring(8, 10) + ":" + data_ora.substring(10, 12) + ":" + data_ora.substring(12, 14);


			generateHeader(_operatoreRecipient, _operatoreDonating, _data, _ora, ""+_codiceFile);

			// generateHeader must run first, since it prepares the header for this file before the
			// records are written.
			generateXML(1, _nomeFile, _listaMNP);
		}
	}
}
