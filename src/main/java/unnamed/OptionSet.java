/*
 * Lookup tables for options: short and long names map to Option objects, grouped option keys map
 * to their OptionGroup, and requiredOpts lists what must appear. The methods here only read these
 * public collections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The options a command line may carry, by short and long name, with their groups. */
public class OptionSet {
    public final Map<String, Option> shortOpts = new LinkedHashMap<>();
    public final Map<String, Option> longOpts = new LinkedHashMap<>();
    /** Keys of required options and required groups. */
    public final List requiredOpts = new ArrayList();
    /** Group of each grouped option, by option key. */
    public final Map<String, OptionGroup> optionGroups = new LinkedHashMap<>();

    public boolean hasOption(String opt) {
        // The name passes through AbstractBase.stripLeadingHyphens before either map is searched.
        opt = AbstractBase.stripLeadingHyphens(opt);
        return shortOpts.containsKey(opt) || longOpts.containsKey(opt);
    }

    public Option getOption(String opt) {
        opt = AbstractBase.stripLeadingHyphens(opt);
        // The short map is tried first, so a name present in both maps resolves to the short
        // entry.
        Option option = shortOpts.get(opt);
        return option != null ? option : longOpts.get(opt);
    }

    public OptionGroup getOptionGroup(Option opt) {
        return optionGroups.get(opt.getKey());
    }

    public Collection<OptionGroup> getOptionGroups() {
        // Several option keys can share one group, so the HashSet drops repeats; its order is
        // unspecified.
        return new HashSet<>(optionGroups.values());
    }

    public List getRequiredOptions() {
        // The live list, not a copy, so changes the caller makes reach this set.
        return requiredOpts;
    }

    public List<Option> helpOptions() {
        // Built only from shortOpts, so an option registered only under a long name is not listed.
        return new ArrayList<>(shortOpts.values());
    }
}
