/*
 * Hands the colour resource and underline flag to BaseDialog and overrides onClick with an empty
 * body, so tapping the text triggers nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Colours the "read and agree" line of the paying screen; a tap on it does nothing more.
 */
public final class AgreementSpan extends BaseDialog {

    public AgreementSpan(Context context, int colorRes, boolean underline) {
        super(context, colorRes, underline);
    }

    @Override
    public void onClick(View view) {
    }
}
