/*
 * Builds MSC records on top of the SID generator: each map starts from the SID defaults, is
 * relabelled with subsystem MSC and an MSC tariff profile, and gains contract, group and flag
 * fields before generate loads it into an IBTracciatoMSC and stores it in the shared cache.
 */
package brirorex;

import conf.ProfiliTariffari;

import java.util.Properties;

public class IBAttivazioneMSCGenerator extends IBAttivazioneSIDGenerator
{
	public IBAttivazioneMSCGenerator()
	{
		// The SID constructor runs first, clearing the shared cache and taking an MSP profile,
		// which the MSC profile pulled here then replaces.
		super();
		 ProfiliTariffari.nextProfiloTariffario("MSC");
		 setCod_profilo_tariffario(ProfiliTariffari.getCodiceProfilo());
		 setDesc_profilo_tariffario(ProfiliTariffari.getDescrizioneProfilo());
	}
   
    @Override
    public Properties initDefProperties(int min, int max, boolean scivolotacs, String iccid)
    {
    	log ("initDefProperties max: " + max + " scivolotacs: " + scivolotacs); 
    	Properties p = super.initDefProperties(min, max, scivolotacs, iccid);

		 // Only the profile from the MSC pull below is written to the map.
		 ProfiliTariffari.nextProfiloTariffario("MSP");
		 setCod_profilo_tariffario(ProfiliTariffari.getCodiceProfilo());
		 setDesc_profilo_tariffario(ProfiliTariffari.getDescrizioneProfilo());

    	p.setProperty ("subsys", "MSC");
		
		 ProfiliTariffari.nextProfiloTariffario("MSC");
		 setCod_profilo_tariffario(ProfiliTariffari.getCodiceProfilo());
		 setDesc_profilo_tariffario(ProfiliTariffari.getDescrizioneProfilo());

    	// These two keys replace the MSP profile written by the SID defaults.
    	p.setProperty ("cod_profilo_tariffario", getCod_profilo_tariffario ());
    	p.setProperty ("desc_profilo_tariffario", getDesc_profilo_tariffario ());
    	
    	p.setProperty ("flag_trasferimento_credito", getFlagTC());
    	p.setProperty ("id_contratto", getIdContratto());
    	p.setProperty ("flag_furto", getFlagFurto());	
    	p.setProperty ("flag_prevalidazione", getFlagPrevalidazione());	
    	p.setProperty ("flag_progetto_ad_hoc", getProgettoAdHoc());	
    	p.setProperty ("codice_gruppo", getCodGruppo());	
    	p.setProperty ("msisdn_parli_subito", getMsisdnParliSubito());
    	
   
    	return p;   	
    }
    
    @Override
    public IBTracciato[] generate (int N, Properties prop, boolean scivolotacs, String iccid)
    {
        int max = N;
        int min_p = index;
        int max_p = N + index;
        IBTracciato[] tracciati = new IBTracciatoMSC [max];
        for (int i = 0; i < max; i++)
        {
    		Properties p = initDefProperties(min_p, max_p, scivolotacs, iccid);
            if (prop != null) p.putAll (prop);
            tracciati[i] = new IBTracciatoMSC ();
            tracciati[i].loadFromProperties (p);
            incrementaIndiceRichieste ();
            // Unlike the SID generate, each finished map is kept in the shared cache under 4.
            testProcessCache.addItem(4, p);
        }
        return tracciati;
    }	

}
