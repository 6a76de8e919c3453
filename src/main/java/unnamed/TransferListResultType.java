package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.TransferRecord;
import java.util.List;

/** The answer listing WeChat transfers, for Gson. */
public class TransferListResultType extends TypeToken<JSONResult<List<TransferRecord>>> {
}
