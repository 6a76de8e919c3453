package unnamed;

/**
 * The constants of one enum as a list.
 */
public interface EnumEntryView {
}
