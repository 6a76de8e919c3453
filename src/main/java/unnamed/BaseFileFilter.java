/*
 * Stores the variant number each subclass constructor passes in; the matching itself is left to
 * subclasses.
 */
package unnamed;

/** Base of the file filters; kind tells the variants of one filter class apart. */
public abstract class BaseFileFilter implements FileMatcher {
    public final int kind;

    public BaseFileFilter(int kind) {
        this.kind = kind;
    }
}
