package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.WeChatPrePay;

/** The WeChat prepay answer, for Gson. */
public class PrePayResultType extends TypeToken<JSONResult<WeChatPrePay>> {
}
