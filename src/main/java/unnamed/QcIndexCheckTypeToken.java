package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.QcIndexCheck;

/** The quick-chat index check answer, for Gson. */
public class QcIndexCheckTypeToken extends TypeToken<JSONResult<QcIndexCheck>> {
}
