/*
 * Contract of a keyed set of context elements: fold accumulates over the elements, get looks one
 * up, and minusKey and plus return derived contexts.
 */
package unnamed;

/**
 * An indexed set of context elements, keyed by {@link CoroutineContextKey}.
 */
public interface CoroutineContext {

    Object fold(Object initial, BinaryFunction operation);

    CoroutineContextElement get(CoroutineContextKey key);

    CoroutineContext minusKey(CoroutineContextKey key);

    CoroutineContext plus(CoroutineContext other);
}
