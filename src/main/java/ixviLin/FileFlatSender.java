/*
 * Collects the files of a test from a local directory and delivers them to a destination directory
 * that is looked up by flow id. sendFlatFile picks the source directory from the flow type.
 * sendFile lists that directory and narrows the list through checkFiles to the names ToolsState
 * holds for the test. It then either uploads each file over FTP or copies it on disk, depending on
 * whether the configured FTP host is "localhost". The three property singletons are loaded once,
 * at class initialisation, and every instance shares them.
 */
package ixviLin;

import conf.FTPProperties;
import conf.MSSProperties;
import conf.PitagoraProperties;

import db.ManagerDAO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Vector;

import mnp.utility.ftp.FTPSessionFactory;
import mnp.utility.ftp.FTPSessionIF;

import tools.ToolsState;

public class FileFlatSender {

	static MSSProperties mssproperties = null;
	static FTPProperties ftpproperties = null;
	static PitagoraProperties pitagoraproperties = null;



	static {
		
		mssproperties = MSSProperties.getInstance();
		ftpproperties = FTPProperties.getInstance();
		pitagoraproperties = PitagoraProperties.getInstance();


	}
	private ManagerDAO managerDAO = null;
	
	public FileFlatSender(){

		// Each sender owns its own ManagerDAO, which is used only to resolve the destination path
		// of a flow.
		managerDAO = new ManagerDAO();
	}

	/**
	 * metodo per filtrare i file di test da quelli potenzialmente presenti nelle directory destinazione
	 * @param fileList
	 * @param testId
	 * @return File[] fileListFiltered
	 */
	private File[] checkFiles(File[] fileList,String testId){
		
		String[] savedFileNames = ToolsState.getFiles(testId);
		
		// If there are no saved names (null or empty), or the list is null, the list comes back
		// untouched, so every file in the directory is sent.
		if(fileList!=null && savedFileNames!=null && savedFileNames.length>0) {
			
			Vector fileVector = new Vector();
			Vector savedFileNameVector = new Vector();
			
			for (int i=0;i<fileList.length;i++) {
				fileVector.add(fileList[i]);
			}
			for(int i=0;i<savedFileNames.length;i++) {
				savedFileNameVector.add(savedFileNames[i]);
			}
			
			for (int i=0;i<fileVector.size();i++) {
				String name = ((File)fileVector.elementAt(i)).getName();
				// Keeps only the files whose names are among the saved names. The i-- makes up for
				// the shift after a removal, so the element that moves into slot i is still
				// checked.
				if(!savedFileNameVector.contains(name)) fileVector.remove(i--);
			}
			
			File[] f = new File[0];
			f = (File[])fileVector.toArray(f);
			
			fileList = f;
		}
		return fileList;
	}
	
	public void sendFlatFile(String testId,int tipo_flusso, String id_flusso) throws Exception {

		String path = null;
		// Flow type 14 reads from the MSS test directory; any other value uses the general test
		// directory.
		switch (tipo_flusso) {

		case 14:
			path = mssproperties.get_PATH_TEST_MSS();
			break;
		default:
			path = mssproperties.get_PATH_TEST();
			break;
		}
		sendFile(testId,path,id_flusso);
	}
	
	private void ftpFile(String source, String dest) throws Exception{
		
		String host		= FTPProperties.getHostname();
		String user		= FTPProperties.getUsername();
		String pwd		= FTPProperties.getPassword();
		
		// A new session is opened for each file, and the finally block disconnects it even when
		// put fails. "TYPE A" requests ASCII transfer mode.
		FTPSessionIF session = FTPSessionFactory.getFTPSession(host, user, pwd, false);
		session.connect();
		try {
			session.put(source, dest, "TYPE A");
		} finally {
			session.disconnect();
		}
	}

	private void sendFile(String testId,String path_from,String id_flusso) throws Exception{

		File _file 			= new File(path_from);
		File[] fileList 	= _file.listFiles();
		// listFiles returns null when path_from is not a readable directory, and that case is
		// reported here as FileNotFoundException.
		if (fileList == null) throw new FileNotFoundException(path_from);
		
		fileList = checkFiles(fileList,testId);
		// path_to is prefixed directly to each file name, so the stored path needs its trailing
		// separator.
		String path_to   	= managerDAO.getPathFile(id_flusso);



		// funzionamento com FTP
		if (!FTPProperties.getHostname().equalsIgnoreCase("localhost")){
			for(int i=0;i<fileList.length;i++){
				ftpFile(
						fileList[i].getAbsolutePath(),
						path_to + fileList[i].getName()
				);
			}
		}else {//funzionamento com copia locale
			for(int i=0;i<fileList.length;i++){
				copyFile(
						fileList[i].getAbsolutePath(),
						path_to + fileList[i].getName()
				);
			}

		}
	}

	private void copyFile(String sourceName, String destName) throws Exception{

		File _fileIn 		= new File(sourceName);
		File _fileOut 		= new File(destName);
		try (FileInputStream fis = new FileInputStream(_fileIn);
				FileOutputStream fos= new FileOutputStream(_fileOut)) {

			// Copies in 1024-byte chunks, overwriting any existing destination. try-with-resources
			// closes both streams even when a read or write fails.
			byte[] buf = new byte[1024];
			int len = 0;
			while((len=fis.read(buf))!= -1)  {
				fos.write(buf,0,len);
			}
		}

	}

}
