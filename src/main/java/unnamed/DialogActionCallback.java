/*
 * One object serves two dialog hooks of the board activity: onConfirm asks for microphone
 * permission, and onConfig styles a button.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.HoleActivity;

/**
 * The board's dialogs: the microphone dialog's positive button asks for RECORD_AUDIO (answer
 * under code 5), and the quit dialog's cancel button is styled here.
 */
public final class DialogActionCallback implements ActionListener, ConfigButton {
    public final HoleActivity activity;

    public DialogActionCallback(HoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Android delivers the user's answer to the activity's onRequestPermissionsResult under
        // request code 5.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, 5);
    }

    @Override
    public void onConfig(ButtonParams params) {
        // The colour is resolved from the resource against the activity. Text size 18 and height
        // 52 are written straight into the circledialog ButtonParams.
        params.textColor = ContextCompat.getColor(activity, R.color.text_hone_deep);
        params.textSize = 18;
        params.height = 52;
    }
}
