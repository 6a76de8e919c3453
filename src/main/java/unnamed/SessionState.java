/*
 * Ordered from unbind through binding to binded.
 */
package unnamed;

/**
 * Where a push channel is in binding to its client.
 */
public enum SessionState {
    unbind,
    binding,
    binded
}
