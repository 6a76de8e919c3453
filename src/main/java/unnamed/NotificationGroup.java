/*
 * Two raw lists with no initializer, so both start null.
 */
package unnamed;

import java.util.ArrayList;

/** The posted notifications of one group, as {@link GroupNotifier#autoGroup} sorts them. */
public final class NotificationGroup {
    public ArrayList children;
    public ArrayList summaries;
}
