/*
 * Gson TypeToken subclass that captures the WechatUser type for deserialising those answers.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.WechatUser;

/**
 * The type of WeChat's token and user-info answers, for Gson.
 */
class WechatUserToken extends TypeToken<WechatUser> {
    public WechatUserToken() {
    }
}
