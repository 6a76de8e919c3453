/*
 * Gson TypeToken subclass that keeps the full generic type JSONResult<List<UserCipher>> at
 * runtime, so Gson can deserialize the list elements as UserCipher.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.UserCipher;

import java.util.List;

class UserCipherListToken extends TypeToken<JSONResult<List<UserCipher>>> {
    public UserCipherListToken() {
    }
}
