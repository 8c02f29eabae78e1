// Stand-in for the InfoBUS middleware's transaction id: each new TID is a fresh unique id.
package tim.infobus.data;

import java.io.Serializable;
import java.util.UUID;

public class TID implements Serializable {

	private final String id = UUID.randomUUID().toString();

	public String toString() {
		return id;
	}
}
