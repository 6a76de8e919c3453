/*
 * Click handler for the login screen that opens one of three screens by index: 0 opens
 * registration, 1 opens the document screen with type 0, and any other index opens it with type 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tordafen.miao.activity.DocumentActivity;
import com.tordafen.miao.activity.LoginActivity;
import com.tordafen.miao.activity.RegisterActivity;

public final class LoginClickListener extends BaseDialog {

    public final int index;
    public final LoginActivity activity;

    /**
     * The first activity launches the intent and holds it in its intent field; the second goes
     * only to the base dialog.
     */
    public LoginClickListener(LoginActivity activity, LoginActivity context, int index) {
        super(context, 2131034182, false);

        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                // The intent is stored on the activity before it is started, as in the other
                // branches.
                activity.startActivity(activity.intent = new Intent(activity, RegisterActivity.class));
                break;
            case 1:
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
