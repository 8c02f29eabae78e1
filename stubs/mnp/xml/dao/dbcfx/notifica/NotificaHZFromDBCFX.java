/*
 * Stand-in for the MNP back end's Castor-generated bean mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX
 * (HZ notification from DBCFX). Plain bean: Castor marshals it by introspection.
 */
package mnp.xml.dao.dbcfx.notifica;

public class NotificaHZFromDBCFX implements java.io.Serializable {

    private int _TIPO_OPERAZIONE;
    private String _DIRECTORY_NUMBER;
    private String _DET;

    public int getTIPO_OPERAZIONE() { return _TIPO_OPERAZIONE; }
    public void setTIPO_OPERAZIONE(int TIPO_OPERAZIONE) { _TIPO_OPERAZIONE = TIPO_OPERAZIONE; }

    public String getDIRECTORY_NUMBER() { return _DIRECTORY_NUMBER; }
    public void setDIRECTORY_NUMBER(String DIRECTORY_NUMBER) { _DIRECTORY_NUMBER = DIRECTORY_NUMBER; }

    public String getDET() { return _DET; }
    public void setDET(String DET) { _DET = DET; }
}
