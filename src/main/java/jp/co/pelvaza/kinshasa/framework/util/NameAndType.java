/*
 * Pairs a name with an optional class parsed from a "name:class" string.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import jp.co.pelvaza.kinshasa.framework.layout.EnvironmentValueResolver;

public class NameAndType {
    public String name;
    Class type;

    public NameAndType(String name, Class type) {
        this.name = name;
        this.type = type;
    }
    public String getName() {
        return name;
    }

    public Class getType() {
        return type;
    }

    public static NameAndType create(String input,
            EnvironmentValueResolver resolver, ClassLoader loader)
    throws ClassNotFoundException {
        // The resolved text is split on ":"; "id:java.lang.String" loads that class through
        // loader, "id" gives a null type, and any parts after the second are ignored.
        String[] resolved = resolver.resolve(input).split(":");
        if(resolved.length == 1){
            return new NameAndType(resolved[0], null);
        }

        return new NameAndType(resolved[0], loader.loadClass(resolved[1]));
    }
}
