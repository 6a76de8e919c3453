/*
 * Binds one View to two androidx callbacks, forwarding window-insets changes and committed input
 * content to static helpers together with that view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.alipay.sdk.app.H5PayActivity;

public final class ViewInsetsAndContentListener implements OnApplyWindowInsetsListener, InputConnectionCompat.OnCommitContentListener {

    public final View view;

    public ViewInsetsAndContentListener(View view) {
        this.view = view;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Passes both the captured view and the view supplied by the callback, which may differ.
        return H5PayActivity.a(this.view, view, windowInsetsCompat);
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // The helper's boolean is returned unchanged, so it decides whether the content counts as
        // handled.
        return InputConnectionCompat.a(this.view, inputContentInfoCompat, i, bundle);
    }
}
