/*
 * Lets a reflective Method pass through Java serialization by writing its declaring class, name
 * and parameter types, then looking the method up again after reading. writeObject fills these
 * serial fields from the live method, default reading restores name, type and param, and
 * readResolve rebuilds the method field from them. main round-trips one method through a byte
 * array.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;

public class MethodSerializable implements Serializable {
    Method method;
    String name;
    Class type;
    Class[] param;

    public MethodSerializable(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }

    private synchronized void writeObject(ObjectOutputStream s)
            throws IOException {
        ObjectOutputStream.PutField fields = s.putFields();
        // Values are taken from method at write time; this object's own name, type and param
        // fields are not consulted when writing.
        Class type = method.getDeclaringClass();
        Class[] param = method.getParameterTypes();
        String name = method.getName();

        fields.put("name", name);
        fields.put("type", type);
        fields.put("param", param);
        s.writeFields();
    }

    public Object readResolve() throws SecurityException, NoSuchMethodException {
        // Class.getMethod finds only public methods, including inherited ones, so a non-public
        // method fails here with NoSuchMethodException.
        method = type.getMethod(name, param);
        return this;
    }

    public static void main(String[] args) throws ClassNotFoundException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(new MethodSerializable(ObjectOutputStream.class.getMethods()[0]));
            oos.close();

            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(os.toByteArray()));
            Object o = ois.readObject();
            System.out.println(((MethodSerializable)o).getMethod());
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
