/*
 * Parses the homepage check answer with QcIndexCheckTypeToken. On success it stores the data in
 * the BellClockActivity's indexCheck field, and otherwise it leaves that field untouched.
 */
package unnamed;

import com.tordafen.miao.activity.BellClockActivity;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.QcIndexCheck;
import com.tordafen.miao.model.ReqCallBack;

/**
 * qchat_homepage_check's answer for the bell and clock screen: keeps the homepage state it reports.
 */
public final class IndexCheckCallback implements ReqCallBack<Object> {
    public final BellClockActivity activity;

    public IndexCheckCallback(BellClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReqSuccess(Object result) {
        String json = (String) result;
        // An empty body leaves indexCheck as it was.
        if (StringUtils2.isEmpty(json)) {
            return;
        }
        JSONResult jsonResult = (JSONResult) JsonUtils.fromJson(json, new QcIndexCheckTypeToken().getType());
        // Only code 0 with non-null data replaces the value. A failed parse or any other code
        // keeps the old one.
        if (jsonResult != null && jsonResult.code == 0 && jsonResult.data != null) {
            activity.indexCheck = (QcIndexCheck) jsonResult.data;
        }
    }

    @Override
    public void onReqFailed(Object errorMsg) {
    }
}
