/*
 * On a saved answer it copies sexFirst into the current user, stores hidSex as false, turns off
 * useRolePopup, dismisses any open popup and calls showRolePopup. An empty body or a nonzero code
 * changes nothing.
 */
package unnamed;

import com.tordafen.miao.activity.HoleActivity;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;

/**
 * Answer of user_setting_edit for "sex_first" from the board's choice popup. Once saved the popup
 * is not offered again ("hidSex" false) and the search for one opens.
 */
public final class SettingEditCallback implements ReqCallBack {
    public final HoleActivity activity;
    public final int kind;

    public SettingEditCallback(HoleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReqSuccess(Object result) {
        String body = (String) result;
        if (StringUtils2.isEmpty(body)) {
            return;
        }
        JSONResult response = (JSONResult) JsonUtils.fromJson(body, new ResponseTypeToken().getType());
        if (response == null || response.code != 0) {
            return;
        }
        // No state changes before this point, so a failed answer leaves the local user untouched.
        activity.currentUser.sex_first = activity.sexFirst;
        activity.roleShowPrefs.edit().putBoolean("hidSex", false).apply();
        activity.useRolePopup = false;
        if (activity.rolePopup != null) {
            activity.rolePopup.dismiss();
        }
        activity.showRolePopup();
    }

    @Override
    public void onReqFailed(Object result) {
    }
}
