// Stand-in for the InfoBUS middleware's message envelope: the record bytes with the transaction id,
// the calling system and the service, handed to the back end's beans.
package tim.infobus.data;

import java.io.Serializable;

public class IBData implements Serializable {

	private byte[] data;
	private TID tid;
	private String service;
	private String system;

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setTID(TID tid) {
		this.tid = tid;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	/** The record is decoded with the platform charset, as the callers encode it. */
	public String toString() {
		return "sistema=" + system + " servizio=" + service + " TID=" + tid
				+ " tracciato <" + (data == null ? "" : new String(data)) + ">";
	}
}
