// Stand-in for the MNP back end's HZ service session bean (remote interface), served by the back
// end's WebLogic server, which is not part of this program. Implemented by the stand-in
// weblogic.jndi.WLInitialContextFactory, which prints every call it receives.
package mnp.proxy.hzService;

import java.rmi.Remote;
import java.rmi.RemoteException;

import tim.infobus.data.IBData;

public interface HZService extends Remote {

	void richiestaNPF2M(IBData data) throws RemoteException;
}
