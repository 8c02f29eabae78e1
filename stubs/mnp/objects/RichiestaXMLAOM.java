/*
 * Stand-in for mnp.objects.RichiestaXMLAOM of the MNP back end's object library (not served by
 * any registry): one request of an AOM XML file. The xml.* generators set its fields, call
 * createContent() and put getXMLContent() between <LISTA_MNP_RECORD> and its end tag. The record
 * element is named after the message type; each field that was set becomes one element named
 * after its setter (CODICE_OPERATORE_RECIPIENT, FLAG_TC, ...).
 */
package mnp.objects;

import java.util.ArrayList;

public class RichiestaXMLAOM {

	private String tipo_messaggio;
	private String codice_operatore_recipient;
	private String codice_operatore_donating;
	private String codice_operatore;
	private String codice_richiesta_recipient;
	private String codice_gruppo;
	private String msisdn;
	private String addizionale_1;
	private String addizionale_2;
	private String iccd_serialnumber;
	private String codice_fiscale_partita_iva;
	private String codice_pre_post_pagato;
	private String codice_analogico_digitale;
	private String stato_richiesta_notifica;
	private ArrayList codice_motivo_rifiuto;
	private String data_cut_over;
	private String ora_cut_over;
	private String nome_cliente;
	private String cognome_cliente;
	private String tipo_documento;
	private String numero_documento;
	private String imsi;
	private String codiceOperatoreVirtualeDonating;
	private String codiceOperatoreVirtualeRecipient;
	private String flagTc;
	private String routingNumber;
	private String prevalidazione;
	private String furto;
	private String dataNotificaCredito;
	private String oraNotificaCredito;
	private String importoCreditoResiduo;
	private String flagVerificaCreditoAnomalo;

	private String content = "";

	/** Record element per message type, as numbered by the generators and ClientAOMGenerator. */
	private static String getNomeRecord(String tipo) {
		switch (Integer.parseInt(tipo)) {
		case 1: return "ATTIVAZIONE";
		case 2: return "VALIDAZIONE";
		case 3: return "PORTING";
		case 5: return "PRESAINCARICO";
		case 6: return "ESPLETAMENTO";
		case 7: return "CESSAZIONE";
		case 9: return "ATTIVAZIONE_HOC";
		case 10: return "TRASFERIMENTO_CREDITO";
		case 11: return "SBLOCCO_CREDITO_ANOMALO";
		case 12: return "SBLOCCO_IMPORTO";
		default: throw new IllegalArgumentException("Tipo messaggio non gestito: " + tipo);
		}
	}

	/** Builds the record from the fields set so far; fields left null are left out. */
	public void createContent() {
		String nome = getNomeRecord(tipo_messaggio);
		StringBuilder sb = new StringBuilder();
		sb.append('<').append(nome).append(">\n");
		add(sb, "TIPO_MESSAGGIO", tipo_messaggio);
		add(sb, "CODICE_OPERATORE_RECIPIENT", codice_operatore_recipient);
		add(sb, "CODICE_OPERATORE_DONATING", codice_operatore_donating);
		add(sb, "CODICE_OPERATORE", codice_operatore);
		add(sb, "CODICE_RICHIESTA_RECIPIENT", codice_richiesta_recipient);
		add(sb, "CODICE_GRUPPO", codice_gruppo);
		add(sb, "MSISDN", msisdn);
		add(sb, "ADDIZIONALE_1", addizionale_1);
		add(sb, "ADDIZIONALE_2", addizionale_2);
		add(sb, "ICCD_SERIALNUMBER", iccd_serialnumber);
		add(sb, "CODICE_FISCALE_PARTITA_IVA", codice_fiscale_partita_iva);
		add(sb, "CODICE_PRE_POST_PAGATO", codice_pre_post_pagato);
		add(sb, "CODICE_ANALOGICO_DIGITALE", codice_analogico_digitale);
		add(sb, "STATO_RICHIESTA_NOTIFICA", stato_richiesta_notifica);
		if (codice_motivo_rifiuto != null)
			for (int i = 0; i < codice_motivo_rifiuto.size(); i++)
				add(sb, "CODICE_MOTIVO_RIFIUTO", String.valueOf(codice_motivo_rifiuto.get(i)));
		add(sb, "DATA_CUT_OVER", data_cut_over);
		add(sb, "ORA_CUT_OVER", ora_cut_over);
		add(sb, "NOME_CLIENTE", nome_cliente);
		add(sb, "COGNOME_CLIENTE", cognome_cliente);
		add(sb, "TIPO_DOCUMENTO", tipo_documento);
		add(sb, "NUMERO_DOCUMENTO", numero_documento);
		add(sb, "IMSI", imsi);
		add(sb, "CODICE_OPERATORE_VIRTUALE_DONATING", codiceOperatoreVirtualeDonating);
		add(sb, "CODICE_OPERATORE_VIRTUALE_RECIPIENT", codiceOperatoreVirtualeRecipient);
		add(sb, "FLAG_TC", flagTc);
		add(sb, "ROUTING_NUMBER", routingNumber);
		add(sb, "PREVALIDAZIONE", prevalidazione);
		add(sb, "FURTO", furto);
		add(sb, "DATA_NOTIFICA_CREDITO", dataNotificaCredito);
		add(sb, "ORA_NOTIFICA_CREDITO", oraNotificaCredito);
		add(sb, "IMPORTO_CREDITO_RESIDUO", importoCreditoResiduo);
		add(sb, "FLAG_VERIFICA_CREDITO_ANOMALO", flagVerificaCreditoAnomalo);
		sb.append("</").append(nome).append('>');
		content = sb.toString();
	}

