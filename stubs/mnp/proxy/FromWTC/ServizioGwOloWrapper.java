// Stand-in for the MNP back end's synchronous GwOlo session bean (remote interface), served by the
// back end's WebLogic server, which is not part of this program. Implemented by the stand-in
// weblogic.jndi.WLInitialContextFactory, which prints every call it receives.
package mnp.proxy.FromWTC;

import java.rmi.Remote;
import java.rmi.RemoteException;

import tim.infobus.data.IBData;

public interface ServizioGwOloWrapper extends Remote {

	void richiestaDNAbb(IBData data) throws RemoteException;

	void richiestaDNPre(IBData data) throws RemoteException;

	void richiestaRTAbb(IBData data) throws RemoteException;

	void richiestaRTPre(IBData data) throws RemoteException;

	void richiestaFMNPAbb(IBData data) throws RemoteException;

	void richiestaFMNPPre(IBData data) throws RemoteException;
}
