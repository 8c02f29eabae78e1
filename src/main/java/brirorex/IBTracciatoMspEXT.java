package brirorex;

import java.util.Properties;

/**
 * class IBTracciatoMspEXT
 */
public class IBTracciatoMspEXT extends IBTracciatoMSP {
    
    /** Creates a new instance of IBTracciatoMspEXT */
    public IBTracciatoMspEXT() {
        // Declares no fields of its own, so its layout and 424-character length are those of
        // IBTracciatoMSP.
        super();
    }
    
    public void loadFromProperites(Properties p) {
        super.loadFromProperties(p);
    }
    
}
