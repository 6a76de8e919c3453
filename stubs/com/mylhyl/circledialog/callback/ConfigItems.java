// Stand-in for circleDialog's ConfigItems (com.mylhyl:circleDialog is not served by Maven Central).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ItemsParams;

public interface ConfigItems {
    void onConfig(ItemsParams params);
}
