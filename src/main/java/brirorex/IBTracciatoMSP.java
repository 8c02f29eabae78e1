/*
 * Extends the SID layout with an order code, four one-character flags, a group code and an MSISDN,
 * emitted after the tariff-profile description. The inherited reflective loader fills these fields
 * because it starts its walk at the runtime class. getTracciato(boolean) builds the record and
 * blanks the personal-name block when the flag is false. With the constructor widths the record is
 * 424 characters.
 */
package brirorex;

import java.util.Properties;

/**
 * class IBTracciatoMSP
 */
public class IBTracciatoMSP extends IBTracciatoSID {

    protected char[] codice_ordine;

    protected char[] flag_trasferimento_credito;
    
    protected char[] flag_furto;

    protected char[] flag_prevalidazione;
    
    protected char[] progetto_adhoc;
    
    protected char[] codice_gruppo;
    
    protected char[] msisdn_parli_subito;

    /** Creates a new instance of IBTracciatoMSP */
    public IBTracciatoMSP() {
        codice_ordine = new char[15];
        // Replaces the SID default of 60. The seven fields added after desc_profilo_tariffario
        // total 44 characters, so a 16-character filler holds the tail at 60.
        filler = new char[16];
        
        flag_trasferimento_credito = new char[1];
        flag_furto = new char[1];
        flag_prevalidazione = new char[1];
        progetto_adhoc = new char[1];
        codice_gruppo = new char[12];
        msisdn_parli_subito = new char[13];
    }

    public void loadFromProperites(Properties p) {
        // Unlike the MSC variant, no subsys is injected, so subsys keeps its constructor contents
        // unless p supplies a value.
        super.loadFromProperties(p);
    }

    public String getTracciato() {
        return getTracciato(true);
    }

    public String getTracciato(boolean invioDatiAnagrafici) {
        StringBuffer  sb = new StringBuffer();
        System.out.println("IBTracciatoMSP.getTracciato(): invioDatiAnagrafici=" + (invioDatiAnagrafici ? "TRUE":"FALSE"));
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
            // With the flag false the name block becomes spaces of the same total width, so the
            // document fields that follow stay at their usual offsets.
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
        // codice_ordine leads the tail, starting at offset 364, right after the 50-character
        // tariff description.
        sb.append(codice_ordine);
        sb.append(flag_trasferimento_credito);
        sb.append(flag_furto);
        sb.append(flag_prevalidazione);
        sb.append(progetto_adhoc);
        sb.append(codice_gruppo);
        sb.append(msisdn_parli_subito);
        sb.append(filler);
        log("tracciato: <" + sb.toString()+ "> - length:" + sb.toString().length());
        return sb.toString();
    }
}
