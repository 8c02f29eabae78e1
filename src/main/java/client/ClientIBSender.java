/*
 * Builds a batch of generated activation records for one flow type named on the command line and
 * sends each one through a GwOloClient. The first ten positional arguments are shared by every
 * flow; the arguments after those depend on the numeric flow code that getTipoFlusso returns. main
 * first reads every argument into locals, then a switch on that code fills a shared Properties
 * object, configures one generator, and has it create the requested number of records. BIT records
 * are sent with async_call; the other flows pick a request method name from the pre/post-paid and
 * numbering arguments and send each record with synch_call. The generator's phone seed is saved
 * after the batch.
 */
package client;

import base.ProtectionManager;

import java.util.Properties;

import brirorex.GwOloClient;
import brirorex.IBAttivazioneBIT_FDGenerator;
import brirorex.IBAttivazioneBIT_TACSGenerator;
import brirorex.IBAttivazioneMSCGenerator;
import brirorex.IBAttivazioneMSPGenerator;
import brirorex.IBAttivazioneMspEXTGenerator;
import brirorex.IBTracciato;

public class ClientIBSender {

    //questa funzione ritorna il codice numerico del tipo di flusso usato;
    //se il flusso non è riconosciuto lo ritorna invariato.
    private static String getTipoFlusso(String flusso) {
        if ("MSP".equalsIgnoreCase(flusso)) {
            return "23";
        } else if ("MSC".equalsIgnoreCase(flusso)) {
            return "24";
        } else if ("BIT".equalsIgnoreCase(flusso)) {
            return "21";
        } else if ("MSPCOOP".equalsIgnoreCase(flusso)) {
            return "25";
        } else if ("SIMBA".equalsIgnoreCase(flusso)) {
            return "26";
        }
        return flusso;
    }

