/*
 * Receives payment results from the WeChat SDK, rebroadcasts them as app-wide intents and finishes
 * straight away. onResp acts only on responses of type 5 while a logged-in current user exists. It
 * maps the error code to a buy-success, cancel or failure action.
 */
package com.tordafen.miao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tordafen.miao.model.User;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        User user;
        // The assignment inside the condition runs first, and the null check guards the call to
        // logined(). A missing or logged-out user skips the broadcast, but the activity still
        // finishes.
        if (resp.getType() == 5 && (user = User.currentUser()) != null && user.logined()) {
            Intent intent = new Intent();
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Only pay actions 0, 1, 2 and 4 mark success; any other value still
                    // broadcasts the intent, but with no action set.
                    switch (user.user_pay_action) {
                        default:
                            break;
                        case 0:
                        case 1:
                        case 2:
                        case 4:
                            intent.setAction("action_buy_success");
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    intent.setAction("action_pay_cancel");
                    break;
                default:
                    intent.setAction("action_pay_failed");
            }
            sendBroadcast(intent);
        }
        finish();
    }
}
