/*
 * Builds SID activation records: initDefProperties fills a Properties map with generated line,
 * customer and document data plus the next MSP tariff profile, and generate overlays caller
 * properties and loads each map into an IBTracciatoSID. The scivolotacs flag switches operator,
 * prefixes, technology and operation type between generated values and a fixed set. Subclasses
 * reuse initDefProperties as their base map and rely on the cache cleared in this constructor.
 */
package brirorex;

import base.SimGenerator;

import conf.ProfiliTariffari;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import testUtil.TestProcessCache;

public class IBAttivazioneSIDGenerator extends SimGenerator {
	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

	public IBAttivazioneSIDGenerator() {
		// Clears the shared cache once per generator instance; generate here does not clear it
		// again or add to it.
		testProcessCache.clear();

		cutover_date_format = new SimpleDateFormat("yyyyMMdd");

		ProfiliTariffari.nextProfiloTariffario("MSP");
		setCod_profilo_tariffario(ProfiliTariffari.getCodiceProfilo());
		setDesc_profilo_tariffario(ProfiliTariffari.getDescrizioneProfilo());

	}

	/**
	 * Two S letters set a minimum, not a width, so milliseconds print as 05 for 5 ms but 123 for
	 * 123 ms, giving 16 or 17 characters.
	 */
	public String richiesta_operazione_format_string = "yyyyMMddHHmmssSS";
	public SimpleDateFormat richiesta_operazione_format = new SimpleDateFormat(richiesta_operazione_format_string);

	/**
	 * min and max only reach the operator, operation type and prepaid/postpaid pickers; iccid must
	 * not be null, since it would be stored as is and Properties rejects null values.
	 */
	public Properties initDefProperties(int min, int max, boolean scivolotacs, String iccid) {
		Properties p = new Properties();

		String prefisso = randomPrefisso();
		String telefono = getTelefono();

		ProfiliTariffari.nextProfiloTariffario("MSP");
		setCod_profilo_tariffario(ProfiliTariffari.getCodiceProfilo());
		setDesc_profilo_tariffario(ProfiliTariffari.getDescrizioneProfilo());

		log("initDefProperties min: " + min + " max: " + max + " scivolotacs: " + scivolotacs);

		// campo valido sia per MSC all' interno di MSP
		p.setProperty("subsys", "SUBSYS_SID");

		// scivolotacs false draws operator, prefix and operation type; true pins them to TIMT, 330
		// and MTG, with tecnologia 2 instead of 3.
		if (!scivolotacs)
		{
			p.setProperty("codice_operatore_donating", getCodiceOperatoreOLO(min, max));
			p.setProperty("prefisso_tim", prefisso);
			p.setProperty("prefisso_aom", prefisso);
			p.setProperty("tecnologia", "3");
			p.setProperty("tipo_operazione", getTipoOperazione(min, max));

		} else {
			// canale vendita MSC
			p.setProperty("codice_operatore_donating", "TIMT");
			p.setProperty("prefisso_tim", "330");
			p.setProperty("prefisso_aom", "330");
			p.setProperty("tecnologia", "2");
			p.setProperty("tipo_operazione", "MTG");
		}

		p.setProperty("numero_di_telefono_tim", telefono);
		p.setProperty("numero_di_telefono_aom", telefono);
		// VUOTO in any case gives an empty ICCID, NULL in any case a generated one, and anything
		// else is kept.
		if ("VUOTO".equalsIgnoreCase(iccid))
			p.setProperty("iccid_aom", "");
		else
			p.setProperty("iccid_aom", (!"NULL".equalsIgnoreCase(iccid) ? iccid : getIccdSerialNumber()));
		p.setProperty("codice_fiscale", getCodiceFiscalePartitaIVA());
		p.setProperty("partita_iva", getCodiceFiscalePartitaIVA());
		p.setProperty("codice_pre_postpagato", getPrePost(min, max));
		p.setProperty("data_cut_over", getDataCutover());
		p.setProperty("cognome", randomCognomeCliente());
		p.setProperty("nome", randomNomeCliente());
		p.setProperty("denomominazione_societa", randomNomeCliente() + " S.R.L.");
		p.setProperty("tipo_documento", getTipoDocumento());
		p.setProperty("numero_documento", getNumeroDocumento());
		p.setProperty("data_richiesta_operazione", richiesta_operazione_format.format(new Date()));
		p.setProperty("imsi", getImsi());
		p.setProperty("codice_dealer", getCodice_dealer());
		p.setProperty("cod_profilo_tariffario", getCod_profilo_tariffario());
		p.setProperty("desc_profilo_tariffario", getDesc_profilo_tariffario());
		p.setProperty("filler",
				"                                                                                                                                                      ");
		return p;
	}

	public IBTracciato[] generate(int N, Properties prop, boolean scivolotacs, String iccid) {
		int max = N;
		int min_p = index;
		int max_p = index + N;
		// index is read once, so with index 0 and N 3 all three records use min 0 and max 3.
		IBTracciato[] tracciati = new IBTracciatoSID[max];
		for (int i = 0; i < max; i++) {
			Properties p = initDefProperties(min_p, max_p, scivolotacs, iccid);
			if (prop != null)
				p.putAll(prop);
			tracciati[i] = new IBTracciatoSID();
			tracciati[i].loadFromProperties(p);
			incrementaIndiceRichieste();
		}
		return tracciati;
	}

	public static void main(String[] args) {
		try {
			log("Testing IBAttivazioneGenerator.. ");
			IBAttivazioneSIDGenerator generator = new IBAttivazioneSIDGenerator();
			IBTracciato[] tSID = generator.generate(10, null, true, "NULL");
			for (int i = 0; i < 10; i++) {
				log("tracciato " + i + ": " + tSID[i].getTracciato());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
