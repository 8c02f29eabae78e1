/*
 * Stand-in for the MNP back end's Castor-generated bean mnp.xml.dao.mvno.MVNOToDbcNotifyCreditTransferDonor
 * (MVNO credit transfer notification to DBC). Plain bean: Castor marshals it by introspection.
 */
package mnp.xml.dao.mvno;

/**
 * Holds five String fields as plain get/set pairs with no checks; the amount and the flag are kept
 * as text, never parsed.
 */
public class MVNOToDbcNotifyCreditTransferDonor implements java.io.Serializable {

    private String _ID_RICHIESTA_DBC;
    private String _BUSINESS_ID;
    private String _TIPO_EVENTO;
    private String _IMPORTO_CREDITO_RESIDUO;
    private String _FLAG_VERIFICA_CREDITO_ANOMALO;

    public String getID_RICHIESTA_DBC() { return _ID_RICHIESTA_DBC; }
    public void setID_RICHIESTA_DBC(String ID_RICHIESTA_DBC) { _ID_RICHIESTA_DBC = ID_RICHIESTA_DBC; }

    public String getBUSINESS_ID() { return _BUSINESS_ID; }
    public void setBUSINESS_ID(String BUSINESS_ID) { _BUSINESS_ID = BUSINESS_ID; }

    public String getTIPO_EVENTO() { return _TIPO_EVENTO; }
    public void setTIPO_EVENTO(String TIPO_EVENTO) { _TIPO_EVENTO = TIPO_EVENTO; }

    public String getIMPORTO_CREDITO_RESIDUO() { return _IMPORTO_CREDITO_RESIDUO; }
    public void setIMPORTO_CREDITO_RESIDUO(String IMPORTO_CREDITO_RESIDUO) { _IMPORTO_CREDITO_RESIDUO = IMPORTO_CREDITO_RESIDUO; }

    public String getFLAG_VERIFICA_CREDITO_ANOMALO() { return _FLAG_VERIFICA_CREDITO_ANOMALO; }
    public void setFLAG_VERIFICA_CREDITO_ANOMALO(String FLAG_VERIFICA_CREDITO_ANOMALO) { _FLAG_VERIFICA_CREDITO_ANOMALO = FLAG_VERIFICA_CREDITO_ANOMALO; }
}
