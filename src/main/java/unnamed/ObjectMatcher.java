/*
 * Adds a single predicate, matches, to the two interfaces it extends.
 */
package unnamed;

public interface ObjectMatcher extends PermissionRequester, CollectorState {
    boolean matches(Object obj);
}
