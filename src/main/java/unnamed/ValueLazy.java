/*
 * A Lazy that already holds its value: getValue returns what was passed in, isInitialized is
 * always true, and toString prints the value, or "null" for a null value.
 */
package unnamed;

import java.io.Serializable;

public final class ValueLazy implements kotlin.Lazy, Serializable
{
    private final Object value;

    public ValueLazy(Object value)
    {
        this.value = value;
    }

    @Override
    public final Object getValue()
    {
        return this.value;
    }

    public final boolean isInitialized()
    {
        return true;
    }

    @Override
    public final String toString()
    {
        return String.valueOf(this.getValue());
    }
}
