package unnamed;

/**
 * A command-line option known by a short name, a long name or both.
 */
public class Option {
    public final String opt;
    public final String longOpt;

    public Option(String opt, String longOpt) {
        this.opt = opt;
        this.longOpt = longOpt;
    }

    /**
     * The short name, or the long name when there is no short one.
     */
    public String getKey() {
        return opt == null ? longOpt : opt;
    }
}
