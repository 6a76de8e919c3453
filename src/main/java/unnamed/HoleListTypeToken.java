/*
 * Gson type token that captures JSONResult<List<HoleLikeInfo>> so a response can be parsed into
 * that generic type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.HoleLikeInfo;
import com.tordafen.miao.model.JSONResult;

import java.util.List;

class HoleListTypeToken extends TypeToken<JSONResult<List<HoleLikeInfo>>> {
    public HoleListTypeToken() {
    }
}
