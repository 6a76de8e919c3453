/*
 * Each test gets a fresh StubSession, and afterwards the shared current user's id is cleared and
 * the session stopped. The first test registers an account through the API, makes it the current
 * user and drives type 2 of EditPhonePwdActivity in this order: phone, SMS code request, new
 * password, then the code the server issued. Confirm must have no listener until every field is
 * filled, and the new password must then work for login. The second test opens type 1 and checks
 * that a phone one digit shorter shows error_phone while confirm stays unwired.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tordafen.miao.R;
import com.tordafen.miao.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Setting a new password (type 2) with an SMS code from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EditPhonePwdActivityTest {
    /**
     * Replaced before every test and stopped after it, so no server state carries over between
     * tests.
     */
    private StubSession api;

    @Before
    public void start() throws Exception {
        api = new StubSession();
    }

    @After
    public void stop() {
        User.currentUser().user_id = null;
        api.stop();
    }

    private static EditPhonePwdActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPhonePwdActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(EditPhonePwdActivity.class, intent).setup().get();
    }

    @Test
    public void confirmWorksOnceEveryFieldPassesAndSetsThePassword() throws Exception {
        Map<String, Object> registered = api.register("13800000041", "secret1");
        // The id and token set here are the credentials the password change goes out with.
        User.currentUser().user_id = (String) registered.get("user_id");
        User.currentUser().access_token = (String) registered.get("access_token");
        EditPhonePwdActivity edit = open(2);

        edit.phoneEdit.setText("13800000041");
        edit.codeButton.performClick();
        // The code request completes only after a delay, so the test waits until the activity
        // holds a non-empty smsToken.
        StubSession.waitUntil(() -> !edit.smsToken.isEmpty());
        edit.pwdEdit.setText("newpass1");
        // With the code field still empty, confirm has no click listener at all; it is attached
        // only once every field passes.
        assertNull(shadowOf(edit.confirmText).getOnClickListener());
        // smsCode returns the code the server issued for that phone, so the code entered matches
        // what the server expects.
        edit.codeEdit.setText(api.stub.smsCode("13800000041"));
        edit.confirmText.performClick();

        StubSession.waitUntil(edit::isFinishing);
        // A non-null login result with the new password shows the change reached the server.
        assertNotNull(api.call("user_login", "mobile_phone", "13800000041", "password", "newpass1"));
    }

    @Test
    public void aShortPhoneShowsItsErrorAndKeepsConfirmOff() {
        EditPhonePwdActivity edit = open(1);

        // Focus goes to the phone field before typing and then moves to the code field, the way a
        // user leaves a field; the error text is checked after that move.
        edit.phoneEdit.requestFocus();
        edit.phoneEdit.setText("1380000004");
        edit.codeEdit.requestFocus();
        edit.codeEdit.setText("123456");

        assertEquals(edit.getString(R.string.error_phone), edit.phoneHint.getText().toString());
        // Even with a code entered, the invalid phone keeps confirm without a listener.
        assertNull(shadowOf(edit.confirmText).getOnClickListener());
    }
}
