/*
 * Builds one fixed-width record from a request id, a group code, an MSISDN and a cutover date. The
 * constructor pads each value with spaces and cuts it to 64, 12, 13 and 10 characters. Both
 * getTracciato variants return the four fields joined, 99 characters in all.
 */
package brirorex;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FILETracciatoBIT_UPDCO extends IBTracciato {

	protected char[] identificativo_richiesta_bit;
	protected char[] codice_gruppo;
	protected char[] msisdn;
	protected char[] data_cutover;

	/**
	 * Field initializers run before the constructor body, so this formatter is ready when the
	 * constructor formats the cutover date.
	 */
	protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	public FILETracciatoBIT_UPDCO(
	String	_id_richiesta,
	String	_codice_gruppo,
	String	_msisdn,
	Date	_data_cutover) {

		// These arrays only supply the widths read by the substring calls below, which then
		// replace each array with the padded text. A value longer than its width is cut, and a
		// null argument becomes the text "null" padded with spaces.
		identificativo_richiesta_bit	=
		new char[64];

		codice_gruppo = new char[12];

		msisdn	= new char[13];

		data_cutover	= new char[10];

		// each field is padded with spaces and cut to its fixed width
		identificativo_richiesta_bit	= (_id_richiesta+ "                                                                                                                                                      ").substring( 0, identificativo_richiesta_bit.length).toCharArray();
		codice_gruppo	= (_codice_gruppo+ "                                                                                                                                                      ").substring( 0, codice_gruppo.length).toCharArray();
		msisdn	= (_msisdn+ "                                                                                                                                                      ").substring( 0, msisdn.length).toCharArray();
		// yyyy-MM-dd gives exactly 10 characters for a four-digit year, for example 2024-03-05, so
		// the padding only matters for other year lengths.
		data_cutover	= (sdf.format(_data_cutover)+ "                                                                                                                                                      ").substring( 0, data_cutover.length).toCharArray();
	}

	/**
	 * Constructs a String with all attributes
	 * in fixed-width format.
	 */
	@Override
	public String getTracciato() {

		// The order of the appends sets the field positions: the group code starts at offset 64,
		// the MSISDN at 76 and the date at 89.
		StringBuffer sb = new StringBuffer();

		sb.append( identificativo_richiesta_bit);
		sb.append( codice_gruppo);
		sb.append( msisdn);
		sb.append( data_cutover);

		return sb.toString();
	}

	/**
	 * The flag has no effect; this record is the same either way.
	 */
	@Override
	public String getTracciato(boolean invioDatiAnagrafici)
	{
		return getTracciato();
	}

}
