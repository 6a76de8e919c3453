/*
 * Shows each QcIndex from the shared QcIndexEditor list as a plain TextView row. Rows are created
 * in code and restyled on every bind from the entry's type and style map. The list is read afresh
 * on each call, so the adapter holds no copy. All entries share one view type, so a row can be
 * recycled for any entry kind.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordafen.miao.activity.QuickChatHomeActivity;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.QcIndex;
import com.tordafen.miao.model.QcIndexEditor;

import java.util.List;

/**
 * The entries of a quick chat home below its header: titles (type 1, font size from style
 * "font"), lines (type 2, drawn when style "line" is 1, faint when "alpha" is 1) and posts.
 */
public final class QuickChatHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final QuickChatHomeActivity activity;

    public QuickChatHomeAdapter(QuickChatHomeActivity activity) {
        this.activity = activity;
    }

    private static List<QcIndex> entries() {
        return QcIndexEditor.getDefault().qcIndexList;
    }

    @Override
    public int getItemCount() {
        // A missing list counts as empty instead of failing.
        return entries() == null ? 0 : entries().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new EntryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = ((EntryHolder) holder).view;
        QcIndex entry = entries().get(position);
        int padding = DensityUtils.dip2px(activity, 12);
        // Every bind first resets padding, background, alpha, text and height limits, because a
        // recycled row may still carry a title's or a line's styling.
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setAlpha(1f);
        view.setText("");
        view.setMinHeight(0);
        view.setMaxHeight(Integer.MAX_VALUE);
        if (entry.type == 1) {
            view.setText(entry.title);
            // Size grows 4sp per font step: font 0 or absent gives 16sp, and font 2 gives 24sp.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 + 4 * styleValue(entry, "font", 0));
        } else if (entry.type == 2) {
            view.setPadding(0, padding, 0, padding);
            // line defaults to 1, so a type 2 entry without a style still draws a 1dp grey line.
            if (styleValue(entry, "line", 1) == 1) {
                view.setHeight(DensityUtils.dip2px(activity, 1));
                view.setBackgroundColor(Color.LTGRAY);
            }
            view.setAlpha(styleValue(entry, "alpha", 0) == 1 ? 0.4f : 1f);
        } else if (entry.post != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Shows the topic, or the content when the topic is empty.
            view.setText(StringUtils2.isEmpty(entry.post.topic) ? entry.post.content : entry.post.topic);
        }
    }

    /** Keeps the row's text view: on the owner's page SwipeRecyclerView wraps itemView in its menu layout. */
    private static final class EntryHolder extends RecyclerView.ViewHolder {
        final TextView view;

        EntryHolder(TextView view) {
            super(view);
            this.view = view;
        }
    }

    private static int styleValue(QcIndex entry, String key, int absent) {
        Object value = entry.style == null ? null : entry.style.get(key);
        // Parsed through double so a number stored as 2.0 becomes 2; a non-numeric value throws
        // NumberFormatException.
        return value == null ? absent : (int) Double.parseDouble(value.toString());
    }
}
