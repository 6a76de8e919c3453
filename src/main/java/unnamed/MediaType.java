/*
 * Wraps an okhttp3 media type and splits its text form into parameters once, at construction. Each
 * segment after the first ';' that contains '=' gives a name and a value, and quotes around the
 * value are removed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A media type such as "text/plain; charset=utf-8", backed by okhttp3.MediaType.
 */
public final class MediaType {
    public static final Pattern TYPE_SUBTYPE = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

    public final okhttp3.MediaType mediaType;
    /** Parameter names and values, alternating. */
    public final String[] parameterNamesAndValues;

    public MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
        List<String> pairs = new ArrayList<>();
        String[] parts = mediaType.toString().split(";");
        // Segment 0 is type/subtype, so parameters start at index 1.
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = parts[i].substring(eq + 1).trim();
            // For example, '; charset="utf-8"' yields charset and utf-8; a value that is a lone
            // quote character is kept as it is.
            if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            pairs.add(parts[i].substring(0, eq).trim());
            pairs.add(value);
        }
        this.parameterNamesAndValues = pairs.toArray(new String[0]);
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
