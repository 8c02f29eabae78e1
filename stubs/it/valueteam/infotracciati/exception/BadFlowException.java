/*
 * Stand-in for it.valueteam.infotracciati.exception.BadFlowException of the "infotracciati"
 * record-layout library (not served by any registry): thrown by FlowMaker when the layout file
 * holds no flow of the requested name.
 */
package it.valueteam.infotracciati.exception;

public class BadFlowException extends Exception {

	public BadFlowException(String message) {
		super(message);
	}
}
