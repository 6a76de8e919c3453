/*
 * tryResume records the value and claims the caller once; completeResume then passes that stored
 * value to the continuation.
 */
package unnamed;

/**
 * A suspended caller that is resumed at most once: {@link #tryResume} claims it and
 * {@link #completeResume} delivers the value.
 */
public class PendingBuffer {
    public final Continuation continuation;
    public Object resumeToken;
    public Object onCancellation;
    private Object value;

    public PendingBuffer(Continuation continuation) {
        this.continuation = continuation;
    }

    /** Returns the token to pass to completeResume, or null when the caller was already resumed. */
    public synchronized Object tryResume(Object onCancellation, Object value) {
        // A non-null token marks the caller as claimed, so a second tryResume gets null and its
        // value is dropped.
        if (resumeToken != null) {
            return null;
        }
        this.onCancellation = onCancellation;
        this.value = value;
        resumeToken = this;
        return resumeToken;
    }

    /**
     * The token is not checked; the value delivered is the one tryResume stored, so calling this
     * before tryResume delivers null.
     */
    public void completeResume(Object token) {
        continuation.resumeWith(value);
    }
}
