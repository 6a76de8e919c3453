package unnamed;

/** Marks a helper usable by the TLS set-up; it is never asked anything through this type. */
public interface SslSupport {
}
