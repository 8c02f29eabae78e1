/*
 * Stand-in for it.valueteam.infotracciati.exception.FillPositionException of the "infotracciati"
 * record-layout library (not served by any registry): thrown by FlowMaker when a value is longer
 * than its field.
 */
package it.valueteam.infotracciati.exception;

public class FillPositionException extends Exception {

	public FillPositionException(String message) {
		super(message);
	}
}
