// Stand-in for circleDialog's OnLvItemClickListener (com.mylhyl:circleDialog is not served by Maven Central).
package com.mylhyl.circledialog.view.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnLvItemClickListener {
    /** @return true to close the dialog */
    boolean onItemClick(AdapterView<?> parent, View view, int position, long id);
}
