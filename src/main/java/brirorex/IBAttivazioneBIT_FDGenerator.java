/*
 * Builds batches of BIT-type IB records for testing: for each record initDefProperties draws the
 * next BIT tariff profile from ProfiliTariffari and fills a Properties map with generated
 * customer, number and order values. generate then overlays the caller's properties, loads the map
 * into an IBTracciatoBIT_FD by field name and keeps the map in the shared TestProcessCache. The
 * profile, agreement and offer travel through instance fields between the ProfiliTariffari calls
 * and the setProperty calls that read them, so those two steps must stay in that order.
 */
package brirorex;

import base.SimGenerator;

import conf.CanaleVenditaBit;
import conf.ProfiliTariffari;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import testUtil.TestProcessCache;

public class IBAttivazioneBIT_FDGenerator extends SimGenerator
{
	private String descanaleVendita;

	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

	private String cod_offerta;
	private String desc_offerta;
	private String cod_accordo;
	private String desc_accordo;
	   
	public IBAttivazioneBIT_FDGenerator ()
	{
		// Replaces the inherited cutover format with the dashed yyyy-MM-dd pattern; the profile
		// pull below fills the fields once at construction, and initDefProperties pulls again for
		// every record.
		cutover_date_format = new SimpleDateFormat ("yyyy-MM-dd");
		 ProfiliTariffari.nextProfiloTariffario("BIT");
		 setCod_profilo_tariffario(ProfiliTariffari.getCodiceProfilo());
		 setDesc_profilo_tariffario(ProfiliTariffari.getDescrizioneProfilo());
				   
		 setCod_accordo(ProfiliTariffari.getCodiceAccordo());
		 setDesc_accordo(ProfiliTariffari.getDescrizioneAccordo());
		 setCod_offerta(ProfiliTariffari.getCodiceOfferta());
		 setDesc_offerta(ProfiliTariffari.getDescrizioneOfferta());
	}

	/**
	 * Both format strings must be declared above the SimpleDateFormat fields that use them,
	 * because Java rejects forward references in field initializers; all four are set before the
	 * constructor body runs, even though they sit below it.
	 */
	public String data_richiesta_format_string = "yyyy-MM-dd";
	public String data_invio_richiesta_format_string = "yyyy-MM-dd";
    public SimpleDateFormat data_richiesta_format = new SimpleDateFormat(data_richiesta_format_string);
    public SimpleDateFormat data_invio_richiesta_format = new SimpleDateFormat(data_invio_richiesta_format_string);
    
   
    /**
     * Returns a fresh map per call; min_properties and max_properties only reach the operator and
     * prepaid/postpaid pickers, so every record of a batch sees the same range. Every value must
     * be non-null, since Properties.setProperty throws NullPointerException on a null value.
     */
    public Properties initDefProperties(int min_properties, int max_properties, boolean adhoc, String iccid)
    {					
    	Properties p = new Properties ();
    	
    	// Advances to the next BIT profile first, so the six profile, agreement and offer values
    	// written at the end all describe the same profile.
    	ProfiliTariffari.nextProfiloTariffario("BIT");
    	setCod_profilo_tariffario(ProfiliTariffari.getCodiceProfilo());
    	setDesc_profilo_tariffario(ProfiliTariffari.getDescrizioneProfilo());
    	
    	setCod_accordo(ProfiliTariffari.getCodiceAccordo());
    	setDesc_accordo(ProfiliTariffari.getDescrizioneAccordo());
    	setCod_offerta(ProfiliTariffari.getCodiceOfferta());
    	setDesc_offerta(ProfiliTariffari.getDescrizioneOfferta());
    	
        log("initDefProperties min:" + min_properties + "max: " + max_properties);
        p.setProperty ("tipo_spedizione", "01");
        p.setProperty ("cod_service_order", getCodiceServiceOrder());
        p.setProperty ("asset_uses", getAssetUses());
        p.setProperty ("donating_cod_op", getCodiceOperatoreOLO(min_properties, max_properties));
        p.setProperty ("cod_pre_post", getPrePost(min_properties, max_properties));
    	// Prefix and number are drawn once and shared by the TIM and OLO fields, so both sides
    	// name the same line.
    	String prefisso = randomPrefisso ();
    	String telefono = getTelefono();
        p.setProperty ("prefisso_tim", prefisso);
        p.setProperty ("numero_tim", telefono);
        // The OLO prefix is the TIM prefix with 39 in front, e.g. 347 becomes 39347.
        p.setProperty ("prefisso_olo", "39" + prefisso);  
        p.setProperty ("numero_olo", telefono);
        // A null iccid or the string NULL in any case asks for a generated ICCID; any other value
        // is used as given.
        p.setProperty ("icc_id_olo", (iccid != null && !"NULL".equalsIgnoreCase(iccid) ? iccid : getIccdSerialNumber()));
        p.setProperty ("cod_fis_cli_olo", getCodiceFiscalePartitaIVA());
        p.setProperty ("tipo_doc_identita", getTipoDocumento());
        p.setProperty ("num_doc_identita", getNumeroDocumento());
        // Both request dates come from the clock at the moment each record is built.
        p.setProperty ("data_richiesta", data_richiesta_format.format(new Date ()));
        p.setProperty ("cod_contratto", getCodiceGruppo());
        p.setProperty ("ot_cod", getOT());
        p.setProperty ("nome_cliente_pf", randomNomeCliente());
        p.setProperty ("cognome_cliente_pf", randomCognomeCliente());
        p.setProperty ("denominazione_pg", randomNomeCliente() + " S.P.A.");
        p.setProperty ("data_cutover", getDataCutover());
        p.setProperty ("imsi_tim", getImsi());
        p.setProperty ("data_invio_richiesta", data_invio_richiesta_format.format(new Date ()));
        p.setProperty ("cod_richiesta", getCodiceRichiestaBit());
		// The ad hoc flag is 9 when requested and a single space otherwise, so the field is never
		// empty.
		if(adhoc)p.setProperty ("progetti_ad_hoc", "9");
		else p.setProperty ("progetti_ad_hoc", " ");
	    p.setProperty ("cod_profilo_tariffario", getCod_profilo_tariffario ());
	    p.setProperty ("desc_profilo_tariffario", getDesc_profilo_tariffario ());
	    
	    p.setProperty ("cod_accordo", getCod_accordo ());
	    p.setProperty ("desc_accordo", getDesc_accordo ());
	    p.setProperty ("cod_offerta", getCod_offerta ());
	    p.setProperty ("desc_offerta", getDesc_offerta ());
		// The sales channel is taken from CanaleVenditaBit on every call, not from the
		// descanaleVendita field.
		p.setProperty ("descanale_vendita_bit", CanaleVenditaBit.getNextDescrizioneCanaleVendita());
		p.setProperty ("flag_trasferimento_credito", getFlagTC());
		p.setProperty ("flag_furto", getFlagFurto());
		p.setProperty ("msisdn_parli_subito", getMsisdnParliSubito());
        return p;   	
    }
    
