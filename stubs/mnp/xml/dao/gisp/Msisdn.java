/*
 * Stand-in for the MNP back end's Castor-generated bean mnp.xml.dao.gisp.Msisdn
 * (the MSISDN of a GISP event, with its event type).
 */
package mnp.xml.dao.gisp;

public class Msisdn implements java.io.Serializable {

    private String _value;
    private Tipo_evento _tipo_evento;

    public String getValue() { return _value; }
    public void setValue(String value) { _value = value; }

    public Tipo_evento getTipo_evento() { return _tipo_evento; }
    public void setTipo_evento(Tipo_evento tipo_evento) { _tipo_evento = tipo_evento; }
}
