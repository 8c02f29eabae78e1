/*
 * Builds, once at class initialization, lookup tables of tariff code/description pairs from the
 * tab-separated file named by the JVM system property profiliTariffari_file, then serves random
 * picks from them. Keys of simple systems fill table 0, while BIT keys ending in OF or AC fill
 * tables 1 and 2 under the base key. nextProfiloTariffario stores its pick in shared static state
 * that the getCodice/getDescrizione accessors read by position, so it must be called before them,
 * and all callers share that one pick.
 */
package conf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

public class ProfiliTariffari {

	/**
	 * Each table maps a system name to a Vector of {code, description} arrays: 0 holds the base
	 * profile, 1 the offer (OF) and 2 the agreement (AC).
	 */
	private static Hashtable[] profili = new Hashtable[3];

	static {
		// Static blocks run in textual order, so these tables exist before the loading block below
		// calls setCoupleValues.
		profili[0] = new Hashtable();
		profili[1] = new Hashtable();
		profili[2] = new Hashtable();
	}

	private static Random random = new Random(System.currentTimeMillis());

	private static Set profiliSet = new HashSet();

	private static Set profiliComplessiSet = new HashSet();

	/**
	 * Starts with a single empty entry, so every accessor returns an empty string until the first
	 * pick.
	 */
	private static String[] profiloTariffario = new String[]{""};

	static {

		profiliSet.add("MSC");
		profiliSet.add("MSP");
		profiliSet.add("BIT");
		profiliSet.add("MSPCOOP");

		profiliComplessiSet.add("BIT");

		String path = System.getProperty("profiliTariffari_file","");
		if (path == null || path.length()==0) {
			System.out.println("ERRORE NELLE VARIABILI DI AMBIENTE DELLA JVM. MANCA IL PARAMETRO 'profiliTariffari_file'");
			System.out.println("Tutti i sistemi conosciuti forniranno codice e descrizione vuoti!");

		} else {
			BufferedReader br = null;
			try {
				File f = new File(path);
				if (f.exists()) {
					br = new BufferedReader(new FileReader(f));
					String fileLine;
					while ((fileLine = br.readLine()) != null) {
						fileLine = fileLine.trim();
						if (fileLine.length() == 0) continue; //meglio controllare!
						if (fileLine.startsWith("#")) continue; //commenti
						String[] fileFields = splittedLine(fileLine);
						// Padding to exactly three fields means a line holding only a key stores
						// an empty code and description; fields past the third are ignored.
						fileFields = Validate(fileFields);

						//Caso 1 :il sist prevede un solo profilo : MSC o MSP o ...

						if (profiliSet.contains(fileFields[0])) {
							setCoupleValues(fileFields,0);
							continue;
						}

						//Caso 2 : il sist prevede, oltre al profilo base, offerta (OF) e accordo (AC) : BIT

						if (fileFields[0].length() > 2 && profiliComplessiSet.contains(fileFields[0].substring(0, fileFields[0].length() - 2))) {
							// A key such as BITOF loses its last two characters to match BIT: OF
							// goes to table 1 and AC to table 2. Any other suffix, like any
							// unmatched key, drops the line.
							if (fileFields[0].endsWith("AC")) {
								setCoupleValues(fileFields,2);
							} else if (fileFields[0].endsWith("OF")) {
								setCoupleValues(fileFields,1);
							}
							continue;
						}
					}
				}else {
					System.err.println("Impossibile trovare il file d'inizializzazione per ProfiliTariffari : " + System.getProperty("profiliTariffari_file",""));
					System.err.println("Tutti i sistemi conosciuti daranno codice e descrizione vuoti!");
				}
			} catch (FileNotFoundException e) {
				System.err.println("Impossibile trovare il file d'inizializzazione per ProfiliTariffari : " + System.getProperty("profiliTariffari_file",""));
				System.err.println("Tutti i sistemi conosciuti daranno codice e descrizione vuoti!");
			} catch (IOException e) {
				System.err.println("Errore di lettura durante l'inizializzazione!");
			} finally {
				if (br != null) try { br.close(); } catch (IOException e) { }
			}
		}
	}

	private static String[] splittedLine(String line) {
		String[] fields = line.split("\t");
		Vector vTemp = new Vector();
		for (int i = 0; i < fields.length; i++) {
			vTemp.add(fields[i]);
		}

		return (String[]) vTemp.toArray(new String[0]);
	}

	private static String[] Validate(String[] terna) {
		if (terna == null) return new String[]{"", "", ""};

		switch (terna.length) {
			case 0:
				return new String[]{"", "", ""};
			case 1:
				return new String[]{terna[0], "", ""};
			case 2:
				return new String[]{terna[0], terna[1], ""};
			default:
				return new String[]{terna[0], terna[1], terna[2]};
		}
	}

	/**
	 * Positions past the current pick return an empty string, so after a simple-system pick of two
	 * entries the offer and agreement accessors are empty.
	 */
	private static String get(int index) {
		if (profiloTariffario.length > index)
			return profiloTariffario[index];
		else
			return "";
	}

