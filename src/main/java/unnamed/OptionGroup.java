/*
 * Tracks which option of a group a parse has chosen, by key, and throws ParseException2 when a
 * second, different one appears.
 */
package unnamed;

/** Mutually exclusive options: at most one of them may be selected in a parse. */
public class OptionGroup {
    public boolean required;
    /** Key of the selected option, or null. */
    public String selected;

    public boolean isRequired() {
        return required;
    }

    /** Null clears the selection; a second, different option is refused. */
    public void setSelected(Option option) throws ParseException2 {
        if (option == null) {
            selected = null;
        } else if (selected == null || selected.equals(option.getKey())) {
            selected = option.getKey();
        } else {
            throw new ParseException2("The option '" + option.getKey() + "' was specified but an option from this group has already been selected: '" + selected + "'");
        }
    }
}
