/*
 * Base for generators that return XML strings: it turns a Castor-mapped bean into XML through
 * XmlUtility, optionally validating, and leaves postGenerate as an empty hook.
 */
package xml;

import base.SimGenerator;

import utility.XmlUtility;

public abstract class AbstractXmlGenerator extends SimGenerator implements XMLGeneratorIF {
    protected String getXmlFromCastorObject(Object bean,boolean validate) throws Exception {
            return XmlUtility.getXmlStringFromCastorXmlObject(bean, validate);
     }
	@Override
	public void postGenerate() throws Exception{}
}
