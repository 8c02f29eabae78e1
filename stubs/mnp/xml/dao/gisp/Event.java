/*
 * Stand-in for the MNP back end's Castor-generated bean mnp.xml.dao.gisp.Event
 * (GISP event notification). Plain bean: Castor marshals it by introspection.
 */
package mnp.xml.dao.gisp;

public class Event implements java.io.Serializable {

    private Msisdn _msisdn;
    private String _sysdate;

    public Msisdn getMsisdn() { return _msisdn; }
    public void setMsisdn(Msisdn msisdn) { _msisdn = msisdn; }

    public String getSysdate() { return _sysdate; }
    public void setSysdate(String sysdate) { _sysdate = sysdate; }
}
