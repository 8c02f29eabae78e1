/*
 * Stand-in for mnp.objects.dao.mss.EsitoMSS of the MNP back end's object library (not served by
 * any registry): one outcome of the MSS flat file (code, MSISDN, routing number or IMSI, request
 * and cessation time), filled by db.ManagerDAO and ixviLin.MSSFileGenerator.
 */
package mnp.objects.dao.mss;

public class EsitoMSS {

	private String cod;
	private String msisdn;
	private String rgn;
	private String imsi;
	private String data_ora_richiesta;
	private String data_ora_cessazione;

	public String getCod() { return cod; }
	public void setCod(String cod) { this.cod = cod; }

	public String getMsisdn() { return msisdn; }
	public void setMsisdn(String msisdn) { this.msisdn = msisdn; }

	public String getRgn() { return rgn; }
	public void setRgn(String rgn) { this.rgn = rgn; }

	public String getImsi() { return imsi; }
	public void setImsi(String imsi) { this.imsi = imsi; }

	public String getData_ora_richiesta() { return data_ora_richiesta; }
	public void setData_ora_richiesta(String data_ora_richiesta) { this.data_ora_richiesta = data_ora_richiesta; }

	public String getData_ora_cessazione() { return data_ora_cessazione; }
	public void setData_ora_cessazione(String data_ora_cessazione) { this.data_ora_cessazione = data_ora_cessazione; }
}
