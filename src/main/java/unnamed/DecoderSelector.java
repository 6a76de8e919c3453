/*
 * Media3 decoder lookup for a MIME type, with the route picked by the mode fixed at construction.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.List;

public final class DecoderSelector implements MediaCodecSelector {
    public final int mode;

    public DecoderSelector(int i) {
        mode = i;
    }

    @Override
    public final List getDecoderInfos(String string, boolean z, boolean z2) throws MediaCodecUtil.DecoderQueryException {
        // Mode 0 queries MediaCodecUtil directly. Any other mode delegates to MediaCodecSelector.DEFAULT
        // with the same arguments.
        switch (mode) {
            case 0:
                return MediaCodecUtil.getDecoderInfos(string, z, z2);
            default:
                // A DecoderQueryException from either route propagates to the caller.
                return MediaCodecSelector.DEFAULT.getDecoderInfos(string, z, z2);
        }
    }
}
