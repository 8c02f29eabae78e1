/*
 * Stand-in for the MNP back end's Castor-generated bean mnp.xml.dao.mvno.MVNOToDbcPortingInRecipient
 * (MVNO porting-in request to DBC). Plain bean: Castor marshals it by introspection.
 */
package mnp.xml.dao.mvno;

/**
 * Holds twenty-five String fields as plain get/set pairs with no checks; every String starts null.
 * Dates, flags and TIPO_OPERAZIONE are all kept as unparsed text, so TIPO_OPERAZIONE here is a
 * String, unlike the int field of the same name in NotificaFromCRMC, and a malformed value is
 * stored without complaint.
 */
public class MVNOToDbcPortingInRecipient implements java.io.Serializable {

    private String _BUSINESS_ID;
    private String _TIPO_OPERAZIONE;
    private String _DATA_RICHIESTA_OPERAZIONE;
    private String _CODICE_RECIPIENT;
    private String _CODICE_DONATING;
    private String _PREFISSO_AOM;
    private String _NUMERO_TELEFONO_AOM;
    private String _ICCID_AOM;
    private String _IMSI;
    private String _TIPO_UTENZA;
    private String _COGNOME;
    private String _NOME;
    private String _RAGIONE_SOCIALE;
    private String _CODICE_FISCALE;
    private String _PARTITA_IVA;
    private String _TIPO_DOCUMENTO;
    private String _NUMERO_DOCUMENTO;
    private String _DATA_CUT_OVER;
    private String _PROFILO;
    private String _FLAG_TRASFERIMENTO_CREDITO;
    private String _FLAG_FURTO;
    private String _FLAG_PREVALIDAZIONE;
    private String _PROGETTO_AD_HOC;
    private String _CODICE_GRUPPO;
    private String _ROUTING_NUMBER;

    public String getBUSINESS_ID() { return _BUSINESS_ID; }
    public void setBUSINESS_ID(String BUSINESS_ID) { _BUSINESS_ID = BUSINESS_ID; }

    public String getTIPO_OPERAZIONE() { return _TIPO_OPERAZIONE; }
    public void setTIPO_OPERAZIONE(String TIPO_OPERAZIONE) { _TIPO_OPERAZIONE = TIPO_OPERAZIONE; }

    public String getDATA_RICHIESTA_OPERAZIONE() { return _DATA_RICHIESTA_OPERAZIONE; }
    public void setDATA_RICHIESTA_OPERAZIONE(String DATA_RICHIESTA_OPERAZIONE) { _DATA_RICHIESTA_OPERAZIONE = DATA_RICHIESTA_OPERAZIONE; }

    public String getCODICE_RECIPIENT() { return _CODICE_RECIPIENT; }
    public void setCODICE_RECIPIENT(String CODICE_RECIPIENT) { _CODICE_RECIPIENT = CODICE_RECIPIENT; }

    public String getCODICE_DONATING() { return _CODICE_DONATING; }
    public void setCODICE_DONATING(String CODICE_DONATING) { _CODICE_DONATING = CODICE_DONATING; }

    public String getPREFISSO_AOM() { return _PREFISSO_AOM; }
    public void setPREFISSO_AOM(String PREFISSO_AOM) { _PREFISSO_AOM = PREFISSO_AOM; }

    public String getNUMERO_TELEFONO_AOM() { return _NUMERO_TELEFONO_AOM; }
    public void setNUMERO_TELEFONO_AOM(String NUMERO_TELEFONO_AOM) { _NUMERO_TELEFONO_AOM = NUMERO_TELEFONO_AOM; }

    public String getICCID_AOM() { return _ICCID_AOM; }
    public void setICCID_AOM(String ICCID_AOM) { _ICCID_AOM = ICCID_AOM; }

    public String getIMSI() { return _IMSI; }
    public void setIMSI(String IMSI) { _IMSI = IMSI; }

    public String getTIPO_UTENZA() { return _TIPO_UTENZA; }
    public void setTIPO_UTENZA(String TIPO_UTENZA) { _TIPO_UTENZA = TIPO_UTENZA; }

    public String getCOGNOME() { return _COGNOME; }
    public void setCOGNOME(String COGNOME) { _COGNOME = COGNOME; }

    public String getNOME() { return _NOME; }
    public void setNOME(String NOME) { _NOME = NOME; }

    public String getRAGIONE_SOCIALE() { return _RAGIONE_SOCIALE; }
    public void setRAGIONE_SOCIALE(String RAGIONE_SOCIALE) { _RAGIONE_SOCIALE = RAGIONE_SOCIALE; }

    public String getCODICE_FISCALE() { return _CODICE_FISCALE; }
    public void setCODICE_FISCALE(String CODICE_FISCALE) { _CODICE_FISCALE = CODICE_FISCALE; }

    public String getPARTITA_IVA() { return _PARTITA_IVA; }
    public void setPARTITA_IVA(String PARTITA_IVA) { _PARTITA_IVA = PARTITA_IVA; }

    public String getTIPO_DOCUMENTO() { return _TIPO_DOCUMENTO; }
    public void setTIPO_DOCUMENTO(String TIPO_DOCUMENTO) { _TIPO_DOCUMENTO = TIPO_DOCUMENTO; }

    public String getNUMERO_DOCUMENTO() { return _NUMERO_DOCUMENTO; }
    public void setNUMERO_DOCUMENTO(String NUMERO_DOCUMENTO) { _NUMERO_DOCUMENTO = NUMERO_DOCUMENTO; }

    public String getDATA_CUT_OVER() { return _DATA_CUT_OVER; }
    public void setDATA_CUT_OVER(String DATA_CUT_OVER) { _DATA_CUT_OVER = DATA_CUT_OVER; }

    public String getPROFILO() { return _PROFILO; }
    public void setPROFILO(String PROFILO) { _PROFILO = PROFILO; }

    public String getFLAG_TRASFERIMENTO_CREDITO() { return _FLAG_TRASFERIMENTO_CREDITO; }
    public void setFLAG_TRASFERIMENTO_CREDITO(String FLAG_TRASFERIMENTO_CREDITO) { _FLAG_TRASFERIMENTO_CREDITO = FLAG_TRASFERIMENTO_CREDITO; }

    public String getFLAG_FURTO() { return _FLAG_FURTO; }
    public void setFLAG_FURTO(String FLAG_FURTO) { _FLAG_FURTO = FLAG_FURTO; }

    public String getFLAG_PREVALIDAZIONE() { return _FLAG_PREVALIDAZIONE; }
    public void setFLAG_PREVALIDAZIONE(String FLAG_PREVALIDAZIONE) { _FLAG_PREVALIDAZIONE = FLAG_PREVALIDAZIONE; }

    public String getPROGETTO_AD_HOC() { return _PROGETTO_AD_HOC; }
    public void setPROGETTO_AD_HOC(String PROGETTO_AD_HOC) { _PROGETTO_AD_HOC = PROGETTO_AD_HOC; }

    public String getCODICE_GRUPPO() { return _CODICE_GRUPPO; }
    public void setCODICE_GRUPPO(String CODICE_GRUPPO) { _CODICE_GRUPPO = CODICE_GRUPPO; }

    public String getROUTING_NUMBER() { return _ROUTING_NUMBER; }
    public void setROUTING_NUMBER(String ROUTING_NUMBER) { _ROUTING_NUMBER = ROUTING_NUMBER; }
}
