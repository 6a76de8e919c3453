/*
 * A click handler tied to a BuyDiamondsActivity. The base class gets the accent colour and false,
 * and a click goes through that activity to start another screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.BuyDiamondsActivity;
import com.tordafen.miao.activity.DocumentActivity;

/**
 * Opens the diamonds help document (type 3).
 */
public final class HelpLinkSpan extends BaseDialog {
    public final BuyDiamondsActivity activity;

    /**
     * activity is the screen that launches; context only goes to the base constructor.
     */
    public HelpLinkSpan(BuyDiamondsActivity activity, BuyDiamondsActivity context) {
        super(context, R.color.colorAccent, false);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The intent is stored in the activity's launchIntent field, replacing what was there, and
        // stays readable after the click.
        activity.launchIntent = new Intent(activity, DocumentActivity.class);
        activity.launchIntent.putExtra("type", 3);
        activity.startActivity(activity.launchIntent);
    }
}
