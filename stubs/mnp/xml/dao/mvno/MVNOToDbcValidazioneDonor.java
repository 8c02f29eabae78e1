/*
 * Stand-in for the MNP back end's Castor-generated bean mnp.xml.dao.mvno.MVNOToDbcValidazioneDonor
 * (MVNO validation answer to DBC). Plain bean: Castor marshals it by introspection.
 */
package mnp.xml.dao.mvno;

/**
 * Holds four String fields and a CODICE_CAUSALE_RIFIUTO holder as get/set pairs; the holder starts
 * null, and its getter returns the stored object itself, not a copy.
 */
public class MVNOToDbcValidazioneDonor implements java.io.Serializable {

    private String _ID_RICHIESTA_DBC;
    private String _BUSINESS_ID;
    private String _ESITO_VALIDAZIONE;
    private CODICE_CAUSALE_RIFIUTO _CODICE_CAUSALE_RIFIUTO;
    private String _DATA_EFFETTIVA_VALIDAZIONE;

    public String getID_RICHIESTA_DBC() { return _ID_RICHIESTA_DBC; }
    public void setID_RICHIESTA_DBC(String ID_RICHIESTA_DBC) { _ID_RICHIESTA_DBC = ID_RICHIESTA_DBC; }

    public String getBUSINESS_ID() { return _BUSINESS_ID; }
    public void setBUSINESS_ID(String BUSINESS_ID) { _BUSINESS_ID = BUSINESS_ID; }

    public String getESITO_VALIDAZIONE() { return _ESITO_VALIDAZIONE; }
    public void setESITO_VALIDAZIONE(String ESITO_VALIDAZIONE) { _ESITO_VALIDAZIONE = ESITO_VALIDAZIONE; }

    public CODICE_CAUSALE_RIFIUTO getCODICE_CAUSALE_RIFIUTO() { return _CODICE_CAUSALE_RIFIUTO; }
    public void setCODICE_CAUSALE_RIFIUTO(CODICE_CAUSALE_RIFIUTO CODICE_CAUSALE_RIFIUTO) { _CODICE_CAUSALE_RIFIUTO = CODICE_CAUSALE_RIFIUTO; }

    public String getDATA_EFFETTIVA_VALIDAZIONE() { return _DATA_EFFETTIVA_VALIDAZIONE; }
    public void setDATA_EFFETTIVA_VALIDAZIONE(String DATA_EFFETTIVA_VALIDAZIONE) { _DATA_EFFETTIVA_VALIDAZIONE = DATA_EFFETTIVA_VALIDAZIONE; }
}
