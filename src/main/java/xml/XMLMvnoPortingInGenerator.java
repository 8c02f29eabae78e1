/*
 * Generates a batch of MVNO porting-in activation requests, filled with values from the caller or
 * with generated data. generateXml requires exactly 18 parameters, clears the shared cache and
 * delegates to generateXmlAttivazione. That method builds params[1] request objects, serializes
 * each one, caches it under key 10 and calls the inherited incrementaIndiceRichieste. In most
 * optional parameters, "NULL" means either a generated value or a field left unset. postGenerate
 * saves the phone seed once generation is over.
 */
package xml;

import db.ManagerDAO;

import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.utility.UUIDHelper;
import mnp.xml.dao.mvno.MVNOToDbcPortingInRecipient;

import testUtil.TestProcessCache;

public class XMLMvnoPortingInGenerator extends AbstractXmlGenerator {
	private static final String MISTO = "MISTO";
	private static final String TISC = "TISC";
	private static final String NOVE = "NOVE";
	private static final String COOP = "COOP";
	private static final String BIPM = "BIPM";
	private static final String OPTI = "OPTI";
	private static final String FNP = "FNP";
	private static final String ACCODATA = "ACCODATA";

	/**
	 * Gives 14-digit timestamps, used for the request-operation date of each object.
	 */
	private String richiesta_operazione_format_string = "yyyyMMddHHmmss";
	private String cut_over_format_string = "yyyyMMdd";

	private SimpleDateFormat richiesta_operazione_format = new SimpleDateFormat(richiesta_operazione_format_string);

	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

	public XMLMvnoPortingInGenerator() {
		managerDAO  = new ManagerDAO();
	}

	@Override
	public String[] generateXml(String params[]) throws Exception {
		String records[] = null;
		if (params.length != 18)
			throw new IllegalArgumentException("Numero parametri errati!");

		// Clearing first means the cache holds only the objects of this batch.
		testProcessCache.clear();
		records = generateXmlAttivazione(params);

		return records;
	}

