package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;

import java.util.Map;

/** An answer whose data is a JSON object, for Gson. */
public final class ResponseTypeToken extends TypeToken<JSONResult<Map>> {
}
