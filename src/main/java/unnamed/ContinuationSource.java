/*
 * Streams an HTTP/2 header block that may be split over several frames, reading the current
 * frame's payload and then following CONTINUATION frames from the same underlying source. The
 * fields track the current frame: left is the payload bytes still unread, padding is the bytes to
 * skip after the payload, and flags and streamId come from the last frame header read. Reading
 * continues until the END_HEADERS flag (0x4) is seen.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ContinuationSource implements okio.Source {
   public int flags;
   public int left;
   public int length;
   public int padding;
   public final okio.BufferedSource source;
   public int streamId;

   public ContinuationSource(okio.BufferedSource source) {
      this.source = source;
   }

   /**
    * Deliberately empty: the shared underlying source stays open for later frames.
    */
   public final void close() {
   }

   public final long read(okio.Buffer sink, long byteCount) {
      try {
         int previousStreamId;
         int newStreamId;
         do {
            int left = this.left;
            if (left != 0) {
               // Reads at most 8192 bytes and never past the current frame, so the next frame's
               // header is not consumed as payload.
               long read = this.source.read(sink, Math.min(8192L, (long)left));
               if (read == -1L) {
                  return -1L;
               }

               this.left -= (int)read;
               return read;
            }

            // Padding is discarded only once the payload is used up, and it is cleared so it is
            // not skipped twice.
            this.source.skip((long)this.padding);
            this.padding = 0;
            if ((this.flags & 4) != 0) {
               return -1L;
            }

            previousStreamId = this.streamId;
            // Each frame header is 9 bytes: a 3-byte length, then a type byte, a flags byte and a
            // 4-byte stream id.
            this.length = this.left = okhttp3.internal.Util.readMedium(this.source);
            int type = this.source.readByte() & 255;
            this.flags = this.source.readByte() & 255;
            Logger logger = okhttp3.internal.http2.Http2Reader.Companion.getLogger();
            if (logger.isLoggable(Level.FINE)) {
               logger.fine(okhttp3.internal.http2.Http2.INSTANCE.frameLog(true, this.streamId, this.length, type, this.flags));
            }

            // The top bit is reserved, so it is masked off, leaving a 31-bit stream id.
            this.streamId = newStreamId = this.source.readInt() & Integer.MAX_VALUE;
            // Any frame other than type 9 (CONTINUATION) in the middle of a header block is a
            // protocol error.
            if (type != 9) {
               throw new IOException(type + " != TYPE_CONTINUATION");
            }
         } while (newStreamId == previousStreamId);

         // Reached only when a CONTINUATION frame names a different stream than the frame before
         // it.
         ThrowHelper.throwIoException("TYPE_CONTINUATION streamId changed");
         return 0L;
      } catch (Throwable thrown) {
         // Lets checked IOExceptions escape from a method that does not declare them, without
         // wrapping them.
         throw rethrow(thrown);
      }
   }

   public final okio.Timeout timeout() {
      return this.source.timeout();
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
