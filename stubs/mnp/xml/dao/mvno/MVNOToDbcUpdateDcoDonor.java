/*
 * Stand-in for the MNP back end's Castor-generated bean mnp.xml.dao.mvno.MVNOToDbcUpdateDcoDonor
 * (MVNO cut-over date update to DBC). Plain bean: Castor marshals it by introspection.
 */
package mnp.xml.dao.mvno;

public class MVNOToDbcUpdateDcoDonor implements java.io.Serializable {

    private String _ID_RICHIESTA_DBC;
    private String _BUSINESS_ID;
    private String _CODICE_GRUPPO;
    private String _DATA_CUT_OVER;

    public String getID_RICHIESTA_DBC() { return _ID_RICHIESTA_DBC; }
    public void setID_RICHIESTA_DBC(String ID_RICHIESTA_DBC) { _ID_RICHIESTA_DBC = ID_RICHIESTA_DBC; }

    public String getBUSINESS_ID() { return _BUSINESS_ID; }
    public void setBUSINESS_ID(String BUSINESS_ID) { _BUSINESS_ID = BUSINESS_ID; }

    public String getCODICE_GRUPPO() { return _CODICE_GRUPPO; }
    public void setCODICE_GRUPPO(String CODICE_GRUPPO) { _CODICE_GRUPPO = CODICE_GRUPPO; }

    public String getDATA_CUT_OVER() { return _DATA_CUT_OVER; }
    public void setDATA_CUT_OVER(String DATA_CUT_OVER) { _DATA_CUT_OVER = DATA_CUT_OVER; }
}
