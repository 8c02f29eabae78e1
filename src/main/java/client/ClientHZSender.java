package client;

import base.ProtectionManager;

import obj.StatoMap;

public class ClientHZSender
{
  /**
   * This method only validates the arguments and prints messages. No file is produced here in
   * either branch.
   */
  public static final void main(String[] args)
  {
	  ProtectionManager.check();
	  System.out.println("INIZIO GENERAZIONE FLUSSO PITAGORA");
	  
	//***************************************************************************  
    //	CONTROLLO DEL NUMERO DEI PARAMETRI DI INPUT                        
	//***************************************************************************
    
	  //****************************************************************************
	  // I PARAMETRI DI INPUT POSSONO ESSERE 8 O 3
	  //****************************************************************************
	  
	  if((args.length != 8) && (args.length != 3))
      {
       // This is thrown outside any try block, so it ends the program with a stack trace.
       throw new IllegalArgumentException("Numero parametri errato!");
      }

   // With 8 arguments, a literal "null" in any case becomes a real null in the caller's array
   // before validation. The three checks then run in order, and the first one that fails throws.
   if (args.length == 8 )
   {
   
	  	//**************************************************************************** 
	    // PARAMETRO PASSATO SOTTO FORMA DI STRINGA NULL		 
	  
	     for( int i = 0; i < args.length; i++ )
	      { 
	         if( "null".equalsIgnoreCase(args[i]) )
	          args[i] = null;
	      }
	   
	     //**************************************************************************** 
	     // VALIDAZIONE STATO
	     //**************************************************************************** 

	      if( !StatoMap.validateStato(args) )
	      {
	        throw new IllegalArgumentException("parametri errati!");

	      }
	      
	      //**************************************************************************** 
	      // VALIDAZIONE ESITO
	      //**************************************************************************** 
	      
	      if( !StatoMap.validateEsito(args) )
	      {
	        throw new IllegalArgumentException("parametri errati!");
	      }
	      

	      //**************************************************************************** 
	      // VALIDAZIONE STATO ESITO
	      //**************************************************************************** 
	      
	      if( !StatoMap.validateStatoEsito(args) )
	      {
	        throw new IllegalArgumentException("parametri errati!");
	      }

	      System.out.println("MAIN: GENERO FILE");
	      System.out.println("FINE GENERAZIONE FLUSSO PITAGORA");
   }

   //**************************************************************************** 
   // CESSAZIONE PER PASSAGGIO AD ALTRO OLO
   //**************************************************************************** 
   
   else if (args.length == 3 )
   {
    System.out.println("FINE GENERAZIONE FLUSSO PITAGORA DI CESSAZIONE PER PASSAGGIO ALTRO OLO");
   }
   
   
  }
    
}
