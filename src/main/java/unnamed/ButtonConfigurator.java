/*
 * Styles a dialog button through the params object the dialog library passes in.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.tordafen.miao.R;

/** The cancel button of the settings list's logout dialog. */
public final class ButtonConfigurator implements ConfigButton {
    public final SettingsFragment fragment;
    public final int code;

    public ButtonConfigurator(SettingsFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onConfig(ButtonParams params) {
        // The colour is resolved from the fragment's context, so the fragment must be attached
        // when this runs.
        params.textColor = ContextCompat.getColor(fragment.requireContext(), R.color.text_hone_deep);
        params.textSize = 18;
        params.height = 52;
    }
}
