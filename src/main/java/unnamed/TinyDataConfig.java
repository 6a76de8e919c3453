package unnamed;

/** What a tiny-data upload pass was started with. */
public final class TinyDataConfig {
}
