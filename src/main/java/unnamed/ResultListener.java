/*
 * A single getter for the held value, typed as Object so that implementers can hold anything.
 */
package unnamed;

/** Something that holds a value for whoever listens for its result. */
public interface ResultListener {
    Object getValue();
}
