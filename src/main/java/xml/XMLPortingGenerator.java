/*
 * Writes porting request files with message type 3. For each of numFile files, it builds numRic
 * RichiestaXMLAOM records from the parameter Vector and the generator's counters, and caches each
 * record under key 1. It then writes the file header followed by the XML body. The constructor
 * clears the cache and empties the porting directory, so the cache and the folder hold only what
 * this instance produces.
 */
package xml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;
import mnp.utility.DateUtils;

public class XMLPortingGenerator extends XMLGenerator
{

	private String _nomeFile = null;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

	public XMLPortingGenerator(String testId)
	{
		super(testId);
		testProcessCache.clear();
		svuotaDirectory(properties.get_PATH_TEST_PORTING());

	}

	public void generateFiles(Vector params) throws Exception
	{
		// Positions 0 to 7 of params must be strings; a non-numeric count makes parseInt throw
		// before any file is written.
		int numFile = Integer.parseInt((String) params.elementAt(0));
		int numRic = Integer.parseInt((String) params.elementAt(1));
		String recipient = (String) params.elementAt(2);
		String donating = (String) params.elementAt(3);
		String dco = (String) params.elementAt(4);
		String donVirt = (String) params.elementAt(5);
		String recVirt = (String) params.elementAt(6);
		String flagTc = (String) params.elementAt(7);

		String _dco = null;

		int max = numFile * numRic;
		for (int i = 0; i < numFile; i++)
		{
			Date now = new Date();
			RichiestaXMLAOM[] _listaMNP = null;
			Vector listaRecord = new Vector();

			// "DATA_CUT_OVER_OGGI", in any letter case, gives today's date; any other value gives
			// one working day back through DateUtils.
			if (dco.toUpperCase().equals("DATA_CUT_OVER_OGGI"))
				_dco = sdf1.format(now);
			else 
				_dco = DateUtils.aggiungiGiorniLavorativi(sdf1.format(now),-1);
			
			String _operatoreTerzaParte = "TIMG";
			String _codiceFile = getCodiceFile();
			
			// The timestamp is taken once per file and reused in the file name, the header date
			// and the header time, so all three agree.
			String data_ora = sdf.format(now);
			_nomeFile = recipient + data_ora + _operatoreTerzaParte + _codiceFile + ".xml";

			for (int j = 1; j <= numRic; j++)
			{
				// The request index is advanced once per record, before that record's fields are
				// filled.
				incrementaIndiceRichieste();
			
				RichiestaXMLAOM o = new RichiestaXMLAOM();
		

				o.setTipo_messaggio("3");
				o.setCodice_operatore_recipient(recipient);
				o.setCodice_operatore_donating(donating);
				o.setCodice_richiesta_recipient(getCodiceRichiestaRecipient());
				o.setMsisdn(getMSISDN("TIM"));
				o.setData_cut_over(_dco);
				
				// The literal "NULL" (case-sensitive here) sends a null virtual operator instead
				// of the text.
				o.setCodiceOperatoreVirtualeDonating((donVirt.equals("NULL")) ? null : donVirt);
				o.setCodiceOperatoreVirtualeRecipient((recVirt.equals("NULL")) ? null : recVirt);
				o.setFlagTc(flagTc);
				o.setRoutingNumber(getRGN(recipient));
				
				o.createContent();
				
				listaRecord.addElement(o);

				// Every record is cached, so after n files of m records the cache holds n times m
				// entries.
				testProcessCache.addItem(1, o);

			}
			_listaMNP = new RichiestaXMLAOM[listaRecord.size()];
			_listaMNP = (RichiestaXMLAOM[]) listaRecord.toArray(_listaMNP);

			// Slices the yyyyMMddHHmmss string by position: characters 0-4, 4-6 and 6-8 give the
			// date, and 8-10, 10-12 and 12-14 give the time.
			String _data = data_ora.substring(0, 4) + "-" + data_ora.substring(4, 6) + "-" + data_ora.substring(6, 8);
			String _ora = data_ora.substring(8, 10) + ":" + data_ora.substring(10, 12) + ":" + data_ora.substring(12, 14);
	
			// The header is generated before generateXML for each file, with the recipient and the
			// fixed literal as its operators.
			generateHeader(recipient, _operatoreTerzaParte, _data, _ora, "" + _codiceFile);
			generateXML(3, _nomeFile, _listaMNP);
			
		}

	}

}
