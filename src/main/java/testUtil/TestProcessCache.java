package testUtil;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Cache unica del processo con gli oggetti generati dal test in corso, raggruppati per tipo
 * (la chiave intera che usa ogni generatore).
 */
public class TestProcessCache {

	private static TestProcessCache _instance = null;

	/** tipo -> Vector degli oggetti, nell'ordine di inserimento */
	private final Hashtable items = new Hashtable();

	private TestProcessCache() {
	}

	public static synchronized TestProcessCache getInstance() {
		if (_instance == null) {
			_instance = new TestProcessCache();
		}
		return _instance;
	}

	public synchronized void clear() {
		items.clear();
	}

	public synchronized void addItem(int tipo, Object item) {
		Integer key = Integer.valueOf(tipo);
		Vector v = (Vector) items.get(key);
		if (v == null) {
			v = new Vector();
			items.put(key, v);
		}
		v.add(item);
	}
}
