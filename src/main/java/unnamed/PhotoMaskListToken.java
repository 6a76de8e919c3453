/*
 * Gson type token that keeps the full JSONResult<List<PhotoMask>> type for parsing photo mask
 * lists.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.PhotoMask;

import java.util.List;

class PhotoMaskListToken extends TypeToken<JSONResult<List<PhotoMask>>> {
    public PhotoMaskListToken() {
    }
}
