/*
 * Immutable wrapper whose equality and hash follow its value; null hashes to 0, and toString
 * passes ClosedResult text through but shows other values as "Value(x)".
 */
package unnamed;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ValueHolder) && ApiConfig.areEqual(this.value, ((ValueHolder) obj).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof ClosedResult) {
            return obj.toString();
        }
        return "Value(" + obj + ")";
    }

    /**
     * A single shared FailedResult instance.
     */
    public static final FailedResult EMPTY = new FailedResult();
}
