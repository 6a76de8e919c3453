/*
 * Emits one value; the continuation resumes the emitter after suspension.
 */
package unnamed;

/**
 * Sends one value on, suspending until it is taken.
 */
public interface FlowEmitter {

    Object emit(Object value, Continuation continuation);
}
