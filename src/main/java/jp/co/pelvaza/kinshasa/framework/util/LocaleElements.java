/*
 * Holds a set of distinct locales, given directly or converted from strings by
 * Internatinals.toLocale. Duplicates collapse in the HashSet, so size may be less than the
 * argument count, and getElements returns them in no fixed order.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.HashSet;
import java.util.Locale;

import jp.co.pelvaza.kinshasa.framework.international.Internatinals;

public class LocaleElements implements SelectorElements<Locale> {

    HashSet<Locale> locales = new HashSet<Locale>();

    public LocaleElements(String... locales) {
        this(Internatinals.toLocale(locales));
    }

    public LocaleElements(Locale... locales) {
        for (Locale l : locales) {
            this.locales.add(l);
        }
    }

    public Locale[] getElements() {
        return locales.toArray(new Locale[locales.size()]);
    }

    public int size() {
        return locales.size();
    }

    public Class<Locale> getType() {
        return Locale.class;
    }

}
