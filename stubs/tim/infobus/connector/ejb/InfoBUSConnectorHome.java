// Stand-in for the home of the InfoBUS connector session bean (JNDI name InfoBUSConnector on the
// MNP back end's WebLogic server, not part of this program).
// Answered by the stand-in weblogic.jndi.WLInitialContextFactory.
package tim.infobus.connector.ejb;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface InfoBUSConnectorHome extends Remote {

	InfoBUSConnector create() throws RemoteException;
}
