/*
 * Wraps a request body that streams the given file, with the wrapped media type or none.
 */
package unnamed;

import java.io.File;

/**
 * A request body that streams a file; a null media type sends no content type.
 */
public final class FileRequestBody extends ChannelOptions {

    public FileRequestBody(File file, MediaType mediaType) {
        super(okhttp3.RequestBody.create(file, mediaType == null ? null : mediaType.mediaType));
    }
}
