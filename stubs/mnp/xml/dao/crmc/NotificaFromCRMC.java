/*
 * Stand-in for the MNP back end's Castor-generated bean mnp.xml.dao.crmc.NotificaFromCRMC
 * (HZ notification from CRMC). Plain bean: Castor marshals it by introspection.
 */
package mnp.xml.dao.crmc;

/**
 * Holds fifteen fields as plain get/set pairs with no checks: each String starts null, and
 * TIPO_OPERAZIONE, the only int, starts at 0, so an unset operation type reads the same as 0.
 */
public class NotificaFromCRMC implements java.io.Serializable {

    private String _SUBSYS;
    private int _TIPO_OPERAZIONE;
    private String _DAC;
    private String _CF_PARTITA_IVA;
    private String _CODICE_COMUNE;
    private String _COGNOME_CLIENTE;
    private String _NOME_CLIENTE;
    private String _DENOMINAZIONE_SOCIALE;
    private String _MSISDN;
    private String _PREFISSO_DN;
    private String _NUMERO_DN;
    private String _VIA;
    private String _NUMERO_CIVICO;
    private String _LOCALITA;
    private String _NOTE;

    public String getSUBSYS() { return _SUBSYS; }
    public void setSUBSYS(String SUBSYS) { _SUBSYS = SUBSYS; }

    public int getTIPO_OPERAZIONE() { return _TIPO_OPERAZIONE; }
    public void setTIPO_OPERAZIONE(int TIPO_OPERAZIONE) { _TIPO_OPERAZIONE = TIPO_OPERAZIONE; }

    public String getDAC() { return _DAC; }
    public void setDAC(String DAC) { _DAC = DAC; }

    public String getCF_PARTITA_IVA() { return _CF_PARTITA_IVA; }
    public void setCF_PARTITA_IVA(String CF_PARTITA_IVA) { _CF_PARTITA_IVA = CF_PARTITA_IVA; }

    public String getCODICE_COMUNE() { return _CODICE_COMUNE; }
    public void setCODICE_COMUNE(String CODICE_COMUNE) { _CODICE_COMUNE = CODICE_COMUNE; }

    public String getCOGNOME_CLIENTE() { return _COGNOME_CLIENTE; }
    public void setCOGNOME_CLIENTE(String COGNOME_CLIENTE) { _COGNOME_CLIENTE = COGNOME_CLIENTE; }

    public String getNOME_CLIENTE() { return _NOME_CLIENTE; }
    public void setNOME_CLIENTE(String NOME_CLIENTE) { _NOME_CLIENTE = NOME_CLIENTE; }

    public String getDENOMINAZIONE_SOCIALE() { return _DENOMINAZIONE_SOCIALE; }
    public void setDENOMINAZIONE_SOCIALE(String DENOMINAZIONE_SOCIALE) { _DENOMINAZIONE_SOCIALE = DENOMINAZIONE_SOCIALE; }

    public String getMSISDN() { return _MSISDN; }
    public void setMSISDN(String MSISDN) { _MSISDN = MSISDN; }

    public String getPREFISSO_DN() { return _PREFISSO_DN; }
    public void setPREFISSO_DN(String PREFISSO_DN) { _PREFISSO_DN = PREFISSO_DN; }

    public String getNUMERO_DN() { return _NUMERO_DN; }
    public void setNUMERO_DN(String NUMERO_DN) { _NUMERO_DN = NUMERO_DN; }

    public String getVIA() { return _VIA; }
    public void setVIA(String VIA) { _VIA = VIA; }

    public String getNUMERO_CIVICO() { return _NUMERO_CIVICO; }
    public void setNUMERO_CIVICO(String NUMERO_CIVICO) { _NUMERO_CIVICO = NUMERO_CIVICO; }

    public String getLOCALITA() { return _LOCALITA; }
    public void setLOCALITA(String LOCALITA) { _LOCALITA = LOCALITA; }

    public String getNOTE() { return _NOTE; }
    public void setNOTE(String NOTE) { _NOTE = NOTE; }
}
