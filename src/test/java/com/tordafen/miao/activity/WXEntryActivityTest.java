/*
 * answer builds a fresh WXEntryActivity and passes it a SendAuth.Resp carrying the given errCode
 * through onResp, just as the SDK callback would. It checks that the screen finishes and returns
 * the latest toast's text. The test expects the wx_auth_canceled text for a user cancel and the
 * wx_auth_failed text for a denied request.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tordafen.miao.R;
import com.tordafen.miao.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat's answer to a sign-in request, as the WeChat SDK hands it to the entry screen. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private static String answer(int errCode) {
        // A new activity for each code keeps the isFinishing check tied to this one response.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // The toast is read straight after onResp, so the latest toast is the one this response
        // raised.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aCancelledOrDeniedSignInSaysSoAndCloses() {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wx_auth_canceled),
                answer(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wx_auth_failed),
                answer(BaseResp.ErrCode.ERR_AUTH_DENIED));
    }
}
