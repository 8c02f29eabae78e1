/*
 * Sends a flat file that already exists: argv[0] is the test id, argv[1] the type, argv[2] the
 * file name, and only type 14 calls FileFlatSender.
 */
package client;

import base.ProtectionManager;

import ixviLin.FileFlatSender;

public class ClientFlatSender {
	

	public ClientFlatSender() {
	}

	private void send(String[] argv) throws Exception {
		
		String testId = argv[0];
		int tipoFile = Integer.parseInt(argv[1]);
		

		switch (tipoFile) {

		case 14:

			FileFlatSender  fileSender =  new FileFlatSender(); 
			fileSender.sendFlatFile(testId, tipoFile, argv[2]); // fileName
			break;

		// Other types return quietly without an error.
		default:
			break;
		}

		
	}

	public static void main(String[] argv) 
	{
		ProtectionManager.check();
		ClientFlatSender clientSend = new ClientFlatSender();
		
		try 
		{
			clientSend.send(argv);
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}

	}

}
