package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import java.util.Map;

/** The answer of a post (pid), for Gson. */
public class PostResultType extends TypeToken<JSONResult<Map<String, Object>>> {
}
