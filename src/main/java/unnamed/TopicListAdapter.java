/*
 * Shows the activity's topics list as padded text rows and reuses a recycled row when one is
 * given. Clicking a row copies its topic into titleEdit and puts the cursor after it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordafen.miao.activity.PostTopicActivity;

import java.util.List;

/** The board's topics in the topic picker; tapping one puts it into the topic field. */
public final class TopicListAdapter extends ListItemsAdapter {
    public final PostTopicActivity activity;

    public TopicListAdapter(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<?> items() {
        return activity.topics;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is cast to TextView, which holds because this adapter only ever
        // returns TextViews.
        TextView text = convertView == null ? new TextView(activity) : (TextView) convertView;
        // 12 dp in pixels; for example, a density of 2.0 gives 24 px of padding on every side.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        // String.valueOf turns a null item into the text "null" instead of failing.
        String topic = String.valueOf(getItem(position));
        text.setText(topic);
        text.setOnClickListener(v -> {
            activity.titleEdit.setText(topic);
            activity.titleEdit.setSelection(topic.length());
        });
        return text;
    }
}
