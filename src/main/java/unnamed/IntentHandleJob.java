/*
 * Runs Intent handling for XMPushService as a queued job. The job names itself after the intent's
 * action, and when executed it passes the service, the intent and the timestamp to a static
 * service method.
 */
package unnamed;

import android.content.Intent;

import com.xiaomi.push.service.XMPushService;

public final class IntentHandleJob extends JobTask {
    public final Intent intent;
    public final XMPushService service;
    /**
     * The constructor does not set this, so it stays 0 unless assigned before execute runs.
     */
    public long timestamp;

    public IntentHandleJob(XMPushService xMPushService, Intent intent) {
        super(15);
        this.service = xMPushService;
        this.intent = intent;
    }

    @Override
    public final String getJobName() {
        return "Handle intent action = " + this.intent.getAction();
    }

    @Override
    public final void execute() {
        XMPushService.a(this.service, this.intent, this.timestamp);
    }
}
