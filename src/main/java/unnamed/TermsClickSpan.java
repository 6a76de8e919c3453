/*
 * A clickable span on the register screen that opens the document screen for one of two documents,
 * picked by index.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.DocumentActivity;
import com.tordafen.miao.activity.RegisterActivity;

/**
 * Index 0 opens the user agreement, any other index the privacy policy.
 */
public final class TermsClickSpan extends BaseDialog {
    public final RegisterActivity activity;
    public final int index;

    public TermsClickSpan(RegisterActivity activity, RegisterActivity context, int index) {
        // The base is built with the context and the accent colour, and without the last flag.
        super(context, R.color.colorAccent, false);
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        activity.lastIntent = new Intent(activity, DocumentActivity.class);
        // Only index 0 maps to type 0; for example, index 2 and index -1 both send type 1.
        activity.lastIntent.putExtra("type", index == 0 ? 0 : 1);
        activity.startActivity(activity.lastIntent);
    }
}
