/*
 * Wraps the source string so that printing a node gives back exactly that text.
 */
package unnamed;

/** A node that holds the string it was built from. */
public abstract class BaseNode {
    public final String text;

    public BaseNode(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
