package obj;

/**
 * Nome del sistema mittente da indicare nell'IBData, dal numero con cui lo identifica
 * client.ClientIBHZSender.
 */
public class SystemMap {

	private static final String[] SISTEMI = {"MSC", "MSP", "BIT", "GISP", "DBCFX"};

	/**
	 * 1 MSC, 2 MSP, 3 BIT, 4 GISP, 5 DBCFX.
	 */
	public static String getSystemFromSimValue(int simValue) {
		if (simValue < 1 || simValue > SISTEMI.length)
			throw new IllegalArgumentException("Sistema sconosciuto: " + simValue);
		return SISTEMI[simValue - 1];
	}
}
