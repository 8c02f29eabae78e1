/*
 * Uploads the XML files left in a per-message-type directory to the servlet URL from
 * XMLProperties, one HTTP POST per file. sendXML picks the directory from the numeric type.
 * sendFile lists that directory and narrows the listing through checkFiles to the names ToolsState
 * has recorded for the test. send then URL-encodes each file's content into a form body,
 * optionally over HTTPS with a client certificate loaded from a JKS key store. A failure on any
 * file ends the run, and the remaining files are not sent.
 */
package xml;

import conf.XMLProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Vector;

import mnp.utility.functions;

import tools.ToolsState;

import weblogic.net.http.HttpURLConnection;
import weblogic.net.http.HttpsURLConnection;

public class XMLSender {
    /**
     * Static, but assigned only by the constructor, so an XMLSender must be constructed before any
     * send; every construction reassigns it from the XMLProperties singleton.
     */
    static XMLProperties properties = null;

    public XMLSender() {
        properties = XMLProperties.getInstance();
    }

    public void sendXML(String testId, int tipo_file) throws Exception {
        String path = null;
        // These codes match the ones the generators pass to generateXML (2 validazione, 10 TC, 12
        // sblocco importo). Code 4 and any unlisted code fall back to the general test directory.
        switch (tipo_file) {
            case 1:
                path = properties.get_PATH_TEST_ATTIVAZIONE();
                break;
            case 2:
                path = properties.get_PATH_TEST_VALIDAZIONE();
                break;
            case 3:
                path = properties.get_PATH_TEST_PORTING();
                break;
            case 5:
                path = properties.get_PATH_TEST_PRESAINCARICO();
                break;
            case 6:
                path = properties.get_PATH_TEST_ESPLETAMENTO();
                break;
            case 7:
                path = properties.get_PATH_TEST_CESSAZIONE();
                break;
            case 8:
                path = properties.get_PATH_TEST_ACK();
                break;
            case 9:
                path = properties.get_PATH_TEST_ATTIVAZIONE_HOC();
                break;
            case 10:
                path = properties.get_PATH_TEST_TC();
                break;
            case 11:
                path = properties.get_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC();
                break;
            case 12:
                path = properties.get_PATH_TEST_SBLOCCO_IMPORTO_TC();
                break;
            default:
                path = properties.get_PATH_TEST();
        }
        sendFile(testId, path, tipo_file);
    }

    /**
     * When ToolsState has names saved for this test and type, keeps only the files whose names
     * appear among them. With no saved names, or a null listing, it returns the listing unchanged.
     * For example, a listing of a.xml and b.xml with saved names {b.xml} yields only b.xml.
     */
    private File[] checkFiles(File[] fileList, String testId, int tipoFile) {
        // Saved names are compared exactly against File.getName(), extension included.
        String[] savedFileNames = ToolsState.getFiles(testId, tipoFile);
        if (fileList != null && savedFileNames != null && savedFileNames.length > 0) {
            Vector fileVector = new Vector();
            Vector savedFileNameVector = new Vector();
            for (int i = 0; i < fileList.length; i++) {
                fileVector.add(fileList[i]);
            }
            for (int i = 0; i < savedFileNames.length; i++) {
                savedFileNameVector.add(savedFileNames[i]);
            }
            for (int i = 0; i < fileVector.size(); i++) {
                String name = ((File) fileVector.elementAt(i)).getName();
                if (!savedFileNameVector.contains(name)) {
                    fileVector.remove(i);
                    // the next element has shifted into position i
                    i--;
                }

            }
            File[] f = new File[0];
            f = (File[]) fileVector.toArray(f);
            fileList = f;
        }
        return fileList;
    }

