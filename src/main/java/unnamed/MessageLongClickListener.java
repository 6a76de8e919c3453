/*
 * The adapter owns one shared popup and its two text items, which are created on the first long
 * press and reused after that. Each press rebinds them to this row: the copy item gets the body as
 * its tag and this listener as its click handler, and the recall item gets the message map.
 * Because the popup is shared, only the row pressed last is acted on.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;

import java.util.Map;

/**
 * A long press on one of my messages shows the message popup above it: copy (text messages only)
 * and recall. Recall is handled by the adapter, which finds the message in the item's tag.
 */
public final class MessageLongClickListener implements View.OnLongClickListener, View.OnClickListener {
    public final ChatMessageAdapter adapter;
    public final Map message;
    public final String type;

    public MessageLongClickListener(ChatMessageAdapter adapter, Map message, String type) {
        this.adapter = adapter;
        this.message = message;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View view) {
        ChatMessageAdapter adapter = this.adapter;
        if (adapter.sessionPopup == null) {
            View menuView = adapter.inflater.inflate(R.layout.popup_msg_action, null, false);
            // -2 is WRAP_CONTENT, so the width fits the items, while the height is fixed at 40 dp.
            adapter.sessionPopup = new PopupWindow(menuView, -2, DensityUtils.dip2px(adapter.context, 40));
            adapter.sessionPopup.setFocusable(true);
            adapter.sessionTextOne = (TextView) menuView.findViewById(R.id.msgCopy);
            adapter.sessionTextTwo = (TextView) menuView.findViewById(R.id.msgRecall);
            adapter.sessionTextTwo.setOnClickListener(adapter);
        }
        // A missing body becomes an empty string, so the copy item never carries null text.
        String body = message.get("body") == null ? "" : message.get("body").toString();
        // An empty type marks a text message; any other type hides the copy item.
        adapter.sessionTextOne.setVisibility(StringUtils2.isEmpty(type) ? View.VISIBLE : View.GONE);
        adapter.sessionTextOne.setTag(body);
        adapter.sessionTextOne.setOnClickListener(this);
        adapter.sessionTextTwo.setTag(message);
        // The y offset moves the popup from below the row to 40 dp above the row's top, which is
        // the popup's own height. For example, a 120 px row at density 2 gives -120 - 80 = -200
        // px.
        adapter.sessionPopup.showAsDropDown(view, 0, -view.getHeight() - DensityUtils.dip2px(adapter.context, 40));
        return true;
    }

    /** The copy item: the message text goes to the clipboard. */
    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("message", (String) view.getTag()));
        adapter.sessionPopup.dismiss();
    }
}
