/*
 * Runs the entry screen in two states. With no saved user and the initialized flag cleared, it
 * launches AppAgreeActivity for a result. Once that result is OK, the agree_text link opens
 * LoginActivity while the check box is ticked, and shows the agree_tip reminder when it is not.
 * With a saved user_id and access_token, the agreement link is hidden and the session is
 * refreshed. The test waits for the "action_role_sync" broadcast and the synced block row, then
 * sends "action_user_login" and expects HomeActivity to start and the screen to finish. The second
 * test makes its own StubSession and logs out and stops it in a finally block.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tordafen.miao.R;
import com.tordafen.miao.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import unnamed.ApiConfig;
import unnamed.StringUtils2;

/**
 * The entry screen: with no saved user the agreement first, then the login link; a saved session
 * is refreshed on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void agreementThenLoginLink() {
        // The flag is static and shared across tests, so it is cleared to make the agreement
        // launch happen on this start.
        MiaoApplication.initialized = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_btn).getVisibility());

        // The launch for a result is also the latest started activity.
        Intent agreement = shadow.getNextStartedActivity();
        assertEquals(AppAgreeActivity.class.getName(), agreement.getComponent().getClassName());
        // Delivers RESULT_OK to onActivityResult as if the user accepted, which unlocks the login
        // link.
        shadow.receiveResult(agreement, Activity.RESULT_OK, null);

        activity.findViewById(R.id.agree_text).performClick();
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Unchecked, the login link shows the reminder instead.
        shadow.clearNextStartedActivities();
        // Clicking toggles the box, leaving it unticked for the next click.
        activity.findViewById(R.id.check_box).performClick();
        activity.findViewById(R.id.agree_text).performClick();
        assertNull(shadow.getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.agree_tip).getVisibility());
        // Lets the reminder bubble lay out, so getLayout() is not null.
        shadowOf(Looper.getMainLooper()).idle();
        // The first text line must end within the bubble's width, so the reminder is not clipped.
        assertTrue(activity.tipBubble.getLayout().getLineRight(0) <= activity.tipBubble.getWidth());
    }

    @Test
    public void aSavedSessionIsRefreshedAndLoginOpensHome() throws Exception {
        StubSession api = new StubSession();
        try {
            Map<String, Object> user = api.register("13800000021", "secret1");
            // commit() writes synchronously, so the saved session is there before MainActivity
            // reads it during setup.
            RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit()
                    .putString("user_id", (String) user.get("user_id"))
                    .putString("access_token", (String) user.get("access_token")).commit();
            // A block kept on the server for the saved user; the app starts on a fresh chat store.
            api.call("chat_block_set", "user_id", (String) user.get("user_id"), "access_token", (String) user.get("access_token"),
                    "rid", "31", "block_rid", "32", "flag", "2");
            // Run before the activity is built, so the refresh below starts from an empty local
            // block table.
            StringUtils2.resetSession(RuntimeEnvironment.getApplication());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // With a saved user the agreement link stays hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.agree_text).getVisibility());
            // user_refresh fills the user in; the roles it then loads are announced.
            StubSession.waitUntil(() -> shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> "action_role_sync".equals(i.getAction())));
            // Checked after the broadcast, since by then the refresh has filled in the current
            // user.
            assertEquals("13800000021", User.currentUser().mobile_phone);
            // The first block-list sync stores the block in the empty local table.
            StubSession.waitUntil(() -> StringUtils2.getDatabase(activity)
                    .query(Map.of("rid", "31", "block_rid", "32"), ApiConfig.blockTable(), "rid", "block_rid", null, "").size() == 1);

            // setPackage makes the broadcast explicit to the app's own package so its receiver
            // gets it.
            activity.sendBroadcast(new Intent("action_user_login").setPackage(activity.getPackageName()));
            // Delivers the queued broadcast on the main looper before the started activity is
            // checked.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        } finally {
            // currentUser() is shared state, so logging out in finally keeps this user out of
            // other tests even when an assertion fails.
            User.currentUser().logout();
            api.stop();
        }
    }
}