    private void sendFile(String testId, String path, int tipoFile) throws Exception {
        File _file = new File(path);
        File[] fileList = _file.listFiles();

        fileList = checkFiles(fileList, testId, tipoFile);

        for (int i = 0; i < fileList.length; i++) {
            String fileName = fileList[i].getName();
            // The file is opened read-only and closed by the try-with-resources, even when sending
            // throws.
            try (RandomAccessFile file = new RandomAccessFile(fileList[i], "r")) {
                //file name 
                if (fileName.endsWith(".xml")) {
                    // Cuts from the first ".xml" onward, so "A.xml" is sent with filename "A".
                    fileName = fileName.substring(0, fileName.indexOf(".xml"));
                }
                //xml file: all of it, line separators included, decoded with the default charset
                // the generators write it in
                byte[] bytes = new byte[(int) file.length()];
                file.readFully(bytes);
                String filexml = new String(bytes);

                // The numeric type is sent as text, so 12 becomes "12". Every type goes to the
                // same configured URL.
                send(filexml, String.valueOf(tipoFile), fileName, properties.get_URL());
            } catch (Exception e) {
                // The original exception is printed here and replaced by a bare Exception, so
                // callers get no message. The loop also stops, and the files after this one are
                // not sent.
                e.printStackTrace();
                throw new Exception();
            }
        }
    }

    private void send(String filexml, String tipofile, String filename, String destination) throws Exception {
        System.out.println("INTERNAL_HTTPS_FLAG: " + properties.isINTERNAL_HTTPS_FLAG());
        System.out.println("INTERNAL_SSL_FLAG: " + properties.isINTERNAL_SSL_FLAG());
        System.out.println("SSL_KEYSTORE: " + properties.getSSL_KEYSTORE());
        System.out.println("SSL_PRIVATEKEY_ALIAS(): " + properties.getSSL_PRIVATEKEY_ALIAS());
        // The private-key password is logged as literal asterisks, not as its value.
        System.out.println("SSL_PRIVATEKEY_ALIAS_PWD(): ****");

        // The content first passes through functions.xmlString and is then URL-encoded as UTF-8,
        // so it can travel as the filexml field of the form body.
        filexml = functions.xmlString(filexml);
        filexml = URLEncoder.encode(filexml, "UTF-8");

        String query = "filexml=" + filexml + "&filename=" + filename + "&tipofile=" + tipofile;
        System.out.println("sending " + query);
        System.out.println("to --------------> " + destination);
        HttpURLConnection connection;
        HttpsURLConnection sslConnection;

        if (properties.isINTERNAL_HTTPS_FLAG()) {
            System.out.println("isINTERNAL_HTTPS_FLAG = true");
            // Sets a JVM-wide system property, so it stays in force for URL handling across the
            // whole process, not only for this connection.
            System.setProperty("java.protocol.handler.pkgs", "weblogic.net");
            connection = new HttpsURLConnection(new URL(destination));
        } else {
            connection = new HttpURLConnection(new URL(destination));
        }
        // The cast below is only reached when the HTTPS flag is true, which is exactly when
        // connection was built as an HttpsURLConnection.
        if (properties.isINTERNAL_HTTPS_FLAG() && properties.isINTERNAL_SSL_FLAG()) {
            System.out.println("Caricamento Certificati...");
            try {
                KeyStore ks = KeyStore.getInstance("jks");
                // KeyStore.load with a null password skips the store's integrity check; the key
                // itself is unlocked by the alias password on the next line.
                ks.load(new FileInputStream(properties.getSSL_KEYSTORE()), null);
                PrivateKey key = (PrivateKey) ks.getKey(properties.getSSL_PRIVATEKEY_ALIAS(),
                        properties.getSSL_PRIVATEKEY_ALIAS_PWD().toCharArray());
                Certificate[] certChain = ks.getCertificateChain(properties.getSSL_PRIVATEKEY_ALIAS());
                sslConnection = (HttpsURLConnection) connection;
                // Passes the chain and private key for the configured alias to the WebLogic HTTPS
                // connection as its client identity.
                sslConnection.loadLocalIdentity(certChain, key);
                System.out.println("Caricamento certificati per SSL completato");
            } catch (IOException ex) {
                System.out.println("ERRORE caricamento certificati per SSL");
                throw ex;
            }
        }

        // The method and the input/output flags are set before getOutputStream, which opens the
        // connection.
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setDoInput(true);

        OutputStreamWriter wout = new OutputStreamWriter(connection.getOutputStream());
        wout.write(query);
        wout.flush();
        connection.connect();
        // Success is judged only by the HTTP reason phrase, compared case-insensitively with "OK",
        // not by the status code.
        String response = connection.getResponseMessage();
        System.out.println("Response: " + response);

        if (!response.equalsIgnoreCase("OK")) {
            throw new Exception("Risposta non valida da servlet di invio");
        }

        connection.disconnect();
        wout.close();
    }
}
