/*
 * Stand-in for the MNP back end's Castor-generated bean mnp.xml.dao.msp.NotifyCreditTransferDonorESP
 * (MSP COOP credit transfer notification, ESP donor). Plain bean: Castor marshals it by introspection.
 */
package mnp.xml.dao.msp;

public class NotifyCreditTransferDonorESP implements java.io.Serializable {

    private String _ID_RICHIESTA_DBC;
    private String _TIPO_EVENTO;
    private String _IMPORTO_CREDITO_RESIDUO;

    public String getID_RICHIESTA_DBC() { return _ID_RICHIESTA_DBC; }
    public void setID_RICHIESTA_DBC(String ID_RICHIESTA_DBC) { _ID_RICHIESTA_DBC = ID_RICHIESTA_DBC; }

    public String getTIPO_EVENTO() { return _TIPO_EVENTO; }
    public void setTIPO_EVENTO(String TIPO_EVENTO) { _TIPO_EVENTO = TIPO_EVENTO; }

    public String getIMPORTO_CREDITO_RESIDUO() { return _IMPORTO_CREDITO_RESIDUO; }
    public void setIMPORTO_CREDITO_RESIDUO(String IMPORTO_CREDITO_RESIDUO) { _IMPORTO_CREDITO_RESIDUO = IMPORTO_CREDITO_RESIDUO; }
}
