/*
 * Stand-in for mnp.database.hb.dto.MnpGestioneRichiesta, the MNP back end's mapped row of
 * MNP_GESTIONE_RICHIESTA (not served by any registry): only the fields that
 * xml.XMLMvnoUpdateDCOGenerator reads, filled by db.ManagerDAO.
 */
package mnp.database.hb.dto;

public class MnpGestioneRichiesta {

	private String idRichiesta;
	private String businessId;
	private String codiceGruppo;

	public String getIdRichiesta() { return idRichiesta; }
	public void setIdRichiesta(String idRichiesta) { this.idRichiesta = idRichiesta; }

	public String getBusinessId() { return businessId; }
	public void setBusinessId(String businessId) { this.businessId = businessId; }

	public String getCodiceGruppo() { return codiceGruppo; }
	public void setCodiceGruppo(String codiceGruppo) { this.codiceGruppo = codiceGruppo; }
}
