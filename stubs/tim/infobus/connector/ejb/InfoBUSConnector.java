// Stand-in for the InfoBUS connector session bean (remote interface) of the MNP back end, where the
// simulated answers of the back end are set; served by the back end's WebLogic server, which is not
// part of this program. Implemented by the stand-in weblogic.jndi.WLInitialContextFactory, which
// prints every call it receives.
package tim.infobus.connector.ejb;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

public interface InfoBUSConnector extends Remote {

	void setSim(String service, Map map) throws RemoteException;

	void svuotaCacheGispConfiguration() throws RemoteException;
}
