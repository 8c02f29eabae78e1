/*
 * Stand-in for mnp.utility.Func of the MNP back end's utility library (not served by any
 * registry): padding of fixed-width fields, splitting of "_"-separated lists and a printable
 * description of a record's fields.
 */
package mnp.utility;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class Func {

	/**
	 * The value left-aligned in a field of the given width: padded with blanks on the right, cut
	 * when longer. A null value gives a blank field.
	 */
	public static String fill(String value, int width) {
		StringBuilder sb = new StringBuilder(value == null ? "" : value);
		if (sb.length() > width)
			sb.setLength(width);
		while (sb.length() < width)
			sb.append(' ');
		return sb.toString();
	}

	/** The non-empty items of the text separated by the given separator, in order. */
	public static ArrayList getArrayListFromString(String text, String separator) {
		ArrayList list = new ArrayList();
		if (text == null)
			return list;
		StringTokenizer st = new StringTokenizer(text, separator);
		while (st.hasMoreTokens())
			list.add(st.nextToken());
		return list;
	}

	/** One "name = value" line per instance field of the object, class name first. */
	public static String getFieldDescription(Object obj) {
		if (obj == null)
			return "null";
		StringBuilder sb = new StringBuilder(obj.getClass().getName()).append('\n');
		for (Class c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			Field[] fields = c.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				if (Modifier.isStatic(fields[i].getModifiers()))
					continue;
				try {
					fields[i].setAccessible(true);
					sb.append(fields[i].getName()).append(" = ").append(fields[i].get(obj)).append('\n');
				} catch (Exception ex) {
					sb.append(fields[i].getName()).append(" = ?\n");
				}
			}
		}
		return sb.toString();
	}
}
