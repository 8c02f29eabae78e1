/*
 * Writes one acknowledgement file into the test ACK directory for each name returned by
 * ManagerDAO.generateListAck; the constructor empties that directory first. Each name is cut at
 * fixed positions into sender, date, time, recipient and file id. These fill a FileName whose
 * content is a FILENAME fragment, and XMLAckGenerator builds an OK or ERROR acknowledgement from
 * it. The output name swaps sender and recipient and adds the current timestamp and a five-digit
 * progressive.
 */
package xml;

import db.ManagerDAO;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.FileName;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.XMLAckGenerator;

public class XMLAcknowledgeGenerator extends XMLGenerator {
        ManagerDAO managerDAO=new ManagerDAO();
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

	public XMLAcknowledgeGenerator(String testId) {
		super(testId);
		svuotaDirectory(properties.get_PATH_TEST_ACK());
	}

	@Override
	public void generateFiles(Vector params) throws Exception {
		// Only "OK", in any case, gives positive acks; any other value gives ERROR acks carrying
		// errMsg.
		String type=(String)params.elementAt(0);
		String errMsg="ACK KO - File non valido";
		
		FileName _fileNameAck = null;
		FileXML _fileAckGen = null;
		String codiceFile = "";

                String[] _ackList=managerDAO.generateListAck();
                if(_ackList==null)return;//nessun ack generato
		int len = _ackList.length;

		for (int i = 0; i < len; i++) {
			// Creo nuovo codiceFile
			codiceFile = "00000" + Integer.toString(managerDAO.getProgressivoInvioXML());
			// Keeps the last five digits: progressive 42 gives "0000042", then "00042"; 123456
			// gives "23456".
			codiceFile = codiceFile.substring(codiceFile
					.length() - 5, codiceFile.length());
			_fileNameAck = new FileName();
			
			String _nomeFile=_ackList[i];
			// Expected layout: chars 0-3 sender, 4-17 yyyyMMddHHmmss, 18-21 recipient, 22-26 file
			// id. A name shorter than 27 chars throws StringIndexOutOfBoundsException and ends the
			// whole loop.
			String _mittente = _nomeFile.substring(0, 4);
			String _data = _nomeFile.substring(4, 8) + "-" + _nomeFile.substring(8, 10)+"-"+ _nomeFile.substring(10, 12);
			String _ora = _nomeFile.substring(12, 14) + ":" + _nomeFile.substring(14, 16)+":"+ _nomeFile.substring(16, 18);
			String _destinatario = _nomeFile.substring(18, 22);
			String _idFile = _nomeFile.substring(22, 27);
			
			_fileNameAck.setMittente(_mittente);
			_fileNameAck.setData(_data);
			_fileNameAck.setOra(_ora);
			_fileNameAck.setDestinatario(_destinatario);
			_fileNameAck.setId_file(_idFile);
			_fileNameAck.setNomeFile(_ackList[i]);
			String content = "<FILENAME>\n<MITTENTE>" + _mittente + "</MITTENTE>\n"+
							 "<DATA>" + _data + "</DATA>\n"+
							 "<ORA>" + _ora + "</ORA>\n"+
							 "<DESTINATARIO>" + _destinatario + "</DESTINATARIO>\n"+
							 "<ID_FILE>" + _idFile + "</ID_FILE>\n"+
							 "</FILENAME>";
			_fileNameAck.setContent(content);
			//creo l'ack
			if(type.toUpperCase().equals("OK")){
				_fileAckGen = new XMLAckGenerator(_fileNameAck, "OK", null).getXMLAck();
			}else{
				_fileAckGen = new XMLAckGenerator(_fileNameAck, "ERROR", errMsg).getXMLAck();
			}
			// Creo il nuovo nome del file
			String _dataOra = sdf.format(new Date());
			// The original recipient comes first, so the ack is named as sent by it back to the
			// original sender.
			String _nomeFileAck = _destinatario + _dataOra + _mittente + codiceFile + ".xml";

			PrintWriter pw = null;
			// Uses the platform default charset and overwrites any file of the same name.
			pw = new PrintWriter(new FileOutputStream(properties
					.get_PATH_TEST_ACK()
					+ "/" + _nomeFileAck));
			pw.write(_fileAckGen.getXML());
			pw.close();
		}
	}
}
