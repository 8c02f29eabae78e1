/*
 * Stand-in for it.valueteam.infotracciati.FlowMaker of the "infotracciati" record-layout library
 * (not served by any registry): formats one record of a flow described in a layout file, as
 * ixviLin.HZPitagoraFileGenerator uses it. The layout file (conf/tracciati/NOTIFICA.xml) holds
 *
 *   <tracciati>
 *     <flusso nome="NOTIFICA" separatore=";">
 *       <campo posizione="1" nome="..." tipo="STRINGA|NUMERO|DATA" lunghezza="n" formato="..."/>
 *       ...
 *
 * A record is the fields in order of position, joined by the separator: STRINGA writes the
 * value's text, NUMERO an integer (a Number or a text of digits), DATA a java.util.Date with the
 * SimpleDateFormat pattern "formato"; a value that is null or absent from the map leaves its field
 * empty; "lunghezza" is the most characters a value may take.
 */
package it.valueteam.infotracciati;

import it.valueteam.infotracciati.exception.BadFieldFormatException;
import it.valueteam.infotracciati.exception.BadFlowException;
import it.valueteam.infotracciati.exception.BadPositionException;
import it.valueteam.infotracciati.exception.FillPositionException;
import it.valueteam.infotracciati.exception.GenericException;
import it.valueteam.infotracciati.exception.NotValidXMLException;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class FlowMaker {

	private static final String NUMERO = "NUMERO";
	private static final String DATA = "DATA";

	private static class Campo {
		int posizione;
		String nome;
		String tipo;
		int lunghezza;
		String formato;
	}

	private final String nomeFlusso;
	private final String separatore;
	private final List<Campo> campi = new ArrayList<Campo>();

	/**
	 * Reads the flow nomeFlusso from the layout file. MarshalException and ValidationException are
	 * part of the original's signature (it read the layout with Castor); this reader throws neither.
	 */
	public FlowMaker(String layoutFile, String nomeFlusso) throws NotValidXMLException, BadFlowException,
			GenericException, IOException, MarshalException, ValidationException {
		this.nomeFlusso = nomeFlusso;
		Document doc;
		try {
			DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			db.setErrorHandler(new ErrorHandler() {
				public void warning(SAXParseException e) {
				}
				public void error(SAXParseException e) throws SAXException {
					throw e;
				}
				public void fatalError(SAXParseException e) throws SAXException {
					throw e;
				}
			});
			doc = db.parse(new File(layoutFile));
		} catch (SAXException e) {
			throw new NotValidXMLException(layoutFile + ": " + e.getMessage());
		} catch (ParserConfigurationException e) {
			throw new GenericException(e.getMessage());
		}

		Element flusso = null;
		NodeList flussi = doc.getElementsByTagName("flusso");
		for (int i = 0; i < flussi.getLength() && flusso == null; i++) {
			if (nomeFlusso.equals(((Element) flussi.item(i)).getAttribute("nome")))
				flusso = (Element) flussi.item(i);
		}
		if (flusso == null)
			throw new BadFlowException("Flusso " + nomeFlusso + " non presente in " + layoutFile);

		separatore = flusso.getAttribute("separatore");

		NodeList nodi = flusso.getElementsByTagName("campo");
		for (int i = 0; i < nodi.getLength(); i++) {
			Element e = (Element) nodi.item(i);
			Campo c = new Campo();
			c.nome = e.getAttribute("nome");
			c.tipo = e.getAttribute("tipo");
			c.formato = e.getAttribute("formato");
			c.posizione = Integer.parseInt(e.getAttribute("posizione"));
			c.lunghezza = Integer.parseInt(e.getAttribute("lunghezza"));
			campi.add(c);
		}
		Collections.sort(campi, new Comparator<Campo>() {
			public int compare(Campo a, Campo b) {
				return Integer.compare(a.posizione, b.posizione);
			}
		});
	}

	/**
	 * One record of the flow with the values of the map (keyed by field name); aCapo ends it with
	 * a line feed.
	 */
	public String generateFormattedRecord(Map valori, boolean aCapo) throws BadPositionException,
			FillPositionException, BadFieldFormatException, GenericException {
		if (valori == null)
			throw new GenericException("Flusso " + nomeFlusso + ": nessun valore");
		StringBuilder record = new StringBuilder();
		for (int i = 0; i < campi.size(); i++) {
			Campo c = campi.get(i);
			if (c.posizione != i + 1)
				throw new BadPositionException("Flusso " + nomeFlusso + ": il campo " + c.nome
						+ " ha posizione " + c.posizione + ", attesa " + (i + 1));
			String testo = formatta(c, valori.get(c.nome));
			if (testo.length() > c.lunghezza)
				throw new FillPositionException("Flusso " + nomeFlusso + ": il valore \"" + testo + "\" del campo "
						+ c.nome + " supera la lunghezza " + c.lunghezza);
			if (testo.contains(separatore) || testo.indexOf('\n') >= 0 || testo.indexOf('\r') >= 0)
				throw new BadFieldFormatException("Flusso " + nomeFlusso + ": il valore del campo " + c.nome
						+ " contiene il separatore o un a capo");
			if (i > 0)
				record.append(separatore);
			record.append(testo);
		}
		if (aCapo)
			record.append('\n');
		return record.toString();
	}

	private String formatta(Campo c, Object valore) throws BadFieldFormatException {
		if (valore == null)
			return "";
		if (NUMERO.equals(c.tipo)) {
			if (valore instanceof Long || valore instanceof Integer || valore instanceof Short || valore instanceof Byte)
				return valore.toString();
			if (valore instanceof String && ((String) valore).matches("-?[0-9]+"))
				return (String) valore;
			throw new BadFieldFormatException("Flusso " + nomeFlusso + ": il campo " + c.nome
					+ " vuole un numero intero, non \"" + valore + "\"");
		}
		if (DATA.equals(c.tipo)) {
			if (valore instanceof Date)
				return new SimpleDateFormat(c.formato).format((Date) valore);
			throw new BadFieldFormatException("Flusso " + nomeFlusso + ": il campo " + c.nome
					+ " vuole una data, non \"" + valore + "\"");
		}
		return valore.toString();
	}
}
