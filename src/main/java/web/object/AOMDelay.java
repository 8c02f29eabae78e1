/*
 * Holds the delay for each incoming message type, which TestReceive multiplies by 1000 and sleeps
 * on, so the values are seconds. TestReceive.init fills one instance and stores it in the servlet
 * context under KEY, and doPost reads it back on every request. Every field defaults to 0, which
 * doPost treats as "no wait".
 */
package web.object;

public class AOMDelay {
     /**
      * Attribute name in the servlet context; the writer in init and the reader in doPost both use
      * this constant, so renaming it stays consistent.
      */
     public static final String KEY="aomDelay";
     /**
      * doPost maps tipofile 1 to attivazione, 2 to validazione, 3 to porting, 5 to presaincarico,
      * 6 to espletamento, 7 to cessazione, 8 to ack and 9 to prjhoc.
      */
     private int validazioneDelay;
     private int portingDelay;
     private int presaincaricoDelay;
     private int espletamentoDelay;
     private int cessazioneDelay;
     private int ackDelay;
     private int prjhocDelay;
     private int attivazioneDelay;     

    public int getAttivazioneDelay() {
        return attivazioneDelay;
    }

    public void setAttivazioneDelay(int attivazioneDelay) {
        this.attivazioneDelay = attivazioneDelay;
    }

    public int getValidazioneDelay() {
        return validazioneDelay;
    }

    public void setValidazioneDelay(int validazioneDelay) {
        this.validazioneDelay = validazioneDelay;
    }

    public int getPortingDelay() {
        return portingDelay;
    }

    public void setPortingDelay(int portingDelay) {
        this.portingDelay = portingDelay;
    }

    public int getPresaincaricoDelay() {
        return presaincaricoDelay;
    }

    public void setPresaincaricoDelay(int presaincaricoDelay) {
        this.presaincaricoDelay = presaincaricoDelay;
    }

    public int getEspletamentoDelay() {
        return espletamentoDelay;
    }

    public void setEspletamentoDelay(int espletamentoDelay) {
        this.espletamentoDelay = espletamentoDelay;
    }

    public int getCessazioneDelay() {
        return cessazioneDelay;
    }

    public void setCessazioneDelay(int cessazioneDelay) {
        this.cessazioneDelay = cessazioneDelay;
    }

    public int getAckDelay() {
        return ackDelay;
    }

    public void setAckDelay(int ackDelay) {
        this.ackDelay = ackDelay;
    }

    public int getPrjhocDelay() {
        return prjhocDelay;
    }

    public void setPrjhocDelay(int prjhocDelay) {
        this.prjhocDelay = prjhocDelay;
    }
     
     

}
