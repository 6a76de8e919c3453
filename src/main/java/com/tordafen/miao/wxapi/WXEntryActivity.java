/*
 * Receives login callbacks from the WeChat SDK. onCreate and onNewIntent hand the launching intent
 * to the SDK, which calls onResp with the authorization result. A successful authorization starts
 * an asynchronous GET that trades the returned code for a token, and AppEventHandler handles the
 * reply. requestUserInfo then builds the user-info request from the accessToken and openId fields.
 * Failure and cancel cases end the activity with a toast.
 */
package com.tordafen.miao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tordafen.miao.R;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;

import unnamed.ApiConfig;
import unnamed.AppEventHandler;
import unnamed.CallbackRouter;
import unnamed.HttpRequest;
import unnamed.JsonUtils;
import unnamed.RequestBuilder;
import unnamed.RequestParams;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public IWXAPI api;
    public RequestParams session;
    public HttpRequest call;
    public String accessToken, openId, refreshToken, scope, unionId;

    /**
     * Static and driven from outside: it reads accessToken and openId from the given activity, so
     * they must be filled in first. It stores the built request in that activity's call field,
     * then enqueues it with the current user for CallbackRouter.
     */
    public static void requestUserInfo(WXEntryActivity wx_entry_activity) {
        final User user = User.currentUser();
        String openapi = ApiConfig.apiUrl("sns/userinfo?access_token=") + wx_entry_activity.accessToken + "&openid=" + wx_entry_activity.openId;
        RequestBuilder request_builder = new RequestBuilder(4);
        request_builder.url(openapi);
        wx_entry_activity.call = request_builder.build();
        OKHttpClientFactory.getAsyncHttpClient().newCall(wx_entry_activity.call)
        .enqueue(new OKhttpCallback<>(new CallbackRouter(3, wx_entry_activity, user)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, APP_ID, false);

        this.api.handleIntent(this.getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent keeps getIntent in step with the newest intent before the SDK parses it again.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public final void onReq(BaseReq req) {
        // Incoming requests are not acted on; only the type is read.
        req.getType();
    }

    @Override
    public final void onResp(BaseResp resp) {
        // Stays 0 when no message is due; otherwise it holds the string resource to toast.
        int result = 0;

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.wx_auth_failed;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.wx_auth_canceled;
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only a response of type 1, cast to SendAuth.Resp, carries a code to exchange;
                // any other successful type gets a message instead.
                if (resp.getType() == 1) {
                    SendAuth.Resp ret = (SendAuth.Resp) resp;
                    String openapi = JsonUtils.concat(ApiConfig.apiUrl("sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="),
                            ret.code, "&grant_type=authorization_code");

                    RequestBuilder request_builder = new RequestBuilder(4);
                    request_builder.url(openapi);
                    request_builder.method("GET", null);
                    call = request_builder.build();
                    OKHttpClientFactory.getAsyncHttpClient().newCall(call)
                    .enqueue(new OKhttpCallback<>(new AppEventHandler(this, 6)));
                } else {
                    result = 2131755785;
                }
                break;
            default:
                result = R.string.wx_auth_failed;
                break;
        }

        // The activity finishes in every branch, including while the token request is still in
        // flight.
        finish();
        // a successful login leaves no message to show
        if (result != 0) {
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        }
    }
}
