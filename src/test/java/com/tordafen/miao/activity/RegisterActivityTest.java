/*
 * Drives RegisterActivity against a StubSession. fill asks for an SMS code, waits for the answer,
 * then types matching passwords and a code, ticks the terms and taps next. A code taken from the
 * stub moves on to RegUserGenderActivity, with phone, password and SMS token stored on RegUser. A
 * wrong code shows the wrong-code message and starts nothing, and without the terms box an error
 * bubble appears. After every test the activity is destroyed, its receiver must be unregistered,
 * and the session is stopped.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tordafen.miao.R;
import com.tordafen.miao.model.RegUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The first registration screen: phone, password, SMS code from the API stand-in, terms. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private StubSession api;
    private ActivityController<RegisterActivity> controller;

    @Before
    public void start() throws Exception {
        api = new StubSession();
        controller = Robolectric.buildActivity(RegisterActivity.class).setup();
    }

    @After
    public void stop() {
        controller.destroy();
        // controller.get() still returns the destroyed activity, so its receiver can be checked
        // here.
        assertFalse(StubSession.registered(controller.get().registerReceiver));
        api.stop();
    }

    /** Fills the form after asking the stand-in for an SMS code, typing {@code code} as the code. */
    private RegisterActivity fill(String phone, String code) throws Exception {
        RegisterActivity register = controller.get();
        register.phoneInput.setText(phone);
        register.smsCodeButton.performClick();
        // The code is typed only after the SMS request has answered, which is when savedInviteCode
        // becomes non-null.
        StubSession.waitUntil(() -> register.savedInviteCode != null);
        register.passwordInput.setText("secret1");
        register.confirmInput.setText("secret1");
        // A null code means typing the code the stub issued for this phone; any other value is
        // typed as given.
        register.inviteInput.setText(code == null ? api.stub.smsCode(phone) : code);
        register.agreeCheckBox.setChecked(true);
        register.nextButton.performClick();
        return register;
    }

    @Test
    public void theLoggedSmsCodeLeadsToTheGenderScreen() throws Exception {
        RegisterActivity register = fill("13800000021", null);

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegUserGenderActivity.class.getName(), next.getComponent().getClassName());
        RegUser regUser = RegUser.getRegUser();
        assertEquals("13800000021", regUser.mobile_phone);
        assertEquals("secret1", regUser.password);
        // The token the screen received with the SMS answer is passed on to RegUser unchanged.
        assertEquals(register.smsToken, regUser.sms_token);
    }

    @Test
    public void aWrongCodeShowsTheCodesMessage() throws Exception {
        // "000000x" cannot match a code the stub issued, so the form must stop on the message.
        RegisterActivity register = fill("13800000022", "000000x");

        assertEquals(register.getString(R.string.msg_wrong_invite_code), register.noticeText.getText().toString());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void withoutTheTermsTheReminderShowsItsText() {
        // No SMS request is made here, and agreeCheckBox is left unchecked.
        RegisterActivity register = controller.get();
        register.phoneInput.setText("13800000023");
        register.passwordInput.setText("secret1");
        register.confirmInput.setText("secret1");
        register.inviteInput.setText("123456");
        register.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, register.errorBubble.getVisibility());
        // The right edge of the first text line must fit within the bubble's width, so the
        // reminder is not cut off.
        assertTrue(register.errorBubble.getLayout().getLineRight(0) <= register.errorBubble.getWidth());
    }
}
