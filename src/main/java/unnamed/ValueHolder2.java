/*
 * A permission requester that also exposes a single untyped value.
 */
package unnamed;

public interface ValueHolder2 extends PermissionRequester {
    Object getValue();
}
