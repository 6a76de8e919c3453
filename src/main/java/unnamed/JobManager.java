package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The push code's background jobs, run one at a time on one worker thread. A job whose id is
 * already pending is not scheduled again.
 */
public class JobManager {
    private static volatile JobManager instance;

    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    private final Map<String, ScheduledFuture<?>> pending = new HashMap<>();

    public static JobManager getInstance(Context context) {
        if (instance == null) {
            synchronized (JobManager.class) {
                if (instance == null) {
                    instance = new JobManager();
                }
            }
        }
        return instance;
    }

    /** Runs the job once after delaySeconds; false when a job with its id is already pending. */
    public synchronized boolean schedule(ScheduledJob job, int delaySeconds) {
        if (isPending(job.getJobId())) {
            return false;
        }
        pending.put(job.getJobId(), executor.schedule(job, Math.max(0, delaySeconds), TimeUnit.SECONDS));
        return true;
    }

    /** Runs the job every intervalSeconds, the first time after delaySeconds. */
    public synchronized void schedule(ScheduledJob job, int intervalSeconds, int delaySeconds) {
        if (isPending(job.getJobId())) {
            return;
        }
        pending.put(job.getJobId(), executor.scheduleAtFixedRate(job, Math.max(0, delaySeconds), intervalSeconds, TimeUnit.SECONDS));
    }

    public synchronized void remove(String jobId) {
        ScheduledFuture<?> future = pending.remove(jobId);
        if (future != null) {
            future.cancel(false);
        }
    }

    private boolean isPending(String jobId) {
        ScheduledFuture<?> future = pending.get(jobId);
        return future != null && !future.isDone();
    }
}
