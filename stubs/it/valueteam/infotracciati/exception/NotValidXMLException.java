/*
 * Stand-in for it.valueteam.infotracciati.exception.NotValidXMLException of the "infotracciati"
 * record-layout library (not served by any registry): thrown by FlowMaker when the layout file is
 * not well-formed XML.
 */
package it.valueteam.infotracciati.exception;

public class NotValidXMLException extends Exception {

	public NotValidXMLException(String message) {
		super(message);
	}
}
