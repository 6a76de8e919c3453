package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.UserCipher;
import java.util.List;

/** The answer listing the ciphers of a chat's two sides, for Gson. */
public class CipherListType extends TypeToken<JSONResult<List<UserCipher>>> {
}