	public static String getCodiceProfilo() {
		return get(0);
	}

	public static String getDescrizioneProfilo() {
		return get(1);
	}

	public static String getCodiceOfferta() {
		return get(2);
	}

	public static String getDescrizioneOfferta() {
		return get(3);
	}

	public static String getCodiceAccordo() {
		return get(4);
	}

	public static String getDescrizioneAccordo() {
		return get(5);
	}

	private static void setCoupleValues(String[] values, int index) {
		String key = values[0];
		// BITOF and BITAC are both stored under BIT, and a repeated key appends to its Vector
		// instead of replacing it.
		if (index > 0)	key = key.substring(0, key.length() - 2);
		Vector vettore = (Vector) profili[index].get(key);
		if (vettore == null) {
			vettore = new Vector();
		}
		vettore.add(new String[]{values[1], values[2]});
		profili[index].put(key, vettore);
	}

	private static String[] getCodiceDescr(Vector coppiaCodiceDescr) {
		if (coppiaCodiceDescr == null || coppiaCodiceDescr.size() == 0)
			return new String[]{"", ""};
		// Picks uniformly among every pair loaded for the key; a missing key or an empty Vector
		// gives two empty strings.
		return (String[]) coppiaCodiceDescr.elementAt(random.nextInt(coppiaCodiceDescr.size()));
	}

	public static String[] nextProfiloTariffario(String type) {
		String[] profilo;
		if (profiliComplessiSet.contains(type)) {
			profilo = new String[6];
			String[] tmp = getCodiceDescr((Vector) profili[0].get(type));
			// When the base pair is empty, offer and agreement are not drawn and copy its empty
			// strings.
			boolean profiloNull = "".equals(tmp[0]) && "".equals(tmp[1]);
			// Each pass writes tmp at positions 2(i-1) and 2i-1, then draws from the next table:
			// i=1 fills 0-1 from the base, i=2 fills 2-3 from OF and i=3 fills 4-5 from AC.
			for (int i = 1; i < 4; i++) {
				profilo[2 * (i - 1)] = tmp[0];
				profilo[2 * i - 1] = tmp[1];
				if (!profiloNull && i < 3) tmp = getCodiceDescr((Vector) profili[i].get(type));
			}
		} else if (profiliSet.contains(type)) {
			System.out.println("TYPE: " + type);
			profilo = getCodiceDescr((Vector) profili[0].get(type));
		} else {
			// Clearing the pick before throwing keeps the accessors from reporting the previous
			// system's values.
			profiloTariffario = new String[]{"", "", "", "", "", ""};
			throw new RuntimeException("Sistema Mittente sconosciuto : " + type);
		}

		// The caller gets a clone, so changes to the returned array do not reach the accessors.
		profiloTariffario = profilo;
		return profilo.clone();
	}

	public static void main(String[] args) {

		for (int x = 0; x < 3; x++) {
			Enumeration chiavi = profili[x].keys();
			while (chiavi.hasMoreElements()) {
				String chiave = (String) chiavi.nextElement();
				Vector coppie = (Vector) profili[x].get(chiave);
				System.out.println(chiave);

				for (int i = 0; i < coppie.size(); i++) {
					String[] coppia = (String[]) coppie.elementAt(i);
					System.out.print("\t\t");
					for (int j = 0; j < coppia.length; j++) {
						System.out.print("|" + coppia[j] + "|\t");
					}
					System.out.println();
				}
				System.out.println();
			}
		}

		// SID and XXX are in neither set, so about 28% of these draws throw and only the message
		// is printed.
		for (int i = 0; i < 50; i++) {
			double r = Math.random();

			//24% MSP
			//24% MSC
			//24% BIT
			//18% SID
			//10% XXX

			String sist = (r < .24) ? "MSP" : (r < .48) ? "MSC" : (r < .72) ? "BIT" : (r < .90) ? "SID" : "XXX";
			try {
				nextProfiloTariffario(sist);
				System.out.print(sist);
				System.out.println("CODICE PROFILO :" + getCodiceProfilo() + "; DESCRIZIONE " + getDescrizioneProfilo());
				System.out.println("CODICE ACCORDO :" + getCodiceAccordo() + "; DESCRIZIONE " + getDescrizioneAccordo());
				System.out.println("CODICE OFFERTA :" + getCodiceOfferta() + "; DESCRIZIONE " + getDescrizioneOfferta());
				System.out.println();
				System.out.println(
						sist +
								"\t" +
								getCodiceProfilo() +
								"\t" +
								getDescrizioneProfilo() +
								"\t" +
								getCodiceOfferta() +
								"\t" +
								getDescrizioneOfferta() +
								"\t" +
								getCodiceAccordo() +
								"\t" +
								getDescrizioneAccordo());
			} catch (Exception rte) {
				System.err.println(rte.getMessage());
			}
		}
	}
}
