/*
 * Builds a fixed-width text record from thirty-four char arrays. The constructor sizes each array
 * once, and getTracciato appends them whole in a fixed order that differs from their declaration
 * order. No code in this class fills the arrays, so whatever writes into these protected fields
 * must keep each array at its width. The record has no separators, so each field's position
 * depends on the lengths of all the fields before it. The boolean overload returns the same
 * record, so the flag changes nothing for this layout.
 */
package brirorex;

public class IBTracciatoBIT_FD extends IBTracciato {
    
    protected char[] tipo_spedizione;
    protected char[] cod_service_order;
    protected char[] asset_uses;
    protected char[] donating_cod_op;
    protected char[] prefisso_tim;
    protected char[] numero_tim;
    protected char[] prefisso_olo;
    protected char[] numero_olo;
    protected char[] icc_id_olo;
    protected char[] cod_fis_cli_olo;
    protected char[] data_cutover;
    protected char[] cod_pre_post;
    protected char[] tipo_doc_identita;
    protected char[] num_doc_identita;
    protected char[] data_richiesta;
    protected char[] cod_contratto;
    protected char[] ot_cod;
    protected char[] nome_cliente_pf;
    protected char[] cognome_cliente_pf;
    protected char[] denominazione_pg;
    protected char[] progetti_ad_hoc;
    protected char[] imsi_tim;
    protected char[] data_invio_richiesta;
    protected char[] cod_richiesta;
    protected char[] cod_profilo_tariffario;
    protected char[] desc_profilo_tariffario;
    protected char[] cod_offerta;
    protected char[] desc_offerta;
    protected char[] cod_accordo;
    protected char[] desc_accordo;
    protected char[] descanale_vendita_bit;
    
    protected char[] flag_trasferimento_credito;
    
    protected char[] msisdn_parli_subito;
    protected char[] flag_furto;
    
    /** Creates a new instance of IBTracciatoBIT_FD */
    public IBTracciatoBIT_FD() {
        tipo_spedizione = new char[2];
        cod_service_order = new char[15];
        asset_uses = new char[22];
        donating_cod_op = new char[4];
        prefisso_tim = new char[3];
        numero_tim = new char[10];
        prefisso_olo = new char[5];
        numero_olo = new char[10];
        icc_id_olo = new char[30];
        cod_fis_cli_olo = new char[16];
        data_cutover = new char[10];
        cod_pre_post = new char[3];
        tipo_doc_identita = new char[3];
        num_doc_identita = new char[30];
        data_richiesta = new char[10];
        cod_contratto = new char[12];
        ot_cod = new char[2];
        nome_cliente_pf = new char[20];
        cognome_cliente_pf = new char[50];
        denominazione_pg = new char[70];
        imsi_tim = new char[15];
        data_invio_richiesta = new char[10];
        cod_richiesta = new char[18];
        progetti_ad_hoc = new char[1];
        cod_profilo_tariffario = new char[10];
        cod_offerta = new char[5];
        desc_offerta = new char[50];
        cod_accordo = new char[10];
        
        desc_profilo_tariffario = new char[50];
        desc_accordo = new char[150];
        descanale_vendita_bit = new char[50];
        
        // flag tr. cr.
        flag_trasferimento_credito = new char[1];
        flag_furto = new char[1];
        msisdn_parli_subito = new char[13];
    }
    
    /**
     * Record order is not declaration order: cod_pre_post follows donating_cod_op, and
     * data_cutover comes after denominazione_pg. Inserting, removing or reordering an append
     * shifts the offset of every field after it.
     */
    public String getTracciato() {
        StringBuffer  sb = new StringBuffer();
        // Offsets start at 0, so tipo_spedizione occupies 0-1, cod_service_order 2-16 and
        // asset_uses 17-38.
        sb.append(tipo_spedizione);
        sb.append(cod_service_order);
        sb.append(asset_uses);
        sb.append(donating_cod_op);
        sb.append(cod_pre_post);
        sb.append(prefisso_tim);
        sb.append(numero_tim);
        sb.append(prefisso_olo);
        sb.append(numero_olo);
        sb.append(icc_id_olo);
        sb.append(cod_fis_cli_olo);
        sb.append(tipo_doc_identita);
        sb.append(num_doc_identita);
        sb.append(data_richiesta);
        sb.append(cod_contratto);
        sb.append(ot_cod);
        sb.append(nome_cliente_pf);
        sb.append(cognome_cliente_pf);
        sb.append(denominazione_pg);
        sb.append(data_cutover);
        sb.append(imsi_tim);
        sb.append(data_invio_richiesta);
        sb.append(cod_richiesta);
        sb.append(progetti_ad_hoc);
        sb.append(cod_offerta);
        sb.append(desc_offerta);
        sb.append(cod_accordo);
        sb.append(desc_accordo);
        sb.append(cod_profilo_tariffario);
        sb.append(desc_profilo_tariffario);
        sb.append(descanale_vendita_bit);
        sb.append(flag_trasferimento_credito);
        sb.append(flag_furto);
        sb.append(msisdn_parli_subito);
        // The whole record, customer names and document numbers included, is echoed between angle
        // brackets to standard output on each call before it is returned.
        System.out.println("tracciato: <" + sb.toString() + ">");
        return sb.toString();
    }

    /**
     * The flag is ignored here; the SID-based layouts blank the name fields when it is false, but
     * this layout always returns the full record.
     */
    public String getTracciato(boolean invioDatiAnagrafici) {
        return getTracciato();
    }
}
