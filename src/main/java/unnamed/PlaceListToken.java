package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.QchatPlace;
import java.util.List;

/** The answer of qchat_place_list, for Gson. */
public class PlaceListToken extends TypeToken<JSONResult<List<QchatPlace>>> {
}
