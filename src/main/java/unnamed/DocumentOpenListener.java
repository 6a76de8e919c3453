/*
 * Click handler, built as a BaseDialog, that opens DocumentActivity from MainActivity with the
 * extra "type" set to 0 when mode is 0 and to 1 for any other mode.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tordafen.miao.activity.DocumentActivity;
import com.tordafen.miao.activity.MainActivity;

public final class DocumentOpenListener extends BaseDialog {
   /**
    * Chooses which "type" value onClick sends.
    */
   public final int mode;

   public final MainActivity activity;

   public DocumentOpenListener(MainActivity activity, MainActivity host, int i) {
      super(host, 2131034182, false);
      this.mode = i;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
         default:
            // The intent is kept on the activity's pendingIntent field.
            this.activity.pendingIntent = new Intent(this.activity, DocumentActivity.class);
            this.activity.pendingIntent.putExtra("type", 1);
            this.activity.startActivity(this.activity.pendingIntent);
            return;
         case 0:
            this.activity.pendingIntent = new Intent(this.activity, DocumentActivity.class);
            this.activity.pendingIntent.putExtra("type", 0);
            this.activity.startActivity(this.activity.pendingIntent);
      }
   }
}
