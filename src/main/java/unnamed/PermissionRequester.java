/*
 * Single method; collect takes the collector and a continuation and returns Object.
 */
package unnamed;

/** A cold stream of values: collect sends each of them to the collector. */
public interface PermissionRequester {
    Object collect(CollectorState collector, Continuation continuation);
}
