/*
 * Holds a scroll source together with read-only views of the index and key lists passed in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.conn.util.DomainType;

public final class ListHolder {
    public final DomainType scrollSource;
    public final List selectedIndices;
    public final List selectedKeys;

    public ListHolder(DomainType source, ArrayList indices, ArrayList keys) {
        this.scrollSource = source;
        // The views wrap the caller's lists rather than copying them, so later changes to those
        // lists show through here.
        this.selectedIndices = Collections.unmodifiableList(indices);
        // A null keys list becomes the shared empty list.
        this.selectedKeys = Collections.unmodifiableList(keys == null ? Collections.EMPTY_LIST : keys);
    }
}
