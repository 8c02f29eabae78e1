package client;

import base.ProtectionManager;

import ixviLin.HZPitagoraFileGenerator;

import obj.StatoMap;

public class ClientHZSender
{
  /**
   * Validates the arguments and writes the Pitagora file through HZPitagoraFileGenerator: with 8
   * arguments the NOTIFICA of the requests in the given states, with 3 the cessazione per
   * passaggio ad altro OLO.
   */
  public static final void main(String[] args) throws Exception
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
	      new HZPitagoraFileGenerator().generateFile(args);
	      System.out.println("FINE GENERAZIONE FLUSSO PITAGORA");
   }

   //**************************************************************************** 
   // CESSAZIONE PER PASSAGGIO AD ALTRO OLO
   //**************************************************************************** 
   
   else if (args.length == 3 )
   {
    new HZPitagoraFileGenerator().generateFileCessPerPassaggioAltroOlo(args);
    System.out.println("FINE GENERAZIONE FLUSSO PITAGORA DI CESSAZIONE PER PASSAGGIO ALTRO OLO");
   }
   
   
  }
    
}