    /**
     * Argument positions: 0 flow, 1 record count, 2 request type, 3 pre/post-paid, 4 queue flag, 5
     * numbering, 6 tipoObdenia, 7 dealer, 8 operator, 9 iccid. Positions from 10 on depend on the
     * flow. A missing position or a non-numeric flow or count throws an exception, which the catch
     * at the end reports.
     */
    public static void main(String[] args) {

        // Runs before any argument is read or any client is created.
        ProtectionManager.check();

        try {
            GwOloClient gwolo = new GwOloClient();

            // Stays "NONE" when the pre/post-paid value or the numbering value matches none of the
            // branches below, and that value is then passed to synch_call as the method name.
            String metodo = "NONE";

            // The same Properties object is filled by whichever switch case runs and is then
            // handed to that case's generator.
            java.util.Properties p = new Properties();

            String tipoOperazione = null,
                    subsys = null;

            // Unknown flow names reach parseInt unchanged, so a name like "XYZ" throws
            // NumberFormatException here.
            int tipo_flusso = Integer.parseInt(getTipoFlusso(args[0])), //MSP, MSC, BIT, ecc
                    num_richieste = Integer.parseInt(args[1]); //numero di richieste da generare

            String tipo_richiesta = args[2], //STANDARD, ADHOC, SCIVOLOTACS
                    pre_postpagato = args[3], //PRP, POP
                    accodata = args[4], //ACCODATA per le richieste accodate
                    tipo_numbering = args[5], //FN, DN, RT
                    //parametro che specifica quale ADS usare per l'invio del tracciato obdenia
                    tipoObdenia = args[6];

            System.out.println("tipoinfobus: " + tipoObdenia);

            String codiceDealer = args[7],
                    iccid = args[9],
                    flagTC = "N",
                    idContratto = null,
                    flagFurto = null,
                    flagPrevalidazione = null,
                    prjHoc = null,
                    codGruppo = null,
                    msisdnParliSubito = null;

            //se false il tracciato viene inviato senza i dati anagrafici.
            boolean invioDatiAnagrafici = true;


            //pulizia parametri
            if (codiceDealer.equalsIgnoreCase("NULL")) {
                // The dealer code becomes an empty string, not null, so the later setProperty and
                // setCodice_dealer calls always get a non-null value.
                codiceDealer = "";
            }

            //questa è presente sempre, il valore può essere "NULL".
            String operatore = args[8];

            if (operatore.equalsIgnoreCase("NULL")) {
                // A null operator makes each case skip its donating-operator property.
                operatore = null;
            }

            if (args.length >= 11) {
                tipoOperazione = args[10];
                if (tipoOperazione.equalsIgnoreCase("NULL")) {
                    tipoOperazione = null;
                }
            }

            //controllo per presenza/assenza parametri opzionali

            if (tipo_flusso == 21) //BIT
            {
                // For BIT, position 10 is the TC flag. The STANDARD and ADHOC branches later read
                // positions 10 to 13 directly instead of these locals.
                flagTC = args[10];
            }
            if ((tipo_flusso == 23) || (tipo_flusso == 25) || (tipo_flusso == 24)) //MSP, MSC o MSPCOOP
            {
                // Printed before the branches, so MSP, MSC and MSPCOOP all need at least 12
                // arguments.
                System.out.println(args[11] + "********************************************************");

                if (tipo_flusso == 23) {
                    flagTC = args[11];
                    // The literal "NULL" becomes an empty string. Any other value, including "N",
                    // is passed on as given.
                    flagFurto = (args[12].equalsIgnoreCase("NULL")) ? "" : args[12];
                    flagPrevalidazione = (args[13].equalsIgnoreCase("NULL")) ? "" : args[13];
                    prjHoc = (args[14].equalsIgnoreCase("NULL")) ? "" : args[14];
                    codGruppo = (args[15].equalsIgnoreCase("NULL")) ? "" : args[15];
                    msisdnParliSubito = (args[16].equalsIgnoreCase("NULL")) ? "" : args[16];

                    // Position 17 is optional. Only "N" (any case) turns off the personal data in
                    // the trace, and absence leaves it on.
                    if (args.length >= 18) {
                        invioDatiAnagrafici = !args[17].equalsIgnoreCase("N");
                    }

                } else if (tipo_flusso == 24) {
                    // MSC shifts its layout: TC flag at 10, contract id at 11, then the same
                    // optional fields at 12 to 16 as MSP.
                    flagTC = args[10];
                    idContratto = args[11];
                    flagFurto = (args[12].equalsIgnoreCase("NULL")) ? "" : args[12];
                    flagPrevalidazione = (args[13].equalsIgnoreCase("NULL")) ? "" : args[13];
                    prjHoc = (args[14].equalsIgnoreCase("NULL")) ? "" : args[14];
                    codGruppo = (args[15].equalsIgnoreCase("NULL")) ? "" : args[15];
                    msisdnParliSubito = (args[16].equalsIgnoreCase("NULL")) ? "" : args[16];
                    if (args.length >= 18) {
                        invioDatiAnagrafici = !args[17].equalsIgnoreCase("N");
                    }

                } else {
                    // MSPCOOP reads only the TC flag at position 11 and no optional fields.
                    flagTC = args[11];
                }
            }
            // SIMBA layout: operation type at 10, subsystem at 11, TC flag at 12, optional fields
            // at 13 to 17, so it needs at least 18 arguments.
            if (tipo_flusso == 26) //MSPEXT o SIMBA
            {
                tipoOperazione = args[10];
                subsys = args[11];
                flagTC = args[12];
                flagFurto = (args[13].equalsIgnoreCase("NULL")) ? "" : args[13];
                flagPrevalidazione = (args[14].equalsIgnoreCase("NULL")) ? "" : args[14];
                prjHoc = (args[15].equalsIgnoreCase("NULL")) ? "" : args[15];
                codGruppo = (args[16].equalsIgnoreCase("NULL")) ? "" : args[16];
                msisdnParliSubito = (args[17].equalsIgnoreCase("NULL")) ? "" : args[17];

                if (args.length >= 18) {
                    invioDatiAnagrafici = !args[17].equalsIgnoreCase("N");
                }
            }

            switch (tipo_flusso) {

                case 21: //BIT
                    System.out.println("BIT...");

                    // Starts empty so that an unrecognised request type sends nothing and the loop
                    // below just ends.
                    IBTracciato[] tBIT = new IBTracciato[]{};

                    // BIT uses the property keys cod_pre_post and donating_cod_op, while the other
                    // flows use codice_pre_postpagato and codice_operatore_donating.
                    p.setProperty("cod_pre_post", pre_postpagato);

                    if (operatore != null) {
                        p.setProperty("donating_cod_op", operatore);
                    }

                    p.setProperty("codiceDealer", codiceDealer);

                    // STANDARD needs positions 10 to 13, and these raw values reach the setters
                    // without the "NULL" cleanup used for the other flows.
                    if ("STANDARD".equalsIgnoreCase(tipo_richiesta)) {
                        IBAttivazioneBIT_FDGenerator bit_factory = new IBAttivazioneBIT_FDGenerator();
                        bit_factory.setFlagTC(args[10]);
                        bit_factory.setFlagFurto(args[11]);
                        bit_factory.setMsisdnParliSubito(args[12]);


                        bit_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));

                        //flag per inserire dati contratto SIM dopo: in p, which overrides the
                        //profile that the generator draws for each record
                        if (args[13].equalsIgnoreCase("Y")) {
                            p.setProperty("cod_profilo_tariffario", "U");
                            p.setProperty("desc_profilo_tariffario", "RICARICABILE BUSINESS");
                        }

                        // The third argument is false here and true in the ADHOC branch, which is
                        // the only difference between the two generator calls.
                        tBIT = bit_factory.generate(num_richieste, p, false, iccid);
                        // In the BIT branches the seed is saved right after generation, before any
                        // record is sent.
                        bit_factory.savePhoneSeed();

                    } else if ("ADHOC".equalsIgnoreCase(tipo_richiesta)) {
                        IBAttivazioneBIT_FDGenerator bit_factory = new IBAttivazioneBIT_FDGenerator();
                        bit_factory.setFlagTC(args[10]);
                        bit_factory.setFlagFurto(args[11]);
                        bit_factory.setMsisdnParliSubito(args[12]);

                        bit_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));

