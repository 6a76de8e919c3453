/*
 * Gson type token that captures JSONResult<Map<String, Object>> as a full generic type at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;

import java.util.Map;

class JsonResultMapToken extends TypeToken<JSONResult<Map<String, Object>>> {
    /*-- 构造器 */
    public JsonResultMapToken() {
    }
}
