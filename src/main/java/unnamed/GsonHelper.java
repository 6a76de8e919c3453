package unnamed;

import java.util.List;

public final class GsonHelper {

    public static String append(String text, long value) {
        return text + value;
    }

    public static RequestParams buildFormBody(List values, String lastValue, List names, List values2) {
        return JsonUtils.buildParams(values, lastValue, names, values2);
    }

    public static HttpRequest buildApiRequest(RequestBuilder builder, ChannelOptions body, String endpoint) {
        return JsonUtils.buildRequest(builder, body, endpoint);
    }
}
