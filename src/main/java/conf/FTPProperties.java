package conf;

import java.util.Properties;

/**
 * Parametri FTP della sezione FTP del file di configurazione. Con hostname "localhost" i file
 * vengono copiati in locale invece che inviati via FTP.
 */
public class FTPProperties {

	private static String _HOSTNAME = null;
	private static String _USERNAME = null;
	private static String _PASSWORD = null;

	static FTPProperties _instance = null;

	private FTPProperties() {
		Properties properties = SimConfFile.getInstance().ReadSection("FTP");
		_HOSTNAME = properties.getProperty("hostname");
		_USERNAME = properties.getProperty("username");
		_PASSWORD = properties.getProperty("password");
	}

	public static FTPProperties getInstance() {
		if (_instance == null) {
			_instance = new FTPProperties();
		}
		return _instance;
	}

	public static String getHostname() {
		getInstance();
		return _HOSTNAME;
	}

	public static String getUsername() {
		getInstance();
		return _USERNAME;
	}

	public static String getPassword() {
		getInstance();
		return _PASSWORD;
	}
}