	private static void add(StringBuilder sb, String elemento, String valore) {
		if (valore == null)
			return;
		sb.append('<').append(elemento).append('>');
		for (int i = 0; i < valore.length(); i++) {
			char c = valore.charAt(i);
			if (c == '&') sb.append("&amp;");
			else if (c == '<') sb.append("&lt;");
			else if (c == '>') sb.append("&gt;");
			else sb.append(c);
		}
		sb.append("</").append(elemento).append(">\n");
	}

	/** The record built by the last createContent(), empty before it. */
	public String getXMLContent() {
		return content;
	}

	public String getCodice_operatore_recipient() {
		return codice_operatore_recipient;
	}

	public void setTipo_messaggio(String tipo_messaggio) { this.tipo_messaggio = tipo_messaggio; }
	public void setCodice_operatore_recipient(String v) { this.codice_operatore_recipient = v; }
	public void setCodice_operatore_donating(String v) { this.codice_operatore_donating = v; }
	public void setCodice_operatore(String v) { this.codice_operatore = v; }
	public void setCodice_richiesta_recipient(String v) { this.codice_richiesta_recipient = v; }
	public void setCodice_gruppo(String v) { this.codice_gruppo = v; }
	public void setMsisdn(String v) { this.msisdn = v; }
	public void setAddizionale_1(String v) { this.addizionale_1 = v; }
	public void setAddizionale_2(String v) { this.addizionale_2 = v; }
	public void setIccd_serialnumber(String v) { this.iccd_serialnumber = v; }
	public void setCodice_fiscale_partita_iva(String v) { this.codice_fiscale_partita_iva = v; }
	public void setCodice_pre_post_pagato(String v) { this.codice_pre_post_pagato = v; }
	public void setCodice_analogico_digitale(String v) { this.codice_analogico_digitale = v; }
	public void setStato_richiesta_notifica(String v) { this.stato_richiesta_notifica = v; }
	public void setCodice_motivo_rifiuto(ArrayList v) { this.codice_motivo_rifiuto = v; }
	public void setData_cut_over(String v) { this.data_cut_over = v; }
	public void setOra_cut_over(String v) { this.ora_cut_over = v; }
	public void setNome_cliente(String v) { this.nome_cliente = v; }
	public void setCognome_cliente(String v) { this.cognome_cliente = v; }
	public void setTipo_documento(String v) { this.tipo_documento = v; }
	public void setNumero_documento(String v) { this.numero_documento = v; }
	public void setImsi(String v) { this.imsi = v; }
	public void setCodiceOperatoreVirtualeDonating(String v) { this.codiceOperatoreVirtualeDonating = v; }
	public void setCodiceOperatoreVirtualeRecipient(String v) { this.codiceOperatoreVirtualeRecipient = v; }
	public void setFlagTc(String v) { this.flagTc = v; }
	public void setRoutingNumber(String v) { this.routingNumber = v; }
	public void setPrevalidazione(String v) { this.prevalidazione = v; }
	public void setFurto(String v) { this.furto = v; }
	public void setDataNotificaCredito(String v) { this.dataNotificaCredito = v; }
	public void setOraNotificaCredito(String v) { this.oraNotificaCredito = v; }
	public void setImportoCreditoResiduo(String v) { this.importoCreditoResiduo = v; }
	public void setFlagVerificaCreditoAnomalo(String v) { this.flagVerificaCreditoAnomalo = v; }
}
