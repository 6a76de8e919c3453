/*
 * Handles keyboard editor actions for three screens, with type choosing the screen. On the login
 * screen, the done action clicks login only when both fields are filled. On the post list and
 * address screens, the search action reads the keyword, turning null text into an empty string,
 * and starts a load or POI search. Every branch returns false, so the action is reported as not
 * consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tordafen.miao.activity.BaseActivity;
import com.tordafen.miao.activity.LoginActivity;
import com.tordafen.miao.activity.MyPostActivity;
import com.tordafen.miao.activity.PostAddressActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final BaseActivity activity;
    public final int type;

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.type) {
            case 0:
                // IME "done" action
                if (i == 6) {
                    LoginActivity loginActivity = (LoginActivity) this.activity;
                    // Both emptiness flags must already be false; the activity keeps them current,
                    // and they are only read here.
                    if (!loginActivity.phoneEmpty && !loginActivity.passwordEmpty) {
                        loginActivity.loginButton.performClick();
                    }
                }
                return false;
            case 1:
                MyPostActivity myPostActivity = (MyPostActivity) this.activity;
                // IME "search" action
                if (i == 3) {
                    myPostActivity.keyword = myPostActivity.keywordInput.getText() != null ? myPostActivity.keywordInput.getText().toString() : "";
                    myPostActivity.loadPosts();
                }
                return false;
            default:
                PostAddressActivity postAddressActivity = (PostAddressActivity) this.activity;
                if (i == 3) {
                    // The keyboard is hidden before reading the text, so the search results are
                    // not covered.
                    AppUtils.hideKeyboard(postAddressActivity, postAddressActivity.searchInput);
                    postAddressActivity.keyword = postAddressActivity.searchInput.getText() != null ? postAddressActivity.searchInput.getText().toString() : "";
                    postAddressActivity.searchPois();
                }
                return false;
        }
    }

    /**
     * The type must match the activity's class (0 login, 1 post list, others address search), or
     * the cast in onEditorAction fails.
     */
    public EditorActionListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }
}
