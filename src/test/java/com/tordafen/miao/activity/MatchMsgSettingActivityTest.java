/*
 * Logs a user in, opens the match-message settings and picks the gender row. The wheel value is
 * set and the popup confirmed, then the test checks that the user, the closed popup and the server
 * copy from user_refresh all show the new value. stop clears the shared current user's id and
 * sex_first before stopping the session.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tordafen.miao.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The match-message settings: the gender picked on the wheel is stored by the stand-in and the user. */
@RunWith(RobolectricTestRunner.class)
public class MatchMsgSettingActivityTest {
    private StubSession session;

    @Before
    public void start() throws Exception {
        session = new StubSession();
    }

    @After
    public void stop() {
        // currentUser() is shared, so the fields this test changes are reset here.
        User.currentUser().user_id = null;
        User.currentUser().sex_first = 0;
        session.stop();
    }

    @Test
    public void thePickedGenderIsSaved() throws Exception {
        User user = session.login("13900000031");
        MatchMsgSettingActivity activity = Robolectric.buildActivity(MatchMsgSettingActivity.class).setup().get();
        // Row 1 of section 0, after the section's title row.
        activity.listView.performItemClick(null, 2, 2);
        // Wheel index 2 is the value expected in sex_first below.
        activity.wheelView.setCurrentItem(2);
        activity.popupConfirm.performClick();

        // Waits until the saved value reaches the logged-in user object.
        StubSession.await(() -> user.sex_first == 2);
        assertEquals(2, user.sex_first);
        assertFalse(activity.popupWindow.isShowing());
        // The refreshed map holds its numbers as Double, so 2.0 is compared rather than 2.
        assertEquals(2.0, session.call("user_refresh", "user_id", user.user_id, "access_token", user.access_token).get("sex_first"));
    }
}
