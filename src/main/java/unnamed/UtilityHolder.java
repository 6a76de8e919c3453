package unnamed;

public final class UtilityHolder extends UtilityBase {

    // Class initialization always fails.
    static {
        new UtilityHolder();
        if (true) {
            // Throwing null raises NullPointerException, reported as ExceptionInInitializerError.
            throw null;
        }
    }
}
