// Stand-in for circleDialog's ConfigButton (com.mylhyl:circleDialog is not served by Maven Central).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
