package conf;

import java.io.File;
import java.util.Properties;

public class MSSProperties
	{

	private static String _PATH_TEST     	  = null;
	private static String _PATH_TEST_MSS      = null;
	
	// variabile interna statica
	 static MSSProperties _instance = null;
	
	
	private MSSProperties() 
	{
		try
		{
			loadFileProperties();
			createDefaultDirectory();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();			
		}
	}

	/**
	 * Static method to return singletone
	 */
	public static MSSProperties getInstance() 
	{
		if (_instance == null) 
			{
				_instance = new MSSProperties();
			}		
		return _instance;	
	}
	
	
	/**
	 * Legge i parametri della sezione MSS dal file di configurazione.
	 *
	 * @throws java.lang.Exception
	 */
	private void loadFileProperties() throws Exception 
	{

		//Apro la sezione MSS e leggo i parametri
		Properties properties = SimConfFile.getInstance().ReadSection("MSS") ;

		// setto i parametri nella classe statis
		set_PATH_TEST( properties.getProperty("test") );
		// Example: test=/data/sim and nameDirMSS=MSS give /data/sim/MSS. A missing key is
		// concatenated as the text "null".
		set_PATH_TEST_MSS (get_PATH_TEST() + "/" + properties.getProperty( "nameDirMSS") );
		
	}

	/**
	 * Create default directory on the file system.
	 */
	private void createDefaultDirectory() 
	{		
		// Only the MSS folder is created. mkdir makes a single level, so the test directory must
		// already exist, or creation fails and is only logged.
		String nameDir = get_PATH_TEST_MSS();
		if (!new File(nameDir).exists()) 
		{	
			boolean success = (new File(nameDir)).mkdir();
			if (!success) 
			{
				System.out.println("Errore nella creazione della directory: " + nameDir);
			}
		}
	}
	
	public String get_PATH_TEST() {
		return _PATH_TEST;
	}

	public void set_PATH_TEST(String _PATH_TEST) {
		MSSProperties._PATH_TEST = _PATH_TEST;
	}

	public void set_PATH_TEST_MSS(String _PATH_TEST_MSS) {
		MSSProperties._PATH_TEST_MSS = _PATH_TEST_MSS;
	}

	public String get_PATH_TEST_MSS() {
		return _PATH_TEST_MSS;
	}

}
