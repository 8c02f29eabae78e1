/*
 * Loads, once at class initialization, every line of the text file named by the JVM system
 * property canaliVenditaBIT_file into a shared static list, blank lines included, and returns one
 * of those lines at random on each call. If the property is empty or the file is absent or
 * unreadable, the list stays empty and every call returns an empty string.
 */
package conf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CanaleVenditaBit {

	private static List canaliVendita = new ArrayList();

	static {

		String path = System.getProperty("canaliVenditaBIT_file","");
		if (path == null || path.length()==0) {
			System.out.println("ERRORE NELLE VARIABILI DI AMBIENTE DELLA JVM. MANCA IL PARAMETRO 'canaliVenditaBIT_file'");
		}else {
			BufferedReader br = null;
			try {
				File f = new File(path);
				if (f.exists()) {
					br = new BufferedReader(new FileReader(f));
					String fileLine;
					while ((fileLine = br.readLine()) != null) {
						canaliVendita.add(fileLine);
					}
				}
			} catch (FileNotFoundException e) {
				System.err.println("Impossibile trovare il file d'inizializzazione per Canali Vendita BIT : " + System.getProperty("canaliVenditaBIT_file",""));
				System.err.println("Tutti i sistemi conosciuti daranno codice e descrizione vuoti!");
			} catch (IOException ex) {
				System.err.println("Errore di lettura durante l'inizializzazione!");
			} finally {
				if (br != null) try { br.close(); } catch (IOException e) { }
			}
		}
	}

	public static String getNextDescrizioneCanaleVendita() {
		Random randomGen = new Random();
		int	numCan = canaliVendita.size();
		if (numCan == 0) return ""; // nessun canale: descrizione vuota
		// With three lines, nextInt(4) gives 0 to 3: 0 and 1 both map to index 1, 2 stays, and 3
		// maps to 2. So index 0 is never chosen when there are two or more lines, and it is always
		// chosen when there is exactly one.
		int indice = randomGen.nextInt(numCan+1);// ritorna un intero compreso da 0 compreso a numCan+1 escluso
		if(indice == 0) indice = 1;
		if(indice == numCan) indice = numCan - 1;

		String canale = (String) canaliVendita.get(indice);
		return canale;
	}
}
