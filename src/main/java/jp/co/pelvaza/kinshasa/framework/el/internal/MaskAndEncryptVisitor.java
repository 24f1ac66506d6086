/*
 * During bean parsing, replaces a String property with a masked or encrypted value when
 * BeanMetaDataManager flags the property's getter. Non-String values and properties with no
 * descriptor or no getter are handed on to context.proceed.
 */
package jp.co.pelvaza.kinshasa.framework.el.internal;

import com.google.inject.Inject;

import java.lang.reflect.Method;

import jp.co.pelvaza.kinshasa.framework.bean.BeanParseContext;
import jp.co.pelvaza.kinshasa.framework.bean.BeanVisitor;
import jp.co.pelvaza.kinshasa.framework.el.ELFunction;
import jp.co.pelvaza.kinshasa.framework.journal.BeanMetaDataManager;

public class MaskAndEncryptVisitor implements BeanVisitor {

    @Inject
    BeanMetaDataManager manager;

    @Inject
    ELFunction func;

    @Override
    public void visit(Object property, BeanParseContext context) {

        // A null value fails instanceof, so null values also just proceed.
        if (!(property instanceof String)) {
            context.proceed(property);
            return;
        }

        if (context.getPropertyDescriptor() == null) {
            context.proceed(property);
            return;
        }

        Method getter = context.getPropertyDescriptor().getReadMethod();

        if (getter == null) {
            context.proceed(property);
            return;
        }

        // Masking is checked first, so a getter flagged for both masking and encryption is only
        // masked.
        if (manager.isMask(getter)) {
            Object mask = func.mask(property);
            context.setResult(mask);
            // The result is set together with the transformed flag, the same pair that
            // UnwrapBeanParser's visitor sets after converting a value.
            context.setTrancefered(true);
            return;
        }

        if (manager.isEncrypt(getter)) {
            Object encrypt = func.encrypt(property);
            context.setResult(encrypt);
            context.setTrancefered(true);
            return;
        }
    }
}
