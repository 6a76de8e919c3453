/*
 * A fixed StateToken that returns the JobList given at construction and always reports itself
 * inactive.
 */
package unnamed;

public final class JobHolder implements StateToken {
    public final JobList job;

    @Override // unnamed.StateToken
    public final JobList getJob() {
        return this.job;
    }

    @Override // unnamed.StateToken
    public final boolean isActive() {
        return false;
    }

    public JobHolder(JobList job) {
        this.job = job;
    }
}
