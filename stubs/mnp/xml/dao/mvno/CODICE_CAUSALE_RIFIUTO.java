/*
 * Stand-in for the MNP back end's Castor-generated bean mnp.xml.dao.mvno.CODICE_CAUSALE_RIFIUTO
 * (the list of refusal reason codes of an MVNO validation). Plain bean: Castor marshals it by
 * introspection, one CODICE element per code.
 */
package mnp.xml.dao.mvno;

import java.util.ArrayList;
import java.util.List;

public class CODICE_CAUSALE_RIFIUTO implements java.io.Serializable {

    private List<String> _CODICE = new ArrayList<String>();

    public void addCODICE(String CODICE) { _CODICE.add(CODICE); }

    public String[] getCODICE() { return _CODICE.toArray(new String[0]); }
}
