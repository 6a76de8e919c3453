/*
 * Chooses one shared reflection factory at class load: the full Kotlin reflection implementation
 * when it can be loaded, otherwise a plain fallback.
 */
package unnamed;

public abstract class Reflection {
    public static final ReflectionFactoryBase factory;

    static {
        ReflectionFactoryBase reflectionFactoryBase;
        try {
            reflectionFactoryBase = (ReflectionFactoryBase) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
            reflectionFactoryBase = null;
        }
        // Reached when that class is absent or unusable, so factory is never null.
        if (reflectionFactoryBase == null) {
            reflectionFactoryBase = new ReflectionFactoryBase();
        }
        factory = reflectionFactoryBase;
    }

    public static ClassReference a(Class cls) {
        factory.getClass();
        return new ClassReference(cls);
    }
}
