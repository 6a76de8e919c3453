package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import java.util.Map;

/** The video upload parameters, for Gson. */
public class VideoParamMapTypeToken extends TypeToken<JSONResult<Map<String, Object>>> {
}
