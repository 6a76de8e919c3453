/*
 * Callback that receives a TaskResult once a task completes.
 */
package unnamed;

public interface CompleteCallback {
    void onComplete(TaskResult result);
}
