/*
 * Serves RoleSettingFragment in two roles. As ActionListener it fills each row's swipe menu with
 * two buttons; as ReqCallBack it takes the index-check answer. Both stop when the fragment has no
 * activity, since the menu items and the result handling need one.
 */
package unnamed;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.QcIndexCheck;
import com.tordafen.miao.model.ReqCallBack;

/**
 * The quick chat list: each session's swipe menu ("hidden" and "del", see
 * ChatSessionActionListener), and qchat_homepage_check's answer, which the hint follows.
 */
public final class SessionMenuCallback implements ActionListener, ReqCallBack {
    public final RoleSettingFragment fragment;

    public SessionMenuCallback(RoleSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void populateMenu(MenuBuilder menuBuilder, int position) {
        if (position < 0 || fragment.getActivity() == null) {
            return;
        }
        // Order matters: "hidden" is added first and "del" second, so they take menu positions 0
        // and 1.
        menuBuilder.items.add(item(R.color.menu_hidden_bg, R.string.hidden));
        menuBuilder.items.add(item(R.color.toast_error, R.string.del));
    }

    private MenuItem2 item(int background, int title) {
        MenuItem2 item = new MenuItem2(fragment.getActivity());
        // The color resource is used as the button's background drawable.
        item.icon = ContextCompat.getDrawable(fragment.getActivity(), background);
        item.title = fragment.getString(title);
        // -1 is the ARGB int for opaque white. The title size of 16 and the width of 80 dp,
        // converted to pixels, are the same for both buttons.
        item.titleColor = ColorStateList.valueOf(-1);
        item.titleSize = 16;
        item.width = DensityUtils.dip2px(fragment.getActivity(), 80);
        item.height = -1;
        return item;
    }

    @Override
    public void onReqSuccess(Object result) {
        String body = (String) result;
        // An empty body or a detached fragment is ignored.
        if (StringUtils2.isEmpty(body) || fragment.getActivity() == null) {
            return;
        }
        JSONResult response = (JSONResult) JsonUtils.fromJson(body, new QcIndexCheckTypeToken().getType());
        // Only code 0 with data updates qcIndex and refreshes the hint; any other answer leaves
        // the previous value in place.
        if (response != null && response.code == 0 && response.data != null) {
            fragment.qcIndex = (QcIndexCheck) response.data;
            fragment.updateQcHint();
        }
    }

    @Override
    public void onReqFailed(Object result) {
    }
}
