/*
 * Simulates a receiving endpoint. It accepts posted XML messages, rebuilds their root header, then
 * holds the request for a delay chosen by the numeric message type. init reads the delays from
 * servlet init parameters into one AOMDelay and publishes it as a context attribute, and every
 * doPost reads that shared object back. init must have run first; if the attribute is absent,
 * doPost only logs. Nothing is ever written to the response body.
 */
package web.servlet;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import web.object.AOMDelay;

public class TestReceive extends HttpServlet {

    private int maxrichieste;
    private static final String XMLAckHeader = "XMLAckHeader=<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<ACKNOWLEDGE xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"MNP.xsd\">";
    /**
     * Prefix put back in front of request-list bodies in doPost: the XML declaration plus the root
     * element with its schema location.
     */
    private static final String XMLRequestHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<LISTA_MNP_RECORD xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"MNP.xsd\">";

    @Override
    public void init(ServletConfig cfg) throws ServletException {
        AOMDelay aomDelay = new AOMDelay();
        // Lets the base class keep the config, so getServletConfig works afterwards.
        super.init(cfg);
        String maxrichiesteValue = cfg.getInitParameter("maxrichieste");

        String attivazioneDelay = cfg.getInitParameter("attivazioneDelay");
        String validazioneDelay = cfg.getInitParameter("validazioneDelay");
        String portingDelay = cfg.getInitParameter("portingDelay");
        String presaincaricoDelay = cfg.getInitParameter("presaincaricoDelay");
        String espletamentoDelay = cfg.getInitParameter("espletamentoDelay");
        String cessazioneDelay = cfg.getInitParameter("cessazioneDelay");
        String ackDelay = cfg.getInitParameter("ackDelay");
        String prjhocDelay = cfg.getInitParameter("prjhocDelay");

        // All values are parsed in one try block. The first missing or non-numeric parameter
        // throws (parseInt on null throws NumberFormatException). Delays after it stay 0, and
        // maxrichieste becomes 30 even if it had parsed correctly; the failure is printed.
        try {
            maxrichieste = Integer.parseInt(maxrichiesteValue);
            aomDelay.setAttivazioneDelay(Integer.parseInt(attivazioneDelay));
            aomDelay.setValidazioneDelay(Integer.parseInt(validazioneDelay));
            aomDelay.setPortingDelay(Integer.parseInt(portingDelay));
            aomDelay.setPresaincaricoDelay(Integer.parseInt(presaincaricoDelay));
            aomDelay.setEspletamentoDelay(Integer.parseInt(espletamentoDelay));
            aomDelay.setCessazioneDelay(Integer.parseInt(cessazioneDelay));
            aomDelay.setAckDelay(Integer.parseInt(ackDelay));
            aomDelay.setPrjhocDelay(Integer.parseInt(prjhocDelay));
        } catch (Exception ex) {
            maxrichieste = 30;
            System.out.println("Parametri di init non validi (" + ex + "): maxrichieste = 30, ritardi successivi a 0");
        }

        // The single instance is shared by all requests and is only read after this point.
        cfg.getServletContext().setAttribute(AOMDelay.KEY, aomDelay);
        System.out.println("Salve, sono testReceive e sono appena nata!!");
    }

    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        String filename = null;
        String filexml = null;
        String tipofile = null;

        // Recupera i parametri filename, filexml e tipofile
        filename = request.getParameter("filename");
        filexml = request.getParameter("filexml");
        tipofile = request.getParameter("tipofile");

        // Any missing or empty parameter ends the request at once, with no sleep and an empty
        // response.
        if (filename == null || filename.equals("") || filexml == null || filexml.equals("") || (tipofile == null) || (tipofile.equals(""))) {
            System.out.println("Skipping request");
            return;
        }
        System.out.println("\n********\nRICEVO=" + filexml + "\n" + filename + "\n" + tipofile + "\n*********");

        try {
            // The test is > 0 and not >= 0, so a body that starts with "ACKNOWLEDGE" at index 0
            // takes the request-list branch.
            if (filexml.indexOf("ACKNOWLEDGE") > 0) {
                // Keeps everything after the '>' that closes the opening tag. If the literal
                // "<ACKNOWLEDGE>" is absent, indexOf gives -1 and the search runs from the start,
                // so the cut happens after the first '>' in the body, typically the end of the XML
                // declaration.
                filexml = filexml.substring(filexml.indexOf(">", filexml.indexOf("<ACKNOWLEDGE>")) + 1, filexml.length());
                filexml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ACKNOWLEDGE xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"MNP.xsd\">" + filexml;
                System.out.println("Messaggio: " + filename + ", di tipo: " + tipofile);

            } else {

                // Same cut as the ACK branch, anchored on "<LISTA_MNP_RECORD>", before
                // XMLRequestHeader is prepended.
                filexml = filexml.substring(filexml.indexOf(">", filexml.indexOf("<LISTA_MNP_RECORD>")) + 1, filexml.length());
                filexml = XMLRequestHeader + filexml;
                System.out.println("Messaggio: " + filename + ", di tipo: " + tipofile);

            }

            // getSession() creates a session when the request has none; it is used here only to
            // reach the servlet context.
            AOMDelay aomDelay = (AOMDelay) request.getSession().getServletContext().getAttribute(AOMDelay.KEY);
            if (aomDelay==null) System.out.println("aomDelay non trovato");
            else {
            
            int sleepTime = 0;

            // A non-numeric tipofile throws NumberFormatException. Type 4 and any value outside 1
            // to 9 throw UnsupportedOperationException. Both are caught below, so in those cases
            // no wait happens.
            switch (Integer.parseInt(tipofile)) {
                case 1:
                    sleepTime = aomDelay.getAttivazioneDelay();
                    break;
                case 2:
                    sleepTime = aomDelay.getValidazioneDelay();
                    break;
                case 3:
                    sleepTime = aomDelay.getPortingDelay();
                    break;
                case 4:
                    throw new UnsupportedOperationException();
                case 5:
                    sleepTime = aomDelay.getPresaincaricoDelay();
                    break;
                case 6:
                    sleepTime = aomDelay.getEspletamentoDelay();
                    break;
                case 7:
                    sleepTime = aomDelay.getCessazioneDelay();
                    break;
                case 8:
                    sleepTime = aomDelay.getAckDelay();
                    break;
                case 9:
                    sleepTime = aomDelay.getPrjhocDelay();
                    break;
                default:
                    throw new UnsupportedOperationException();


            }
            if (sleepTime != 0) {
                // The product is computed in int and then widened, so 5 becomes 5000 ms. Values
                // above 2147483 seconds wrap before the widening. A negative value makes
                // Thread.sleep throw IllegalArgumentException, which is caught below.
                long sleepMillis = sleepTime * 1000;
                System.out.println("\n********\nATTENDO=" + filename + "\nsecondi:" + sleepTime + "\n*********");
                // Blocks the container thread serving this request, so the client's response
                // completes only after the delay.
                Thread.sleep(sleepMillis);
                System.out.println("\n********\nFINE=" + filename + "\nsecondi:" + sleepTime + "\n*********");
            }
            }

        } catch (Exception ex) {
            // Every failure, interruption included, is only printed; the client still gets an
            // empty response.
            ex.printStackTrace();
        }
    }

    /**
     * Only logs; there is no state of its own to release.
     */
    public void destroy() {
        super.destroy();
        System.out.println("Salve, sono testReceive e sono miseramente morta!!");
    }
}
