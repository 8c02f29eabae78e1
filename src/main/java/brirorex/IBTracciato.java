/*
 * Base for fixed-width records whose fields are char arrays: loadFromProperties copies each
 * property whose key matches a declared field name into that field, walking the class and each of
 * its superclasses up to Object. Subclasses render the filled fields through getTracciato.
 */
package brirorex;

import base.SimLogger;

import java.lang.reflect.Field;
import java.util.Properties;

public abstract class IBTracciato extends SimLogger {

	public final static String blanks = "                                                                                                                                                      ";
	
	public IBTracciato ()
	{
	    super ();
	}
	
    /**
     * The field's existing array sets the width, so a width of 5 turns AB into AB followed by
     * three spaces. A field that is not an accessible, non-null char array, or is wider than the
     * value plus blanks, throws inside the try and is only printed, leaving the field as it was.
     */
    public void loadFromProperties (Properties prop)
    {
        Field[] fields;
        String name;
        String value;
        char[] m_field;
        char[] m_value;
        Class current = getClass ();
        int len = 0;
        while (! "java.lang.Object".equalsIgnoreCase (current.getName ()))
        {
            fields = current.getDeclaredFields ();
            for (int i = 0; i < fields.length; i++)
            {
                name = fields [i].getName ();
                value = prop.getProperty (name);
                if (value != null)
                {
                    try
                    {
                        // pad with blanks and cut to the declared field length
                        m_field = (char[]) fields [i].get (this);
                        value = (value + IBTracciato.blanks).substring (0, m_field.length);
                        m_value = value.toCharArray ();
                        fields [i].set (this, m_value);
                    	log ("prop name: " + name + " len: " + new String (m_value).length () + " set: <" + new String (m_value) + ">");
                        log ("-> name: " + name + ": <" + value + "> [" + new String (m_value).length () + "]");
                        len += m_value.length;
                    }
                    catch (Exception ex)
                    {
                        System.out.println ("Exception loading " + fields [i].getName () + ": " + ex);
                    }
                }
            }
            current = current.getSuperclass ();
        }
        
        log (getClass ().getName () + " total length: " + len);
    }

	// serve per il calcolo del tracciato comprensivo dei riempitivi, senza riempitivi in caso di String null, String "" o String instanceof Byte.
    public abstract String getTracciato();
    public abstract String getTracciato(boolean invioDatiAnagrafici);


}
