package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.QchatClock;
import java.util.List;

/** The answer of qchat_clock_list, the user's alarm clocks, for Gson. */
public class BellListTypeToken extends TypeToken<JSONResult<List<QchatClock>>> {
}
