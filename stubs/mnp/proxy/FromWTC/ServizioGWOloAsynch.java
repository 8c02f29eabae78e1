// Stand-in for the MNP back end's asynchronous GwOlo session bean (remote interface), served by the
// back end's WebLogic server, which is not part of this program. Implemented by the stand-in
// weblogic.jndi.WLInitialContextFactory, which prints every call it receives.
package mnp.proxy.FromWTC;

import java.rmi.Remote;
import java.rmi.RemoteException;

import tim.infobus.data.IBData;

public interface ServizioGWOloAsynch extends Remote {

	void acquisisciDaBit(IBData data) throws RemoteException;
}
