package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.TestSupport.stdout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * ClientIBSim's constructor (its work, behind main's check()) sets the simulated answers on
 * the InfoBUS connector stand-in, which prints the service and the map it receives.
 */
class ClientIBSimTest {

	private static final Pattern CALL = Pattern.compile("\\[InfoBUSConnector\\] (\\w+)\\((.*)\\)");

	/** What the stand-in received ("method(args)"), or null when it received nothing. */
	private static String sim(String... args) throws Exception {
		Matcher m = CALL.matcher(stdout(() -> new ClientIBSim(args)));
		return m.find() ? m.group(1) + "(" + m.group(2) + ")" : null;
	}

	private static void assertSim(String service, String got, String... entries) {
		assertTrue(got.startsWith("setSim(" + service + ", {"), got);
		for (String e : entries)
			assertTrue(got.contains(e), e + " in " + got);
	}

	@Test
	void everyCommandSetsItsServiceAndMap() throws Exception {
		assertEquals("svuotaCacheGispConfiguration()", sim("SVUOTA_CACHE"));
		assertSim("GWOLO", sim("gwolo", "1"), "retCodeMSS=1");
		assertSim("DBCMVNO1", sim("DBCMVNO", "1", "OK", "Y"), "esitoCessazioneGisp=OK", "invioAutomatico=Y");
		assertSim("DBCMVNO2", sim("DBCMVNO", "2", "KO", "N"), "esitoAttivazioneGisp=KO", "invioAutomatico=N");
		assertSim("DBCMVNO3", sim("DBCMVNO", "3", "ACCETTATA", "Y"), "esitovalidazioneTiscali=ACCETTATA");
		assertSim("DBCqueryOperatore", sim("dbcqueryoperatore", "ATTIVO", "A1"), "state=ATTIVO", "astState=A1");
		assertSim("DBCqueryOperatore_ESP", sim("DBCqueryOperatore_ESP", "CESSATO", "A2"), "state=CESSATO");
		// DBCGISP with all 25 values: "NULL" required ones become "", "null" optional ones null
		assertSim("DBCGISP", sim("DBCGISP", "000", "OK", "ATTIVO", "N", "TIMG", "NULL", "ATTIVO-FITTIZIO", "VALIDO",
				"NULL", "U1", "T1", "NULL", "NULL", "Y", "R1", "P1", "Y", "null", "N", "RS", "RT", "20240101",
				"SS1", "393331112222", "null"), "gispCode=000", "gispStato=ATTIVO", "gispOperatore=TIMG",
				"stateHZ=,", "statoSlaveHZ=ATTIVO_FITTIZIO", "validICCID=true", "descrizioneProfilo=,", "nome=,",
				"marcaggioCliente=,", "cliente=XQZWKJ80A01Z999K", "tipoRetrieve=R1", "profilo=P1", "furto=Y",
				"frode=null", "prepagato=N", "reteDataUltimaOperazione=20240101", "nomeSottoservizio=SS1",
				"mainMsisdn=393331112222", "msisdnCoinvolto=null");
		String hz = sim("DBCGISPHZ", "NULL", "MSG", "NULL", "NULL", "2", "NULL", "NULL", "R2");
		assertSim("DBCGISP", hz, "gispCode=NULL", "gispMsg=MSG", "flagTim=,", "statoFisso=,", "nrMsisdn=2",
				"tipoMsisdn=,", "tipoCliente=,", "tipoRetrieve=R2");
		assertTrue(hz.matches(".*msisdn=3\\d{9}\\b.*"), hz);
	}

	@Test
	void wrongCountsAndUnknownCommandsSetNothing() throws Exception {
		String[][] refused = { { "GWOLO", "1", "2" }, { "DBCMVNO", "1", "OK" }, { "DBCMVNO", "4", "OK", "Y" },
				{ "DBCGISPHZ", "1", "2", "3", "4", "5", "6", "7" }, { "DBCqueryOperatore", "A" },
				{ "DBCGISP", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15" },
				{ "SCONOSCIUTO", "1" } };
		for (String[] args : refused) {
			String out = stdout(() -> new ClientIBSim(args));
			assertTrue(out.contains("Problem: java.lang.IllegalArgumentException: Numero parametri errati!"), args[0]);
			assertFalse(out.contains("[InfoBUSConnector]"), args[0]);
		}
		// DBCGISP with the 16 required values only: the optional ones are null; iccid other than VALIDO
		// is not valid, cliente N is empty, other values are kept
		assertSim("DBCGISP", sim("DBCGISP", "1", "M", "S", "N", "OP", "ST", "SL", "valido", "D", "U", "T", "NO", "MC",
				"N", "R", "P"), "validICCID=false", "cliente=,", "statoSlaveHZ=SL", "furto=null", "msisdnCoinvolto=null");
	}
}
