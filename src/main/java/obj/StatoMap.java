package obj;

/**
 * Stati delle richieste HZ usati dal flusso di notifica Pitagora e controlli sugli argomenti di
 * client.ClientHZSender (8 argomenti: stato iniziale, esito, stato intermedio, esito, stato
 * finale, esito, tipo identificativo, richieste multiple S/N; gli assenti valgono null).
 */
public class StatoMap {

	public static final String INCARICO = "INCARICO";
	public static final String ACCETTATA = "ACCETTATA";
	public static final String ESPLETATA = "ESPLETATA";

	/**
	 * Codice dello stato: INCARICO 2, ACCETTATA 3, ESPLETATA 5; -1 se sconosciuto.
	 */
	public static int getStato(String stato) {
		if (INCARICO.equalsIgnoreCase(stato)) return 2;
		if (ACCETTATA.equalsIgnoreCase(stato)) return 3;
		if (ESPLETATA.equalsIgnoreCase(stato)) return 5;
		return -1;
	}

	/** gli stati indicati (argomenti 0, 2, 4) sono stati conosciuti */
	public static boolean validateStato(String[] args) {
		for (int i = 0; i <= 4; i += 2) {
			if (args[i] != null && getStato(args[i]) == -1) {
				System.out.println("Stato sconosciuto: " + args[i]);
				return false;
			}
		}
		return true;
	}

	/** gli esiti indicati (argomenti 1, 3, 5) sono OK o KO */
	public static boolean validateEsito(String[] args) {
		for (int i = 1; i <= 5; i += 2) {
			if (args[i] != null && !"OK".equalsIgnoreCase(args[i]) && !"KO".equalsIgnoreCase(args[i])) {
				System.out.println("Esito sconosciuto: " + args[i]);
				return false;
			}
		}
		return true;
	}

	/** ogni stato ha il suo esito e ogni esito il suo stato */
	public static boolean validateStatoEsito(String[] args) {
		for (int i = 0; i <= 4; i += 2) {
			if ((args[i] == null) != (args[i + 1] == null)) {
				System.out.println("Stato ed esito vanno indicati insieme: " + args[i] + " " + args[i + 1]);
				return false;
			}
		}
		return true;
	}
}