	public String[] generateXmlAttivazione(String params[]) throws Exception {

		// params[0] is not read. A non-numeric count throws NumberFormatException, and a negative
		// count fails when the array is created below.
		int numRichieste = Integer.parseInt(params[1]);
		// The index window is fixed before the loop. For example, with index 5 and 3 requests,
		// getCodiceOperatoreOLO and getPrePost receive 5 and 8 for every request.
		int min_p = index;
		int max_p = index + numRichieste;

		String records[] = new String[numRichieste];
		MVNOToDbcPortingInRecipient attivazione = null;

		String prePostPagato = params[2];
		String recipient = params[3];
		String donating = params[4];
		String accodata = params[5];
		String prefisso = params[6];
		String telefono = params[7];
		String iccid = params[8];
		String cod_fiscale = params[9];
		String flag_trasferimento_credito = params[10];
		String flag_furto = params[11];
		String flag_prevalidazione = params[12];
		String prjHoc = params[13];
		String codiceGruppo = params[14];
		String routingNumber = params[15];
		String tipoDocumento = params[16];
		String numeroDocumento = params[17];


		// This comparison ignores case, but the recipient check below is case-sensitive.
		if (donating.equalsIgnoreCase(recipient))
			throw new Exception("Operatore Donating uguale all'operatore Recipient");

		if (!recipient.equals(TISC) && !recipient.equals(NOVE) && !recipient.equals(COOP) && !recipient.equals(BIPM) && !recipient.equals(OPTI))
			throw new Exception("Operatore recipient sconosciuto: " + recipient);

		// Sets the inherited cutover_date_format before getDataCutover is called inside the loop.
		cutover_date_format = new SimpleDateFormat(cut_over_format_string);

		// Any other value leaves the inherited accodata setting as it already is.
		if (accodata.equals(ACCODATA))
			setAccodata(true);

		for (int i = 0; i < numRichieste; i++) {
			attivazione = new MVNOToDbcPortingInRecipient();

			// MISTO picks an operator for each request from its place in the batch.
			attivazione.setCODICE_RECIPIENT(recipient);
			attivazione.setCODICE_DONATING(donating.equals(MISTO) ? getCodiceOperatoreOLO(min_p, max_p) : donating);

			attivazione.setPREFISSO_AOM(("NULL".equalsIgnoreCase(prefisso)) ? randomPrefisso() : prefisso);

			attivazione.setNUMERO_TELEFONO_AOM(("NULL".equalsIgnoreCase(telefono)) ? getTelefono() : telefono);

			// "VUOTO" leaves the ICCID unset, "NULL" generates one, and any other value is copied.
			if (!iccid.equalsIgnoreCase("VUOTO"))
				attivazione.setICCID_AOM(("NULL".equalsIgnoreCase(iccid)) ? getIccdSerialNumber() : iccid);

			// getCodiceFiscalePartitaIVA is called once for each field. The VAT field keeps the
			// first 11 characters of its own call's result.
			if("SI".equalsIgnoreCase(cod_fiscale)){
				attivazione.setCODICE_FISCALE(getCodiceFiscalePartitaIVA());
				attivazione.setPARTITA_IVA(getCodiceFiscalePartitaIVA().substring(0, 11));
			}

			// MISTO picks the user type for each request, "NULL" leaves it unset, and any other
			// value is copied.
			if (MISTO.equals(prePostPagato))
				attivazione.setTIPO_UTENZA(getPrePost(min_p, max_p));
			else if (!"NULL".equalsIgnoreCase(prePostPagato))
				attivazione.setTIPO_UTENZA(prePostPagato);

			if("SI".equalsIgnoreCase(tipoDocumento))
				attivazione.setTIPO_DOCUMENTO(getTipoDocumento());

			if("SI".equalsIgnoreCase(numeroDocumento))
				attivazione.setNUMERO_DOCUMENTO(getNumeroDocumento());

			attivazione.setDATA_CUT_OVER(getDataCutover());

			attivazione.setCOGNOME(randomCognomeCliente());
			attivazione.setNOME(randomNomeCliente());
			attivazione.setRAGIONE_SOCIALE(randomNomeCliente() + " S.R.L.");
			attivazione.setDATA_RICHIESTA_OPERAZIONE(richiesta_operazione_format.format(new Date()));
			attivazione.setTIPO_OPERAZIONE(FNP);
			attivazione.setPROFILO("TODO");
			attivazione.setIMSI(getImsi());

			attivazione.setBUSINESS_ID(UUIDHelper.generateBusinessID());

			// "NULL" draws a random Y/N for each request.
			attivazione.setFLAG_TRASFERIMENTO_CREDITO(flag_trasferimento_credito.equalsIgnoreCase("NULL") ? randomFlagYN() : flag_trasferimento_credito);

			if (!"NULL".equalsIgnoreCase(flag_furto))
				attivazione.setFLAG_FURTO(flag_furto);

			if (!"NULL".equalsIgnoreCase(flag_prevalidazione))
				attivazione.setFLAG_PREVALIDAZIONE(flag_prevalidazione);

			// Unlike the optional fields around it, this value is copied even when it is "NULL".
			attivazione.setPROGETTO_AD_HOC(prjHoc);

			if (!"NULL".equalsIgnoreCase(codiceGruppo))
				attivazione.setCODICE_GRUPPO(codiceGruppo);

			if (!"NULL".equalsIgnoreCase(routingNumber))
				attivazione.setROUTING_NUMBER(routingNumber);

			records[i] = getXmlFromCastorObject(attivazione, false);

			testProcessCache.addItem(10, attivazione);
			// Called once for each request, after the object has been serialized and cached.
			incrementaIndiceRichieste();
		}

		return records;
	}

	/**
	 * Runs savePhoneSeed after generation.
	 */
	@Override
	public void postGenerate() throws Exception {
		savePhoneSeed();
	}
}
