package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.UserLocations;

/** The answer of a roaming place edit, for Gson. */
public class UserLocationToken extends TypeToken<JSONResult<UserLocations>> {
}
