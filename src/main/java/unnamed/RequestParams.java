/*
 * Turns two parallel lists of already-encoded names and values into an okhttp form body, which
 * RequestBuilder.post can send through ChannelOptions.
 */
package unnamed;

import java.util.List;

/**
 * An application/x-www-form-urlencoded body of names and values that are already form-encoded
 * (see {@link UrlEncoder#encode}); the two lists match by position.
 */
public class RequestParams extends RequestBody {

    public RequestParams(List<String> encodedNames, List<String> encodedValues) {
        super(form(encodedNames, encodedValues));
    }

    private static okhttp3.FormBody form(List<String> encodedNames, List<String> encodedValues) {
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        // Loops over the names only: extra values are ignored, and a values list shorter than the
        // names throws IndexOutOfBoundsException.
        for (int i = 0; i < encodedNames.size(); i++) {
            builder.addEncoded(encodedNames.get(i), encodedValues.get(i));
        }
        return builder.build();
    }
}
