package unnamed;

import androidx.core.content.ContextCompat;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.tordafen.miao.activity.PostRealPhotoActivity;

/** The post editor's leave dialog: its stay button in the app's dark text colour. */
public final class PostResultHandler implements ConfigButton {
    public final PostRealPhotoActivity activity;

    public PostResultHandler(PostRealPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfig(ButtonParams params) {
        params.textColor = ContextCompat.getColor(activity, 2131034165);
    }
}
