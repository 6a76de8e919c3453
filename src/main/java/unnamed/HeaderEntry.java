/*
 * Holds an immutable header name and value; toString gives, for example, "(Accept, text/html)".
 */
package unnamed;

/**
 * One header: a name and its value.
 */
public final class HeaderEntry {
    public final String first;
    public final String second;

    public HeaderEntry(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
