package conf;

import java.util.Properties;

public class PitagoraProperties {
	
	static PitagoraProperties _instance = null;

	private static  String _PATH_TEST;
	private static String _PATH_TEST_NOTIFICA;
	
	
	public String get_PATH_TEST_NOTIFICA() {
		return _PATH_TEST_NOTIFICA;
	}

	public void set_PATH_TEST(String _PATH_TEST) {
		PitagoraProperties._PATH_TEST = _PATH_TEST;
	}

	public  void set_PATH_TEST_NOTIFICA(String _PATH_TEST_NOTIFICA) {
		PitagoraProperties._PATH_TEST_NOTIFICA = _PATH_TEST_NOTIFICA;
	}

	

	public String get_PATH_TEST() {
		return _PATH_TEST;
	}



	/**
	 * No directory is created here. A load failure is only printed and leaves both paths null.
	 */
	private PitagoraProperties()
	{
		 try 
		{
			 loadFileProperties();
	    }
	    catch (Exception ex)
	    {
	    	ex.printStackTrace();
		}
	}
	
	/**
	 * Static method to return singletone
	 */
	public static PitagoraProperties getInstance() 
	{
		if (_instance == null) 
		{
			_instance = new PitagoraProperties();
      	}
		return _instance;	
	}
  
	
	/**
	 * Load property values from the configuraton file.
	 *
	 * @throws java.lang.Exception
	 */
	private void loadFileProperties() throws Exception 
	{
		
		//Apro la sezione NOTIFICAZIONE PITAGORA e leggo i parametri
		Properties properties = SimConfFile.getInstance().ReadSection("NOTIFICAZIONE PITAGORA") ;
		
		
		// setto i parametri nella classe statis
		set_PATH_TEST( properties.getProperty("test") );
		// Unlike the other derived paths this one ends with a slash, so a file name can be
		// appended directly. Example: test=/data/sim and notifica=out give /data/sim/out/.
		set_PATH_TEST_NOTIFICA (get_PATH_TEST() + "/" + properties.getProperty( "notifica") + "/" );
		
	 }  

	
	

}
