/*
 * Holds a sequence's first-value function and its step function as plain Objects, so readers cast
 * them back.
 */
package unnamed;

/**
 * A sequence given by its first value (a {@link NullaryFunction}) and the step from one value to
 * the next (a {@link Result}); a null value ends it.
 */
public final class GeneratorSpec {
    public final Object initial;
    public final Object step;

    public GeneratorSpec(NullaryFunction initial, Result step) {
        this.initial = initial;
        this.step = step;
    }
}
