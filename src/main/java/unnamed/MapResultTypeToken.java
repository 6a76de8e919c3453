package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import java.util.Map;

/** An answer whose data is an object, for Gson. */
public class MapResultTypeToken extends TypeToken<JSONResult<Map<String, Object>>> {
}
