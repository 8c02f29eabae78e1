package base;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log comune del simulatore: ogni riga va su standard output con data e ora.
 */
public class SimLogger {

	public static void log(String msg) {
		System.out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + msg);
	}
}
