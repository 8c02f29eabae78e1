/*
 * Extends the SID layout with a single credit-transfer flag followed by filler; otherwise it emits
 * the same fields in the same order as the base record. getTracciato() delegates to the boolean
 * overload with true, and passing false replaces the name block with spaces. loadFromProperites
 * forwards unchanged to the inherited reflective loader.
 */
package brirorex;

import java.util.Properties;

public class IBTracciatoMSPCOOP extends IBTracciatoSID {
    
    protected char[] flag_trasferimento_credito;
    
    /** Creates a new instance of IBTracciatoMSPCOOP */
    public IBTracciatoMSPCOOP() {
        // The 1-character flag plus 59 characters of filler keeps the part after
        // desc_profilo_tariffario at 60, so the record stays 424 characters long, as in the base
        // layout.
        filler = new char[59];
        flag_trasferimento_credito = new char[1];
    }
    
    public void loadFromProperites(Properties p) {
        super.loadFromProperties(p);
    }
    
    public String getTracciato() {
        // Defaults to including the personal-name block; the overridden boolean overload builds
        // the record itself rather than calling back into this method.
        return getTracciato(true);
    }
    
    public String getTracciato(boolean invioDatiAnagrafici) {
        StringBuffer  sb = new StringBuffer();
        System.out.println("IBTracciatoMSPCOOP.getTracciato(): invioDatiAnagrafici=" + (invioDatiAnagrafici ? "TRUE":"FALSE"));
        sb.append(subsys);
        sb.append(codice_operatore_donating);
        sb.append(prefisso_tim);
        sb.append(numero_di_telefono_tim);
        sb.append(prefisso_aom);
        sb.append(numero_di_telefono_aom);
        sb.append(iccid_aom);
        sb.append(codice_fiscale);
        sb.append(partita_iva);
        sb.append(codice_pre_postpagato);
        sb.append(data_cut_over);
        
        // anagrafica
        if(invioDatiAnagrafici) {
        sb.append(cognome);
        sb.append(nome);
        sb.append(denomominazione_societa);
        }
        else {
            sb.append("                                                  ");
            sb.append("                    ");
            sb.append("                                                                      ");
        }
        
        sb.append(tipo_documento);
        sb.append(numero_documento);
        sb.append(data_richiesta_operazione);
        sb.append(tipo_operazione);
        sb.append(tecnologia);
        sb.append(imsi);
        sb.append(codice_dealer);
        sb.append(cod_profilo_tariffario);
        sb.append(desc_profilo_tariffario);
        sb.append(flag_trasferimento_credito);
        sb.append(filler);
        log("tracciato: <" + sb.toString()+ "> - length:" + sb.toString().length());
        return sb.toString();
    }
}
