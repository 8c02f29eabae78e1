/*
 * Stand-in for it.valueteam.infotracciati.exception.BadFieldFormatException of the "infotracciati"
 * record-layout library (not served by any registry): thrown by FlowMaker when a value does not
 * fit its field's type (a date field given no date, a number field given no number) or holds the
 * separator or a line break.
 */
package it.valueteam.infotracciati.exception;

public class BadFieldFormatException extends Exception {

	public BadFieldFormatException(String message) {
		super(message);
	}
}
