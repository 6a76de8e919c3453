package unnamed;

/**
 * Why a signed DNS answer could not be verified; equal when the messages are equal.
 */
public abstract class SignatureProblem {
    public abstract String getMessage();

    @Override
    public boolean equals(Object other) {
        return other instanceof SignatureProblem && getMessage().equals(((SignatureProblem) other).getMessage());
    }

    @Override
    public int hashCode() {
        return getMessage().hashCode();
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
