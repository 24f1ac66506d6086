package jp.co.pelvaza.kinshasa.framework.el.internal;

import java.beans.FeatureDescriptor;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.el.PropertyNotWritableException;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.el.ELFunction;

/**
 * Resolves top-level names (base null) only, and always marks them resolved: <code>kss</code> is
 * the {@link ELFunction}, <code>$</code> and <code>$N</code> are the parameters that
 * {@link ELBinding} stores under "." and ".N", and any other name is the newest non-null value in
 * ELBinding's stack of maps. Every other base is left to the following resolvers.
 */
public class KSSELResolver extends ELResolver {

    /** ELFunctionの名前 */
    private static final String KSS = "kss";

    /** パラメータの接頭辞 */
    private static final String PARAMETER = "$";

    @Override
    public Object getValue(ELContext context, Object base, Object property) {
        if (base != null) {
            return null;
        }
        context.setPropertyResolved(true);
        String name = String.valueOf(property);
        if (KSS.equals(name)) {
            return Injector.getInstance(ELFunction.class);
        }
        if (name.startsWith(PARAMETER)) {
            name = ELBinding.PREFIX + name.substring(PARAMETER.length());
        }
        List<Map<String, Object>> stack = Injector.getInstance(ELBinding.class).stack();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Object value = stack.get(i).get(name);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Class<?> getType(ELContext context, Object base, Object property) {
        if (base != null) {
            return null;
        }
        Object value = getValue(context, base, property);
        return value == null ? Object.class : value.getClass();
    }

    @Override
    public boolean isReadOnly(ELContext context, Object base, Object property) {
        if (base != null) {
            return false;
        }
        context.setPropertyResolved(true);
        return true;
    }

    @Override
    public void setValue(ELContext context, Object base, Object property, Object value) {
        if (base == null) {
            throw new PropertyNotWritableException(String.valueOf(property));
        }
    }

    @Override
    public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext context, Object base) {
        return null;
    }

    @Override
    public Class<?> getCommonPropertyType(ELContext context, Object base) {
        return base == null ? String.class : null;
    }
}
