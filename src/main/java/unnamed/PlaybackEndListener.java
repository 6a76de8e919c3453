/*
 * When the player reaches its ended state, resets the chat menu listener's UI: stops its
 * animation, restores one of two images, marks the message at its position viewed and hides the
 * clicked view.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.Player;

import java.util.Map;

public final class PlaybackEndListener implements Player.Listener {
    public final ChatMenuClickListener holder;

    public PlaybackEndListener(ChatMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        ChatMenuClickListener menu = holder;

        // 0x4 = STATE_ENDED in AndroidX Media3
        if (playbackState != 0x4) {
            return;
        }

        // The animation may be absent, so it is stopped only when set.
        if (menu.voiceAnimation != null) {
            menu.voiceAnimation.stop();
        }

        // The clicked view's id picks which of two images is restored.
        if (menu.clickedId == 0x7f0803a5) {
            menu.animView.setImageResource(0x7f070137);
        } else {
            menu.animView.setImageResource(0x7f070131);
        }

        ((Map) menu.adapter.chatActivity.messages.get(menu.position)).put("viewed", 1);
        // The viewed mark is written into the activity's shared message list in place before the
        // clicked view is hidden.
        menu.clickedView.setVisibility(View.GONE);
    }
}
