/*
 * Joins DataSink with Closeable, so one object both receives data and can be closed.
 */
package unnamed;

import java.io.Closeable;

public interface ChannelSink extends DataSink, Closeable {
}
