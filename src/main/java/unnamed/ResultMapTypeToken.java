/*
 * Gson type token that keeps JSONResult<Map<String, Object>> after erasure, for deserializing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;

import java.util.Map;

class ResultMapTypeToken extends TypeToken<JSONResult<Map<String, Object>>> {
	public ResultMapTypeToken() {
	}
}
