/*
 * Pairs a priority with a factory for digest calculators.
 */
package unnamed;

/** Supplies a digest calculator, ranked by priority; may answer null. */
public interface DecoderProvider {
    int getPriority();

    ResultListener2 createDecoder();
}
