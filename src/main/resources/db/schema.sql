-- Database del back end MNP letto dal simulatore (db.ManagerDAO, mnp.database.dao.HZGestioneRichiestaDAO):
-- solo le tabelle e le colonne che le loro query leggono. Si puo' rieseguire: crea solo cio' che manca.

-- Operatori OLO (esclusi TIMG e TIMT): i generatori AOM 2, 5 e 6 scrivono un file per ciascuno.
CREATE TABLE IF NOT EXISTS MNP_OLO (
    CODICE_OPERATORE            VARCHAR PRIMARY KEY
);

-- Richieste di portabilita'.
-- TIPO_PROCESSO: R recipient (TIM acquisisce il numero), D donor, RV recipient virtuale,
--   DV donor virtuale, P porting, C cessazione, AC annullamento cessazione.
--   I flussi MVNO, MSP e MSPCOOP passano DON, DON_VIRT, REC_VIRT: valgono D, DV, RV.
-- SISTEMA: MVNO, MSP, MSPCOOP per le richieste di quei sistemi, altrimenti NULL.
-- STATO: per i flussi AOM (R; RV e DV per l'espletamento) e per quelli MVNO:
--   1 da validare, 2 validata, 3 presa in carico, 4 espletata (trasferimento credito se FLAG_TC = 'Y'),
--   5 credito anomalo da sbloccare, 6 importo da sbloccare;
--   per i flussi GISP gli stati che passano XMLGispResponseGenerator e XMLGispNotificationGenerator:
--   R 11 e 12, RV 11 (risposta attivazione), D 14-16, C 1 e 6, P 3 e 7 (risposta cessazione;
--   RV tutte le richieste), DV 8 e RV 8 (notifica cessazione), DV 10 (notifica attivazione).
-- MSS: una riga per richiesta del processo (D, R, P, C, AC); RGN o IMSI servono se il codice non e' D.
-- MVNO aggiornamento DCO: SISTEMA MVNO, TIPO_PROCESSO D, FLAG_PROGETTO_HOC 'Y', STATO 2 o 3.
-- STATO_TC: richiesta di trasferimento credito aperta, con il tipo evento atteso ('02', '03'); NULL se nessuna.
-- MSISDN con il prefisso internazionale 39 (es. 393351234567).
CREATE TABLE IF NOT EXISTS MNP_GESTIONE_RICHIESTA (
    ID_RICHIESTA                VARCHAR PRIMARY KEY,
    BUSINESS_ID                 VARCHAR,
    TIPO_PROCESSO               VARCHAR NOT NULL,
    SISTEMA                     VARCHAR,
    STATO                       INT,
    STATO_TC                    VARCHAR,
    FLAG_PROGETTO_HOC           CHAR(1) DEFAULT 'N' NOT NULL,
    MSISDN                      VARCHAR,
    CODICE_OPERATORE_RECIPIENT  VARCHAR,
    CODICE_OPERATORE_DONATING   VARCHAR,
    CODICE_OPERATORE_REC_EFF    VARCHAR,
    CODICE_OPERATORE_DON_EFF    VARCHAR,
    CODICE_GRUPPO               VARCHAR,
    FLAG_TC                     CHAR(1),
    DATA_CUT_OVER_CALC          DATE,
    ORA_CUT_OVER                TIME,
    ADDIZIONALE_1               VARCHAR,
    ADDIZIONALE_2               VARCHAR,
    IMSI                        VARCHAR,
    RGN                         VARCHAR,
    CODICE_RIPROPOSIZIONE       VARCHAR
);

-- File XML inviati da TIM agli OLO di cui si attende l'acknowledge (AOM tipo 8).
-- NOME_FILE: mittente (4) + yyyyMMddHHmmss + destinatario (4) + id file (5) + ".xml".
CREATE TABLE IF NOT EXISTS MNP_FILE_ATTESA_ACK (
    NOME_FILE                   VARCHAR PRIMARY KEY
);

-- Progressivo dei file XML inviati (codice file degli acknowledge).
CREATE SEQUENCE IF NOT EXISTS SEQ_PROGRESSIVO_INVIO_XML START WITH 1;

-- Flussi dei sistemi interni: prefisso del nome file e percorso di destinazione (terminato da "/").
-- Il flusso MSS e' l'ID_FLUSSO 15.
CREATE TABLE IF NOT EXISTS SISTEMI_INTERNI (
    ID_FLUSSO                   INT PRIMARY KEY,
    PREFISSO                    VARCHAR,
    PATH                        VARCHAR
);

-- Parti del nome file per prefisso: TIPO 'data' con PATTERN in formato SimpleDateFormat (es. yyyyMMddHHmmss).
CREATE TABLE IF NOT EXISTS SISTEMI_INTERNI_PATTERN (
    PREFISSO                    VARCHAR NOT NULL,
    TIPO                        VARCHAR NOT NULL,
    PATTERN                     VARCHAR
);

-- Richieste HZ notificate a Pitagora. STATO: 2 INCARICO, 3 ACCETTATA, 5 ESPLETATA (obj.StatoMap).
CREATE TABLE IF NOT EXISTS HZ_GESTIONE_RICHIESTA (
    ID_RICHIESTA                VARCHAR PRIMARY KEY,
    STATO                       INT NOT NULL,
    TIPO_IDENTIFICATIVO         VARCHAR,
    DAC_CALC                    DATE
);

-- Prefissi DN dei generatori HZ (BIT, GISP, CRMC).
CREATE TABLE IF NOT EXISTS HZ_PREFISSO (
    PREFISSO                    VARCHAR PRIMARY KEY
);
