package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.Whisper;

import java.util.Map;

/** hole_post_demo's answer, one demo post per board id, for Gson. */
public final class LookOneMapTypeToken extends TypeToken<JSONResult<Map<String, Whisper>>> {
}
