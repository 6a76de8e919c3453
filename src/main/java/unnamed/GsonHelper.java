/*
 * Thin helpers over JsonUtils for building params, requests and parsing JSON.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class GsonHelper {

    public static String append(String text, long value) {
        // For example, ("id=", 5) gives "id=5".
        return text + value;
    }

    public static RequestParams buildFormBody(List values, String lastValue, List names, List values2) {
        return JsonUtils.buildParams(values, lastValue, names, values2);
    }

    public static HttpRequest buildApiRequest(RequestBuilder builder, ChannelOptions body, String endpoint) {
        return JsonUtils.buildRequest(builder, body, endpoint);
    }

    public static <T> T fromJson(String json, java.lang.reflect.Type type) {
        return JsonUtils.fromJson(json, type);
    }

    /** The map's value under key as a number (Gson reads JSON numbers as doubles). */
    public static double getInt(String key, Map map) {
        Object value = map.get(key);
        // A number is widened, so 3 comes back as 3.0. Other values are parsed from their text, so
        // a missing key parses "null" and throws NumberFormatException.
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
    }
}
