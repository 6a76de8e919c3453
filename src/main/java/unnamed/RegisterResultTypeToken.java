/*
 * Subclassing TypeToken keeps the full generic type available at run time, which Gson needs to
 * build a JSONResult whose data is a map of strings.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;

import java.util.Map;

/**
 * The type of user_sms_code's answer (code, sms_token, timestamp), for Gson.
 */
class RegisterResultTypeToken extends TypeToken<JSONResult<Map<String, String>>> {
    public RegisterResultTypeToken() {
    }
}
