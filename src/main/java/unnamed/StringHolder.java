/*
 * Immutable holder for one string, passed to ReceiverRegistry.checkNotNull before storing.
 */
package unnamed;

public final class StringHolder {
    public final String text;

    public StringHolder(String str) {
        ReceiverRegistry.checkNotNull(str);
        text = str;
    }
}
