package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.QcMatch;
import java.util.List;

/** The answer listing quick-chat matches, for Gson. */
public class QcMatchListTypeToken extends TypeToken<JSONResult<List<QcMatch>>> {
}
