/*
 * Gson type token keeping JSONResult<PostDetail> as a full runtime type for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.PostDetail;

class PostDetailToken extends TypeToken<JSONResult<PostDetail>> {
    public PostDetailToken() {
    }
}
