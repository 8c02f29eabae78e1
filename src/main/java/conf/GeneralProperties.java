package conf;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

public class GeneralProperties {

	static GeneralProperties _instance = null;

	private static String _PATH_TEST;

	private static String _PATH_TEST_UPCO;

	// lista delle directory di lavoro
	private Vector _listaDirectory = new Vector();

	/**
	 * Loading must run first, because it fills the directory list that createDefaultDirectory
	 * walks. Any exception is only printed, and the instance is still built.
	 */
	private GeneralProperties() {
		try {
			loadFileProperties();
			createDefaultDirectory();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static GeneralProperties getInstance() {
		if (_instance == null) {
			_instance = new GeneralProperties();
		}
		return _instance;
	}

	/**
	 * Legge i parametri della sezione BIT dal file di configurazione.
	 *
	 * @throws java.lang.Exception
	 */
	private void loadFileProperties() throws Exception {

		//Apro la sezione BIT e leggo i parametri
		Properties properties = SimConfFile.getInstance().ReadSection("BIT");

		// setto i parametri nella classe statis
		set_PATH_TEST(properties.getProperty("test"));

		// Example: test=/data/sim and nameDirBIT=BIT give /data/sim/BIT. A missing key is
		// concatenated as the text "null".
		set_PATH_TEST_UPCO( get_PATH_TEST() + "/" + properties.getProperty( "nameDirBIT") );

		loadListaDirectory();

	}

	/**
	 * carica tutte le folder da creare
	 *
	 */
	private void loadListaDirectory() {
		// The parent goes before the child, because mkdir creates only one level per call.
		_listaDirectory.addElement(get_PATH_TEST());
		_listaDirectory.addElement(get_PATH_TEST_UPCO());
	}

	/**
	 * Create default directory on the file system.
	 */
	private void createDefaultDirectory() {
		boolean success;
		for (int i = 0; i < _listaDirectory.size(); i++) {
			String nameDir = (String) _listaDirectory.elementAt(i);
			if (!new File(nameDir).exists()) {
				success = (new File(nameDir)).mkdir();
				if (!success) {
					System.out.println("Errore nella creazione della directory: " + nameDir);
				}
			}
		}
	}

	public String get_PATH_TEST() {
		return _PATH_TEST;
	}

	public void set_PATH_TEST(String __PATH_TEST) {
		_PATH_TEST = __PATH_TEST;
	}

	public String get_PATH_TEST_UPCO() {
		return _PATH_TEST_UPCO;
	}

	public void set_PATH_TEST_UPCO(String __PATH_TEST_UPCO) {
		_PATH_TEST_UPCO = __PATH_TEST_UPCO;
	}

}
