/*
 * The message picks singular or plural from the list size: one entry gives "Missing required
 * option: [x]", and two entries give "options".
 */
package unnamed;

import java.util.List;

/** Required options (keys) or option groups were not given. */
public class MissingOptionException extends ParseException2 {
    public final List missingOptions;

    public MissingOptionException(List missingOptions) {
        super("Missing required option" + (missingOptions.size() == 1 ? "" : "s") + ": " + missingOptions);
        this.missingOptions = missingOptions;
    }
}
