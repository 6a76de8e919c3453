// Stand-in for Sneaker (com.irozon.sneaker:sneaker is not served by Maven Central): a banner with a
// title and a message laid over the top of an activity, hidden again after its duration.
package com.irozon.sneaker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class Sneaker {
    private final Activity activity;
    private String title = "";
    private String message = "";
    private int titleColor = 0xFFFFFFFF;
    private int messageColor = 0xFFFFFFFF;
    private int duration = 3000;
    private boolean autoHide = true;
    private ViewGroup parent;
    private View banner;

    private Sneaker(Activity activity) {
        this.activity = activity;
    }

    public static Sneaker with(Activity activity) {
        return new Sneaker(activity);
    }

    public Sneaker setTitle(String title) {
        this.title = title;
        return this;
    }

    /** @param color a colour resource id, or a colour when no such resource exists */
    public Sneaker setTitle(String title, int color) {
        this.title = title;
        this.titleColor = resolveColor(activity, color);
        return this;
    }

    public Sneaker setMessage(String message) {
        this.message = message;
        return this;
    }

    /** @param color a colour resource id, or a colour when no such resource exists */
    public Sneaker setMessage(String message, int color) {
        this.message = message;
        this.messageColor = resolveColor(activity, color);
        return this;
    }

    public Sneaker setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public Sneaker autoHide(boolean autoHide) {
        this.autoHide = autoHide;
        return this;
    }

    /** Shows the banner. @param backgroundColor a colour resource id, or a colour */
    public void sneak(int backgroundColor) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        hide();
        LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(resolveColor(activity, backgroundColor));
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        banner.setPadding(pad, pad, pad, pad);
        if (title != null && !title.isEmpty()) {
            banner.addView(text(title, titleColor, Typeface.BOLD));
        }
        if (message != null && !message.isEmpty()) {
            banner.addView(text(message, messageColor, Typeface.NORMAL));
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        content.addView(banner, params);
        this.parent = content;
        this.banner = banner;
        banner.setOnClickListener(v -> hide());
        if (autoHide) {
            banner.postDelayed(this::hide, duration);
        }
    }

    /** Removes the banner, if it is showing. */
    public void hide() {
        if (parent != null && banner != null) {
            parent.removeView(banner);
        }
        banner = null;
    }

    private TextView text(String value, int color, int style) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(color);
        view.setTypeface(null, style);
        view.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        return view;
    }

    private static int resolveColor(Context context, int color) {
        try {
            return ContextCompat.getColor(context, color);
        } catch (Exception e) {
            return color;
        }
    }
}
