/*
 * Holds a parse result: plain arguments and options, each kept in the order added, with duplicates
 * kept as separate entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The result of parsing: the options found, with their values, and the plain arguments. */
public class CommandLine {
    public final List<String> args = new ArrayList<>();
    public final List<Option> options = new ArrayList<>();

    public void addArg(String arg) {
        args.add(arg);
    }

    public void addOption(Option option) {
        options.add(option);
    }
}
