package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.UserRole;
import java.util.List;

/** The answer listing the user's roles, for Gson. */
public class UserRoleListToken extends TypeToken<JSONResult<List<UserRole>>> {
}
