/*
 * Uploads bell and clock alert actions for the current user as asynchronous HTTP calls. One lazily
 * created instance remembers the entity ids already sent, so addAlert uploads a "bell" or "clock"
 * record only for an id it has not seen. Both upload methods return early when no user is logged
 * in, and they overwrite the shared request and call fields each time.
 */
package unnamed;

import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;

import java.util.ArrayList;

public final class ChatAlertReporter {
    public static ChatAlertReporter instance;
    public ArrayList bellAlerts;
    public ArrayList clockAlerts;
    public RequestParams request;
    public HttpRequest call;

    public int loadedCount;
    public int failureCount;
    public int state;

    public static ChatAlertReporter getInstance() {
        if (instance == null) {
            ChatAlertReporter s = new ChatAlertReporter();
            s.loadedCount = 0;
            s.failureCount = 0;
            s.state = 1;
            instance = s;
        }

        return instance;
    }

    public final void uploadActionRecord(String actionName) {
        if (User.currentUser() == null || !User.currentUser().logined()) {
            return;
        }

        ArrayList keys = new ArrayList();
        ArrayList values = new ArrayList();

        // Each key and value goes through the same UrlEncoder call with identical arguments, so
        // names and values are escaped alike.
        keys.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
        values.add(UrlEncoder.encode(User.currentUser().user_id, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
        keys.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
        values.add(UrlEncoder.encode(User.currentUser().access_token, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
        // The "t" key gets no matching entry in values; the encoded action name is handed to
        // buildParams as its own argument instead.
        keys.add(UrlEncoder.encode("t", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

        String timestamp = UrlEncoder.encode(actionName, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~");
        RequestParams params = JsonUtils.buildParams(values, timestamp, keys, values);
        request = params;
        call = JsonUtils.buildRequest(new RequestBuilder(4), request, "qchat_action_record");
        OKHttpClientFactory.getAsyncHttpClient().newCall(call).enqueue(new OKhttpCallback(new Builder(this, 10)));
    }

    public final void uploadActions() {
        if (User.currentUser() == null || !User.currentUser().logined()) {
            return;
        }

        ArrayList keys = new ArrayList();
        ArrayList values = new ArrayList();

        keys.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
        values.add(UrlEncoder.encode(User.currentUser().user_id, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
        keys.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

        // Here the encoded access token is passed as the separate argument rather than added to
        // values, so keys holds one more entry than values.
        request = JsonUtils.buildParams(values, UrlEncoder.encode(User.currentUser().access_token, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), keys, values);
        call = JsonUtils.buildRequest(new RequestBuilder(4), request, "qchat_actions");
        OKHttpClientFactory.getAsyncHttpClient().newCall(call).enqueue(new OKhttpCallback(new AppEventHandler(this, 1)));
    }

    public final void addAlert(int alertType, String entityId) {
        // Type 3 selects the bell list; every other type, including 0 or negative values, goes to
        // the clock list.
        if (alertType == 3) {
            // A null or empty list is replaced with a fresh one holding just this id, and the id
            // is uploaded without a search.
            if (bellAlerts == null || bellAlerts.size() <= 0) {
                bellAlerts = new ArrayList();
                bellAlerts.add(entityId);
                uploadActionRecord("bell");
                return;
            }

            boolean found = false;
            // Linear search by equals; e.g. a second addAlert(3, "x") finds "x" and uploads
            // nothing, while addAlert(4, "x") still uploads a clock record.
            for (int i = 0; i < bellAlerts.size(); i++) {
                if ((bellAlerts.get(i)).equals(entityId)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                bellAlerts.add(entityId);
                uploadActionRecord("bell");
            }
            return;
        }

        if (clockAlerts == null || clockAlerts.size() <= 0) {
            clockAlerts = new ArrayList();
            clockAlerts.add(entityId);
            uploadActionRecord("clock");
            return;
        }

        boolean found = false;
        for (int i = 0; i < clockAlerts.size(); i++) {
            if ((clockAlerts.get(i)).equals(entityId)) {
                found = true;
                break;
            }
        }

        if (!found) {
            clockAlerts.add(entityId);
            uploadActionRecord("clock");
        }
    }
}
