/*
 * Base for result handlers: getValue is fixed to UnitValue.INSTANCE, toResult gives null unless
 * overridden, and subclasses supply handle.
 */
package unnamed;

public abstract class BaseResultHandler extends BaseEventSource implements ResultListener {
    public abstract void handle(Callback c);

    public Result toResult(Object value) {
        return null;
    }

    @Override
    public final Object getValue() {
        return UnitValue.INSTANCE;
    }
}
