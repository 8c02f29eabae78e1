/*
 * Extends the MSP generator with an order code: each map is the MSP one plus codice_ordine, and
 * generate loads it into IBTracciatoMspEXT records through that class's loadFromProperites and
 * keeps it in the shared cache under 9.
 */
package brirorex;

import java.util.Properties;

public class IBAttivazioneMspEXTGenerator extends IBAttivazioneMSPGenerator
{
	/**
	 * Private copies of the constructor arguments, needed because the parent's fields of the same
	 * names are private; both hold the same values.
	 */
	private String name;
	private String sub_sys;
	
	private static final String FILLER_EXTENSION = "                                            ";
	
	public IBAttivazioneMspEXTGenerator(String name, String sub_sys)
	{
		super(name, sub_sys);
		this.name = name;
		this.sub_sys = sub_sys;
	}

	
    @Override
    public Properties initDefProperties(int min, int max, boolean scivolotacs, String iccid)
    {
    	System.out.println ("SUB SYSTEM " + sub_sys + " MSP EXTENSION");
    	System.out.println ("NAME " + name);
    	log ("initDefProperties max: " + max + " scivolotacs: " + scivolotacs); 
    	Properties p = super.initDefProperties(min, max, scivolotacs, iccid);
    	
    	p.setProperty ("codice_ordine", getCodiceOrdineMspExtension());
    	
    	return p;   	
    }
    
    @Override
    public IBTracciato[] generate (int N, Properties prop, boolean scivolotacs, String iccid)
    {
        int max = N;
        int min_p = index;
        int max_p = N + index;
        // The array is typed IBTracciatoMspEXT so loadFromProperites can be called without a cast.
        IBTracciatoMspEXT[] tracciati = new IBTracciatoMspEXT[max];

        for (int i = 0; i < max; i++)
        {
    		Properties p = initDefProperties(min_p, max_p, scivolotacs, iccid);
            if (prop != null) p.putAll (prop);
           
            tracciati[i] = new IBTracciatoMspEXT ();
            tracciati[i].loadFromProperites(p);
            incrementaIndiceRichieste ();
            testProcessCache.addItem(9, p);
        }
        return tracciati;
    }	

}
