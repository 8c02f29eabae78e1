/*
 * Builds MSP records for a tariff name and subsystem chosen at construction: each map starts from
 * the SID defaults, gets the given subsystem and the next profile for that name, and carries the
 * optional MSX fields only when they have been set through this class's setters. generate picks
 * IBTracciatoMSPCOOP when the name is MSPCOOP and IBTracciatoMSP otherwise, and keeps each map in
 * the shared cache.
 */
package brirorex;

import conf.ProfiliTariffari;

import java.util.Properties;

public class IBAttivazioneMSPGenerator extends IBAttivazioneSIDGenerator
{
	private String name;
	private String sub_sys;
	 
	// MSX PARAMETERS 
	private String flagFurto;
	/**
	 * These fields start null and are read by the overriding getters below, so they stay absent
	 * from the map until a caller sets them.
	 */
	private String flagPrevalidazione;
	private String progettoAdHoc;
	private String codiceGruppo;
	private String msisdnParliSubito;
	
	public IBAttivazioneMSPGenerator(String name, String sub_sys)
	{
		this.name = name;
		this.sub_sys = sub_sys;
		
		 // The implicit SID constructor has already cleared the cache and set an MSP profile; this
		 // replaces it with the first profile for name, which must not be null because generate
		 // calls name.equals.
		 ProfiliTariffari.nextProfiloTariffario(this.name);
		 setCod_profilo_tariffario(ProfiliTariffari.getCodiceProfilo());
		 setDesc_profilo_tariffario(ProfiliTariffari.getDescrizioneProfilo());
	}

	
    @Override
    public Properties initDefProperties(int min, int max, boolean scivolotacs, String iccid)
    {
    	System.out.println ("SUB SYSTEM " + sub_sys);
    	System.out.println ("NAME " + name);
    	log ("initDefProperties max: " + max + " scivolotacs: " + scivolotacs); 
    	Properties p = super.initDefProperties(min, max, scivolotacs, iccid);
    	p.setProperty ("subsys", sub_sys);
    	
		 ProfiliTariffari.nextProfiloTariffario(name);
		 setCod_profilo_tariffario(ProfiliTariffari.getCodiceProfilo());
		 setDesc_profilo_tariffario(ProfiliTariffari.getDescrizioneProfilo());

    	p.setProperty ("cod_profilo_tariffario", getCod_profilo_tariffario ());
    	p.setProperty ("desc_profilo_tariffario", getDesc_profilo_tariffario ());
    	
    	// Each optional value is written only when non-null, since Properties rejects null values
    	// with NullPointerException; a set tipo_operazione replaces the one chosen by the SID
    	// defaults.
    	if(getTipoOperazione()!=null)
    		p.setProperty ("tipo_operazione", getTipoOperazione());
    	
    	p.setProperty ("flag_trasferimento_credito", getFlagTC());
    	if(getFlagFurto()!=null)
    		p.setProperty ("flag_furto", getFlagFurto());	
    	if(getFlagPrevalidazione()!=null)
    		p.setProperty ("flag_prevalidazione", getFlagPrevalidazione());	
    	if(getProgettoAdHoc()!=null)
    		p.setProperty ("progetto_adhoc", getProgettoAdHoc());	
    	if(getCodiceGruppo()!=null)
        	p.setProperty ("codice_gruppo", getCodiceGruppo());	
    	if(getMsisdnParliSubito()!=null)
        	p.setProperty ("msisdn_parli_subito", getMsisdnParliSubito());
    	
   
    	return p;   	
    }
    
    @Override
    public IBTracciato[] generate (int N, Properties prop, boolean scivolotacs, String iccid)
    {
        int max = N;
        int min_p = index;
        int max_p = N + index;
        IBTracciato[] tracciati = null;
        // With name MSPCOOP both the array and each record are IBTracciatoMSPCOOP; the two checks
        // must agree, or storing the record throws ArrayStoreException.
        if(name.equals("MSPCOOP"))
        	tracciati = new IBTracciatoMSPCOOP [max];
        else
        	tracciati = new IBTracciatoMSP [max];
        for (int i = 0; i < max; i++)
        {
    		Properties p = initDefProperties(min_p, max_p, scivolotacs, iccid);
            if (prop != null) p.putAll (prop);
            if(name.equals("MSPCOOP"))
            	tracciati[i] = new IBTracciatoMSPCOOP ();
            else
            	tracciati[i] = new IBTracciatoMSP ();
            tracciati[i].loadFromProperties (p);
            incrementaIndiceRichieste ();
            testProcessCache.addItem(3, p);
        }
        return tracciati;
    }	

	/**
	 * These overrides return this class's own fields rather than the inherited values, which is
	 * what lets initDefProperties skip unset ones.
	 */
	@Override
	public String getCodiceGruppo() {
		return codiceGruppo;
	}

	public void setCodiceGruppo(String codiceGruppo) {
		this.codiceGruppo = codiceGruppo;
	}

	@Override
	public String getFlagFurto() {
		return flagFurto;
	}

	@Override
	public void setFlagFurto(String flagFurto) {
		this.flagFurto = flagFurto;
	}

	@Override
	public String getFlagPrevalidazione() {
		return flagPrevalidazione;
	}

	@Override
	public void setFlagPrevalidazione(String flagPrevalidazione) {
		this.flagPrevalidazione = flagPrevalidazione;
	}

	@Override
	public String getMsisdnParliSubito() {
		return msisdnParliSubito;
	}

	@Override
	public void setMsisdnParliSubito(String msisdnParliSubito) {
		this.msisdnParliSubito = msisdnParliSubito;
	}

	@Override
	public String getProgettoAdHoc() {
		return progettoAdHoc;
	}

	@Override
	public void setProgettoAdHoc(String progettoAdHoc) {
		this.progettoAdHoc = progettoAdHoc;
	}
	

}
