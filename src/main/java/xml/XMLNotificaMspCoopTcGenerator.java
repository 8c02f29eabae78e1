/*
 * Builds credit transfer notifications for MSP COOP requests from exactly five parameters, only
 * the last four of which are read. After checkFields, a "NULL" request id makes the DAO list all
 * matching ids. Any other id is first checked with verificaEsistenzaIdRichiestaMspCoop. Only
 * events 01 and 03 are accepted, and nothing is put in the test cache.
 */
package xml;

import db.ManagerDAO;

import java.util.ArrayList;
import java.util.List;

import mnp.xml.dao.msp.NotifyCreditTransferDonorESP;

import testUtil.TestProcessCache;

public class XMLNotificaMspCoopTcGenerator extends AbstractXmlGenerator {
	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

	public XMLNotificaMspCoopTcGenerator() {
		managerDAO = new ManagerDAO();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public String[] generateXml(String params[]) throws Exception {

		if (params.length != 5)
			throw new Exception("Numero parametri errato!");

		String records[] = null;
		String idRichiesta = params[1];
		String processType = params[2];
		String tipoEvento = params[3];
		String creditoResiduo = params[4];

		checkFields(processType, tipoEvento, creditoResiduo);

		List request = new ArrayList();

		NotifyCreditTransferDonorESP richiestaTc = new NotifyCreditTransferDonorESP();

		// verifica esistenza idRichiesta
		if ("NULL".equals(idRichiesta)) {
			// Event "01" lists ids without a state filter, while "03" filters by state.
			// checkFields guarantees that one of the two runs.
			if (tipoEvento.equals("01"))
				request = managerDAO.getIdRichiestaMspCoop(processType);
			else if (tipoEvento.equals("03"))
				request = managerDAO.getIdRichiestaMspCoopByState(processType, tipoEvento);

			if (request == null || request.size() <= 0)
				throw new Exception("NON SONO PRESENTI SUL DB DATI COMPATIBILI CON I PARAMETRI DI INPUT");
			else {
				records = new String[request.size()];

				// setta le informazioni target sul castor object
				for (int i = 0; i < request.size(); i++) {
					// A single object is reused. Every field is overwritten before each
					// serialization, so each record holds the values of its own row.
					richiestaTc.setID_RICHIESTA_DBC((String) request.get(i));
					richiestaTc.setIMPORTO_CREDITO_RESIDUO(creditoResiduo);
					richiestaTc.setTIPO_EVENTO(tipoEvento);
					records[i] = getXmlFromCastorObject(richiestaTc, false);
				}
			}

		} else {
			// verifica esistenza id richiesta
			managerDAO.verificaEsistenzaIdRichiestaMspCoop(processType, idRichiesta);

			// verifica esistenza eventuale richiesta di TC
			if (tipoEvento.equals("03")) {
				// Only event "03" requires an existing credit transfer request for the given id.
				request = managerDAO.verificaEsistenzaRichiestaTcMspCoop(processType, idRichiesta, tipoEvento);
				if (request == null || request.size() == 0)
					throw new Exception("SUL DB NON E' PRESENTE NESSUNA RICHIESTA DI TC AVENTE ID RICHIESTA = " + idRichiesta);
			}

			// setta le informazioni target sul castor object
			richiestaTc.setID_RICHIESTA_DBC(idRichiesta);
			richiestaTc.setIMPORTO_CREDITO_RESIDUO(creditoResiduo);
			richiestaTc.setTIPO_EVENTO(tipoEvento);
			records = new String[1];
			records[0] = getXmlFromCastorObject(richiestaTc, false);
		}

		return records;
	}

	private void checkFields(String processType, String tipoEvento, String creditoResiduo) throws Exception {
		String pattern;

		if (!processType.equals("DON") &&
			!processType.equals("DON_VIRT") &&
			!processType.equals("REC_VIRT")
		) {
			throw new Exception("PROCESS TYPE ERRATO!");
		}

		if (!tipoEvento.equals("01") &&
			!tipoEvento.equals("03")
		) {
			throw new Exception("TIPO EVENTO ERRATO!");
		}

		// The whole value must be 1 to 5 digits, a dot, then exactly 2 digits. For example, "7.50"
		// passes and "7.5" fails.
		pattern = "[0-9]{1,5}[.][0-9]{2,2}";
		if (!creditoResiduo.matches(pattern))
			throw new Exception("VALORE CREDITO RESIDUO NON VALIDO!");
	}

}
