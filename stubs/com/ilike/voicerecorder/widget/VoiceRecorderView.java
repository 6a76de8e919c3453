// Stand-in for com.ilike.voicerecorder's VoiceRecorderView (not served by Maven Central): the
// microphone image whose level pictures the recording handler swaps.
package com.ilike.voicerecorder.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class VoiceRecorderView extends LinearLayout {
    /** Pictures of the input level, quietest first. */
    public Drawable[] micImages = new Drawable[0];
    public ImageView micImage;

    public VoiceRecorderView(Context context) {
        this(context, null);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        micImage = new ImageView(context);
        addView(micImage);
    }
}
