/*
 * Describes one command-line option and gathers the values parsed for it. numberOfArgs caps how
 * many values addValueForProcessing accepts, getValues reports them and clearValues resets them
 * between parses. clone copies the value list, so a copy collects its values apart from the
 * original.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A command-line option known by a short name, a long name or both.
 */
public class Option implements Cloneable {
    public final String opt;
    public final String longOpt;
    public boolean required;
    /** How many values the option takes: 0 none, -2 any number. */
    public int numberOfArgs;
    public boolean optionalArg;
    private List<String> values = new ArrayList<>();

    public Option(String opt, String longOpt) {
        this.opt = opt;
        this.longOpt = longOpt;
    }

    /**
     * The short name, or the long name when there is no short one.
     */
    public String getKey() {
        // Example: opt "v" with longOpt "verbose" gives "v"; only a null opt falls back to the
        // long name.
        return opt == null ? longOpt : opt;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean hasArg() {
        // -2 counts as taking values even though it is negative.
        return numberOfArgs > 0 || numberOfArgs == -2;
    }

    public boolean hasOptionalArg() {
        return optionalArg;
    }

    /** Adds a value; refused when the option takes none or already holds all it takes. */
    public void addValueForProcessing(String value) {
        if (numberOfArgs == 0) {
            throw new RuntimeException("NO_ARGS_ALLOWED");
        }
        // With numberOfArgs 1, the first value is kept and a second throws; with -2 this check is
        // skipped and the list grows without limit.
        if (numberOfArgs > 0 && values.size() >= numberOfArgs) {
            throw new RuntimeException("Cannot add value, list full.");
        }
        values.add(value);
    }

    /** The values given, or null when there are none. */
    public String[] getValues() {
        // Returns null rather than an empty array, so callers must test before reading.
        return values.isEmpty() ? null : values.toArray(new String[0]);
    }

    public void clearValues() {
        values.clear();
    }

    @Override
    public Object clone() {
        try {
            Option option = (Option) super.clone();
            // super.clone would share the list reference; a fresh ArrayList keeps the copy's
            // values apart.
            option.values = new ArrayList<>(values);
            return option;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
