/*
 * A function-object base that only passes its argument count on to Lambda.
 */
package unnamed;

/**
 * Base of the function objects that capture values for a later call.
 */
public abstract class BaseLambda extends Lambda {

    public BaseLambda(int arity) {
        super(arity);
    }
}
