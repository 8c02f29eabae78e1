package conf;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/**
 * Unico file di configurazione del simulatore, diviso in sezioni "[NOME]" seguite da righe
 * chiave=valore. Il percorso arriva dalla proprieta' di JVM 'simConf_file'.
 */
public class SimConfFile {

	private static SimConfFile _instance = null;

	private final String path;

	private SimConfFile(String path) {
		this.path = path;
	}

	public static SimConfFile getInstance() {
		if (_instance == null) {
			String path = System.getProperty("simConf_file", "");
			if (path.length() == 0) {
				System.out.println("ERRORE NELLE VARIABILI DI AMBIENTE DELLA JVM. MANCA IL PARAMETRO 'simConf_file'");
			}
			_instance = new SimConfFile(path);
		}
		return _instance;
	}

	/**
	 * Restituisce le chiavi della sezione; una sezione assente da' Properties vuote.
	 */
	public Properties ReadSection(String section) {
		Properties p = new Properties();
		try (BufferedReader br = new BufferedReader(new FileReader(path))) {
			boolean inSection = false;
			String line;
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) continue;
				if (line.startsWith("[") && line.endsWith("]")) {
					inSection = line.substring(1, line.length() - 1).trim().equals(section);
				} else if (inSection) {
					int eq = line.indexOf('=');
					if (eq > 0) p.setProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			}
		} catch (IOException e) {
			System.err.println("Impossibile leggere il file di configurazione '" + path + "': " + e.getMessage());
		}
		return p;
	}
}
