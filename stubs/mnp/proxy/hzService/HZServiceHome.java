// Stand-in for the home of the MNP back end's HZ service session bean (JNDI name HZService on the
// back end's WebLogic server, not part of this program).
// Answered by the stand-in weblogic.jndi.WLInitialContextFactory.
package mnp.proxy.hzService;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface HZServiceHome extends Remote {

	HZService create() throws RemoteException;
}
