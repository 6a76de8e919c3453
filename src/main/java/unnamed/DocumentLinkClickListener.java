/*
 * Click handler that opens the document screen from the purchase screen, choosing the document by
 * index: index 0 passes type 0 and any other index passes type 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tordafen.miao.activity.BuySthActivity;
import com.tordafen.miao.activity.DocumentActivity;

public final class DocumentLinkClickListener extends BaseDialog {

    public final int index;
    public final BuySthActivity activity;

    /**
     * The first activity launches the intent and keeps it in its intent field; the second is only
     * handed to the base dialog.
     */
    public DocumentLinkClickListener(BuySthActivity activity, BuySthActivity context, int index) {
        super(context, 2131034182, false);

        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                activity.intent = new Intent(activity, DocumentActivity.class);
                activity.intent.putExtra("type", 0);
                activity.startActivity(activity.intent);
                break;
            default:
                activity.intent = new Intent(activity, DocumentActivity.class);
                activity.intent.putExtra("type", 1);
                activity.startActivity(activity.intent);
        }
    }
}
