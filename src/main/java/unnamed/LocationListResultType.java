package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.UserLocations;
import java.util.List;

/** The answer listing the user's roaming places, for Gson. */
public class LocationListResultType extends TypeToken<JSONResult<List<UserLocations>>> {
}
