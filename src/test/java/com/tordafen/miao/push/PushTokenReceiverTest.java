/*
 * requestToken picks a push service by the device maker, which the test sets through ShadowBuild.
 * Under Robolectric's default maker, no token is stored. For vivo, requestToken alone stores
 * nothing either. The token appears only once VivoMessageReceiver.onReceiveRegId delivers an id,
 * which it writes to AppConstants.pushToken.
 */
package com.tordafen.miao.push;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import unnamed.AppConstants;

/** Registering with the maker's push service, as the home and login screens ask for it. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenReceiverTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // pushToken is static and lives across tests, so it is reset here to keep an earlier
        // test's token from leaking in.
        AppConstants.pushToken = "";
    }

    @Test
    public void robolectricMakerRegistersNothing() {
        PushTokenRecevier.getPushTokenRecevier(context).requestToken();
        assertEquals("", AppConstants.pushToken);
    }

    @Test
    public void vivoTokenArrivesThroughItsReceiver() {
        // Robolectric resets ShadowBuild between tests, so this maker applies only to this test.
        ShadowBuild.setManufacturer("vivo");
        PushTokenRecevier.getPushTokenRecevier(context).requestToken();
        // The stand-in vivo service does not support push, so turning it on gives no token.
        assertEquals("", AppConstants.pushToken);

        // Calls the receiver directly, as the vivo service would when it delivers a registration
        // id.
        new VivoMessageReceiver().onReceiveRegId(context, "reg-42");
        assertEquals("reg-42", AppConstants.pushToken);
    }
}
