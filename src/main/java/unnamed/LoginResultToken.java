/*
 * Because the generic type is fixed in a subclass, Gson can read JSONResult<User> at run time.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.User;

/**
 * The type of user_login's answer, for Gson.
 */
class LoginResultToken extends TypeToken<JSONResult<User>> {
    public LoginResultToken() {
    }
}
