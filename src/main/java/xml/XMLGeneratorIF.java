package xml;

/**
 * Generatore di tracciati XML da inviare al back end.
 */
public interface XMLGeneratorIF {

	/**
	 * Genera i tracciati a partire dai parametri del client.
	 */
	public String[] generateXml(String[] params) throws Exception;

	/**
	 * Da eseguire dopo l'invio di un tracciato.
	 */
	public void postGenerate() throws Exception;
}
