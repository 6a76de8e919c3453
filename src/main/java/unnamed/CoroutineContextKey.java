package unnamed;

/**
 * Identifies one kind of {@link CoroutineContextElement}.
 */
public interface CoroutineContextKey {
}
