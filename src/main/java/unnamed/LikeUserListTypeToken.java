package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.HoleLikeUser;
import com.tordafen.miao.model.JSONResult;
import java.util.List;

/** The answer listing who liked the user, for Gson. */
public class LikeUserListTypeToken extends TypeToken<JSONResult<List<HoleLikeUser>>> {
}
