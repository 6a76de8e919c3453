/*
 * A store of objects by name; setAttribute takes the value before the name.
 */
package unnamed;

/** Named attributes, set and read by name. */
public interface AttributeContext {
    void setAttribute(Object value, String name);

    Object getAttribute(String name);
}
