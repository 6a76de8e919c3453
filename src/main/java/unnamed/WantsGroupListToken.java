/*
 * Gson type token for JSONResult<List<WantsGroup>>, keeping the generic type available for
 * deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.WantsGroup;

import java.util.List;

class WantsGroupListToken extends TypeToken<JSONResult<List<WantsGroup>>> {
    public WantsGroupListToken() {
    }
}
