/*
 * Builds credit-transfer notification XML records from an argument array and returns them as
 * strings. generateXml validates the arguments through checkFields. If the request id is "NULL",
 * it asks ManagerDAO for matching ids and builds one NotifyCreditTransferDonorTIM per id.
 * Otherwise it verifies the given id and builds a single object. Each object is serialized with
 * getXmlFromCastorObject and also added to the shared TestProcessCache under key 3, so the
 * returned strings and the cached objects match one to one.
 */
package xml;

import db.ManagerDAO;

import java.util.ArrayList;
import java.util.List;

import mnp.xml.dao.msp.NotifyCreditTransferDonorTIM;

import testUtil.TestProcessCache;

public class XMLNotificaMspTcGenerator extends AbstractXmlGenerator{
    

protected TestProcessCache testProcessCache;


public XMLNotificaMspTcGenerator() 
{
    super();
    // The constructor sets both the cache and the DAO, and generateXml relies on both, so they
    // must be set before it is called.
    testProcessCache = TestProcessCache.getInstance();
    managerDAO = new ManagerDAO();
    
    
}


public String[] generateXml(String[] args) throws Exception
{
    // Exactly five entries are required, but only indexes 1 to 4 are read; args[0] is accepted and
    // ignored.
    if (args.length != 5)
    {
        throw new Exception("Numero parametri errato!");
    }
        
    String records[] = null;
    
    String idRichiesta = args[1];
    String processType = args[2];
    String tipoEvento = args[3];
    String creditoResiduo = args[4];
    
    // Validation runs before any DAO call, so a wrong process type, event type or amount fails
    // without touching the database.
    checkFields(processType, tipoEvento, creditoResiduo);
    
    // checkFields admits only "01" or "03", so in the "NULL" branch one of the two DAO lookups
    // always replaces this empty list.
    List request = new ArrayList();
    
    // The else branch fills this instance; the "NULL" branch replaces it with a fresh object for
    // each id.
    NotifyCreditTransferDonorTIM richiestaTc = new NotifyCreditTransferDonorTIM();
    
    // The literal string "NULL" in place of an id means the ids come from the database.
    if("NULL".equals(idRichiesta)) 
    {
        if(tipoEvento.equals("01"))
        {
            request = managerDAO.getIdRichiestaMsp(processType);
            
        }
        else if(tipoEvento.equals("03"))
        {
            request = managerDAO.getIdRichiestaMspByState(processType, tipoEvento);
        }
        
        // A null or empty lookup throws, so the returned array is never empty.
        if(request == null || request.size() <= 0) {
           throw new Exception("NON SONO PRESENTI SUL DB DATI COMPATIBILI CON I PARAMETRI DI INPUT");
        } 
            
       // One slot per id, in the order the DAO returned them.
       records = new String[request.size()]; 
        
       // Each id gets its own object, cached with its record.
       for (int i = 0; i < request.size(); i++)
       {
           richiestaTc = new NotifyCreditTransferDonorTIM();
           richiestaTc.setID_RICHIESTA_DBC((String)request.get(i));
           richiestaTc.setIMPORTO_CREDITO_RESIDUO(creditoResiduo);
           richiestaTc.setTIPO_EVENTO(tipoEvento);
           
           records[i] = getXmlFromCastorObject(richiestaTc, false);
           // Uses the same cache key as the single-id path below, so both paths leave objects in
           // the same place.
           testProcessCache.addItem(3, richiestaTc);
       }
             
    }
    else
    {
        //valido sul db l'esistenza di idRichiesta
        managerDAO.verificaEsistenzaIdRichiestaMsp(processType, idRichiesta);
        
        // For event "03" the id must also have a matching TC request; for "01" the existence check
        // above is the only check.
        if(tipoEvento.equals("03"))
        {
            request = managerDAO.verificaEsistenzaRichiestaTcMsp(processType, idRichiesta, tipoEvento);
            
            if(request == null || request.size() == 0) {
                throw new Exception("SUL DB NON E' PRESENTE NESSUNA RICHIESTA DI TC AVENTE ID RICHIESTA = " + idRichiesta);
            } 
        }
        
        richiestaTc.setID_RICHIESTA_DBC(idRichiesta);
        richiestaTc.setIMPORTO_CREDITO_RESIDUO(creditoResiduo);
        richiestaTc.setTIPO_EVENTO(tipoEvento);
        
        records = new String[1];
        records[0] = getXmlFromCastorObject(richiestaTc, false); 
        testProcessCache.addItem(3, richiestaTc);
    }
    

    return records;
    
}

/**
 * Checks run in order and the first failure throws, so only one error message is reported even if
 * several fields are wrong.
 */
private void checkFields(String processType, String tipoEvento, String creditoResiduo) throws Exception
{
    if(!processType.equals("DON") && !processType.equals("REC_VIRT"))
        throw new Exception("PROCESS TYPE ERRATO!");
    
    if(!tipoEvento.equals("01") && !tipoEvento.equals("03"))
        throw new Exception("TIPO EVENTO ERRATO!");
    
    // controllo che il credito residuo sia nel formato giusto "nnn.nn"
    String pattern = "[0-9]{1,5}[.][0-9]{2,2}";
    
    // matches() tests the whole string: "12.50" and "99999.00" pass, while "12.5", "123456.00" and
    // "12,50" fail.
    if(!creditoResiduo.matches(pattern))
        throw new Exception("VALORE CREDITO RESIDUO NON VALIDO!");  
    
    
}

}
