package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import java.util.List;

/** An answer whose data is a list, for Gson. */
public class ItemListResultType extends TypeToken<JSONResult<List<Object>>> {
}
