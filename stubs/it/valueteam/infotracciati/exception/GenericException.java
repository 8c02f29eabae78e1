/*
 * Stand-in for it.valueteam.infotracciati.exception.GenericException of the "infotracciati"
 * record-layout library (not served by any registry): thrown by FlowMaker for any other failure
 * (no values given, no XML parser).
 */
package it.valueteam.infotracciati.exception;

public class GenericException extends Exception {

	public GenericException(String message) {
		super(message);
	}
}
