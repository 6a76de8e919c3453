/*
 * Builds one text from four string resources: the subtitle, a blank line, then three lines each on
 * its own line. The button has no listener, so a tap only dismisses the dialog. Because it is
 * built in onCreateDialog, the dialog is rebuilt when the fragment is recreated.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.tordafen.miao.R;

/**
 * The first-run notice of the home screen: a title, a subtitle and three lines, closed by its
 * button.
 */
public class AlertDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getString(R.string.alert_subtitle) + "\n\n" + getString(R.string.alert_line1) + "\n"
                + getString(R.string.alert_line2) + "\n" + getString(R.string.alert_line3);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.alert_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
