package unnamed;

/**
 * Marks a type that can be walked through in order.
 */
public interface IterableSequence {
}
