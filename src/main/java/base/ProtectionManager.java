package base;

/**
 * Protezione di licenza del simulatore, chiamata come prima istruzione da ogni client.
 * Con questo programma non viene rilasciata alcuna licenza: il controllo rifiuta sempre.
 */
public class ProtectionManager {

	public static void check() {
		throw new SecurityException("Licenza del simulatore MNP non presente: esecuzione non autorizzata.");
	}
}
