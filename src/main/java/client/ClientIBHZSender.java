/*
 * Sends generated requests to a system named by the first argument. args[0] picks the system, and
 * the other 3 or 7 values, with the text null turned into a real null, go to the matching XML
 * generator. Each resulting document goes to IBHZClient.sendCRMCRequest with the system's number.
 * MSC and MSP both use XMLCrmcGenerator and differ only in that number. Any exception inside the
 * try is printed and the process exits with status 1.
 */
package client;

import base.ProtectionManager;

import obdenia.IBHZClient;

import xml.XMLBitGenerator;
import xml.XMLCrmcGenerator;
import xml.XMLDbcfxGenerator;
import xml.XMLGeneratorIF;
import xml.XMLGispGenerator;

public class ClientIBHZSender
{
	private static XMLGeneratorIF generator;
	  
  public static final void main(String[] args)
  {
	  ProtectionManager.check();
	  // The count is checked outside the try, so a wrong count ends in an uncaught exception
	  // instead of exit status 1.
	  if(args.length != 8 && args.length != 4)
      {
       throw new IllegalArgumentException("Numero parametri insufficienti!");
      } 
    
	  try
	  {
	    
		//****************************************************************************
	    // PARAMETRO PASSATO SOTTO FORMA DI STRINGA NULL		 
	    for( int i = 0; i < args.length; i++ )
	    { 
	      // This prints before the null replacement, so it shows the text as it was given.
	      System.out.println("parametro "+i+": "+args[i]);
	      
	      if( "null".equalsIgnoreCase(args[i]) )
	          args[i] = null;
	    }
	      
	    int tipoSistema = getTipoSistema(args[0]);
    	// Drops the system name, so with 8 arguments the generator sees 7 values.
    	String[] argument = new String[args.length - 1];
    	System.arraycopy(args, 1, argument, 0, args.length - 1);

    	 
	    System.out.println("TIPO SISTEMA: "+tipoSistema+".. ");
	    switch(tipoSistema)
	    {
        	case 1:	//MSC
    	      generator = new XMLCrmcGenerator();
    	      String[] xml1 = generator.generateXml(argument); 
	    	  IBHZClient ibhzClient = new IBHZClient();
	    	  for (int i = 0; i < xml1.length; i++) 
	    		   ibhzClient.sendCRMCRequest(xml1[i] ,  1);
	    	  break;
	    	case 2: //MSP
		      generator = new XMLCrmcGenerator();
		      xml1 = generator.generateXml(argument); 
		      ibhzClient = new IBHZClient();
		      for (int i = 0; i < xml1.length; i++) 
		    	   ibhzClient.sendCRMCRequest(xml1[i] ,  2);
		      break;
	    	case 3: //BIT
	    	  generator = new XMLBitGenerator();
	    	  xml1 = generator.generateXml(argument); 
		      ibhzClient = new IBHZClient();
		      for (int i = 0; i < xml1.length; i++) 
		    	   ibhzClient.sendCRMCRequest(xml1[i] ,  3);
		      break;
	    	case 4: //GISP
			  generator = new XMLGispGenerator();
			  xml1 = generator.generateXml(argument); 
			  ibhzClient = new IBHZClient();
			  for (int i = 0; i < xml1.length; i++) 
				   ibhzClient.sendCRMCRequest(xml1[i] ,  4);
			  break;
	    	case 5: //DBCFX
				  generator = new XMLDbcfxGenerator();
				  xml1 = generator.generateXml(argument); 
				  ibhzClient = new IBHZClient();
				  for (int i = 0; i < xml1.length; i++) 
					   ibhzClient.sendCRMCRequest(xml1[i] ,  5);
				  break;
	    	// getTipoSistema gives -1 for an unknown name, which lands here. If args[0] was the
	    	// text null it is already null, and getTipoSistema throws a NullPointerException,
	    	// which the catch also handles.
	    	default : throw new IllegalArgumentException("sistema sconociuto!\n Sistema inserito : "+ args[0]);
	    	
	    }
    
	  }
	  catch(Exception ex)
	  {
		  ex.printStackTrace();
		  System.exit(1);
	  }
	  
  }
  
  
  /**
   * Maps a name to 1 through 5, ignoring case. For example, gisp gives 4 and anything else gives
   * -1.
   */
  private static int getTipoSistema(String sis)
  {
    int sistema = -1;
   	if(sis.equalsIgnoreCase("MSC"))
  	 sistema = 1;
   	else 
   	if(sis.equalsIgnoreCase("MSP"))
   	 sistema = 2;
   	else 
   	if(sis.equalsIgnoreCase("BIT"))
   	 sistema = 3;
   	else 
   	if(sis.equalsIgnoreCase("GISP"))
	 sistema = 4;
  	else 
   	if(sis.equalsIgnoreCase("DBCFX"))
   	 sistema = 5;
   	return sistema; 
  }  
}
