package client;

import base.ProtectionManager;

import xml.XMLSender;

public class ClientXMLSender {

	/**
	 * Posts every generated XML file of one type to the XML url: argv[0] testId, argv[1] tipo file
	 * (the numbers of ClientAOMGenerator).
	 */
	public static void main(String[] argv) 
	{
		ProtectionManager.check();
		
		try 
		{
			new XMLSender().sendXML(argv[0], Integer.parseInt(argv[1]));
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}

	}

}
