/*
 * Looks up a public method by name and argument count at run time and calls it, so the code can
 * use members the platform may lack.
 */
package unnamed;

import java.lang.reflect.Method;

/** Calls methods that the running platform may lack. */
public final class ReflectUtil {
    /** Calls target's public method name with args; null when it is missing or throws. */
    public static Object invoke(Object target, String name, Object... args) {
        // A null varargs array counts as zero arguments.
        int count = args == null ? 0 : args.length;
        for (Method method : target.getClass().getMethods()) {
            // Only the name and parameter count are matched, not the types, and only the first
            // match is tried; if it throws, null comes back and no other overload is tried.
            if (method.getName().equals(name) && method.getParameterTypes().length == count) {
                try {
                    return method.invoke(target, args);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
}
