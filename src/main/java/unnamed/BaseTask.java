/*
 * Abstract event source whose subclasses supply state, value, stop handling and a callback; reset
 * does nothing by default.
 */
package unnamed;

public abstract class BaseTask extends BaseEventSource {
    public abstract ConditionMarker createState();

    public abstract Object getValue();

    public abstract void onStop();

    public abstract void setCallback(Callback callback);

    public void reset() {
    }
}
