/*
 * Copies an object through BeanParser and turns each value whose class Reflections.isWrapClass
 * accepts into the class that Reflections.unwrapClass maps it to. The factory applies that mapping
 * to every class the parser asks about, so created instances and arrays are of unwrapped types.
 * The visitor converts a wrapped value after its contents have been parsed.
 */
package jp.co.pelvaza.kinshasa.framework.el.internal;

import com.google.inject.Inject;

import jp.co.pelvaza.kinshasa.framework.bean.BeanFactory;
import jp.co.pelvaza.kinshasa.framework.bean.BeanParseContext;
import jp.co.pelvaza.kinshasa.framework.bean.BeanParser;
import jp.co.pelvaza.kinshasa.framework.bean.BeanVisitor;
import jp.co.pelvaza.kinshasa.framework.util.Reflections;

public class UnwrapBeanParser extends BeanParser {

    @Inject
    public UnwrapBeanParser(UnwrapJavaBeanFactory factory) {
        super(factory);

    }

    public <T> T trancefer(T object) {
        // A new visitor is made for each call; the visitor holds no fields.
        return parse(object, new UnwrapJavaBeanVisitor());
    }

    public static class UnwrapJavaBeanVisitor implements BeanVisitor {
        @Override
        public void visit(Object property, BeanParseContext context) {
            if (property == null) return;
            // Child parsing runs first, so c holds the already processed value before any
            // unwrapping.
            BeanParseContext c = context.proceed(property);
            // Skipped when a nested visitor has already replaced the value, so a value is not
            // converted twice.
            if (UnwrapBeanParser.isWrapClass(property.getClass()) && !c.isTrancefered()) {
                Class clazz = UnwrapBeanParser.unwrapClass(property.getClass());
                Object o = context.getFactory().map(c.getResult(), clazz);
                context.setTrancefered(true);
                context.setResult(o);
                return;
            }
        }
    }

    public static class UnwrapJavaBeanFactory extends BeanFactory {
        @Override
        public boolean canCreate(Class<?> clazz) {
            clazz = UnwrapBeanParser.unwrapClass(clazz);
            return super.canCreate(clazz);
        }

        @Override
        public <T> T newInstance(Class<T> clazz) {
            clazz = UnwrapBeanParser.unwrapClass(clazz);
            return super.newInstance(clazz);
        }

        @Override
        public Object createArray(Class<?> componentType, int size) {
            Class clazz = UnwrapBeanParser.unwrapClass(componentType);
            return super.createArray(clazz, size);
        }

        /**
         * Reports the unwrapped class as the one actually instantiated for clazz.
         */
        @Override
        public Class newInstanceClass(Class clazz) {
            return UnwrapBeanParser.unwrapClass(clazz);
        }
    }

    private static boolean isWrapClass(Class clazz) {
        return Reflections.isWrapClass(clazz);
    }

    private static Class unwrapClass(Class clazz) {
        return Reflections.unwrapClass(clazz);
    }
}
