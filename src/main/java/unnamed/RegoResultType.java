package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.Rego;

/** The push registration answer, for Gson. */
public class RegoResultType extends TypeToken<JSONResult<Rego>> {
}
