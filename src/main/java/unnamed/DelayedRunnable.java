/*
 * Runnable that builds and sends one form request for a post. It percent-encodes the user id,
 * access token, board id and role id with one shared encode set. It stores both the parameters and
 * the request on the activity, then enqueues the call asynchronously on the shared OkHttp client.
 * The answer goes to a Builder of kind 1.
 */
package unnamed;

import com.tordafen.miao.activity.LookOneActivity;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;

import java.util.ArrayList;

/**
 * The search of LookOneActivity: asks hole_look_one for one post of the board "hid" for the role
 * "my_rid"; Builder kind 1 shows the answer. Kind 0 is the first search after the screen opened,
 * kind 2 the search again after the view limit was unlocked.
 */
public final class DelayedRunnable implements Runnable {
    /**
     * The characters that UrlEncoder escapes in every name and value sent here.
     */
    private static final String ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#&!$(),~";
    public final int kind;
    public final int count;
    public final LookOneActivity activity;

    public DelayedRunnable(int kind, int count, LookOneActivity activity) {
        this.kind = kind;
        this.count = count;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The task runs later, so it does nothing if there is no logged-in user or the screen is
        // closing by then.
        if (activity.currentUser == null || !activity.currentUser.logined() || activity.isFinishing()) {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        names.add(UrlEncoder.encode("user_id", 0, 0, 91, ENCODE_SET));
        values.add(UrlEncoder.encode(activity.currentUser.user_id, 0, 0, 91, ENCODE_SET));
        names.add(UrlEncoder.encode("access_token", 0, 0, 91, ENCODE_SET));
        values.add(UrlEncoder.encode(activity.currentUser.access_token, 0, 0, 91, ENCODE_SET));
        names.add(UrlEncoder.encode("hid", 0, 0, 91, ENCODE_SET));
        values.add(UrlEncoder.encode(activity.holeId, 0, 0, 91, ENCODE_SET));
        names.add(UrlEncoder.encode("rid", 0, 0, 91, ENCODE_SET));
        // The encoded rid value is passed to buildParams as its own argument, not appended to
        // values. A null myRid is sent as an empty string.
        activity.demoParams = JsonUtils.buildParams(values, UrlEncoder.encode(activity.myRid == null ? "" : activity.myRid, 0, 0, 91, ENCODE_SET), names, values);
        activity.demoRequest = JsonUtils.buildRequest(new RequestBuilder(4), activity.demoParams, "hole_look_one");
        // The response is handled off this thread by a Builder of kind 1 wrapped around a
        // CallbackHolder for the activity.
        OKHttpClientFactory.getAsyncHttpClient().newCall(activity.demoRequest)
                .enqueue(new OKhttpCallback<>(new Builder(new CallbackHolder(activity), 1)));
    }
}
