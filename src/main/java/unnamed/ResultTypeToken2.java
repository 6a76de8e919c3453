package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.UserSetting;

/** The user settings answer, for Gson. */
public class ResultTypeToken2 extends TypeToken<JSONResult<UserSetting>> {
}
