package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.Emotional;
import com.tordafen.miao.model.JSONResult;
import java.util.List;

/** The answer listing the emotional states, for Gson. */
public class EmotionListToken extends TypeToken<JSONResult<List<Emotional>>> {
}
