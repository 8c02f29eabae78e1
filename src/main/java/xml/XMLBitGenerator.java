/*
 * Builds NotificaFromBIT beans from the arguments plus random data, serialises each to XML without
 * validation, and records each one in the shared TestProcessCache under key 8. The DN prefix list
 * is read from HZGestioneRichiestaDAO once per call and reused for every record.
 */
package xml;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mnp.database.dao.HZGestioneRichiestaDAO;
import mnp.xml.dao.bit.NotificaFromBIT;

import testUtil.TestProcessCache;

public class XMLBitGenerator extends AbstractXmlGenerator {

	HZGestioneRichiestaDAO dao = null;

	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

	public XMLBitGenerator() {
		dao = new HZGestioneRichiestaDAO();
	}

	/*
	 * Metodo usato per generare x stringhe di xml bit
	 * @param 1:SUBSYS 2:tipo_operazione (numerico) 3:numero di xml da generare 4:DAC
	 * 5:prefisso dn(optional) 6:numero dn(optional) 7:msisdn (SI/NO)
	 * @return array di stringhe di xml
	 * @throws Exception
	 */
	@Override
	public String[] generateXml(String[] args) throws Exception {

		// Parsed before the length check below, so an array shorter than three elements fails here
		// with ArrayIndexOutOfBoundsException instead.
		int numRichieste = Integer.parseInt(args[2]);

		String[] records = new String[numRichieste];

		if (args.length < 7) {
			throw new IllegalArgumentException("Numero di parametri insufficienti");
		}

		for (int i = 0; i < args.length; i++) {
			System.out.println("parametro xml " + i + ": " + args[i]);
		}

		// Holds the DN numbers generated in this call, so random numbers never repeat within one
		// result array.
		Map numMap = new HashMap();
		List prefix = dao.getPrefix();
		for (int i = 0; i < numRichieste; i++) {
			NotificaFromBIT notifica = new NotificaFromBIT();
			notifica.setSUBSYS(args[0]);
			notifica.setTIPO_OPERAZIONE(Integer.parseInt(args[1]));
			notifica.setDAC(args[3]);
			notifica.setCF_PARTITA_IVA(getCodiceFiscalePartitaIVA());
			notifica.setCODICE_COMUNE(getCodiceComune());
			notifica.setCOGNOME_CLIENTE(randomCognomeCliente());
			notifica.setDENOMINAZIONE_SOCIALE(getDenominazioneSociale());
			notifica.setLOCALITA(randomLocalita());
			// Every notification carries the same fixed BIT request id.
			notifica.setID_RICHIESTA_BIT("123456789012");
			if ("SI".equalsIgnoreCase(args[6])) {
				notifica.setMSISDN(getMSISDN("TIM", false));
			} else
				notifica.setMSISDN(null);
			notifica.setNOME_CLIENTE(randomNomeCliente());
			notifica.setNOTE(getNote());
			notifica.setNUMERO_CIVICO(randomNumeroCivico());

			// A null prefix argument means a random prefix from the database list, drawn
			// separately for each record.
			if (args[4] == null) {
				notifica.setPREFISSO_DN((String) randomElementByList(prefix));
			} else {
				notifica.setPREFISSO_DN(args[4]);
			}

			// The random number's length depends on the prefix length, and the loop redraws until
			// it finds a number not used yet.
			if (args[5] == null) {
				String num = "";
				// genera numeri finche' non se ne trova uno non ancora usato
				while (numMap.containsKey(num = randomTelefono(notifica.getPREFISSO_DN().length())))
					;
				numMap.put(num, num);
				notifica.setNUMERO_DN(num);
			} else {
				notifica.setNUMERO_DN(args[5]);
			}

			notifica.setVIA(getVia());
			records[i] = getXmlFromCastorObject(notifica, false);
			// Key 8 keeps these notifications apart from the AOM requests that the other
			// generators store under key 1.
			testProcessCache.addItem(8, notifica);
		}
		return records;
	}
}
