/*
 * Abstract base whose only job is to call the FlagBackedBase constructor with false.
 */
package unnamed;

public abstract class AbstractSettingBase extends FlagBackedBase {
    protected AbstractSettingBase() {
        super(false);
    }
}
