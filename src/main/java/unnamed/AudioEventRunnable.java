package unnamed;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

/**
 * Runs one of two dispatcher calls with the given counters: kind 0 reports the renderer enabled, and any
 * other kind reports it disabled.
 */
public final class AudioEventRunnable implements Runnable {
    public AudioEventRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int kind) {
        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.dispatcher.enabled(this.counters);
                return;
            default:
                this.dispatcher.disabled(this.counters);
                return;
        }
    }

    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;
}
