/*
 * Command-line entry that builds one flat file: argv[0] is the test id, argv[1] the file type, and
 * only type 14 sends its next four arguments to MSSFileGenerator.
 */
package client;

import base.FileGenerator;
import base.ProtectionManager;

import java.util.Vector;

import ixviLin.MSSFileGenerator;

public class ClientFlatGenerator {


	private boolean generate(String[] argv) throws Exception {
		boolean val = false;
		String testId = argv[0];
		int tipo_file = Integer.parseInt(argv[1]);
		Vector params = new Vector();
		FileGenerator generator = null;
		// Any type other than 14 throws, so generateFiles is only reached once a generator is set.
		switch (tipo_file) {

		case 14:
			params.add(argv[2]); // padre
			params.add(argv[3]); // figlio
			params.add(argv[4]); // msisdn
			params.add(argv[5]); // EID
			generator = new MSSFileGenerator(testId);
			break;

		default:
			throw new IllegalArgumentException("[ ERRORE ] Parametri di lancio errati");
		}

		generator.generateFiles(params);
		generator.savePhoneSeed();
		// val is never changed, so the result is always false.
		return val;

	}

	public static void main(String[] argv) {
		ProtectionManager.check();
		ClientFlatGenerator clientGen = new ClientFlatGenerator();
		try {
			clientGen.generate(argv);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
