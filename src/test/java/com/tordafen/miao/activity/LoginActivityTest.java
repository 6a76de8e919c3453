/*
 * Runs LoginActivity under Robolectric. Each test fills the phone and password fields, ticks or
 * leaves the agreement, clicks login, and checks where the flow ends. A new StubSession is made
 * before each test and stopped after it. The success path reads the "userinfo" shared preferences
 * and watches a MainActivity built beforehand for a HomeActivity start. The failure paths check
 * the shown error text and that the loading indicator is hidden.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.tordafen.miao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Logging in by phone and password on the login screen, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Set fresh by start and stopped by stop, so every test talks to its own session.
     */
    private StubSession api;

    @Before
    public void start() throws Exception {
        api = new StubSession();
    }

    @After
    public void stop() {
        api.stop();
    }

    /**
     * Builds a resumed login screen, fills both fields, accepts the agreement and submits. The
     * activity is returned so the caller can wait on its state.
     */
    private static LoginActivity typeAndLogIn(String phone, String password) {
        // setup() runs create, start and resume, so the views the next lines touch already exist.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneEdit.setText(phone);
        login.passwordEdit.setText(password);
        // Ticked, so the click is not stopped by the agreement warning that the third test
        // triggers.
        login.agreeCheckBox.setChecked(true);
        login.loginButton.performClick();
        return login;
    }

    @Test
    public void aRightPasswordStoresTheUserAndReachesHome() throws Exception {
        // The returned map carries the new account's "user_id", which is compared with the stored
        // value below.
        Map<String, Object> user = api.register("13800000011", "secret1");
        // Built before logging in because peekStarted looks for the home screen among this
        // activity's started intents, not the login screen's.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        LoginActivity login = typeAndLogIn("13800000011", "secret1");

        // Mode 0 is MODE_PRIVATE. The file name must match the one the app writes the session to.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0);
        // The preferences are read only after the login screen finishes, so the stored values are
        // in place.
        StubSession.waitUntil(login::isFinishing);
        assertEquals(user.get("user_id"), prefs.getString("user_id", null));
        assertNotNull(prefs.getString("access_token", null));
        // Polls without consuming the intent, so each poll sees the same started activity.
        StubSession.waitUntil(() -> peekStarted(main, HomeActivity.class));
    }

    @Test
    public void aWrongPasswordShowsTheLoginError() throws Exception {
        api.register("13800000012", "secret1");

        LoginActivity login = typeAndLogIn("13800000012", "wrong-password");

        // Resolved through the activity's own resources, so the comparison follows the app's
        // locale.
        String message = login.getString(R.string.login_error);
        StubSession.waitUntil(() -> StubSession.shows(login, message));
        // A rejected password keeps the screen open and hides the indicator again.
        assertFalse(login.isFinishing());
        assertEquals(View.GONE, login.loadingIndicator.getVisibility());
    }

    @Test
    public void anEmptyPasswordOrNoAgreementSendsNothing() {
        // Built directly instead of with typeAndLogIn, so the agreement box stays unticked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneEdit.setText("13800000013");

        // The login button has no listener while a field is empty.
        login.loginButton.performClick();
        // With the password empty, the click sends nothing and the indicator never shows.
        assertEquals(View.GONE, login.loadingIndicator.getVisibility());

        login.passwordEdit.setText("secret1");
        // Both fields are now filled but the agreement is unticked, so the click shows the warning
        // bubble instead of sending.
        login.loginButton.performClick();
        assertEquals(View.VISIBLE, login.errorBubble.getVisibility());
        assertEquals(login.getString(R.string.agreeWarn), login.errorBubble.getText().toString());
        // Running the main looper lays the bubble out, so getLayout() below is not null.
        shadowOf(Looper.getMainLooper()).idle();
        // The right edge of the first text line must fit inside the bubble's width, so the warning
        // is not cut off.
        assertTrue(login.errorBubble.getLayout().getLineRight(0) <= login.errorBubble.getWidth());
        assertEquals(View.GONE, login.loadingIndicator.getVisibility());
    }

    /**
     * True once main has queued an explicit intent for the given class. peekNextStartedActivity
     * leaves the intent queued, and the result is false while nothing has been started.
     */
    private static boolean peekStarted(MainActivity main, Class<?> next) {
        Intent intent = shadowOf(main).peekNextStartedActivity();
        return intent != null && next.getName().equals(intent.getComponent().getClassName());
    }
}
