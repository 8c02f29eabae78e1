package brirorex;

/**
 * Record BIT per lo scivolo TACS: stessi campi, larghezze e ordine di IBTracciatoBIT_FD (711
 * caratteri); cambiano solo i valori che mette IBAttivazioneBIT_TACSGenerator (tipo spedizione
 * "03", donating TIMT, prefissi 330 e 39330).
 */
public class IBTracciatoBIT_TACS extends IBTracciatoBIT_FD {

    /** Creates a new instance of IBTracciatoBIT_TACS */
    public IBTracciatoBIT_TACS() {
        super();
    }
}
