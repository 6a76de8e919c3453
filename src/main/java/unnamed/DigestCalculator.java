package unnamed;

/** A {@link ResultListener2} used where a digest calculator is asked for by that name. */
public interface DigestCalculator extends ResultListener2 {
}
