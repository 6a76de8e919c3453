/*
 * Base Runnable whose run method may log the subclass-supplied job name under the tag "Job", then
 * always calls execute; the type is fixed at construction.
 */
package unnamed;

public abstract class JobTask implements Runnable {
    public final int jobType;

    public JobTask(int jobType) {
        this.jobType = jobType;
    }

    @Override
    public final void run() {
        // Job types 4 and 8 are not logged
        if (jobType != 4 && jobType != 8) {
            Logger2.e("Job", getJobName());
        }
        execute();
    }

    public abstract String getJobName();

    public abstract void execute();
}
