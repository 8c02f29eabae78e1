// Stand-in for the home of the MNP back end's asynchronous GwOlo session bean (JNDI name
// ServizioGwOloAsynch on the back end's WebLogic server, not part of this program).
// Answered by the stand-in weblogic.jndi.WLInitialContextFactory.
package mnp.proxy.FromWTC;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ServizioGWOloAsynchHome extends Remote {

	ServizioGWOloAsynch create() throws RemoteException;
}
