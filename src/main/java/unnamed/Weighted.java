/*
 * Single-method contract that reports an element's weight as an int.
 */
package unnamed;

/** A value whose weight counts toward the weight of a container holding it. */
public interface Weighted {
    int weight();
}
