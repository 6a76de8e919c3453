/*
 * Gson TypeToken subclass that captures JSONResult<ArrayList<MyPost>>, so parsing keeps the MyPost
 * element type despite erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.MyPost;

import java.util.ArrayList;

class MyPostListType extends TypeToken<JSONResult<ArrayList<MyPost>>> {
    public MyPostListType() {}
}
