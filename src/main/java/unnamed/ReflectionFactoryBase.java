package unnamed;

/**
 * Builds the class references handed out by {@link Reflection}; the work is Kotlin's own factory's.
 */
public class ReflectionFactoryBase extends kotlin.jvm.internal.ReflectionFactory {
}
