/*
 * Validates the parameters of a credit transfer notification and builds the notification objects.
 * When params[1] is "NULL", the DAO lists every matching request for the process type and event,
 * and each one gets its own object. Otherwise only the given request id is used, after it is
 * checked on the DB. The flow is: parameter count check, checkFields, DAO lookup, field filling,
 * XML serialization and caching. The business id comes from the DB row or is generated when the DB
 * has none.
 */
package xml;

import db.ManagerDAO;

import java.util.ArrayList;
import java.util.List;

import mnp.utility.UUIDHelper;
import mnp.xml.dao.mvno.MVNOToDbcNotifyCreditTransferDonor;

import testUtil.TestProcessCache;

/**
 * Builds credit transfer notifications for MVNO requests and stores each one built in the test
 * process cache under key 10.
 */
public class XMLMvnoNotificaTcGenerator extends AbstractXmlGenerator {
	/**
	 * Shared singleton cache. This class adds to it but never clears it, so entries from earlier
	 * calls stay next to the new ones.
	 */
	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

	public XMLMvnoNotificaTcGenerator() {
		managerDAO = new ManagerDAO();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public String[] generateXml(String params[]) throws Exception {

		// params[0] is not read. params[5] is read only when tipoEvento is "01", which needs it.
		if ((params.length != 5 && params.length != 6) || (params.length == 5 && "01".equals(params[3])))
			throw new Exception("Numero parametri errato!");

		// Both branches below assign this array, so the method does not return null.
		String records[] = null;
		String idRichiesta = params[1];
		String processType = params[2];
		String tipoEvento = params[3];
		String creditoResiduo = params[4];
		// Stays null unless the event is "01". checkFields reads it only in that case, so the null
		// does no harm.
		String verificaCreditoAnomalo = null;

		if (tipoEvento.equals("01"))
			verificaCreditoAnomalo = params[5];

		// Validation runs before any DB access, so bad input fails without querying.
		checkFields(processType, tipoEvento, creditoResiduo, verificaCreditoAnomalo);

		List request = new ArrayList();
		String[] current;
		String businessId;

		MVNOToDbcNotifyCreditTransferDonor richiestaTC = new MVNOToDbcNotifyCreditTransferDonor();

		// verifica esistenza idRichiesta o business id
		if ("NULL".equals(idRichiesta)) {
			// Event "01" uses a query without a state filter, while "02" and "03" pass the event
			// code as the state. checkFields has already limited the event to these three values,
			// so one branch always runs.
			if (tipoEvento.equals("01"))
				request = managerDAO.getIdRichiestaBusinessID(processType);
			else if (tipoEvento.equals("02"))
				request = managerDAO.getIdRichiestaBusinessIDByState(processType, tipoEvento);
			else if (tipoEvento.equals("03"))
				request = managerDAO.getIdRichiestaBusinessIDByState(processType, tipoEvento);

			// Both a null result and an empty result end the call with an exception.
			if (request == null || request.size() <= 0)
				throw new Exception("NON SONO PRESENTI SUL DB DATI COMPATIBILI CON I PARAMETRI DI INPUT");
			else {
				// Each row gets its own object, cached with its XML.
				records = new String[request.size()];

				// setta le informazioni target sul castor object
				for (int i = 0; i < request.size(); i++) {
					// Each row is a String array, with the request id at index 0 and a business id
					// at index 1 that may be null.
					current = (String[]) request.get(i);
					richiestaTC = new MVNOToDbcNotifyCreditTransferDonor();
					richiestaTC.setID_RICHIESTA_DBC(current[0]);

					// Rows without a business id get a fresh one from UUIDHelper.
					if (current[1] == null)
						richiestaTC.setBUSINESS_ID(UUIDHelper.generateBusinessID());
					else
						richiestaTC.setBUSINESS_ID(current[1]);

					if (tipoEvento.equals("01"))
						richiestaTC.setFLAG_VERIFICA_CREDITO_ANOMALO(verificaCreditoAnomalo);

					richiestaTC.setIMPORTO_CREDITO_RESIDUO(creditoResiduo);
					richiestaTC.setTIPO_EVENTO(tipoEvento);
					records[i] = getXmlFromCastorObject(richiestaTC, false);
					testProcessCache.addItem(10, richiestaTC);
				}
			}

		} else {
			// verifica esistenza id richiesta
			businessId = managerDAO.verificaEsistenzaIdRichiestaMvno(processType, idRichiesta);

			// verifica esistenza eventuale richiesta di TC
			if (tipoEvento.equals("02")) {
				// Events "02" and "03" require an existing credit transfer request for the id.
				// Event "01" skips this check.
				request = managerDAO.verificaEsistenzaRichiestaTcMvno(processType, idRichiesta, tipoEvento);
				if (request == null || request.size() == 0)
					throw new Exception("SUL DB NON E' PRESENTE NESSUNA RICHIESTA DI TC AVENTE ID RICHIESTA = " + idRichiesta);
			} else if (tipoEvento.equals("03")) {
				request = managerDAO.verificaEsistenzaRichiestaTcMvno(processType, idRichiesta, tipoEvento);
				if (request == null || request.size() == 0)
					throw new Exception("SUL DB NON E' PRESENTE NESSUNA RICHIESTA DI TC AVENTE ID RICHIESTA = " + idRichiesta);
			}

			// setta le informazioni target sul castor object
			richiestaTC.setID_RICHIESTA_DBC(idRichiesta);
			// The business id comes from verificaEsistenzaIdRichiestaMvno. When that returns null,
			// a new id is generated.
			if (businessId == null)
				richiestaTC.setBUSINESS_ID(UUIDHelper.generateBusinessID());
			else
				richiestaTC.setBUSINESS_ID(businessId);

			if (tipoEvento.equals("01"))
				richiestaTC.setFLAG_VERIFICA_CREDITO_ANOMALO(verificaCreditoAnomalo);

			richiestaTC.setIMPORTO_CREDITO_RESIDUO(creditoResiduo);
			richiestaTC.setTIPO_EVENTO(tipoEvento);
			// A given request id always produces exactly one record.
			records = new String[1];
			records[0] = getXmlFromCastorObject(richiestaTC, false);
			testProcessCache.addItem(10, richiestaTC);
		}

		return records;
	}

	/**
	 * Throws unless the process type is DON, DON_VIRT or REC_VIRT, the event is 01, 02 or 03, and
	 * the credit matches the pattern. For event 01, the flag must also be Y or N.
	 */
	private void checkFields(String processType, String tipoEvento, String creditoResiduo, String verificaCreditoAnomalo)
		throws Exception {
		String pattern;

		if (!processType.equals("DON") &&
			!processType.equals("DON_VIRT") &&
			!processType.equals("REC_VIRT")
		) {
			throw new Exception("PROCESS TYPE ERRATO!");
		}

		if (!tipoEvento.equals("01") &&
			!tipoEvento.equals("02") &&
			!tipoEvento.equals("03")
		) {
			throw new Exception("TIPO EVENTO ERRATO!");
		}

		// String.matches needs the whole value to fit: 1 to 5 digits, a dot, then exactly 2
		// digits. For example, "123.45" passes, while "123.4" and "123456.00" fail.
		pattern = "[0-9]{1,5}[.][0-9]{2,2}";
		if (!creditoResiduo.matches(pattern))
			throw new Exception("VALORE CREDITO RESIDUO NON VALIDO!");

		if (tipoEvento.equals("01"))
			if (!verificaCreditoAnomalo.equals("Y") && !verificaCreditoAnomalo.equals("N"))
				throw new Exception("PER TIPO EVENTO = '01', IL FLAG DI VERIFICA CREDITO ANOMALO DEVE ESSERE 'Y' o 'N'!");
	}

}
