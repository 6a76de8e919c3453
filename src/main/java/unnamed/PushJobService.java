/*
 * Posts each started job, as message 1, to one handler that is built lazily and reused.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * The push job: each started job is handed to a {@link MessageHandler} of kind 13, which finishes
 * it (and for job 1 clears {@link PushJobScheduler}'s flag).
 */
public class PushJobService extends JobService {
    private MessageHandler handler;

    @Override
    public boolean onStartJob(JobParameters params) {
        if (handler == null) {
            handler = new MessageHandler(this, 13);
        }
        handler.sendMessage(handler.obtainMessage(1, params));
        // True tells the system the work continues after this call and waits for jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks the system not to reschedule a stopped job.
        return false;
    }
}
