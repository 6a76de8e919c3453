/*
 * Gson type token that keeps the full JSONResult<Map<String, Object>> type for parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;

import java.util.Map;

class MapResultToken extends TypeToken<JSONResult<Map<String, Object>>> {
    public MapResultToken() {
    }
}
