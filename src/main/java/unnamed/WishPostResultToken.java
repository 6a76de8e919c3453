/*
 * Keeps the full generic type JSONResult<WishPost> through an anonymous TypeToken subclass, so
 * Gson can parse a response into it despite type erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.WishPost;

class WishPostResultToken extends TypeToken<JSONResult<WishPost>> {
    public WishPostResultToken() {
    }
}
