package tools;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Nomi dei file generati, per test e per tipo di file, tenuti per la durata del processo.
 */
public class ToolsState {

	/** testId -> Vector di {nome file, tipo} */
	private static Hashtable hash = new Hashtable();

	public static synchronized void addFile(String testId, String nomeFile, int tipo) {
		Vector files = (Vector) hash.get(testId);
		if (files == null) {
			files = new Vector();
			hash.put(testId, files);
		}
		files.add(new Object[]{nomeFile, Integer.valueOf(tipo)});
	}

	/**
	 * Tutti i file del test; array vuoto se il test non ne ha.
	 */
	public static synchronized String[] getFiles(String testId) {
		return getFiles(testId, null);
	}

	/**
	 * I file del test di quel tipo; array vuoto se non ce ne sono.
	 */
	public static synchronized String[] getFiles(String testId, int tipo) {
		return getFiles(testId, Integer.valueOf(tipo));
	}

	private static String[] getFiles(String testId, Integer tipo) {
		Vector files = (Vector) hash.get(testId);
		Vector nomi = new Vector();
		if (files != null) {
			for (int i = 0; i < files.size(); i++) {
				Object[] f = (Object[]) files.elementAt(i);
				if (tipo == null || tipo.equals(f[1])) nomi.add(f[0]);
			}
		}
		return (String[]) nomi.toArray(new String[0]);
	}

	public static synchronized void print() {
		Enumeration e = hash.keys();
		while (e.hasMoreElements()) {
			String testId = (String) e.nextElement();
			Vector files = (Vector) hash.get(testId);
			for (int i = 0; i < files.size(); i++) {
				Object[] f = (Object[]) files.elementAt(i);
				System.out.println("TEST " + testId + " - tipo " + f[1] + " - file " + f[0]);
			}
		}
	}

	public static synchronized void svuotaHash() {
		hash.clear();
	}
}
