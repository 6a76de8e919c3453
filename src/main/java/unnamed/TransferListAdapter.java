/*
 * Binds transfer records to rows and drives a pinned month header. getView shows the month title
 * only on rows that have a title, and getHeaderViewType tells the list which rows start a section.
 * bindHeader fills the header from a row's month, and onScroll reports the top row so the list can
 * choose the header.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.WeChatTransferActivity;
import com.tordafen.miao.model.TransferRecordItem;
import com.tordafen.miao.views.TopHeaderListView;

import java.util.List;

/**
 * Rows of the WeChat transfers, grouped by month: the first row of a month carries its title, and
 * the list's pinned header shows the month of the row on top.
 */
public final class TransferListAdapter extends ListItemsAdapter implements PinnedSectionAdapter, AbsListView.OnScrollListener {
    public final WeChatTransferActivity activity;

    public TransferListAdapter(WeChatTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<?> items() {
        return activity.transferItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against the parent without being attached, so the list adds it
            // itself. Recycled rows skip the inflate and are fully bound again below.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_wechat_transfer, parent, false);
        }
        TransferRecordItem item = (TransferRecordItem) getItem(position);
        TextView month = convertView.findViewById(R.id.transfer_month);
        // Visibility is set on every bind, so a recycled row never keeps a title from its previous
        // month.
        month.setVisibility(StringUtils2.isEmpty(item.title) ? View.GONE : View.VISIBLE);
        month.setText(item.title);
        ((TextView) convertView.findViewById(R.id.transfer_brief)).setText(item.brief);
        ((TextView) convertView.findViewById(R.id.transfer_amount)).setText(item.amount);
        ((TextView) convertView.findViewById(R.id.transfer_time)).setText(item.time);
        return convertView;
    }

    @Override
    public int getHeaderViewType(int position) {
        // A position outside the list gives 0. Inside it, a row without a title gives 1 and a row
        // with a title gives 2.
        if (position < 0 || position >= getCount()) {
            return 0;
        }
        return StringUtils2.isEmpty(((TransferRecordItem) getItem(position)).title) ? 1 : 2;
    }

    @Override
    public void bindHeader(int position, View header) {
        ((TextView) header.findViewById(R.id.transfer_header_month)).setText(((TransferRecordItem) getItem(position)).month);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a TopHeaderListView receives the position; other lists scroll without any header
        // update.
        if (view instanceof TopHeaderListView) {
            ((TopHeaderListView) view).setHeaderPosition(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
