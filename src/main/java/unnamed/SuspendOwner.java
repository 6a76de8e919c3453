/*
 * One method that takes an argument and the continuation to resume.
 */
package unnamed;

/**
 * Runs a suspending call that resumes the given continuation when done.
 */
public interface SuspendOwner {

    Object execute(Object argument, Continuation continuation);
}
