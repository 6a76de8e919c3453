/*
 * Immutable holder of one Class object, kept in jClass.
 */
package unnamed;

/**
 * Names a Java class for the code that asks {@link Reflection} for it.
 */
public final class ClassReference {
    public final Class<?> jClass;

    public ClassReference(Class<?> jClass) {
        this.jClass = jClass;
    }
}
