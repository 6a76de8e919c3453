/*
 * Reacts to a settings message that carries an offset in seconds by switching on the shared dot
 * state in DotStateHolder. The duration is capped at seven days. Missing, zero or negative offsets
 * are ignored and never switch the state off.
 */
package unnamed;

public final class DotDurationHandler extends ResultHandler {
    @Override
    public final void accept(SettingsMessage ad) {
        if (ad.hasOffset) {
            DotState dotState = DotStateHolder.dotState;
            int offset = ad.offset;
            if (offset > 0) {
                // Seconds to milliseconds, at most seven days
                int durationMillis = offset > 604800 ? 604800000 : offset * 1000;
                if (durationMillis > 604800000) {
                    durationMillis = 604800000;
                }
                // A repeat message with the same duration while already enabled keeps the old
                // startTime.
                if (dotState.durationMillis != durationMillis || !dotState.enabled) {
                    dotState.enabled = true;
                    dotState.startTime = System.currentTimeMillis();
                    dotState.durationMillis = durationMillis;
                    Logger2.log(StringBuilders.of(durationMillis, "enable dot duration = ", " start = ").append(dotState.startTime).toString());
                }
            }
        }
    }
}
