/*
 * Throws IndexOutOfBoundsException naming both values unless 0 <= index < size, so with size 0
 * every index fails.
 */
package unnamed;

/**
 * Index checks for lists.
 */
public final class ListCompanion {
    private ListCompanion() {
    }

    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
