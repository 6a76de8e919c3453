// Stand-in for circleDialog's ItemsParams (com.mylhyl:circleDialog is not served by Maven Central).
package com.mylhyl.circledialog.params;

/** Look of the item list; dividerHeight in px. */
public class ItemsParams {
    public int dividerHeight = 1;
    public int backgroundColor = 0xFFFFFFFF;
}
