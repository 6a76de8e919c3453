// Stand-in for circleDialog's ButtonParams (com.mylhyl:circleDialog is not served by Maven Central).
package com.mylhyl.circledialog.params;

/** Look of a dialog button; sizes in dp and sp, colours as ARGB. */
public class ButtonParams {
    public int textColor = 0xFF007AFF;
    public int textSize = 18;
    public int height = 45;
    public int backgroundColor = 0xFFFFFFFF;
    public int backgroundColorPress = 0xFFEAEAEA;
    public String text;
}
