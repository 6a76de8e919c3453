/*
 * Collects button settings in public fields and converts them into the swipe library's
 * SwipeMenuItem in one chained call.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.yanzhenjie.recyclerview.SwipeMenuItem;

/** One swipe menu button: background, title, title colour and size, width and height in px. */
public final class MenuItem2 {
    public final Context context;
    public Drawable icon;
    public String title;
    public ColorStateList titleColor;
    public int titleSize;
    public int width;
    public int height;

    public MenuItem2(Context context) {
        this.context = context;
    }

    public SwipeMenuItem toSwipeMenuItem() {
        SwipeMenuItem item = new SwipeMenuItem(context).setBackground(icon).setText(title).setTextSize(titleSize)
                .setWidth(width).setHeight(height);
        // Only the default colour of the list is kept, so pressed and other state colours are
        // dropped. When no colour is set, the item keeps its own default.
        if (titleColor != null) {
            item.setTextColor(titleColor.getDefaultColor());
        }
        return item;
    }
}
