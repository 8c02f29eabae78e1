/*
 * Stand-in for mnp.utility.ImpostaDate of the MNP back end's utility library (not served by any
 * registry): calendar-day arithmetic on yyyy-MM-dd dates, as the AOM generators call it.
 */
package mnp.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ImpostaDate {

	public ImpostaDate() {
	}

	/** Adds (or, when negative, subtracts) calendar days to a yyyy-MM-dd date; returns yyyy-MM-dd. */
	public String aggiungiGiorni(String data, int giorni) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		sdf.setLenient(false);
		Calendar cal = Calendar.getInstance();
		cal.setTime(sdf.parse(data));
		cal.add(Calendar.DAY_OF_MONTH, giorni);
		return sdf.format(cal.getTime());
	}
}
