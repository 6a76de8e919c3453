/*
 * Adapts a media3 Player into a PositionSupplier; the type fixed at construction picks which
 * position or buffered value get reads live from the player on each call.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

public final class PlayerPositionSupplier implements SimpleBasePlayer.PositionSupplier {
    public final int type;
    public final Player player;

    public PlayerPositionSupplier(Player player, int type) {
        this.type = type;
        this.player = player;
    }

    @Override
    public final long get() {

        int type = this.type;
        Player player = this.player;

        // Types 0 to 3 map to their own getters; any other value, negatives included, falls
        // through to the total buffered duration.
        switch (type) {
            case 0:
                return player.getCurrentPosition();
            case 1:
                return player.getBufferedPosition();
            case 2:
                return player.getContentPosition();
            case 3:
                return player.getContentBufferedPosition();
            default:
                return player.getTotalBufferedDuration();
        }
    }
}
