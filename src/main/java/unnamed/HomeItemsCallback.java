/*
 * One object plays two roles for a QuickChatHomeActivity. As a request callback it parses the
 * homepage items answer into the shared QcIndexEditor and refreshes the activity's adapter. As a
 * dialog button config it reads the activity only for a colour.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.QuickChatHomeActivity;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.QcIndex;
import com.tordafen.miao.model.QcIndexEditor;
import com.tordafen.miao.model.ReqCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick chat home: kind 0 takes qchat_homepage_items' answer into QcIndexEditor's list and shows
 * it; kinds 1 and 2 style the cancel button of the role and cover menus.
 */
public final class HomeItemsCallback implements ReqCallBack, ConfigButton {
    public final QuickChatHomeActivity activity;
    public final int kind;

    public HomeItemsCallback(QuickChatHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReqSuccess(Object result) {
        String body = (String) result;
        // An empty body returns early, so the list and adapter keep their previous contents.
        if (StringUtils2.isEmpty(body)) {
            return;
        }
        // The anonymous TypeToken keeps the generic element type, so Gson builds QcIndex objects
        // rather than maps.
        JSONResult<List<QcIndex>> response = (JSONResult<List<QcIndex>>) JsonUtils.fromJson(body,
                new TypeToken<JSONResult<List<QcIndex>>>() {
                }.getType());
        // Only code 0 with non-null data replaces the list. A failed parse, any other code, or
        // null data leaves it as it was.
        if (response != null && response.code == 0 && response.data != null) {
            // A copy of the data goes into the shared default editor, where other readers see it.
            // notifyDataSetChanged follows so the adapter redraws.
            QcIndexEditor.getDefault().qcIndexList = new ArrayList<>(response.data);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReqFailed(Object result) {
    }

    @Override
    public void onConfig(ButtonParams params) {
        params.textColor = ContextCompat.getColor(activity, R.color.app_text_color);
        // Size and height are plain numbers handed to the dialog library's params.
        params.textSize = 18;
        params.height = 52;
    }
}
