/*
 * Builds cut-over date updates for the MVNO donor requests returned by
 * recuperaRichiesteMvnoDonPrjHocWithStatus. The new date comes from params[1]. After the cache is
 * cleared, creaSingolaRichiestaXml copies the business id, group code and request id from each
 * MnpGestioneRichiesta, caches the update object under key 10 and serializes it. A null or empty
 * list prints a message and gives a zero-length array.
 */
package xml;

import db.ManagerDAO;

import java.util.List;

import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.xml.dao.mvno.MVNOToDbcUpdateDcoDonor;

import testUtil.TestProcessCache;

public class XMLMvnoUpdateDCOGenerator extends AbstractXmlGenerator {
	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

	public XMLMvnoUpdateDCOGenerator() {
		managerDAO = new ManagerDAO();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public String[] generateXml(String params[]) throws Exception {
		testProcessCache.clear();
		String nuovaDCO = params[1];

		MnpGestioneRichiesta mnpGestioneRichiesta;
		String[] ret = new String[0];

		List richieste = managerDAO.recuperaRichiesteMvnoDonPrjHocWithStatus();

		if (richieste == null ||richieste.size() == 0) {
			System.out.println("NESSUNA RICHIESTA PER CUI EFFETTUARE L'UPDATE DCO");
		} else {
			ret = new String[richieste.size()];
			for (int i = 0; i < richieste.size(); i++) {
				mnpGestioneRichiesta = (MnpGestioneRichiesta) richieste.get(i);
				ret[i]  = creaSingolaRichiestaXml(mnpGestioneRichiesta, nuovaDCO);
			}
		}

		return ret;
	}

	private String creaSingolaRichiestaXml(MnpGestioneRichiesta mnpGestioneRichiesta, String nuovaDataCO) throws Exception {
		MVNOToDbcUpdateDcoDonor ret = new MVNOToDbcUpdateDcoDonor();

		ret.setBUSINESS_ID(mnpGestioneRichiesta.getBusinessId());
		ret.setCODICE_GRUPPO(mnpGestioneRichiesta.getCodiceGruppo());
		ret.setDATA_CUT_OVER(nuovaDataCO);
		ret.setID_RICHIESTA_DBC(mnpGestioneRichiesta.getIdRichiesta());

		// The object is cached before serialization, so it is already in the cache if
		// serialization throws.
		testProcessCache.addItem(10, ret);

		return getXmlFromCastorObject(ret, false);
	}
}
