/*
 * Stand-in for mnp.utility.DateUtils of the MNP back end's utility library (not served by any
 * registry): the date conversions and the working-day arithmetic that the simulator calls,
 * done with the JDK's date classes.
 */
package mnp.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/** Italian date form read by toDate(String) and written by toItalianString. */
	private static final String ITALIAN_DATE = "dd/MM/yyyy";
	private static final String ISO_DATE = "yyyy-MM-dd";

	public DateUtils() {
	}

	/** Formats the date with the given pattern. */
	public static String toString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** Formats the date with the given pattern in the given locale (month names, etc.). */
	public static String toStringLocale(Date date, String pattern, Locale locale) {
		return new SimpleDateFormat(pattern, locale).format(date);
	}

	/** Parses the text with the given pattern; the whole text must match. */
	public static Date toDate(String text, String pattern) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		sdf.setLenient(false);
		return sdf.parse(text);
	}

	/** Parses an Italian date, dd/MM/yyyy. */
	public static Date toDate(String text) throws ParseException {
		return toDate(text, ITALIAN_DATE);
	}

	/** Turns a yyyy-MM-dd date into the Italian form dd/MM/yyyy. */
	public static String toItalianString(String isoDate) throws ParseException {
		return toString(toDate(isoDate, ISO_DATE), ITALIAN_DATE);
	}

	/**
	 * The current date and time as a quoted SQL literal, 'yyyy-MM-dd HH:mm:ss'; the date is at
	 * positions 1-10.
	 */
	public static String getCurrentStringDate() {
		return "'" + toString(new Date(), "yyyy-MM-dd HH:mm:ss") + "'";
	}

	/** The hour of the date, HH:mm. */
	public static String getHour(Date date) {
		return toString(date, "HH:mm");
	}

	/**
	 * Adds (or, when negative, subtracts) working days to a yyyy-MM-dd date: Saturdays and
	 * Sundays are skipped. Returns yyyy-MM-dd.
	 */
	public static String aggiungiGiorniLavorativi(String isoDate, int giorni) throws ParseException {
		Calendar cal = Calendar.getInstance();
		cal.setTime(toDate(isoDate, ISO_DATE));
		int step = giorni < 0 ? -1 : 1;
		int restanti = Math.abs(giorni);
		while (restanti > 0) {
			cal.add(Calendar.DAY_OF_MONTH, step);
			int dow = cal.get(Calendar.DAY_OF_WEEK);
			if (dow != Calendar.SATURDAY && dow != Calendar.SUNDAY)
				restanti--;
		}
		return toString(cal.getTime(), ISO_DATE);
	}
}
