/*
 * Lets EL expressions read the items of a JMX CompositeDataSupport by name, as in #{data.count},
 * and leaves any other base to the next resolver in the chain; it offers no writes, types or
 * descriptors.
 */
package jp.co.pelvaza.kinshasa.framework.el.internal;

import java.beans.FeatureDescriptor;
import java.util.Iterator;

import javax.el.ELContext;
import javax.el.ELException;
import javax.el.ELResolver;
import javax.el.PropertyNotFoundException;
import javax.el.PropertyNotWritableException;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;

public class CompositeDataSupportElResolver extends ELResolver {
    @Override
    public Class<?> getCommonPropertyType(ELContext context, Object base) {
        return null;
    }

    @Override
    public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext context, Object base) {
        return null;
    }

    @Override
    public Class<?> getType(ELContext context, Object base, Object properties)
            throws NullPointerException, PropertyNotFoundException, ELException {
        return null;
    }

    @Override
    public Object getValue(ELContext context, Object base, Object properties)
            throws NullPointerException, PropertyNotFoundException, ELException {
        if (base != null && base instanceof CompositeDataSupport) {
            CompositeData compositeData = (CompositeData) base;
            // Marking the property resolved makes CompositeELResolver stop here, so later
            // resolvers such as BeanELResolver never see a CompositeDataSupport base.
            context.setPropertyResolved(true);
            // The property must be a String item name; CompositeData.get throws
            // InvalidKeyException when no item has that name.
            return compositeData.get((String) properties);
        }
        // Returning null without calling setPropertyResolved lets the chain go on to the next
        // resolver.
        return null;
    }

    @Override
    public boolean isReadOnly(ELContext context, Object base, Object properties)
            throws NullPointerException, PropertyNotFoundException, ELException {
        return true;
    }

    @Override
    public void setValue(ELContext context, Object base, Object properties, Object value)
            throws NullPointerException, PropertyNotFoundException,
            PropertyNotWritableException, ELException {
    }
}
