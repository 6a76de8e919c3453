/*
 * Static helpers for the API code: Gson parsing through one shared instance, request and form
 * building, string joining, reading numbers and XML text out of parsed answers, and creating list
 * dialogs. The class holds no state but the Gson instance, which is reused for every call.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Builds the app's API requests and reads their JSON answers.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    /** Parses {@code json} as {@code type}; null for null or empty text. */
    public static <T> T fromJson(String json, Type type) {
        // One Gson instance can be shared across threads, so the static GSON serves every caller;
        // malformed text throws JsonSyntaxException.
        return GSON.fromJson(json, type);
    }

    /**
     * A form of the form-encoded {@code names} and {@code values}, after {@code lastValue} is
     * appended to {@code values} (it pairs with the last name).
     */
    public static RequestParams buildParams(List values, String lastValue, List names, List values2) {
        values.add(lastValue);
        return new RequestParams(names, values2);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The three strings one after another. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The four strings one after another. */
    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /** The builder's text followed by two strings. */
    public static String concat(StringBuilder first, String second, String third) {
        // The caller's builder is appended to, so after the call its own content includes both
        // strings.
        return first.append(second).append(third).toString();
    }

    /** {@code prefix} followed by the number, e.g. (4, "tag: ") gives "tag: 4". */
    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    /** {@code prefix} followed by the number, e.g. ("LIMIT ", 5) gives "LIMIT 5". */
    public static String concat(String prefix, long value) {
        return prefix + value;
    }

    /** The five strings one after another. */
    public static String concat(String a, String b, String c, String d, String e) {
        // Delegates to joinToBuilder so the five-part join is written only once.
        return joinToBuilder(a, b, c, d, e).toString();
    }

    /** A builder holding the five strings one after another. */
    public static StringBuilder joinToBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** The builder's text followed by the message of {@code e}. */
    public static String appendMessage(Throwable e, StringBuilder builder) {
        // Appends to the caller's builder in place; a null message is appended as the text "null".
        return builder.append(e.getMessage()).toString();
    }

    /** The capacity of three parts and {@code separators} one-character separators. */
    public static int capacityFor(int first, int second, int third, int separators) {
        // A plain sum: parts of 3, 4 and 5 with 2 separators give 14.
        return first + second + third + separators;
    }

    /** The map's value under key as a number (Gson reads JSON numbers as doubles). */
    public static double getNumber(String key, Map<String, ?> map) {
        Object value = map.get(key);
        // Numbers are widened to double, and anything else is parsed from its text: "2.5" gives
        // 2.5. A missing key gives "null", which throws NumberFormatException.
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
    }

    /** The text of the {@code index}th element named {@code tag} under {@code element}. */
    public static String getTagText(org.w3c.dom.Element element, String tag, int index) {
        // item(index) is null past the last match, so a missing tag or an out-of-range index
        // throws NullPointerException.
        return element.getElementsByTagName(tag).item(index).getTextContent();
    }

    /** A POST of {@code body} to the API endpoint {@code endpoint}. */
    public static HttpRequest buildRequest(RequestBuilder builder, ChannelOptions body, String endpoint) {
        // The builder passed in is filled in place, first the url and then the body, before build
        // produces the request.
        builder.url(ApiConfig.apiUrl(endpoint));
        builder.post(body);
        return builder.build();
    }

    /** A bottom list dialog {@code width} of the screen wide. */
    public static com.mylhyl.circledialog.CircleDialog.Builder createDialog(float width) {
        return new com.mylhyl.circledialog.CircleDialog.Builder().setWidth(width);
    }

}
