package unnamed;

/**
 * Field arithmetic; every operation returns a new element and leaves this one unchanged.
 */
public abstract class FieldElement extends ConnectionStats {
    public abstract FieldElement add(FieldElement b);

    public abstract FieldElement addOne();

    public abstract FieldElement subtract(FieldElement b);

    public abstract FieldElement multiply(FieldElement b);

    public abstract FieldElement divide(FieldElement b);

    public abstract FieldElement negate();

    public abstract FieldElement square();

    public abstract FieldElement invert();

    /**
     * A square root, or null when the element has none.
     */
    public abstract FieldElement sqrt();

    /**
     * Copies the words of one element into a table at the given offset.
     */
    public static void copyWords(int offset, long[] words, long[] table) {
        System.arraycopy(words, 0, table, offset, words.length);
    }
}
