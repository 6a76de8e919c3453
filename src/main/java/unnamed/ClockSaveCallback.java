/*
 * Serves two roles depending on the constructor used. As an upload request it reads the payload,
 * offsets, signature, total length and type from the objects given to the first constructor. As a
 * request callback it handles the server reply for a saved clock. On a reply with code 0 it builds
 * a clock from the stored name, time and enable flag and broadcasts it with action
 * "action_qchat_clock_edit". It then closes the screen unless the action string is "enable".
 */
package unnamed;

import android.content.Intent;

import com.tordafen.miao.activity.AddClockActivity;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.QchatClock;
import com.tordafen.miao.model.ReqCallBack;

import java.util.Map;

public final class ClockSaveCallback
        implements UploadRequest, ReqCallBack {

    public final Object name;
    public final Object time;
    public final int enable;
    public final Object action;
    public final Object activity;

    /**
     * Constructor for the upload-request role; the getters below cast the fields back to these
     * parameter types, so instances built here are used through the upload-request methods.
     */
    public ClockSaveCallback(CodedOutput activity, int enable, UploadHeader name, KeyAlgorithm time, ActionHandler2 action) {
        this.activity = activity;
        this.enable = enable;
        this.name = name;
        this.time = time;
        this.action = action;
    }

    @Override
    public final byte[] getPayload() {
        return ((ActionHandler2) this.action).getDigest();
    }

    @Override
    public final int getStartOffset() {
        return ((CodedOutput) this.activity).startOffset;
    }

    @Override
    public final byte[] getSignature() {
        // A SigningException is handed to ThrowingFunctions.throwIllegalState with a fixed
        // message; the null after it is reached only if that call returns.
        try {
            return ((KeyAlgorithm) this.time).sign();
        } catch (SigningException e) {
            ThrowingFunctions.throwIllegalState("unable to create signature");
            return null;
        }
    }

    @Override
    public final int getEndOffset() {
        return ((CodedOutput) this.activity).endOffset;
    }

    @Override
    public final long getTotalLength() {
        return ((UploadHeader) this.name).totalLength;
    }

    @Override
    public final CombinedOutput getOutputStream() {
        CombinedOutput stream = new CombinedOutput(new CipherOutput((KeyAlgorithm) this.time), (CipherOutput) ((ActionHandler2) this.action).payload, 0);
        return stream;
    }

    @Override
    public final int getType() {
        return enable;
    }

    @Override
    public final void onReqFailed(Object response) {
    }

    @Override
    public final void onReqSuccess(Object response) {
        String body = (String) response;
        AddClockActivity activity = (AddClockActivity) this.activity;
        // An empty body is ignored, as is a reply that parses to null or carries a nonzero code.
        if (!StringUtils2.isEmpty(body)) {
            JSONResult result = (JSONResult) JsonUtils.fromJson(body, new JsonResultTypeToken().getType());
            if ((result != null) && (result.code == 0)) {
                QchatClock clock = new QchatClock();
                clock.clock_id = "";
                // Clock id precedence: the id of the clock being edited if it is non-empty,
                // otherwise the "clock_id" entry of the reply data, otherwise the empty string set
                // above; for example a new clock with reply data {clock_id: 12} gets "12".
                if ((activity.clock != null) && (!StringUtils2.isEmpty(activity.clock.clock_id))) {
                    clock.clock_id = activity.clock.clock_id;
                }
                else if (result.data != null) {
                    clock.clock_id = (((Map)result.data).get("clock_id") != null ? ((Map)result.data).get("clock_id").toString() : "");
                }
                clock.name = ((String) this.name);
                clock.time = ((String) this.time);
                clock.enable = enable;
                activity.intent = new Intent();
                activity.intent.setAction("action_qchat_clock_edit");
                activity.intent.putExtra("data", clock);
                activity.sendBroadcast(activity.intent);
                // Toggling enable keeps the screen open; any other action finishes it after the
                // broadcast.
                if (!((String) action).equals("enable")) {
                    activity.finish();
                }
            }
        }
    }

    public ClockSaveCallback(AddClockActivity activity, String name, String time, int enable, String action) {
        this.name = name;
        this.time = time;
        this.enable = enable;
        this.action = action;
        this.activity = activity;
    }
}
