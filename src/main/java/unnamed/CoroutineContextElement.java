/*
 * A single context entry that knows the key it is stored under.
 */
package unnamed;

/**
 * A context holding just itself under its key.
 */
public interface CoroutineContextElement extends CoroutineContext {

    CoroutineContextKey getKey();
}
