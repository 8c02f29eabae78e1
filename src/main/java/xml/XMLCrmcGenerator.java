package xml;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mnp.database.dao.HZGestioneRichiestaDAO;
import mnp.xml.dao.crmc.NotificaFromCRMC;

import testUtil.TestProcessCache;

/**
 * Builds CRMC notification XML records for tests and registers each generated object in the shared
 * test process cache.
 */
public class XMLCrmcGenerator extends AbstractXmlGenerator {
	
	HZGestioneRichiestaDAO dao = null;  
	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

	public XMLCrmcGenerator() {
		super();
		dao = new HZGestioneRichiestaDAO(); 
	}

	/*
	 * 0 SUBSYS
	 * 1 TIPO_OPERAZIONE
	 * 2 NUMBER (numero di B.R da inserire)
	 * 3 DAC
	 * 4 PREFIX_DN, se non impostato viene utilizzato un valore a caso 
	 * 5 NUMERO_DN, se non impostato viene usato un valore a caso
	 * 6 SI: numero casuale, altrimenti non inserito
	 */
	@Override
	public String[] generateXml(String[] params) throws Exception {
		
		int numRichieste = Integer.parseInt(params[2]);
		String[] records = new String[numRichieste];
		
		if (params.length < 7)
			throw new IllegalArgumentException("Numero di parametri insufficienti");
		
		for (int i = 0; i < params.length; i++) {
			System.out.println("parametro xml " + i + ": " + params[i]);
		}
			
		// Remembers random NUMERO_DN values already used in this call, so none repeats within one
		// batch. A fixed params[5] is used for every record.
		Map numMap = new HashMap();
		List prefix = this.dao.getPrefix();
		
		// A new notifica is filled, serialised and cached on each pass.
		for (int cnt = 0; cnt < numRichieste; cnt++){
				NotificaFromCRMC notifica = new NotificaFromCRMC();
				notifica.setSUBSYS(params[0]);
				notifica.setTIPO_OPERAZIONE(Integer.parseInt(params[1]));
				notifica.setDAC(params[3]);
				notifica.setCF_PARTITA_IVA(getCodiceFiscalePartitaIVA());
				notifica.setCODICE_COMUNE(getCodiceComune());
				notifica.setCOGNOME_CLIENTE(randomCognomeCliente());
				notifica.setDENOMINAZIONE_SOCIALE(getDenominazioneSociale());
				notifica.setLOCALITA(randomLocalita());
				
				// Only "SI", in any case, yields a random MSISDN. Any other value leaves it null.
				if ("SI".equalsIgnoreCase(params[6]))
					notifica.setMSISDN(getMSISDN("TIM", false));
				else
					notifica.setMSISDN(null);
				
				notifica.setNOME_CLIENTE(randomNomeCliente());
				notifica.setNOTE(getNote());
				notifica.setNUMERO_CIVICO(randomNumeroCivico());

				// A null array entry, not the text "NULL", picks a random prefix from the DAO
				// list.
				if (params[4] == null){
					notifica.setPREFISSO_DN((String)randomElementByList(prefix));
				}
				else{
					notifica.setPREFISSO_DN(params[4]);
				}
				
				if (params[5] == null){
					// Numero casuale non ancora generato
					String num = "";
					do{
						num = randomTelefono(notifica.getPREFISSO_DN().length());
					}while(numMap.containsKey(num));
					numMap.put(num,num);
					notifica.setNUMERO_DN(num);
				}
				else{
					notifica.setNUMERO_DN(params[5]);
				}
				
				notifica.setVIA(getVia());

				records[cnt] = getXmlFromCastorObject(notifica, false);
				
				testProcessCache.addItem(8, notifica);
			}
		
		return records;
	}
	
}
