// Stand-in for the home of the MNP back end's synchronous GwOlo session bean (JNDI names
// ServizioGwOloR3 / ServizioGwOloR4 on the back end's WebLogic server, not part of this program).
// Answered by the stand-in weblogic.jndi.WLInitialContextFactory.
package mnp.proxy.FromWTC;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ServizioGwOloWrapperHome extends Remote {

	ServizioGwOloWrapper create() throws RemoteException;
}
