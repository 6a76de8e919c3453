/*
 * Immutable pair of a builder object and the step number it has reached.
 */
package unnamed;

/** The next step of a chained builder: the builder and the step it is at. */
public final class BuilderStep {
    public final Object builder;
    public final int step;

    public BuilderStep(Object builder, int step) {
        this.builder = builder;
        this.step = step;
    }
}
