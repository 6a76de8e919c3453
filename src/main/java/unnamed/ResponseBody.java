/*
 * Abstract response body: subclasses supply the source, content length and media type, and close
 * quietly closes whatever source() returns.
 */
package unnamed;

import java.io.Closeable;

public abstract class ResponseBody implements Closeable {
    public abstract long contentLength();

    public abstract MediaType contentType();

    // 关闭时释放数据源
    @Override
    public final void close() {
        Closeables.closeQuietly(this.source());
    }

    public abstract BufferedSource source();

}
