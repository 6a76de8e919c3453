/*
 * Acts as a callback for several screens and as a cipher block buffer, and kind selects the role.
 * Kind 1 handles the place-edit answer for AddBellActivity, kind 4 handles taps on
 * ChatMsgActivity's more sheet, and the cipher constructor, with kind -1, fills a buffer for one
 * asymmetric block. target, number and text carry each role's context and are cast to the expected
 * activity type when used, so a listener must be built with the target that matches its kind.
 */
package unnamed;

import android.content.Intent;

import android.view.View;
import android.widget.AdapterView;

import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.AddBellActivity;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.QchatPlace;
import com.tordafen.miao.model.ReqCallBack;

import java.util.Map;

/**
 * Answers of requests a screen sent; kind says which. 1: qchat_place_edit from AddBellActivity,
 * with number the enable flag sent and text the name sent.
 */
public final class RequestSource implements ReqCallBack<Object>, OnLvItemClickListener {
    public final Object target;
    public final int number;
    public final String text;
    /**
     * 1 place edit, 4 more sheet, -1 cipher buffer; onReqSuccess acts only for kind 1, while
     * onItemClick does not look at kind.
     */
    public final int kind;

    public RequestSource(Object target, int number, String text, int kind) {
        this.target = target;
        this.number = number;
        this.text = text;
        this.kind = kind;
    }

    /** The buffered role: input for one block of an asymmetric cipher, collected before processing. */
    public AsymmetricCipherWrapper cipher;
    /**
     * Must be assigned before processBytes runs; its length is the most input that one block may
     * take.
     */
    public byte[] buffer;
    public int bufferOffset;

    public RequestSource(AsymmetricCipherWrapper cipher) {
        // Kind -1 keeps onReqSuccess from acting on a cipher buffer.
        this(null, 0, null, -1);
        this.cipher = cipher;
    }

    /** Appends len bytes of in from inOff to the block buffer; more than a block is refused. */
    public void processBytes(int inOff, int len, byte[] in) {
        // With a 128-byte buffer already holding 100 bytes, 28 more are accepted; 29 throw and
        // nothing is copied.
        if (bufferOffset + len > buffer.length) {
            throw new IllegalArgumentException("attempt to process message too long for cipher");
        }
        System.arraycopy(in, inOff, buffer, bufferOffset, len);
        bufferOffset += len;
    }

    /**
     * A saved place is broadcast as "action_qchat_place_edit". A new place closes the screen; an
     * existing one goes back to its read-only view.
     */
    @Override
    public void onReqSuccess(Object result) {
        if (kind != 1) {
            return;
        }
        String json = (String) result;
        AddBellActivity activity = (AddBellActivity) target;
        // An empty answer, or later a non-zero code, returns here and leaves the screen as it was.
        if (StringUtils2.isEmpty(json)) {
            return;
        }
        JSONResult jsonResult = (JSONResult) JsonUtils.fromJson(json, new JsonResultTypeToken().getType());
        if (jsonResult == null || jsonResult.code != 0) {
            return;
        }
        QchatPlace place = new QchatPlace();
        // place_id starts empty and is taken from the edited place if it has one, otherwise from
        // the new id in the answer; if neither has one it stays empty.
        place.place_id = "";
        if (activity.place != null && !StringUtils2.isEmpty(activity.place.place_id)) {
            place.place_id = activity.place.place_id;
        } else if (jsonResult.data instanceof Map && ((Map) jsonResult.data).get("place_id") != null) {
            place.place_id = ((Map) jsonResult.data).get("place_id").toString();
        }
        // name and enable are the values that were sent, held in text and number, not values read
        // back from the answer; cipher comes from the activity.
        place.name = text;
        place.cipher = activity.cipher;
        place.enable = number;
        activity.intent = new Intent();
        activity.intent.setAction("action_qchat_place_edit");
        activity.intent.putExtra("data", place);
        activity.sendBroadcast(activity.intent);
        // A null activity.place means the screen was adding a new place.
        if (activity.place == null) {
            activity.finish();
            return;
        }
        // An edited place stays open: the saved place replaces the shown one, and state_upd is
        // cleared before refreshUi so the redraw shows the read-only view.
        activity.place = place;
        activity.state_upd = false;
        activity.refreshUi();
    }

    @Override
    public void onReqFailed(Object errorMsg) {
    }

    /**
     * Kind 4, the chat's "more" sheet from ChatMsgActivity, with number its row count and text the
     * action of row 0. Three rows: row 0 closes, reopens or asks to reopen the chat, row 1 reports
     * and row 2 asks before blocking. A single row only reports.
     */
    @Override
    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatMsgActivity activity = (ChatMsgActivity) target;
        // The row id, not the position, picks the action; when there is only one row, every tap
        // goes to the report menu.
        if (number == 1 || id == 1) {
            ChatMsgActivity.showActionMenu(activity);
        } else if (id == 0) {
            // text, the row-0 action given at construction, decides whether the chat is closed,
            // reopened or a reopen is asked for.
            ChatMsgActivity.handleMoreAction(activity, text);
        } else if (id == 2) {
            // Builds a confirmation sheet with the hint as its first row and the block action as
            // its second; CancelClickListener receives both item taps and the cancel tap.
            String[] items = new String[]{activity.getString(R.string.block_user_hint), activity.getString(R.string.block_user)};
            CancelClickListener listener = new CancelClickListener(activity);
            JsonUtils.createDialog(1.0F).setItems(new ListAdapter(activity, items, 1, 0), listener)
                    .setNegative(activity.getString(R.string.cancel), null).configNegative(listener)
                    .show(activity.getSupportFragmentManager());
        }
        // Returns true for every row, including ids it does not handle.
        return true;
    }
}
