/*
 * After the user picks a gender preference and the server confirms it with code 0, the choice is
 * stored on the current user. The first-time flag is then turned off both in preferences and on
 * the fragment, the open popup is closed and the role popup is shown. A failed request or a
 * non-zero code changes nothing.
 */
package unnamed;

import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;

/**
 * Answer of user_setting_edit for "sex_first" from the quick chat list's popup. Once saved the
 * popup is not offered again ("qcsex" false) and the search for one opens.
 */
public final class ResponseDispatcher implements ReqCallBack {
    public final RoleSettingFragment fragment;
    public final int code;

    public ResponseDispatcher(RoleSettingFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onReqSuccess(Object result) {
        String body = (String) result;
        // Stops when the fragment has no activity, for example when the screen was left before the
        // answer arrived.
        if (StringUtils2.isEmpty(body) || fragment.getActivity() == null) {
            return;
        }
        JSONResult response = (JSONResult) JsonUtils.fromJson(body, new ResponseTypeToken().getType());
        if (response == null || response.code != 0) {
            return;
        }
        // sexIndex is read now, when the answer arrives, not when the request went out.
        User.currentUser().sex_first = fragment.sexIndex;
        if (fragment.prefs != null) {
            fragment.prefs.edit().putBoolean("qcsex", false).apply();
        }
        fragment.qcsexShown = false;
        if (fragment.popup != null) {
            fragment.popup.dismiss();
        }
        // Runs even when no popup was open.
        fragment.showRolePopup();
    }

    @Override
    public void onReqFailed(Object result) {
    }
}
