/*
 * A mutable key and int value pair, filled through its setters and handed to DotState.submit.
 */
package unnamed;

/** One statistics record: a key and its value. */
public final class DotRecord {
    public String key;
    public int value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
