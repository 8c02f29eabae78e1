package client;

import base.FileGenerator;
import base.ProtectionManager;

import java.util.Vector;

import xml.XMLAcknowledgeGenerator;
import xml.XMLAttivazioneGenerator;
import xml.XMLCessazioneGenerator;
import xml.XMLEspletamentoGenerator;
import xml.XMLPortingGenerator;
import xml.XMLPresaincaricoGenerator;
import xml.XMLProgettoAdHocGenerator;
import xml.XMLSbloccoCreditoAnomaloGenerator;
import xml.XMLSbloccoImportoGenerator;
import xml.XMLTrasferimentoCreditoGenerator;
import xml.XMLValidazioneGenerator;

public class ClientAOMGenerator {


	/**
	 * argv[0] is the test id and argv[1] the numeric file type. Every later argument is read by
	 * position, so its order must match what the chosen generator expects. Too few arguments
	 * throws ArrayIndexOutOfBoundsException, and a non-numeric type throws NumberFormatException.
	 * The method always returns false.
	 */
	private boolean generate(String[] argv) throws Exception {
		boolean val = false;
		String testId = argv[0];
		int tipo_file = Integer.parseInt(argv[1]);
		Vector params = new Vector();
		FileGenerator generator = null;
		switch (tipo_file) {

		// FILE ATTIVAZIONE
		case 1:
			params.add(argv[2]); // idAttivazione
			params.add(argv[3]); // tipoTransazione
			params.add(argv[4]); // statoOperazione
			params.add(argv[5]); // tipoOperazione
			params.add(argv[6]); // idOperatoreRecipiente
			params.add(argv[7]); // msisdn
			params.add(argv[8]); // iccid
			// Even though this value is optional, a value must still be passed here, or every
			// later argument shifts one position.
			params.add(argv[9]); // dataAppuntamento (opzionale, esempio:
			// 20091028150000)
			params.add(argv[10]); // dataAttivazione
			params.add(argv[11]); // tipoRecord
			params.add(argv[12]); // pianoTariffario
			params.add(argv[13]); // vas (es: @1:asa;@2:asb)
			params.add(argv[14]); // CRD
			generator = new XMLAttivazioneGenerator(testId);
			break;

		// FILE VALIDAZIONE	
		case 2:
			params.add(argv[2]); // PDR
			params.add(argv[3]); // OPR-CODE
			generator = new XMLValidazioneGenerator(testId);
			break;


		// FILE PORTING	
		case 3:
			params.add(argv[2]); // TipoOperazione
			params.add(argv[3]); // TipologiaUtenza
			params.add(argv[4]); // Piattaforma
			params.add(argv[5]); // TipoSimcard
			params.add(argv[6]); // TcSystem
			params.add(argv[7]); // ProvinciaOLO
			params.add(argv[8]); // AreaPrefissoOLO
			params.add(argv[9]); // CRD;
			generator = new XMLPortingGenerator(testId);
			break;

			// FILE PRESA IN CARICO	
		case 5:
			params.add(argv[2]); // AreaPrefisso
			params.add(argv[3]); // OPR-CODE
			generator = new XMLPresaincaricoGenerator(testId);
			break;

			// FILE ESPLETAMENTO	
		case 6:
			params.add(argv[2]); // PDR
			params.add(argv[3]); // EspletamentoResult
			generator = new XMLEspletamentoGenerator(testId);
			break;
			// FILE CESSAZIONE	
		case 7:
			params.add(argv[2]); // AreaPrefisso
			params.add(argv[3]); // Provincia
			params.add(argv[4]); // TipoPorting
			params.add(argv[5]); // TcSystem
			params.add(argv[6]); // CRD
			generator = new XMLCessazioneGenerator(testId);
			break;
			// FILE ACKNOWLEDGE	
		case 8:
			params.add(argv[2]); // AcknowledgeStatus
			generator = new XMLAcknowledgeGenerator(testId);
			break;
			// FILE PROGETTI AD-HOC
		case 9:
			params.add(argv[2]); 	// CODICE_OLO
			params.add(argv[3]); 	// TIPOPORTING
			params.add(argv[4]); 	// PIATTAFORMA
			params.add(argv[5]); 	// CODICE_DCO
			params.add(argv[6]); 	// PROVINCIA_OLO
			params.add(argv[7]); 	// TIPOSIMCARD
			params.add(argv[8]); 	// PROGETTO_ADHOC
			params.add(argv[9]); 	// TIPO_UTENZA
			params.add(argv[10]); 	// FLAG_DATA_CONTRATTO
			params.add(argv[11]); 	// FLAG_ICCID
			params.add(argv[12]); 	// TCSYSTEM
			params.add(argv[13]); 	// CRD
			generator = new XMLProgettoAdHocGenerator(testId);
			break;
			// FILE TRASFERIMENTO CREDITO
		case 10:
			params.add(argv[2]); 	// MSISDN
			params.add(argv[3]); 	// VALORE CREDITO
			params.add(argv[4]); 	// MSISDN
			generator = new XMLTrasferimentoCreditoGenerator(testId);
			break;
			// FILE SBLOCCO CREDITO ANOMALO
		case 11:
			params.add(argv[2]); 	// MSISDN
			params.add(argv[3]); 	// VALORE CREDITO
			generator = new XMLSbloccoCreditoAnomaloGenerator(testId);
			break;
			// FILE SBLOCCO IMPORTO
		case 12:
			params.add(argv[2]); 	// MSISDN
			params.add(argv[3]); 	// VALORE IMPORTO
			generator = new XMLSbloccoImportoGenerator(testId);
			break;

		// Only types 1-3 and 5-12 are accepted; 4 and any other value end up here.
		default:
			throw new IllegalArgumentException("[ ERRORE ] Parametri di lancio errati");
		}

		// generator is never null here, because every other path throws.
		generator.generateFiles(params);
		// The seed is saved only after generateFiles returns, so a failed generation does not save
		// it.
		generator.savePhoneSeed();
		return val;

	}

	/**
	 * Any exception from generate, including bad arguments, is printed and swallowed, so main
	 * still returns normally.
	 */
	public static void main(String[] argv) {
		// Runs before any argument is read.
		ProtectionManager.check();
		ClientAOMGenerator clientGen = new ClientAOMGenerator();
		try {
			clientGen.generate(argv);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
