package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.TestSupport.stdout;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import brirorex.GwOloClient;
import brirorex.IBAttivazioneBIT_FDGenerator;
import brirorex.IBAttivazioneBIT_TACSGenerator;
import brirorex.IBAttivazioneMSCGenerator;
import brirorex.IBAttivazioneMSPGenerator;
import brirorex.IBAttivazioneMspEXTGenerator;
import brirorex.IBTracciato;
import brirorex.IBTracciatoMSC;

/**
 * ClientIBSender's work after check(), joined as its main joins it: the IBAttivazione*
 * factories with main's settings, each record handed to GwOloClient, received by the GwOlo stand-in.
 */
class ClientIBSenderTest {

	private static final Pattern CALL = Pattern.compile("(?m)^\\[(\\S+)\\] (\\w+)\\(.* tracciato <(.*)>\\)$");
	private static final String ICCID = "893901111122223333444";

	/** {bean, method, record} of each call the stand-in beans printed. */
	private static List<String[]> calls(String out) {
		List<String[]> l = new ArrayList<>();
		for (Matcher m = CALL.matcher(out); m.find();)
			l.add(new String[] { m.group(1), m.group(2), m.group(3) });
		return l;
	}

	/** The properties main puts in p for the flow (BIT uses other names). */
	private static Properties props(boolean bit, String prePost, String operatore) {
		Properties p = new Properties();
		p.setProperty(bit ? "cod_pre_post" : "codice_pre_postpagato", prePost);
		p.setProperty(bit ? "donating_cod_op" : "codice_operatore_donating", operatore);
		p.setProperty("codiceDealer", "DEAL01");
		return p;
	}

	@Test
	void bitStandardAdhocAndScivoloTacsGoToTheAsyncBean() throws Exception {
		GwOloClient gwolo = new GwOloClient();
		Properties p = props(true, "POP", "WIND");
		// BIT 1 STANDARD POP ACCODATA DN R3 DEAL01 WIND NULL Y N 393331234567 N
		IBAttivazioneBIT_FDGenerator std = new IBAttivazioneBIT_FDGenerator();
		std.setFlagTC("Y");
		std.setFlagFurto("N");
		std.setMsisdnParliSubito("393331234567");
		std.setAccodata(true);
		IBTracciato[] tStd = std.generate(1, p, false, "NULL");
		std.savePhoneSeed();
		// BIT 1 ADHOC POP NO DN R3 DEAL01 WIND <iccid> N Y 393331234567: the flags come from args[10] to args[12]
		IBAttivazioneBIT_FDGenerator adhoc = new IBAttivazioneBIT_FDGenerator();
		adhoc.setFlagTC("N");
		adhoc.setFlagFurto("Y");
		adhoc.setMsisdnParliSubito("393331234567");
		IBTracciato[] tAdhoc = adhoc.generate(1, p, true, ICCID);
		adhoc.savePhoneSeed();
		IBTracciato[] tTacs = new IBAttivazioneBIT_TACSGenerator().generate(1, p);

		List<String[]> c = calls(stdout(() -> {
			for (IBTracciato[] t : new IBTracciato[][] { tStd, tAdhoc, tTacs })
				gwolo.async_call(t[0].getTracciato());
		}));
		assertEquals(3, c.size());
		for (String[] call : c) {
			assertEquals("ServizioGwOloAsynch", call[0]);
			assertEquals("acquisisciDaBit", call[1]);
			assertEquals(711, call[2].length());
			assertEquals("WINDPOP", call[2].substring(39, 46), "caller values override the generated ones");
		}
		String s = c.get(0)[2], a = c.get(1)[2], t = c.get(2)[2];
		assertTrue(s.startsWith("01"));
		assertTrue(s.substring(74, 104).trim().matches("893901\\d{13}"), "NULL iccid: generated");
		assertEquals(" ", s.substring(370, 371));
		assertTrue(s.endsWith("YN393331234567 "), s);
		assertEquals("9", a.substring(370, 371), "progetto ad hoc");
		assertTrue(a.endsWith("NY393331234567 "), a);
		assertEquals(ICCID, a.substring(74, 104).trim());
		assertTrue(t.startsWith("03"));
		assertEquals("330", t.substring(46, 49));
		assertEquals("39330", t.substring(59, 64));
	}

