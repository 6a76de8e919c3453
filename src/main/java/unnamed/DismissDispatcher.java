/*
 * Dismiss listener for the role setting fragment's popup. On dismiss it sets the host window's
 * alpha back to 1.0, and it skips this when the fragment no longer has an activity, so a detached
 * fragment does not throw.
 */
package unnamed;

import android.widget.PopupWindow;

/** The quick chat list's sex-match popup closed: the dimmed window is lit again. */
public final class DismissDispatcher implements PopupWindow.OnDismissListener {
    public final RoleSettingFragment fragment;
    public final int code;

    public DismissDispatcher(RoleSettingFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onDismiss() {
        if (fragment.getActivity() != null) {
            AppUtils.setWindowAlpha(1.0f, fragment.getActivity().getWindow());
        }
    }
}
