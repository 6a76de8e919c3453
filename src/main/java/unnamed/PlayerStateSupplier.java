/*
 * Supplies a value lazily by deferring one of several static calls until get runs, with the call
 * chosen by an integer kind fixed at construction. Both stored objects are passed as arguments in
 * order. For most kinds the first is a player state and the second the value to apply to it. Kind
 * 6 takes the player and then a state, and kind 0 goes to a graph helper. Each kind must be paired
 * with arguments of the types its case casts to, or get throws ClassCastException.
 */
package unnamed;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Size;

import com.google.common.base.Supplier;
import com.google.common.graph.AbstractNetwork;

public final class PlayerStateSupplier implements Supplier {
    /**
     * Kinds 0 through 7 have their own cases in get; any other value falls to the default call.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public PlayerStateSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                return AbstractNetwork.c(first, second);
            case 1:
                return SimpleBasePlayer.i0((SimpleBasePlayer.State) first, (Size) second);
            case 2:
                return SimpleBasePlayer.l((SimpleBasePlayer.State) first, (MediaMetadata) second);
            case 3:
                return SimpleBasePlayer.Z((SimpleBasePlayer.State) first, (SurfaceHolder) second);
            case 4:
                return SimpleBasePlayer.Y((SimpleBasePlayer.State) first, (SurfaceView) second);
            case 5:
                return SimpleBasePlayer.z((SimpleBasePlayer.State) first, (AudioAttributes) second);
            case 6:
                // The argument order is reversed here: player first, then state.
                return SimpleBasePlayer.Q((SimpleBasePlayer) first, (SimpleBasePlayer.State) second);
            case 7:
                return SimpleBasePlayer.t((SimpleBasePlayer.State) first, (PlaybackParameters) second);
            default:
                // Reached for kind 8 and for every unlisted value, negatives included.
                return SimpleBasePlayer.K((SimpleBasePlayer.State) first, (TrackSelectionParameters) second);
        }
    }
}
