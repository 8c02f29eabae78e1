package base;

import java.util.Vector;

import testUtil.TestProcessCache;

/**
 * Generatore che scrive file di test: ogni file generato appartiene al test testId.
 */
public abstract class FileGenerator extends SimGenerator {

	protected String testId;

	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

	public FileGenerator(String testId) {
		super();
		this.testId = testId;
	}

	/**
	 * Genera i file a partire dai parametri di lancio del client, nell'ordine in cui li legge il
	 * generatore.
	 */
	public abstract void generateFiles(Vector params) throws Exception;
}
