/*
 * Gson type token whose subclassing keeps JSONResult<List<HoleRoleInfo>> available as a full
 * generic type at runtime for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.HoleRoleInfo;
import com.tordafen.miao.model.JSONResult;

import java.util.List;

class HoleRoleInfoListToken extends TypeToken<JSONResult<List<HoleRoleInfo>>> {
    public HoleRoleInfoListToken() {
    }
}
