package unnamed;

/** Marks a helper usable for hashing set-up; it is never asked anything through this type. */
public interface HashSupport {
}
