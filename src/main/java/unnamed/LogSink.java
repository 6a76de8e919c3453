/*
 * Receives plain informational messages and error messages paired with their throwable.
 */
package unnamed;

public interface LogSink {
    void logInfo(String message);
    void logError(String message, Throwable throwable);
}
