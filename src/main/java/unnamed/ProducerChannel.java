/*
 * Declares the sender's two entry points; both return untyped Objects defined by implementations.
 */
package unnamed;

/**
 * The sending side of a channel.
 */
public interface ProducerChannel {

    Object tryResume(Object value);

    Object suspendFor(SuspendCallback callback);
}
