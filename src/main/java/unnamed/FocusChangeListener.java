/*
 * Reacts to focus changes for one of two activities, chosen by type. Type 0 links an
 * AddColumnTitActivity's title field to its tabs and keyboard, and every other type closes a
 * ChatMsgActivity's emoji panel once input gains focus.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.flyco.tablayout.CommonTabLayout;
import com.tordafen.miao.activity.AddColumnTitActivity;
import com.tordafen.miao.activity.BaseActivity;
import com.tordafen.miao.activity.ChatMsgActivity;

public final class FocusChangeListener implements View.OnFocusChangeListener {
   public final int type;
   public final BaseActivity activity;

   public FocusChangeListener(BaseActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   /**
    * The activity is cast to match type, so pairing type 0 with any other activity fails with a
    * ClassCastException.
    */
   public final void onFocusChange(View view, boolean hasFocus) {
      int type = this.type;
      BaseActivity baseActivity = this.activity;
      View titleEdit;
      switch(type) {
      case 0:
         AddColumnTitActivity addActivity = (AddColumnTitActivity)baseActivity;
         CommonTabLayout tabLayout = addActivity.tabLayout;
         if (hasFocus) {
            tabLayout.setCurrentTab(0);
            titleEdit = addActivity.titleEdit;
            // Focus moves to the title field before the keyboard request, so the input method
            // attaches to that field.
            titleEdit.requestFocus();
            ((InputMethodManager)addActivity.getSystemService("input_method")).showSoftInput(titleEdit, 1);
         } else {
            tabLayout.setCurrentTab(1);
            UiUtils.hideSoftInput(addActivity, addActivity.titleEdit);
         }
         break;
      default:
         ChatMsgActivity chatActivity = (ChatMsgActivity)baseActivity;
         // A visibility of 0 means VISIBLE. Toggling is done only then, so focusing never opens a
         // hidden panel.
         if (hasFocus && chatActivity.emojiPanel.getVisibility() == 0) {
            chatActivity.toggleEmojiPanel();
         }
      }

   }
}
