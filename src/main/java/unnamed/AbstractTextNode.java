/*
 * Abstract BaseNode subtype that passes its string argument straight to the BaseNode constructor.
 */
package unnamed;

public abstract class AbstractTextNode extends BaseNode {
    public AbstractTextNode(String str) {
        super(str);
    }
}
