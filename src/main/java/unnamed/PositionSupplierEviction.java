/*
 * One fixed long backs two media3 callbacks, a position supplier and a bandwidth-sample eviction
 * test, each forwarding it to a static helper of its interface or class.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

public final class PositionSupplierEviction implements SimpleBasePlayer.PositionSupplier, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {

    public final long positionMs;

    public PositionSupplierEviction(long j) {
        this.positionMs = j;
    }

    @Override // androidx.media3.common.SimpleBasePlayer.PositionSupplier
    public final long get() {
        return SimpleBasePlayer.PositionSupplier.a(this.positionMs);
    }

    @Override // androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction
    public final boolean shouldEvictSample(Deque deque) {
        // The deque is passed through alongside positionMs; the eviction decision comes entirely
        // from that helper.
        return SlidingWeightedAverageBandwidthStatistic.b(this.positionMs, deque);
    }
}
