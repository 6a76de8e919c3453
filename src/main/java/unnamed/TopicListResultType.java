package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import java.util.List;

/** The answer listing topics, for Gson. */
public class TopicListResultType extends TypeToken<JSONResult<List<String>>> {
}
