/*
 * Keeps a label in a post-property screen in step with a compound button. Each change of checked
 * state switches the label to one of two string resources.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.tordafen.miao.activity.PostPropertyActivity;

public final class PropertyCheckedListener implements CompoundButton.OnCheckedChangeListener {

   public final PostPropertyActivity activity;


   public PropertyCheckedListener(PostPropertyActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      TextView label = this.activity.visibleLabel;
      if(isChecked) {
         label.setText(2131755824);
      } else {
         label.setText(2131755868);
      }
   }
}
