/*
 * A dialog-based click handler on the app agreement screen that opens DocumentActivity. When the
 * type is 0 it passes document type 0; any other value passes 1. The Intent is stored on the
 * agreement activity before launch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tordafen.miao.activity.AppAgreeActivity;
import com.tordafen.miao.activity.DocumentActivity;

public final class DocumentClickListener extends BaseDialog {
    public final AppAgreeActivity activity;
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.resultIntent = new Intent(this.activity, DocumentActivity.class);
                this.activity.resultIntent.putExtra("type", 0);
                this.activity.startActivity(this.activity.resultIntent);
                return;
            default:
                this.activity.resultIntent = new Intent(this.activity, DocumentActivity.class);
                this.activity.resultIntent.putExtra("type", 1);
                this.activity.startActivity(this.activity.resultIntent);
                return;
        }
    }

    /**
     * The first activity receives and launches the Intent; the second is only passed to the
     * BaseDialog constructor.
     */
    public DocumentClickListener(AppAgreeActivity appAgreeActivity, AppAgreeActivity appAgreeActivity2, int i) {
        super(appAgreeActivity2, 2131034165, false);
        this.type = i;
        this.activity = appAgreeActivity;
    }
}
