/*
 * Stand-in for the MNP back end's Castor-generated bean mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess
 * (GISP answer to a DBC activation/cessation request). Plain bean: Castor marshals it by introspection.
 */
package mnp.xml.dao.gisp;

/**
 * Holds six String fields as plain get/set pairs with no checks; each starts null and keeps
 * whatever its setter last stored, null included.
 */
public class GispToDBCRispostaRichiestaAttCess implements java.io.Serializable {

    private String _ID_RICHIESTA;
    private String _MSISDN;
    private String _CODICE_RIPROPOSIZIONE;
    private String _ESITO_CAS;
    private String _DESCRIZIONE_ESITO;
    private String _DETTAGLIO_ESITO;

    public String getID_RICHIESTA() { return _ID_RICHIESTA; }
    public void setID_RICHIESTA(String ID_RICHIESTA) { _ID_RICHIESTA = ID_RICHIESTA; }

    public String getMSISDN() { return _MSISDN; }
    public void setMSISDN(String MSISDN) { _MSISDN = MSISDN; }

    public String getCODICE_RIPROPOSIZIONE() { return _CODICE_RIPROPOSIZIONE; }
    public void setCODICE_RIPROPOSIZIONE(String CODICE_RIPROPOSIZIONE) { _CODICE_RIPROPOSIZIONE = CODICE_RIPROPOSIZIONE; }

    public String getESITO_CAS() { return _ESITO_CAS; }
    public void setESITO_CAS(String ESITO_CAS) { _ESITO_CAS = ESITO_CAS; }

    public String getDESCRIZIONE_ESITO() { return _DESCRIZIONE_ESITO; }
    public void setDESCRIZIONE_ESITO(String DESCRIZIONE_ESITO) { _DESCRIZIONE_ESITO = DESCRIZIONE_ESITO; }

    public String getDETTAGLIO_ESITO() { return _DETTAGLIO_ESITO; }
    public void setDETTAGLIO_ESITO(String DETTAGLIO_ESITO) { _DETTAGLIO_ESITO = DETTAGLIO_ESITO; }
}
