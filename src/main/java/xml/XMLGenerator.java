/*
 * Base for the generators that write AOM request lists as XML files. A subclass first calls
 * generateHeader, then generateXML, which builds the body from the records, wraps header and body
 * with the shared request header and a closing tag, checks the text with XMLParser, writes it
 * under a directory chosen by file type and records the file in ToolsState. The remaining helpers
 * turn tool selections such as "MISTO" into operator codes, routing numbers and analog/digital
 * flags.
 */
package xml;

import base.FileGenerator;

import conf.XMLProperties;

import db.ManagerDAO;

import java.io.FileOutputStream;
import java.io.PrintWriter;

import mnp.objects.RichiestaXMLAOM;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

import tools.ToolsState;

public abstract class XMLGenerator extends FileGenerator {

	/**
	 * One settings instance shared by all generators; every output directory is read from it.
	 */
	static XMLProperties properties = XMLProperties.getInstance();
	
	private String body = "";
	private String header = "";
	private String xml = "";
	/**
	 * Counter for getCodiceFile, kept per object; the first call returns the value built from 1.
	 */
	private int codiceFile = 0;
	
	
	public XMLGenerator(String testId) { 
		super(testId); 
		this.managerDAO = new ManagerDAO(); 
	}

	/**
	 * Replaces, rather than adds to, the stored header; getXML uses whatever was set last, so this
	 * must be called before each generateXML.
	 */
	protected void generateHeader(String mittente, String destinatario, 
										String data, String ora, String codFile) 
	{
		this.header = "";
		 
		this.header += "<FILENAME>\n";
		this.header += "<MITTENTE>" + mittente + "</MITTENTE>\n";
		this.header += "<DATA>" + data + "</DATA>\n";
		this.header += "<ORA>" + ora + "</ORA>\n";
		this.header += "<DESTINATARIO>" + destinatario + "</DESTINATARIO>\n";
		this.header += "<ID_FILE>" + codFile + "</ID_FILE>\n";
		this.header += "</FILENAME>\n";
		
	}
	
	/**
	 * One line per record, each with its own XML content; an empty array leaves the body empty.
	 */
	protected void generateBody(RichiestaXMLAOM[] lista) 
	{					  
		this.body = "";
		RichiestaXMLAOM _record = null;
		for (int i = 0; i<lista.length; i++) {
			_record = lista[i];
			this.body += _record.getXMLContent() + "\n";
		}
		
	}
	
	/**
	 * Header and body come from fields, so a file holds the header from the last generateHeader
	 * call and a body rebuilt from lista.
	 */
	protected String getXML(RichiestaXMLAOM[] lista) 
	{
		this.xml = "";
		
		// Generazione del corpo del file, elencazione
		// delle singole tuple 
		generateBody(lista);
		
		// Aggiungo intestazione del xml 
		String intestazione = Resources.getXMLRequestHeader();
		
		this.xml += intestazione 
					+ this.header 
			    	+ this.body
			    	+ "</LISTA_MNP_RECORD>\n";
		
		return this.xml;
	}
	
	protected void generateXML(int tipoFile, String nomeFile, RichiestaXMLAOM[] listaMNP) throws Exception 
	{
		String path = null;
		 
		// Types 4 and any code not listed fall back to the general test directory.
		switch (tipoFile)
		{
			case 1:
			  path = properties.get_PATH_TEST_ATTIVAZIONE(); 
			  break;
			  
			case 2:
			  path = properties.get_PATH_TEST_VALIDAZIONE();
			  break;
			  
			case 3:
			  path = properties.get_PATH_TEST_PORTING(); 
			  break;
			  
			case 5:
			  path = properties.get_PATH_TEST_PRESAINCARICO();
			  break;
			  
			case 6:
			  path = properties.get_PATH_TEST_ESPLETAMENTO(); 
			  break;
			  
			case 7:
			  path = properties.get_PATH_TEST_CESSAZIONE(); 
			  break;

			case 8:
			  path = properties.get_PATH_TEST_ACK();
			  break;
			  
			case 9:
			  path = properties.get_PATH_TEST_ATTIVAZIONE_HOC(); 
			  break;  
			
			case 10:
			  path = properties.get_PATH_TEST_TC();
			  break;

			case 11:
			  path = properties.get_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC();
			  break;

			case 12:
			  path = properties.get_PATH_TEST_SBLOCCO_IMPORTO_TC();
			  break;
			  
			default: 
			  path = properties.get_PATH_TEST();
			  break;
		}
		
		String file = getXML(listaMNP);	
		
		// Controllo la validita' del file prodotto dal 
		// parser XML
		
		XMLParser parser = new XMLParser();
		// Anything other than the "OK" validity message aborts before writing, with that message
		// as the exception text.
		FileXML fileXML = parser.getFileXML(file, nomeFile);
		if (!fileXML.getValidityMsg().equals("OK"))
			throw new Exception(fileXML.getValidityMsg());
		
		// Genero il file su disco
		try {
			 
			PrintWriter pw = null;
			pw = new PrintWriter(new FileOutputStream(path + "/" + nomeFile));
			System.out.println("Generato file ----> " + path + "/" + nomeFile);
			pw.write(file);
			pw.close();
			
			// Tengo traccia dei files generati
			ToolsState.addFile(this.testId, nomeFile,tipoFile);
			ToolsState.print();
					
		} catch (Exception ex) {
			throw ex;
		}

	}
	
