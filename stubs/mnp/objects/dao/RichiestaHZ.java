/*
 * Stand-in for mnp.objects.dao.RichiestaHZ of the MNP back end's object library (not served by
 * any registry): one HZ request (its id and calculated DAC), read by
 * mnp.database.dao.HZGestioneRichiestaDAO from HZ_GESTIONE_RICHIESTA.
 */
package mnp.objects.dao;

import java.util.Date;

public class RichiestaHZ {

	private String idRichiesta;
	private Date dacCalc;

	public String getIdRichiesta() { return idRichiesta; }
	public void setIdRichiesta(String idRichiesta) { this.idRichiesta = idRichiesta; }

	public Date getDacCalc() { return dacCalc; }
	public void setDacCalc(Date dacCalc) { this.dacCalc = dacCalc; }
}
