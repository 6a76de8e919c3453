/*
 * noSuchElement always throws NoSuchElementException and never returns; the private constructor
 * blocks instances.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Iterator helpers.
 */
public final class Iterators {
    private Iterators() {
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
