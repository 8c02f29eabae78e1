/*
 * Builds XML response records for GISP activation or cessation requests. generateXml reads the
 * flow type, outcome and process code from params[0..2], chooses a ManagerDAO query and the
 * request state codes to pass to it, and gets back a list of GispToDBCRispostaRichiestaAttCess
 * objects. generateRispAttCess then writes the outcome onto each object and serializes it through
 * the inherited getXmlFromCastorObject, one record per object. An unknown flow type or process
 * code throws an Exception before any query runs.
 */
package xml;

import db.ManagerDAO;

import java.util.ArrayList;
import java.util.List;

import mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess;

public class XMLGispResponseGenerator extends AbstractXmlGenerator {
	/***********************
	 * Parametri di ingresso.
	 *
	 *
	 * TIPO_FLUSSO : tipo flusso
	 * 			 	values = { RISP_ATTIVAZIONE | RISP_CESSAZIONE }
	 *
	 * ESITO : esito della richiesta
	 *
	 * PROCESSO : processo da simulare
	 * 			  values = { R | W } per RISP_ATTIVAZIONE
	 * 			  values = { D | W | C | P } per RISP_CESSAZIONE
	 *
	 * *********************
	 */

	public XMLGispResponseGenerator() {
		managerDAO = new ManagerDAO();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public String[] generateXml(String params[]) throws Exception {
		List richiestaList = new ArrayList();
		String tipoFlusso = params[0];
		String esito = params[1];
		String processo = params[2];
		String emptyTid = "";

		// The flow type comparison is case-sensitive, and a null params[0] throws a
		// NullPointerException here.
		if (tipoFlusso.equals("RISP_ATTIVAZIONE")) {
			if ("R".equals(processo)) {
				// Process R queries with the two state codes 11 and 12, while W passes the single
				// code 11 to the virtual-request query.
				int statiRichiesta[] = { 11, 12 };
				richiestaList = managerDAO.generateListRispostaGisp(statiRichiesta);
			} else if ("W".equals(processo)) {
				richiestaList = managerDAO.generateListRispostaGispVirtuale(11);
			}
			else
				throw new Exception("Processo errato: " + processo);

			return generateRispAttCess(richiestaList, esito);

		} else if (tipoFlusso.equals("RISP_CESSAZIONE")) {

			if ("D".equals(processo)) {
				int statiRichiesta[] = { 14, 15, 16 };
				richiestaList = managerDAO.generateListRispostaGispDonor(statiRichiesta);
			} else if ("W".equals(processo)) {
				richiestaList = managerDAO.generateListRispostaGispRV();
			} else if ("C".equals(processo)) {
				int statiRichiesta[] = { 1, 6 };
				richiestaList = managerDAO.generateListRispostaGispCessazione(statiRichiesta);
			} else if ("P".equals(processo)) {
				int statiRichiesta[] = { 3, 7 };
				richiestaList = managerDAO.generateListRispostaGispPorting(statiRichiesta);
			} else
				throw new Exception("Processo errato: " + processo);

			if (emptyTid.equalsIgnoreCase("y"))
				for (int i = 0; i < richiestaList.size(); i++)
					((GispToDBCRispostaRichiestaAttCess) richiestaList.get(i)).setCODICE_RIPROPOSIZIONE("");

			return generateRispAttCess(richiestaList, esito);
		} else
			throw new Exception("Tipo Flusso errato: " + tipoFlusso);
	}

	@SuppressWarnings("rawtypes")
	private String[] generateRispAttCess(List richiestaList, String esito) throws Exception {
		// The array is sized from the list, so an empty query result gives a zero-length array and
		// no XML.
		String records[] = new String[richiestaList.size()];
		GispToDBCRispostaRichiestaAttCess risposta = null;

		for (int i = 0; i < richiestaList.size(); i++) {
			risposta = (GispToDBCRispostaRichiestaAttCess) richiestaList.get(i);
			// The outcome fields are written into the objects returned by the DAO, so the list
			// passed in is changed as well as serialized.
			risposta.setDESCRIZIONE_ESITO("esito: " + esito);
			risposta.setDETTAGLIO_ESITO("WR");
			risposta.setESITO_CAS(esito);
			records[i] = getXmlFromCastorObject(risposta, false);
		}

		return records;
	}
}
