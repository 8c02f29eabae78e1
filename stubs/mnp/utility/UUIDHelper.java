/*
 * Stand-in for mnp.utility.UUIDHelper of the MNP back end's utility library (not served by any
 * registry): a new unique business id for each MVNO request, from the JDK's random UUID.
 */
package mnp.utility;

import java.util.UUID;

public class UUIDHelper {

	public static String generateBusinessID() {
		return UUID.randomUUID().toString();
	}
}
