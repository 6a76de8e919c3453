/*
 * Robolectric tests of the profile screen against a fresh API stub that each test starts and
 * stops, with the process-wide current user logged out beforehand. Two tests fill the screen in
 * through fillInAndSubmit and wait for it to finish. One then checks the account the stub now
 * holds, and the other checks the logged-in User object in memory. The third test checks the
 * back-press dialog and that destroying the screen unregisters its receiver.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.tordafen.miao.R;

import com.tordafen.miao.model.RegUser;
import com.tordafen.miao.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/** The profile screen: on the registration path its answers register the user on the stand-in; a logged-in user's edit is saved. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    /**
     * Replaced before every test, so each test talks to its own stub on a free port.
     */
    private StubSession api;

    @Before
    public void start() throws Exception {
        api = new StubSession();
        // The current user lives as long as the process; an earlier test may have logged one in.
        User.currentUser().logout();
    }

    @After
    public void stop() {
        api.stop();
    }

    @Test
    public void submittingRegistersTheUserAndHandsTheLoginOver() throws Exception {
        // The SMS step supplies the sms_token and timestamp that registration needs; they go into
        // the shared RegUser along with phone, password and gender.
        Map<String, Object> sms = api.call("user_sms_code", "phone", "13800000031", "action", "reg");
        RegUser regUser = RegUser.getRegUser();
        regUser.mobile_phone = "13800000031";
        regUser.password = "secret1";
        regUser.sms_token = (String) sms.get("sms_token");
        regUser.timestamp = (String) sms.get("timestamp");
        regUser.gender = "M";
        // Built before the profile screen, so the phone number handed over on success can be read
        // back from its phone field.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UserProfileActivity profile = fillInAndSubmit();

        StubSession.waitUntil(profile::isFinishing);
        assertEquals("13800000031", login.phoneEdit.getText().toString());
        // Logging in with the new password proves the account exists; the answer's map holds
        // height as a Double, hence 160.0.
        Map<String, Object> user = api.call("user_login", "mobile_phone", "13800000031", "password", "secret1");
        assertEquals("M", user.get("gender"));
        assertEquals("2000-01-01", user.get("birthday"));
        assertEquals(160.0, user.get("height"));
        assertEquals("Single", user.get("emotion"));
        assertEquals("Shanghai", user.get("location"));
    }

    @Test
    public void aLoggedInUsersSavedProfileReachesTheUserAndClosesTheScreen() throws Exception {
        User user = api.login("13800000032");
        UserProfileActivity profile = fillInAndSubmit();

        StubSession.waitUntil(profile::isFinishing);
        // Here the saved values land on the in-memory User, where height is an int.
        assertEquals("2000-01-01", user.birthday);
        assertEquals(160, user.height);
        assertEquals("Single", user.emotion);
        assertEquals("Shanghai", user.location);
    }

    @Test
    public void backAfterAnEditOffersToLeaveWithoutSaving() {
        ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class).setup();
        UserProfileActivity profile = controller.get();
        profile.heightText.performClick();
        profile.heightConfirmText.performClick();
        profile.backButton.performClick();
        // Runs the posted work so the dialog fragment is attached before it is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StubSession.shows(((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("circleDialog")).getDialog(),
                profile.getString(R.string.unsave_quit)));
        // Destroying the activity must also remove its broadcast receiver from the application.
        controller.destroy();
        assertFalse(StubSession.registered(profile.receiver));
    }

    /** Opens the profile screen, picks 2000-01-01, 160 cm, Single and Shanghai, and submits. */
    private static UserProfileActivity fillInAndSubmit() {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        profile.birthdayText.performClick();
        // Confirming at once accepts what the pickers show on opening, which these tests expect to
        // be 2000-01-01 and 160.
        profile.birthdayConfirmText.performClick();
        profile.heightText.performClick();
        profile.heightConfirmText.performClick();
        profile.emotionText.performClick();
        // Emotion and location come from activities started for a result, so each click is
        // followed by a faked answer.
        answer(profile, new Intent().putExtra("data", "Single"));
        profile.locationText.performClick();
        answer(profile, new Intent().putExtra("location", "Shanghai"));
        profile.submitText.performClick();
        return profile;
    }

    private static void answer(Activity activity, Intent data) {
        // Takes the next queued start-for-result, so each answer must follow its own click in
        // order.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }
}
