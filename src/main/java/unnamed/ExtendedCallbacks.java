/*
 * Joins ValueHolder2 and BaseCallbacks into one type without adding members.
 */
package unnamed;

public interface ExtendedCallbacks extends ValueHolder2, BaseCallbacks {
}
