package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.PostDetail;

/** The answer holding one post, for Gson. */
public class PostDetailResultType extends TypeToken<JSONResult<PostDetail>> {
}
