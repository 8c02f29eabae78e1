package obdenia;

import conf.SimConfFile;

import java.util.Properties;

import javax.rmi.PortableRemoteObject;

import mnp.proxy.hzService.HZService;
import mnp.proxy.hzService.HZServiceHome;

import obj.SystemMap;

import tim.infobus.data.IBData;
import tim.infobus.data.TID;

import utility.JndiUtility;

/**
 * Classe di interfaccia con l'obdenia.
 */

public class IBHZClient {

	private static final String JNDI_NAME_HZSERVICE = "jndiname_hzService";
	
	/**
	 * Read once when the class is initialised, so later changes to the "ObdeniaIN" section are not
	 * seen by this class.
	 */
	protected static Properties propIn = SimConfFile.getInstance().ReadSection("ObdeniaIN");

	/**
    * Invia i tracciati di richiesta / notifiche (CRMC) al back-end
    * @param tracciato
    * @param system
    * @throws Exception
    */
	public void sendCRMCRequest( String tracciato, int system ) throws Exception {
		
		System.out.println("Invio Tracciato: ");
		
		System.out.println(tracciato);

		//Connessione al back-end Obdenia
		HZServiceHome hzServiceHome = (HZServiceHome)
					PortableRemoteObject.narrow(JndiUtility.getHome(propIn.getProperty(JNDI_NAME_HZSERVICE)), HZServiceHome.class);
		// The home is looked up through JNDI and a new service is created on every call. Nothing
		// is cached between sends.
		HZService service = hzServiceHome.create();
		//Chiamata al servizio
		service.richiestaNPF2M(createIBData( system, tracciato ) );		
	}

	/**
	 * Crea l'oggetto IBData da passare ad Obdenia
	 * @param system
	 * @param tracciato
	 * @return
	 * @throws Exception
	 */
	private IBData createIBData( int system,String tracciato) throws Exception {

		IBData ibData = new IBData();
		TID tid = new TID();
		// getBytes() without a charset uses the platform default encoding.
		byte[] bDati = tracciato.getBytes();
		ibData.setData( bDati );
		ibData.setTID( tid );
		// This must match the richiestaNPF2M call made in sendCRMCRequest.
		ibData.setService( "richiestaNPF2M" );
		ibData.setSystem( SystemMap.getSystemFromSimValue( system ) );
		return ibData;
	}
}
