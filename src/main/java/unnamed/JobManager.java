/*
 * Serves three unrelated roles, chosen by how the object is built. The shared singleton schedules
 * ScheduledJob tasks on a one-thread executor, keyed by job id in pending. A kind 1 instance is
 * the upload callback for a chat image. A kind 3 instance handles the tap in a two-choice sheet.
 * The scheduling methods are synchronized, so the pending check and the put happen as one step.
 * The callback fields are read through casts, so they must match the kind given.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The push code's background jobs, run one at a time on one worker thread. A job whose id is
 * already pending is not scheduled again.
 * <p>
 * The chat uses two more roles, chosen by kind: 1 answers the upload of a chat image, and 3 is
 * the sheet asking how near the user is before a diagonal-bell chat is opened.
 */
public class JobManager implements ReqCallBack<Object>, OnLvItemClickListener {
    /**
     * volatile lets the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile JobManager instance;

    public int kind;
    public Object target;
    public Object first;
    public String second;
    public String third;

    public JobManager() {
    }

    /**
     * Kind 1: target the ChatMsgActivity, then the message id, body and thread. Kind 3: target the
     * ChatMenuClickListener, then the sheet's items, the message text and the state to send.
     */
    public JobManager(int kind, Object target, Object first, String second, String third) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Kind 1: the image is uploaded, so its message goes out with the file's URL in place of the path. */
    @Override
    public void onReqSuccess(Object json) {
        ChatMsgActivity activity = (ChatMsgActivity) target;
        String id = (String) first;
        // Null or empty text gives a null result, which is treated like an error answer.
        JSONResult<Map<String, Object>> result = StringUtils2.isEmpty((String) json) ? null
                : JsonUtils.fromJson((String) json, new MapResultTypeToken().getType());
        // A url is used only when code is 0 and data holds a "url" entry; any other answer takes
        // the failure path and the message is marked unsent.
        Object url = result == null || result.code != 0 || result.data == null ? null : result.data.get("url");
        if (url == null) {
            onReqFailed(json);
            return;
        }
        String media = null;
        // Scans every message for the one with this id and a media payload, which is XML whose url
        // attribute holds the local path. If several rows match, the last one's text is used.
        for (Object message : activity.messages) {
            Map row = (Map) message;
            if (id.equals(row.get("id")) && row.get("media") != null) {
                String old = row.get("media").toString();
                String path = AppUtils.parseXmlString(old).getDocumentElement().getAttribute("url");
                // String.replace swaps every occurrence of the local path for the returned url and
                // leaves the rest of the XML as it was.
                media = old.replace(path, url.toString());
            }
        }
        // If no message matches, nothing is sent, and the message is not marked unsent either.
        if (media == null) {
            return;
        }
        RequestBuilder.sendUploaded(activity, id, media, second, third);
    }

    /** Kind 1: the upload failed, so the message is marked unsent (state 2). */
    @Override
    public void onReqFailed(Object error) {
        RequestBuilder.markUnsent((ChatMsgActivity) target, (String) first);
    }

    /** Kind 3: either answer sends the command; "here" (row 0) also shares the place. */
    @Override
    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatMenuClickListener listener = (ChatMenuClickListener) target;
        // The choice is read from the row id, not the position: id 0 sends 1 (share the place),
        // and any other id sends 0.
        listener.sendMessage(second, third, id == 0 ? 1 : 0, listener.placeIds);
        return true;
    }

    /**
     * With one thread, jobs never overlap, and a long job delays the jobs due after it.
     */
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    private final Map<String, ScheduledFuture<?>> pending = new HashMap<>();

    public static JobManager getInstance(Context context) {
        if (instance == null) {
            synchronized (JobManager.class) {
                // The second check inside the lock makes sure that two threads racing past the
                // first check still create only one instance.
                if (instance == null) {
                    instance = new JobManager();
                }
            }
        }
        return instance;
    }

    /** Runs the job once after delaySeconds; false when a job with its id is already pending. */
    public synchronized boolean schedule(ScheduledJob job, int delaySeconds) {
        // A finished one-shot job no longer counts as pending, so its id can be scheduled again; a
        // repeating job stays pending until it is removed or fails.
        if (isPending(job.getJobId())) {
            return false;
        }
        // Negative delays are raised to 0, so the job runs as soon as the thread is free.
        pending.put(job.getJobId(), executor.schedule(job, Math.max(0, delaySeconds), TimeUnit.SECONDS));
        return true;
    }

    /** Runs the job every intervalSeconds, the first time after delaySeconds. */
    public synchronized void schedule(ScheduledJob job, int intervalSeconds, int delaySeconds) {
        if (isPending(job.getJobId())) {
            return;
        }
        // scheduleAtFixedRate needs intervalSeconds above 0 or it throws IllegalArgumentException.
        // Unlike the one-shot form, a duplicate id is dropped silently with no return value.
        pending.put(job.getJobId(), executor.scheduleAtFixedRate(job, Math.max(0, delaySeconds), intervalSeconds, TimeUnit.SECONDS));
    }

    public synchronized void remove(String jobId) {
        ScheduledFuture<?> future = pending.remove(jobId);
        if (future != null) {
            // cancel(false) stops future runs but lets a run already in progress finish; an
            // unknown id does nothing.
            future.cancel(false);
        }
    }

    private boolean isPending(String jobId) {
        ScheduledFuture<?> future = pending.get(jobId);
        // It is called only from synchronized methods, so pending is always read under the lock.
        return future != null && !future.isDone();
    }
}
