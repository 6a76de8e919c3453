// Stand-in for circleDialog's OnButtonClickListener (com.mylhyl:circleDialog is not served by Maven Central).
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnButtonClickListener {
    /** @return true to close the dialog */
    boolean onClick(View v);
}
