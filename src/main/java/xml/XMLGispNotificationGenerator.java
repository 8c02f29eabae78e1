/*
 * Builds GISP notification events for MSISDNs read through managerDAO, one Event serialised to XML
 * per MSISDN. The flow type and outcome code select the lookup: NOT_CESSAZIONE with 082 or 081, or
 * NOT_ATTIVAZIONE with 083. Any other pair throws.
 */
package xml;

import db.ManagerDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mnp.utility.DateUtils;
import mnp.xml.dao.gisp.Event;
import mnp.xml.dao.gisp.Msisdn;
import mnp.xml.dao.gisp.Tipo_evento;

public class XMLGispNotificationGenerator extends AbstractXmlGenerator {

	public XMLGispNotificationGenerator() {
		super();
		managerDAO = new ManagerDAO();
	}

	/*
	 * 0 Tipo Flusso				NOT_CESSAZIONE, NOT_ATTIVAZIONE
	 * 1 Esito
	 * 2 IdRichiesta
	 */
	@Override
	public String[] generateXml(String[] params) throws Exception {
		List msisdnList = new ArrayList();
		
		// Prendo parametri del tool
		String tipoFlusso = params[0];
		String esito = params[1];
		String idRichiesta = params[2];
		
		// In base ai parametri recupero la lista di msisdn che richiedono di 
		// inviare la relativa notifica
		
		if (tipoFlusso.equals("NOT_CESSAZIONE"))
		{
			if (esito.equals("082"))
			{
				// An id other than "NULL" in any case finds the MSISDNs of that DV request; "NULL"
				// finds those of DV requests in state 8.
				if (!idRichiesta.equalsIgnoreCase("NULL"))
					msisdnList = this.managerDAO.findMsisdnByIdRichiestaDV(idRichiesta);	
				else
					msisdnList = this.managerDAO.findMsisdnByStatoDV(8);
				return this.generateNotifiche(msisdnList, esito);
			}
			else if (esito.equals("081"))
			{
				// Same choice for RV requests, by id or by state 8.
				if (!idRichiesta.equalsIgnoreCase("NULL"))
					msisdnList = this.managerDAO.findMsisdnByIdRichiestaRV(idRichiesta);
				else
					msisdnList = this.managerDAO.findMsisdnByStatoRV(8);
				return this.generateNotifiche(msisdnList, esito);
			}
			else
				throw new Exception("Esito errato: " + esito);
			
		}
		else if (tipoFlusso.equals("NOT_ATTIVAZIONE"))
		{
			if (esito.equals("083"))
			{
				// Activation uses the DV lookups, by id or by state 10.
				if (!idRichiesta.equalsIgnoreCase("NULL"))
					msisdnList = this.managerDAO.findMsisdnByIdRichiestaDV(idRichiesta);	
				else
					msisdnList = this.managerDAO.findMsisdnByStatoDV(10);
				return this.generateNotifiche(msisdnList, esito);
			}
			else
				throw new Exception("Esito errato: " + esito);
		}
		else
			throw new Exception("Tipo Flusso errato: " + tipoFlusso);
		
	}

	/**
	 * Returns one XML string per MSISDN, in list order; an empty list gives an empty array.
	 */
	private String[] generateNotifiche(List richiestaList, String esito) throws Exception
	{
		 String[] records = new String[richiestaList.size()];
		 Event notifica = null;
		 // Taken once before the loop, so every event in a call carries the same timestamp; the
		 // English locale fixes the month abbreviation for "dd-MMM-yyyy".
		 String data = DateUtils.toStringLocale(new Date(), "dd-MMM-yyyy HH:mm:ss",Locale.ENGLISH);
		 Msisdn msisdn = null;
		 Tipo_evento tipoEvento = null;
		 
		 for (int i = 0; i < richiestaList.size(); i++) 
		 {
			String msisdnStr = (String)richiestaList.get(i);
			notifica = new Event();
			msisdn = new Msisdn();
			msisdn.setValue(msisdnStr);
			tipoEvento = new Tipo_evento();
			tipoEvento.setValue(esito);
			msisdn.setTipo_evento(tipoEvento);
	        notifica.setMsisdn(msisdn);
	        notifica.setSysdate(data);
	        records[i] = getXmlFromCastorObject(notifica, false);
		 }
		 
		 return records;
	}

}
