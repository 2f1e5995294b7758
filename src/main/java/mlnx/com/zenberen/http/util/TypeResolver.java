/*
 * Reads the generic type argument that a class passes to its direct superclass; for example, for
 * Foo extends Base<String>, resolveFirstTypeArgument(Foo.class) gives String.class.
 */
package mlnx.com.zenberen.http.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeResolver {

    /**
     * Without a parameterized superclass it returns the superclass itself; an argument that is not
     * a plain Class, such as List<String> or a type variable, yields Object.class.
     */
    private static Type resolveTypeArgument(int index, Class<?> clazz) {
        Type t = clazz.getGenericSuperclass();
        if (!(t instanceof ParameterizedType)) {
            return clazz.getGenericSuperclass();
        }
        Type[] ts = ((ParameterizedType) t).getActualTypeArguments();

        if (index >= ts.length || index < 0) {
            throw new RuntimeException("Index outof bounds");
        }

        if (!(ts[index] instanceof Class)) {
            return Object.class;
        } else {
            return ts[index];
        }
    }

    public static Type resolveFirstTypeArgument(Class<?> clazz) {
        return resolveTypeArgument(0, clazz);
    }
}
