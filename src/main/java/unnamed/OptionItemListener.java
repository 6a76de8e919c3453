/*
 * Handles clicks on the sheet's rows through the activity it was built with: it first stops that
 * activity's voice recorder, then leaves or resets depending on the row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.activity.RecordCaringVoiceActivity;

/** The caring-voice screen's leave sheet: 0 leaves without sending, 1 records again. */
public final class OptionItemListener implements OnLvItemClickListener {
    public final RecordCaringVoiceActivity activity;
    public final int kind;

    public OptionItemListener(RecordCaringVoiceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Playback and recording both stop before either branch, so neither keeps running after
        // the screen closes or restarts; a null recorder skips this step.
        if (activity.voiceRecorder != null) {
            activity.voiceRecorder.stopPlaying();
            activity.voiceRecorder.stopRecording();
        }
        if (position == 0) {
            // finishAfterTransition closes the activity, running its exit transition if one is
            // set; every row other than 0 resets instead.
            activity.finishAfterTransition();
        } else {
            activity.resetRecording();
        }
        return true;
    }
}
