/*
 * Stand-in for mnp.objects.FileName of the MNP back end's object library (not served by any
 * registry): the name of a received AOM file, its parts (sender, date, time, recipient, file id)
 * and its <FILENAME> block, which xml.XMLAcknowledgeGenerator fills for the acknowledge.
 */
package mnp.objects;

public class FileName {

	private String mittente;
	private String data;
	private String ora;
	private String destinatario;
	private String id_file;
	private String nomeFile;
	private String content;

	public void setMittente(String mittente) { this.mittente = mittente; }
	public void setData(String data) { this.data = data; }
	public void setOra(String ora) { this.ora = ora; }
	public void setDestinatario(String destinatario) { this.destinatario = destinatario; }
	public void setId_file(String id_file) { this.id_file = id_file; }
	public String getNomeFile() { return nomeFile; }
	public void setNomeFile(String nomeFile) { this.nomeFile = nomeFile; }
	/** The <FILENAME> block of the file. */
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
}
