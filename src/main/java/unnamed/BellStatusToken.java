package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import java.util.Map;

/** An answer whose data is a map of strings, for Gson. */
public class BellStatusToken extends TypeToken<JSONResult<Map<String, String>>> {
}
