package unnamed;

/**
 * A destination that data is written to.
 */
public interface DataSink {
}
