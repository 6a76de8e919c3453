/*
 * Adds nothing to BaseInterface; it only gives callers a distinct type.
 */
package unnamed;

public interface ExtendedInterface extends BaseInterface {
}
