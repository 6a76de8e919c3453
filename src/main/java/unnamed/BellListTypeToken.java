package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.QchatPlace;
import java.util.List;

/** The answer listing the user's bell places, for Gson. */
public class BellListTypeToken extends TypeToken<JSONResult<List<QchatPlace>>> {
}