	@Test
	void syncFlowsGoToTheR3OrR4BeanMethodOfTheirNumbering() throws Exception {
		GwOloClient gwolo = new GwOloClient();
		// MSP 1 STANDARD PRP NO DN R3 DEAL01 WIND VUOTO NULL Y N N N GR01 NULL
		IBAttivazioneMSPGenerator msp = new IBAttivazioneMSPGenerator("MSP", "CRMC_FE");
		msp.setCodice_dealer("DEAL01");
		msp.setFlagFurto("N");
		msp.setFlagPrevalidazione("N");
		msp.setProgettoAdHoc("N");
		msp.setCodiceGruppo("GR01");
		msp.setMsisdnParliSubito("");
		msp.setFlagTC("Y");
		IBTracciato tMsp = msp.generate(1, props(false, "PRP", "WIND"), false, "VUOTO")[0];
		// MSC 1 STANDARD POP NO FN R4 DEAL01 OPIV <iccid> Y Y NULL NULL NULL NULL NULL N
		IBAttivazioneMSCGenerator msc = new IBAttivazioneMSCGenerator();
		msc.setCodice_dealer("DEAL01");
		msc.setFlagTC("Y");
		msc.setIdContratto("abcdefghilmnopqrst");
		msc.setFlagFurto("");
		msc.setFlagPrevalidazione("");
		msc.setProgettoAdHoc("");
		msc.setCodGruppo("");
		msc.setMsisdnParliSubito("");
		IBTracciato tMsc = msc.generate(1, props(false, "POP", "OPIV"), false, ICCID)[0];
		// MSPCOOP 1 SCIVOLOTACS PRP NO RT R3 DEAL01 H3GI NULL NULL N
		IBAttivazioneMSPGenerator coop = new IBAttivazioneMSPGenerator("MSPCOOP", "CRMCCOOP");
		coop.setCodice_dealer("DEAL01");
		coop.setFlagTC("N");
		IBTracciato tCoop = coop.generate(1, props(false, "PRP", "H3GI"), true, "NULL")[0];
		// SIMBA 1 STANDARD POP NO RT R4 DEAL01 WIND NULL ATT SIMBA Y NULL NULL NULL NULL NULL
		IBAttivazioneMspEXTGenerator simba = new IBAttivazioneMspEXTGenerator("MSP", "SIMBA");
		simba.setCodice_dealer("DEAL01");
		simba.setTipoOperazioneMspExtension("ATT");
		simba.setFlagTC("Y");
		simba.setFlagFurto("");
		simba.setFlagPrevalidazione("");
		simba.setProgettoAdHoc("");
		simba.setCodiceGruppo("");
		simba.setMsisdnParliSubito("");
		IBTracciato tSimba = simba.generate(1, props(false, "POP", "WIND"), false, "NULL")[0];

		List<String[]> c = calls(stdout(() -> {
			// the R3 lookup is made once, here, with the type in lower case: main passes args[6] as given
			gwolo.synch_call("richiestaDNPre", tMsp.getTracciato(true), "r3");
			gwolo.synch_call("richiestaFMNPAbb", tMsc.getTracciato(false), "R4");
			gwolo.synch_call("richiestaRTPre", tCoop.getTracciato(true), "R3");
			gwolo.synch_call("richiestaRTAbb", tSimba.getTracciato(), "R4");
		}));
		String[][] expected = { { "ServizioGwOloR3", "richiestaDNPre", "CRMC_FE   WIND", "PRP" },
				{ "ServizioGwOloR4", "richiestaFMNPAbb", "MSC       OPIV", "POP" },
				{ "ServizioGwOloR3", "richiestaRTPre", "CRMCCOOP  H3GI330", "PRP" },
				{ "ServizioGwOloR4", "richiestaRTAbb", "SIMBA     WIND", "POP" } };
		assertEquals(4, c.size());
		for (int i = 0; i < 4; i++) {
			String r = c.get(i)[2];
			assertEquals(expected[i][0], c.get(i)[0]);
			assertEquals(expected[i][1], c.get(i)[1]);
			assertEquals(424, r.length());
			assertTrue(r.startsWith(expected[i][2]), r);
			assertEquals(expected[i][3], r.substring(94, 97));
			assertEquals("DEAL01    ", r.substring(294, 304));
		}
		String rMsp = c.get(0)[2], rMsc = c.get(1)[2], rCoop = c.get(2)[2], rSimba = c.get(3)[2];
		assertEquals(" ".repeat(27), rMsp.substring(40, 67), "VUOTO iccid: blank");
		assertEquals("YNNNGR01        ", rMsp.substring(379, 395));
		assertEquals(ICCID, rMsc.substring(40, 67).trim());
		assertEquals(" ".repeat(140), rMsc.substring(105, 245), "no anagraphic data");
		assertEquals("Yabcdefghilmnopqrst", rMsc.substring(364, 383));
		assertEquals("MTG", rCoop.substring(274, 277), "scivolo TACS");
		assertEquals("N", rCoop.substring(364, 365));
		assertTrue(rSimba.substring(364, 379).matches("ATT0*\\d+"), "codice ordine");
		assertEquals("Y" + " ".repeat(28), rSimba.substring(379, 408), "NULL flags: blank");
		assertNotEquals("NULL", rSimba.substring(40, 44));
	}

	@Test
	void mscRecordLoadedThroughItsOwnLoaderIsMsc() {
		Properties p = props(false, "POP", "OPIV");
		IBTracciatoMSC r = new IBTracciatoMSC();
		r.loadFromProperites(p);
		assertTrue(r.getTracciato().startsWith("MSC       OPIV"), r.getTracciato());
		assertNull(p.getProperty("subsys"), "the caller's properties stay as given");
	}
}