	/**
	 * Files needed at 30 records each, rounded up: 0 gives 0, 30 gives 1, 60 gives 2, 61 gives 3.
	 */
	protected int getNumFileGenerate(int n)
	{
		int _numFile = 0;
		
		if (n != 0)
		{
			if (n <= 30)
				_numFile = 1;
			else
			{
				if ((n % 30) != 0){
					_numFile = (n/30) + 1;
				}
				else{
					_numFile = n/30;
				}
			}
		}
		
		return _numFile;
	}
	
	/**
	 * Increments before formatting, then passes the value to addZero with length 5.
	 */
	protected String getCodiceFile()
	{
		codiceFile++;
		return addZero(Integer.toString(codiceFile), 5);
	}
	
	/**
	 * Compares the inherited index with half of max: with max 10, index 0 to 5 gives "D" and 6
	 * upward gives "A".
	 */
	protected String getAnalogicoDigitale(int max)
	{
		if (index <= max/2)
			return "D"; 
		else
			 return "A";
	}
		
	// Restituisce un sigla che rappresenta un operatore 
	// DONATING tra quelli previsti
	protected String randomCodiceOperatoreDonating()
	{
		String[] list = {"TIMG","TIMT"};
		
		int i = rand.nextInt(2);
		
		return list[i];
	}

	// Restituisce un sigla che rappresenta un operatore 
	// RECIPIENT tra quelli previsti
	protected String randomCodiceOperatoreRecipient()
	{
		String[] list = {"WIND","OPIV","H3GI"}; 
		
		int i = rand.nextInt(3);
		
		return list[i];
	}
	
	// Determina il codice operatore DONATING
	protected String getCodiceOperatoreDonating(String sel) 
	{
		String val = "";
		
		// The check ignores case; "MISTO" picks TIMG or TIMT at random, and any value but MISTO or
		// TIMG yields TIMT.
		if (sel.toUpperCase().equals("MISTO"))		   //MISTO
			val = randomCodiceOperatoreDonating();
		else if (sel.toUpperCase().equals("TIMG"))
			val = "TIMG";
		else
		  val = "TIMT";
		
		return val; 
	}
	
	protected String getCodiceOperatoreRecipient(String sel) 
	{
		String val = "";
		
		// Same pattern: "MISTO" picks among WIND, OPIV and H3GI, and any unlisted value yields
		// H3GI.
		if (sel.toUpperCase().equals("MISTO"))        //MISTO
			val = randomCodiceOperatoreRecipient();
		else if (sel.toUpperCase().equals("WIND"))
			val = "WIND";
		else if (sel.toUpperCase().equals("OPIV"))
			val = "OPIV";
		else
		  val = "H3GI";
		
		return val; 
	}
	
	/**
	 * The match is exact and case-sensitive; other codes, TIMG and TIMT included, give an empty
	 * string.
	 */
	protected String getRGN(String operatore)
	{
		String val = "";
		
		if (operatore.equals("H3GI"))
			val = "397";
		else if (operatore.equals("OPIV"))
			val = "341";
		else if (operatore.equals("WIND"))
			val = "322";	
		else if (operatore.equals("LMIT"))
			val = "382";
		else 
		   val = "";
		
		return val; 
	}
	
	protected String getCodiceAnalogicoDigitale(String tipo, int max)
	{
		String val = null;
		
		// "MISTO" alternates by position through getAnalogicoDigitale; "D" gives all digital, and
		// any other value all analog.
		if (tipo.toUpperCase().equals("MISTO"))            //MISTO (analogico/digitale)
			val = getAnalogicoDigitale(max);
		else if (tipo.toUpperCase().equals("D"))           //TUTTI DIGITALI
			val = "D";		
		else                                               //TUTTI ANALOGICI
			val = "A";
	   
		return val;
	}
	
}
