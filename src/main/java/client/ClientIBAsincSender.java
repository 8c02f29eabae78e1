/*
 * Picks an XML generator from the flow name in args[0], lets it turn the whole argument array into
 * an array of messages, stores them as tracciati and sends each over JMS. The queue name, system
 * id and service id come from MessageHandler.getParams for the same flow name. setTracciati must
 * run before sendXML, because sendXML reads the array length.
 */
package client;

import base.ProtectionManager;

import java.util.Map;

import javax.jms.JMSException;

import proxy.jms.MessageHandler;

import xml.XMLGeneratorIF;
import xml.XMLGispNotificationGenerator;
import xml.XMLGispResponseGenerator;
import xml.XMLMvnoNotificaTcGenerator;
import xml.XMLMvnoPortingInGenerator;
import xml.XMLMvnoUpdateDCOGenerator;
import xml.XMLMvnoValGenerator;
import xml.XMLNotificaMspCoopTcGenerator;
import xml.XMLNotificaMspTcGenerator;

public class ClientIBAsincSender
{

  /**
   * Set once in the constructor and used both to build messages and to call postGenerate after
   * each send.
   */
  private XMLGeneratorIF generator;

  private String[] tracciati;

  public ClientIBAsincSender(XMLGeneratorIF gen)
  {
    this.generator = gen;
  }
  
  
  public static void main(String[] args) throws Exception
  {

	  ProtectionManager.check();
	  ClientIBAsincSender sender = null;
		
	  // Only emptiness is checked here. An unknown flow name throws below, before anything is
	  // generated.
	  if(args.length == 0)
	    throw new IllegalArgumentException("Numero parametri errati!");

      // FLUSSI MVNO //
      if( args[0].equals("ATTIVAZIONE") )
	        sender = new ClientIBAsincSender(new XMLMvnoPortingInGenerator());
      else if( args[0].equals("VALIDAZIONE") )
    	sender = new ClientIBAsincSender(new XMLMvnoValGenerator());
      else
      if( args[0].equals("RISP_CESSAZIONE") || args[0].equals("RISP_ATTIVAZIONE") )
        sender = new ClientIBAsincSender(new XMLGispResponseGenerator());
      else
      if( args[0].equals("NOT_CESSAZIONE") || args[0].equals("NOT_ATTIVAZIONE") )
        sender = new ClientIBAsincSender(new XMLGispNotificationGenerator());
      else
      if( args[0].equals("MVNO_TC") )
          sender = new ClientIBAsincSender(new XMLMvnoNotificaTcGenerator());
  	  else
      if( args[0].equals("MSP_TC") )
        sender = new ClientIBAsincSender(new XMLNotificaMspTcGenerator());
	  else
      if( args[0].equals("MSPCOOP_TC") )
            sender = new ClientIBAsincSender(new XMLNotificaMspCoopTcGenerator());
      else
      if( args[0].equals("UPDATEDCO_MVNO") )
    	sender = new ClientIBAsincSender(new XMLMvnoUpdateDCOGenerator());
      else
        throw new IllegalArgumentException("Tipo Flusso errato: " + args[0]);

      // The generator receives args with the flow name still at index 0.
      sender.setTracciati(sender.getGenerator().generateXml(args));
      String tipoFlusso = args[0];
      sender.sendXML(tipoFlusso);
  }

  private void sendXML(String tipoFlusso) throws Exception
  {
	    // getParams runs before the empty check, so it is called even when nothing is sent.
	    Map params = MessageHandler.getParams(tipoFlusso);
		// An empty array prints a notice and sends nothing.
		if( tracciati.length == 0 )
		{
		  System.out.println("Nessun flusso di " + tipoFlusso + " da inviare");
		  return;
		}
			
	    for (int i = 0; i < tracciati.length; i++)
	    {
	      String tracciato = tracciati[i];
	      System.out.println(tracciato);
	      // Errors are caught for each message, so a failed send is printed and the loop goes on
	      // to the next one. postGenerate runs only after a send succeeds.
	      try
	      {
		    MessageHandler.getInstance().sendMessage(tracciati[i], (String)params.get("QUEUE_NAME"),(String)params.get("ID_SYSTEM"),(String)params.get("ID_SERVICE"));
		    getGenerator().postGenerate();
	      }
	      catch (JMSException je)
	      {
		    je.printStackTrace();
	      }
	      catch (Exception e)
	      {
		    e.printStackTrace();
	      }
	    }
  }


  public XMLGeneratorIF getGenerator()
  {
    return generator;
  }
  
  public String[] getTracciati()
  {
	return tracciati;
  }


  public void setTracciati(String[] tracciati)
  {
	this.tracciati = tracciati;
  }


}
