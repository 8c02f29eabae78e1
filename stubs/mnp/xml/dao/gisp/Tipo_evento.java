/*
 * Stand-in for the MNP back end's Castor-generated bean mnp.xml.dao.gisp.Tipo_evento
 * (the event type code of a GISP event, e.g. 081, 082, 083).
 */
package mnp.xml.dao.gisp;

public class Tipo_evento implements java.io.Serializable {

    private String _value;

    public String getValue() { return _value; }
    public void setValue(String value) { _value = value; }
}
