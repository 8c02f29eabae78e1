/*
 * Constants shared by the generators: the MSS flow id and two operator codes.
 */
package ixviLin;

public interface SistemiInterniIF {

	public static final int ID_FLUSSO_MSS = 15;
	// Codice Operatore
	public static final String INT_OP_TIM = "TIMG";
	public static final String INT_OP_COOP = "COOP";
}
