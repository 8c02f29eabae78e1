/*
 * Variant of the BIT generator that builds IBTracciatoBIT_TACS records: it reuses the parent's
 * map, with ad hoc off and a generated ICCID, then pins the delivery type, donating operator and
 * both prefixes to fixed values.
 */
package brirorex;

import java.util.Properties;

public class IBAttivazioneBIT_TACSGenerator extends IBAttivazioneBIT_FDGenerator
{
    /**
     * Overloads rather than overrides the four-argument version, so the parent's generate never
     * reaches it; the fixed OLO prefix 39330 is 39 followed by the fixed TIM prefix 330, while the
     * number stays generated.
     */
    public Properties initDefProperties(int min_properties, int max_properties)
    {
    	log ("initDefProperties min: " + min_properties + " max: " + max_properties);
        Properties p = super.initDefProperties(min_properties, max_properties, false, null);
        p.setProperty ("tipo_spedizione", "03");
        p.setProperty ("donating_cod_op", "TIMT");  
        p.setProperty ("prefisso_olo", "39330");  
        p.setProperty ("prefisso_tim", "330");
        return p;   	
    }
    
    /**
     * Unlike the parent's generate, it neither clears nor fills the test process cache.
     */
    public IBTracciato[] generate (int N, Properties prop)
    {
        int max = N;
        int min_properties = index;
        int max_properties = index + N;
        IBTracciato[] tracciati = new IBTracciatoBIT_TACS [max];
        for (int i = 0; i < max; i++)
        {
    		Properties p = initDefProperties (min_properties, max_properties);
            if (prop != null) p.putAll (prop);
            tracciati[i] = new IBTracciatoBIT_TACS ();
            tracciati[i].loadFromProperties (p);
            incrementaIndiceRichieste ();
        }
        return tracciati;
    }	

    
    public static void main (String[] args)
    {
        try
        {
            log ("Testing IBAttivazioneBIT_TACSGenerator.. ");
            IBAttivazioneBIT_TACSGenerator generator = new IBAttivazioneBIT_TACSGenerator();
            IBTracciato[] tBIT = generator.generate(10, null);
            for (int i = 0; i < 10; i++)
            {
                log ("tracciato BIT_TACS " + i + ": " + tBIT [i].getTracciato());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
