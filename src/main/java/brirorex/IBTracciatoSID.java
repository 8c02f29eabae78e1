/*
 * Defines the base fixed-width record: twenty-four char arrays sized in the constructor, filled
 * from a Properties object by matching field names, and concatenated in declaration order by
 * getTracciato. loadFromProperties works reflectively from the runtime class upward, so a subclass
 * gets loading for its own fields just by declaring them. Each value is cut or space-padded to the
 * width of the array already in place, so the widths set by constructors survive loading. The
 * boolean overload only logs the flag and returns the full record; subclasses override it to blank
 * the names.
 */
package brirorex;

import java.lang.reflect.Field;
import java.util.Properties;

/**
 * class IBTracciatoSID
 */
public class IBTracciatoSID extends IBTracciato {

    protected char[] subsys;               //10
    protected char[] codice_operatore_donating;               //4
    protected char[] prefisso_tim;               //3
    protected char[] numero_di_telefono_tim;               //10
    protected char[] prefisso_aom;               //3
    protected char[] numero_di_telefono_aom;               //10
    protected char[] iccid_aom;               
    protected char[] codice_fiscale;               
    protected char[] partita_iva;               //11
    protected char[] codice_pre_postpagato;               //3
    protected char[] data_cut_over;               //8
    protected char[] cognome;               //50
    protected char[] nome;               // 20
    protected char[] denomominazione_societa;               //70
    protected char[] tipo_documento;               //3
    protected char[] numero_documento;               //10
    protected char[] data_richiesta_operazione;               //16
    protected char[] tipo_operazione;               //3
    protected char[] tecnologia;
    protected char[] imsi;
    protected char[] codice_dealer;               // 10
    protected char[] cod_profilo_tariffario;
    protected char[] desc_profilo_tariffario;
    /**
     * Pads the end of the record; subclasses shrink it by the width of the fields they add, so
     * every layout keeps the same length.
     */
    protected char[] filler;

    protected String tipo_richiesta;

    /** Creates a new instance of IBTracciatoSID */
    public IBTracciatoSID() {
        // Record length with these widths: 364 characters through desc_profilo_tariffario plus 60
        // of filler, 424 in all.
        subsys = new char[10];
        codice_operatore_donating = new char[4];
        prefisso_aom = new char[3];
        numero_di_telefono_aom = new char[10];
        iccid_aom = new char[27];
        codice_fiscale = new char[16];
        partita_iva = new char[11];
        codice_pre_postpagato = new char[3];
        data_cut_over = new char[8];
        cognome = new char[50];
        nome = new char[20];
        denomominazione_societa = new char[70];
        tipo_documento = new char[3];
        numero_documento = new char[10];
        data_richiesta_operazione = new char[16];
        tipo_operazione = new char[3];
        tecnologia = new char[1];
        imsi = new char[16];
        codice_dealer = new char[10];
        prefisso_tim = new char[3];
        numero_di_telefono_tim = new char[10];
        cod_profilo_tariffario = new char[10];
        desc_profilo_tariffario = new char[50];
        filler = new char[60];
    }

    public void loadFromProperties(Properties prop) {

        int len = 0;
        // The walk starts at the runtime class rather than IBTracciatoSID, so fields declared in
        // subclasses such as IBTracciatoMSC are found as well as those here and in superclasses.
        Class current = this.getClass();

        // walk the class hierarchy and fill every field named by a property, padded to the field's length
        while(!"java.lang.Object".equalsIgnoreCase(current.getName())) {
            Field[] fields = current.getDeclaredFields();

            for (int i = 0 ; i < fields.length; i++){
                
                String name = fields[i].getName();
                // Property keys must equal Java field names exactly; keys matching no field are
                // ignored, and fields without a key keep their current contents.
                String value = prop.getProperty(name); 
                if(value != null) {
                    try {
                        // Only the existing array's length is used, so the field must hold a
                        // non-null char[]. A matching property for tipo_richiesta, a String,
                        // throws ClassCastException, which is caught below and leaves that field
                        // untouched.
                        char[] m_field = (char[]) fields[i].get(this);
                        // Example: the value "MSC" for the 10-character subsys becomes "MSC" plus
                        // seven spaces, and a value longer than the array is cut to its width.
                        value = (value + "                                                                                                                                                      ").substring(0, m_field.length);
                        char[] m_value = value.toCharArray();
                        // The new array always has the old length, so later getTracciato calls
                        // keep the same layout.
                        fields[i].set(this, m_value);
                        log("prop name: "+ name +" len: " + new String(m_value).length() + " set: <" + new String(m_value) + ">");
                        // Sums only the widths of the fields actually set, not the record length,
                        // and the total is only logged.
                        len += m_value.length;
                    } catch (Exception ex) {
                        // A failure is printed per field and the loop continues, so one bad field
                        // does not stop the others from loading.
                        System.out.println("Exception loading " +fields[i].getName()+ ": " +ex);
                    }
                }
            }
            current = current.getSuperclass();
        }
        log(getClass().getName() + "total length: " + len);
    }

    /**
     * Appends every array whole in declaration order, always including the name block.
     */
    public String getTracciato() {
        StringBuffer  sb = new StringBuffer();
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
        sb.append(cognome);
        sb.append(nome);
        sb.append(denomominazione_societa);
        sb.append(tipo_documento);
        sb.append(numero_documento);
        sb.append(data_richiesta_operazione);
        sb.append(tipo_operazione);
        sb.append(tecnologia);
        sb.append(imsi);
        sb.append(codice_dealer);
        sb.append(cod_profilo_tariffario);
        sb.append(desc_profilo_tariffario);
        sb.append(filler);
        log("tracciato: <" + sb.toString()+ ">");
        return sb.toString();
    }

    /**
     * Calls getTracciato() virtually. A subclass whose getTracciato() calls getTracciato(boolean)
     * must also override this overload, as MSC, MSP and MSPCOOP do, or the two calls recurse
     * without end.
     */
    public String getTracciato(boolean invioDatiAnagrafici) {
        System.out.println("IBTracciatoSID.getTracciato(): invioDatiAnagrafici=" + (invioDatiAnagrafici ? "TRUE":"FALSE"));
        return getTracciato();
    }

}
