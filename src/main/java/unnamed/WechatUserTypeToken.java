/*
 * Gson TypeToken subclass that captures its generic model type so it can be read at runtime for
 * deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.WechatUser;

class WechatUserTypeToken extends TypeToken<WechatUser>{
    public WechatUserTypeToken() {}
}
