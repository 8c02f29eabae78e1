/*
 * Extends the SID layout with contract, group, flag and MSISDN fields, and forces the subsystem
 * code to MSC. The constructor sizes the new arrays and shrinks filler, loadFromProperites fills
 * every field through the inherited reflective loader, and getTracciato(boolean) emits the record.
 * When the flag is false, the personal-name block is blanked. With the constructor widths the
 * record is 424 characters, the same length as the base SID record.
 */
package brirorex;

import java.util.Properties;

/**
 * class IBTracciatoMSC
 */
public class IBTracciatoMSC extends IBTracciatoSID {

    protected char[] id_contratto;

    protected char[] flag_trasferimento_credito;

    protected char[] codice_gruppo;
    
    protected char[] msisdn_parli_subito;
    
    protected char[] flag_furto;

    protected char[] flag_prevalidazione;
    
    protected char[] flag_progetto_ad_hoc;
    
    /** Creates a new instance of IBTracciatoMSC */
    public IBTracciatoMSC() {
        id_contratto = new char[18];
        // Runs after the SID constructor and replaces its 60-character filler. The seven fields
        // appended after desc_profilo_tariffario total 47 characters, so 13 keeps that tail at 60
        // and the record at 424.
        filler = new char[13];
        flag_trasferimento_credito = new char[1];
        flag_furto = new char[1];
        flag_prevalidazione = new char[1];
        msisdn_parli_subito = new char[13];
        flag_progetto_ad_hoc = new char[1];
        codice_gruppo = new char[12];
    }

    public void loadFromProperites(Properties p) {
        // p becomes the defaults of a new Properties, so setting subsys here overrides any subsys
        // in p without modifying the caller's object, while every other key is still found through
        // the defaults. The loader then pads "MSC" to "MSC" plus seven spaces.
        Properties msc = new Properties(p);
        msc.setProperty("subsys", "MSC");
        super.loadFromProperties(msc);
    }

    public String getTracciato() {
        return getTracciato(true);
    }

    public String getTracciato(boolean invioDatiAnagrafici) {
        StringBuffer  sb = new StringBuffer();
        System.out.println("IBTracciatoMSC.getTracciato(): invioDatiAnagrafici=" + (invioDatiAnagrafici ? "TRUE":"FALSE"));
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
            // When names are withheld, runs of spaces take the place of cognome, nome and
            // denomominazione_societa; they must equal those widths for tipo_documento and
            // everything after it to keep their offsets.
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
        // This tail order differs from MSP's: the credit-transfer flag comes before id_contratto,
        // and flag_furto comes after it.
        sb.append(flag_trasferimento_credito);
        sb.append(id_contratto);
        sb.append(flag_furto);
        sb.append(flag_prevalidazione);
        sb.append(flag_progetto_ad_hoc);
        sb.append(codice_gruppo);
        sb.append(msisdn_parli_subito);
        
        sb.append(filler);
        log("tracciato: <" + sb.toString()+ "> - length:" + sb.toString().length());
        return sb.toString();
    }
}
