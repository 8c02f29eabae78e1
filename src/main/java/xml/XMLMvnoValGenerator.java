/*
 * Builds validation responses for MVNO donor requests, with an outcome and optional refusal reason
 * codes. params[1] is the outcome, params[2] holds underscore-separated reason codes or "NULL",
 * params[3] is the process type and params[4] is a request id or "NULL". With "NULL", one record
 * is built for each request the DAO lists, using its business id. Otherwise a single record is
 * built, with a business id looked up by request id or generated. Each validation object is cached
 * under key 10 after the cache is cleared.
 */
package xml;

import db.ManagerDAO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mnp.utility.UUIDHelper;
import mnp.xml.dao.mvno.CODICE_CAUSALE_RIFIUTO;
import mnp.xml.dao.mvno.MVNOToDbcValidazioneDonor;

import testUtil.TestProcessCache;

public class XMLMvnoValGenerator extends AbstractXmlGenerator {
	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();
	private static final String RIFIUTATA = "RIFIUTATA";

	private String data_eff_validazione_format_string = "yyyyMMddHHmmss";
	private SimpleDateFormat data_eff_validazione_format = new SimpleDateFormat(data_eff_validazione_format_string);

	public XMLMvnoValGenerator() {
		managerDAO = new ManagerDAO();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public String[] generateXml(String params[]) throws Exception {
		testProcessCache.clear();
		String causali[] = null;
		String records[] = null;
		String esito = params[1];
		String causaleRifiuto = params[2];

		// For example, "A_B" becomes {"A","B"}. "NULL" is kept as a one-element array so that
		// creaValidazione can test causali[0].
		if(!"NULL".equalsIgnoreCase(causaleRifiuto))
			causali = causaleRifiuto.split("_");
		else {
			causali = new String[1];
			causali[0] = causaleRifiuto;
		}

		String tipoProcesso = params[3];
		String id = params[4];
		String[] richiesta;
		MVNOToDbcValidazioneDonor validazione = new MVNOToDbcValidazioneDonor();
		List idRichiestaList;
		List businessList;

		if ("NULL".equalsIgnoreCase(id)) {
			idRichiestaList = managerDAO.generateListValidazioneTiscali(tipoProcesso);
			records = new String[idRichiestaList.size()];
			for(int i = 0; i < idRichiestaList.size(); i++) {
				// Each row holds the request id at index 0 and the business id at index 1.
				richiesta = (String[]) idRichiestaList.get(i);
				validazione = creaValidazione(richiesta[0], esito, causaleRifiuto, causali);
				validazione.setBUSINESS_ID(richiesta[1]);
				records[i] = getXmlFromCastorObject(validazione, false);
				testProcessCache.addItem(10, validazione);
			}
		}
		else {
			records = new String[1];
			validazione = creaValidazione(id, esito, causaleRifiuto, causali);

			businessList = managerDAO.findBusinessIDByIdRichiestaDV(id);
			// With no business id on the DB, a new one is generated. When there are several, the
			// first one is used.
			if (businessList.size() == 0)
				validazione.setBUSINESS_ID(UUIDHelper.generateBusinessID());
			else
				validazione.setBUSINESS_ID((String)(businessList.get(0)));

			records[0] = getXmlFromCastorObject(validazione, false);
			testProcessCache.clear();
			testProcessCache.addItem(10, validazione);
		}

		return records;
	}

	private MVNOToDbcValidazioneDonor creaValidazione(String idRichiesta, String esito,  String causaleRifiuto, String[] causali) throws Exception {
		MVNOToDbcValidazioneDonor validazione = new MVNOToDbcValidazioneDonor();

		validazione.setID_RICHIESTA_DBC(idRichiesta);
		validazione.setESITO_VALIDAZIONE(esito);

		CODICE_CAUSALE_RIFIUTO codice_causale_rifiuto = new CODICE_CAUSALE_RIFIUTO();

		// Codes are added only when the first entry is not "NULL". Each split part is added,
		// including empty ones from a doubled underscore.
		if (!"NULL".equalsIgnoreCase(causali[0])) {
			for(int i=0;i<causali.length;i++)
				codice_causale_rifiuto.addCODICE(causali[i]);
		}

		// Reason codes are attached only when the outcome is exactly "RIFIUTATA". Any other
		// outcome sets them to null, even if codes were given.
		if (esito.equals(RIFIUTATA))
			validazione.setCODICE_CAUSALE_RIFIUTO(codice_causale_rifiuto);
		else
			validazione.setCODICE_CAUSALE_RIFIUTO(null);

		// The validation date is a 14-digit timestamp of the current time.
		validazione.setDATA_EFFETTIVA_VALIDAZIONE(data_eff_validazione_format.format(new Date()));

		return validazione;
	}



}
