/*
 * Success values pass through unwrapped: constructor_impl returns its argument, and the class has
 * no instances.
 */
package unnamed;

/**
 * A value or failure passed to {@link Continuation#resumeWith}; a value is passed as itself.
 */
public final class Outcome {
    private Outcome() {
    }

    public static Object constructor_impl(Object value) {
        return value;
    }
}
