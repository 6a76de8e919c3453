package unnamed;

/** Shared static state and helpers. */
public final class Bytes {
    /** Set while a tiny-data extraction pass runs. */
    public static volatile boolean extracting;

    private Bytes() {
    }
}
