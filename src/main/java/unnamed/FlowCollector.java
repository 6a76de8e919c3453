/*
 * Receives one value; the continuation resumes the caller if the call suspends.
 */
package unnamed;

/**
 * Receives the values of a flow, one suspending call at a time.
 */
public interface FlowCollector {

    Object collect(Object value, Continuation continuation);
}
