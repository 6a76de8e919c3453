/*
 * Function objects that record their argument count, fixed at construction and read back through
 * getArity.
 */
package unnamed;

/**
 * Base of the function objects; remembers how many arguments its invoke takes.
 */
public abstract class Lambda implements Function2 {
    private final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
