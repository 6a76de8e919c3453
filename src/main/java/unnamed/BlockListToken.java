package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.BlockInfo;
import com.tordafen.miao.model.JSONResult;
import java.util.List;

/** The answer listing blocked roles, for Gson. */
public class BlockListToken extends TypeToken<JSONResult<List<BlockInfo>>> {
}
