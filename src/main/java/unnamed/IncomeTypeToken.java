package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import java.util.Map;

/** The income answer, for Gson. */
public class IncomeTypeToken extends TypeToken<JSONResult<Map<String, Object>>> {
}
