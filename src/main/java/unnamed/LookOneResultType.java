package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;

import java.util.Map;

/** hole_look_one's answer, the post found, for Gson. */
public final class LookOneResultType extends TypeToken<JSONResult<Map>> {
}
