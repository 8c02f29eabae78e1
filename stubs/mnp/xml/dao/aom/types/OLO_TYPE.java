/*
 * Stand-in for the MNP back end's Castor-generated type mnp.xml.dao.aom.types.OLO_TYPE
 * (the operator codes allowed in AOM messages). valueOf refuses a code not listed here.
 */
package mnp.xml.dao.aom.types;

public enum OLO_TYPE {
    TIMG, TIMT, OPIV, WIND, H3GI, LMIT, TISC, NOVE, COOP, BIPM, OPTI
}
