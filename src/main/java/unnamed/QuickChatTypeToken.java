package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.QcHomePage;

/** qchat_homepage's answer, for Gson. */
public final class QuickChatTypeToken extends TypeToken<JSONResult<QcHomePage>> {
}
