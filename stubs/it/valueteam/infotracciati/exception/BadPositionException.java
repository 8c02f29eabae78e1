/*
 * Stand-in for it.valueteam.infotracciati.exception.BadPositionException of the "infotracciati"
 * record-layout library (not served by any registry): thrown by FlowMaker when the positions of a
 * flow's fields are not 1, 2, 3, ... without gaps or repeats.
 */
package it.valueteam.infotracciati.exception;

public class BadPositionException extends Exception {

	public BadPositionException(String message) {
		super(message);
	}
}
