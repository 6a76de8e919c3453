package unnamed;

/** Marks a push listener that also stands as its own filter; nothing is asked through this type. */
public interface PushFilter {
}