    /**
     * min and max are read from index once, before the loop, so each of the N records gets the
     * same pair: with index 7 and N 10, all ten use 7 and 17. A negative N throws
     * NegativeArraySizeException and zero returns an empty array.
     */
    public IBTracciato[] generate (int N, Properties prop, boolean adhoc, String iccid)
    {
        int max = N;
        int min_properties = index;
        int max_properties = index + N;
        IBTracciato[] tracciati = new IBTracciatoBIT_FD [max];
        // Clears the shared cache at the start of each batch, so the cache starts every batch
        // empty.
        testProcessCache.clear();
        for (int i = 0; i < max; i++)
        {
        	Properties p = initDefProperties (min_properties, max_properties, adhoc, iccid);

            // Caller properties are merged after the defaults, so any key they share replaces the
            // generated value.
            if (prop != null) p.putAll (prop);
            tracciati[i] = new IBTracciatoBIT_FD ();
            // Values are padded or cut to each record field's length by matching name, so keys
            // with no matching field are ignored.
            tracciati[i].loadFromProperties (p);
            // Moves the request counter on once per record; min and max above are not recomputed.
            incrementaIndiceRichieste ();
            testProcessCache.addItem(5, p);
            
        }
        return tracciati;
    }	
    
    public static void main (String[] args)
    {
        try
        {
            log ("Testing IBAttivazioneBIT_FDGenerator.. ");
            IBAttivazioneBIT_FDGenerator generator = new IBAttivazioneBIT_FDGenerator();
            // Smoke test: ten records with the ad hoc flag on and a generated ICCID, each logged
            // in its rendered form.
            IBTracciato[] tBIT = generator.generate(10, null, true, "NULL");
            for (int i = 0; i < 10; i++)
            {
                log ("tracciato " + i + ": " + tBIT [i].getTracciato());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

	public String getCod_accordo() {
		return cod_accordo;
	}

	public void setCod_accordo(String cod_accordo) {
		this.cod_accordo = cod_accordo;
	}

	public String getCod_offerta() {
		return cod_offerta;
	}

	public void setCod_offerta(String cod_offerta) {
		this.cod_offerta = cod_offerta;
	}

	public String getDesc_accordo() {
		return desc_accordo;
	}

	public void setDesc_accordo(String desc_accordo) {
		this.desc_accordo = desc_accordo;
	}

	public String getDesc_offerta() {
		return desc_offerta;
	}

	public void setDesc_offerta(String desc_offerta) {
		this.desc_offerta = desc_offerta;
	}

	public String getDescanaleVendita() {
		return descanaleVendita;
	}

	public void setDescanaleVendita(String descanaleVendita) {
		this.descanaleVendita = descanaleVendita;
	}
}
