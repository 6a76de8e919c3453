/*
 * One static PackageDispatcher, created at class load and shared by every reader of the field.
 */
package unnamed;

/** The shared dispatcher of queued push work; its thread ends after 60 idle seconds. */
public final class DispatcherHolder {
    public static final PackageDispatcher dispatcher = new PackageDispatcher(60);

    private DispatcherHolder() {
    }
}