                        tBIT = bit_factory.generate(num_richieste, p, true, iccid);
                        bit_factory.savePhoneSeed();

                    } else if ("SCIVOLOTACS".equalsIgnoreCase(tipo_richiesta)) {
                        // This generator takes no TC, theft or iccid inputs and is driven only by
                        // p and the count.
                        IBAttivazioneBIT_TACSGenerator bit_factory = new IBAttivazioneBIT_TACSGenerator();

                        bit_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));

                        tBIT = bit_factory.generate(num_richieste, p);
                        bit_factory.savePhoneSeed();
                    }



                    for (int i = 0; i < tBIT.length; i++) {
                        // BIT is the only flow sent with async_call, with no method name and no
                        // tipoObdenia.
                        gwolo.async_call(tBIT[i].getTracciato());
                    }


                    break;


                case 23: //MSP
                    p.setProperty("codice_pre_postpagato", pre_postpagato);
                    if (operatore != null) {
                        p.setProperty("codice_operatore_donating", operatore);
                    }
                    p.setProperty("codiceDealer", codiceDealer);

                    // MSP and MSPCOOP use the same generator class with different constructor
                    // arguments; MSP also gets the optional flags below.
                    IBAttivazioneMSPGenerator msp_factory = new IBAttivazioneMSPGenerator("MSP", "CRMC_FE");
                    msp_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));

                    //parametri dealer
                    msp_factory.setCodice_dealer(codiceDealer);

                    //parametri opzionali
                    msp_factory.setFlagFurto(flagFurto);
                    msp_factory.setFlagPrevalidazione(flagPrevalidazione);
                    msp_factory.setProgettoAdHoc(prjHoc);
                    msp_factory.setCodiceGruppo(codGruppo);
                    msp_factory.setMsisdnParliSubito(msisdnParliSubito);

                    if (tipoOperazione != null) {
                        msp_factory.setTipoOperazione(tipoOperazione);
                    }

                    msp_factory.setFlagTC(flagTC);

                    // The third argument is true only for the SCIVOLOTACS request type; STANDARD
                    // and ADHOC both pass false here.
                    IBTracciato[] tMSP = msp_factory.generate(num_richieste, p, "SCIVOLOTACS".equalsIgnoreCase(tipo_richiesta), iccid);


                    // Example: PRP with DN gives "richiestaDNPre", and POP with FN gives
                    // "richiestaFMNPAbb". The same table is repeated for MSC, MSPCOOP and SIMBA.
                    if ("PRP".equalsIgnoreCase(pre_postpagato)) {

                        if ("FN".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaFMNPPre";
                        } else if ("DN".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaDNPre";
                        } else if ("RT".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaRTPre";
                        }

                    } else if ("POP".equalsIgnoreCase(pre_postpagato)) {

                        if ("FN".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaFMNPAbb";
                        } else if ("DN".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaDNAbb";
                        } else if ("RT".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaRTAbb";
                        }
                    }


                    for (int i = 0; i < tMSP.length; i++) {
                        // Each record is sent one at a time, with the personal data included or
                        // left out according to position 17, and tipoObdenia chooses the service
                        // used for the send.
                        gwolo.synch_call(metodo, tMSP[i].getTracciato(invioDatiAnagrafici), tipoObdenia);
                    }
                    // Reached only after every send returns, because an exception from synch_call
                    // jumps to the catch and skips saving the seed.
                    msp_factory.savePhoneSeed();
                    break;


                case 24:    // MSC
                    p.setProperty("codice_pre_postpagato", pre_postpagato);

                    if (operatore != null) {
                        p.setProperty("codice_operatore_donating", operatore);
                    }

                    // Unlike MSP, MSC puts no codiceDealer entry into p; the dealer reaches the
                    // generator only through the setter.
                    IBAttivazioneMSCGenerator msc_factory = new IBAttivazioneMSCGenerator();
                    msc_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));

                    //parametri dealer
                    msc_factory.setCodice_dealer(codiceDealer);

                    msc_factory.setFlagTC(flagTC);
                    //parametri opzionali

                    if ("N".equalsIgnoreCase(idContratto)) {
                        idContratto = "";
                    }

                    if ("Y".equalsIgnoreCase(idContratto)) {
                        idContratto = "abcdefghilmnopqrst";
                    }

                    if ("NULL".equalsIgnoreCase(idContratto)) {
                        idContratto = "";
                    }

                    msc_factory.setIdContratto(idContratto);

                    if ("NULL".equalsIgnoreCase(flagFurto)) {
                        flagFurto = "";
                    }

                    msc_factory.setFlagFurto(flagFurto);

                    msc_factory.setFlagPrevalidazione(flagPrevalidazione);

                    if ("NULL".equalsIgnoreCase(prjHoc)) {
                        prjHoc = "";
                    }

                    msc_factory.setProgettoAdHoc(prjHoc);

                    if ("NULL".equalsIgnoreCase(codGruppo)) {
                        codGruppo = "";
                    }

                    msc_factory.setCodGruppo(codGruppo);

                    if ("NULL".equalsIgnoreCase(msisdnParliSubito)) {
                        msisdnParliSubito = "";
                    }

                    msc_factory.setMsisdnParliSubito(msisdnParliSubito);

                    IBTracciato[] tMSC = msc_factory.generate(num_richieste, p, "SCIVOLOTACS".equalsIgnoreCase(tipo_richiesta), iccid);

                    if ("PRP".equalsIgnoreCase(pre_postpagato)) {

                        if ("FN".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaFMNPPre";
                        } else if ("DN".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaDNPre";
                        } else if ("RT".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaRTPre";
                        }

                    } else if ("POP".equalsIgnoreCase(pre_postpagato)) {

                        if ("FN".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaFMNPAbb";
                        } else if ("DN".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaDNAbb";
                        } else if ("RT".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaRTAbb";
                        }
                    }


                    for (int i = 0; i < tMSC.length; i++) {
                        gwolo.synch_call(metodo, tMSC[i].getTracciato(invioDatiAnagrafici), tipoObdenia);
                    }
                    msc_factory.savePhoneSeed();
                    break;


                case 25: //MSPCOOP
                    p.setProperty("codice_pre_postpagato", pre_postpagato);
                    if (operatore != null) {
                        p.setProperty("codice_operatore_donating", operatore);
                    }
                    p.setProperty("codiceDealer", codiceDealer);

                    // The MSPCOOP generator receives no theft, prevalidation, project, group or
                    // immediate-msisdn values.
                    IBAttivazioneMSPGenerator mspcoop_factory = new IBAttivazioneMSPGenerator("MSPCOOP", "CRMCCOOP");
                    mspcoop_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));
                    mspcoop_factory.setCodice_dealer(codiceDealer);
                    mspcoop_factory.setFlagTC(flagTC);

                    if (tipoOperazione != null) {
                        mspcoop_factory.setTipoOperazione(tipoOperazione);
                    }

                    IBTracciato[] tMSPCOOP = mspcoop_factory.generate(num_richieste, p, "SCIVOLOTACS".equalsIgnoreCase(tipo_richiesta), iccid);

                    //le MSPCOOP possono essere solo modalità CO PRP

                    if ("PRP".equalsIgnoreCase(pre_postpagato)) {
                        if ("FN".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaFMNPPre";
                        } else if ("DN".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaDNPre";
                        } else if ("RT".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaRTPre";
                        }

                        for (int i = 0; i < tMSPCOOP.length; i++) {
                            gwolo.synch_call(metodo, tMSPCOOP[i].getTracciato(invioDatiAnagrafici), tipoObdenia);
                        }
                        mspcoop_factory.savePhoneSeed();
                    } else {
                        System.out.println("Le richieste MSPCOOP possono essere solo CO PRP");
                    }
                    break;



                case 26: //MSPEXT o SIMBA
                    p.setProperty("codice_pre_postpagato", pre_postpagato);
                    if (operatore != null) {
                        p.setProperty("codice_operatore_donating", operatore);
                    }
                    p.setProperty("codiceDealer", codiceDealer);

                    // The subsystem comes from position 11, and the flow name passed to the
                    // generator is "MSP".
                    IBAttivazioneMspEXTGenerator mspExt_factory = new IBAttivazioneMspEXTGenerator("MSP", subsys);

                    mspExt_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));
                    mspExt_factory.setCodice_dealer(codiceDealer);
                    // Unlike MSP and MSPCOOP, this is set without a null check, since position 10
                    // is always read for this flow.
                    mspExt_factory.setTipoOperazioneMspExtension(tipoOperazione);
                    mspExt_factory.setFlagTC(flagTC);

                    mspExt_factory.setFlagFurto(flagFurto);
                    mspExt_factory.setFlagPrevalidazione(flagPrevalidazione);
                    mspExt_factory.setProgettoAdHoc(prjHoc);
                    mspExt_factory.setCodiceGruppo(codGruppo);
                    mspExt_factory.setMsisdnParliSubito(msisdnParliSubito);

                    IBTracciato[] tMSP_EXT = mspExt_factory.generate(num_richieste, p, "SCIVOLOTACS".equalsIgnoreCase(tipo_richiesta), iccid);

                    if ("PRP".equalsIgnoreCase(pre_postpagato)) {
                        if ("FN".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaFMNPPre";
                        } else if ("DN".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaDNPre";
                        } else if ("RT".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaRTPre";
                        }
                    } else if ("POP".equalsIgnoreCase(pre_postpagato)) {
                        if ("FN".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaFMNPAbb";
                        } else if ("DN".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaDNAbb";
                        } else if ("RT".equalsIgnoreCase(tipo_numbering)) {
                            metodo = "richiestaRTAbb";
                        }
                    }


                    for (int i = 0; i < tMSP_EXT.length; i++) {
                        // Uses the no-argument getTracciato, so invioDatiAnagrafici does not reach
                        // these records.
                        gwolo.synch_call(metodo, tMSP_EXT[i].getTracciato(), tipoObdenia);
                    }
                    mspExt_factory.savePhoneSeed();
                    break;

                // Numeric codes without a case, such as 22, end the run without sending anything.
                default:
                    break;
            }

        } catch (Exception ex) {
            // Every failure, including bad arguments, is printed to standard output, and main
            // returns normally without signalling the error to its caller.
            System.out.println("IBSender failed ex:");
            ex.printStackTrace(System.out);
        }
    }
}
