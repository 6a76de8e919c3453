/*
 * Drives HomeActivity under Robolectric for a user logged in through StubSession with qc_enable
 * set to 1. It checks two paths: a QChat row already in the local database that appears as a popup
 * once the window gains focus, and the board list together with the tab that swaps the visible
 * fragment. setUp resets the static AppConstants.qcShownCount before every test, and tearDown
 * stops the session so no login carries into the next test.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tordafen.miao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiConfig;
import unnamed.AppConstants;
import unnamed.FragmentHolder;
import unnamed.StringUtils2;

/** The home screen as MainActivity opens it for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StubSession session;

    @Before
    public void setUp() throws Exception {
        session = new StubSession();
        // login returns the current user; qc_enable is set on it before any activity is built, so
        // HomeActivity already sees the flag at setup.
        session.login("13800000801").qc_enable = 1;
        // qcShownCount is static and outlives a single test, so it is zeroed here or the later
        // assertion of exactly 1 would depend on test order.
        AppConstants.qcShownCount = 0;
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void theOldestQchatRowPopsUpAndClosingMarksItViewed() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        Map<String, Object> row = new HashMap<>();
        // The popup reads this media: duration 12 must come back as the label "12s", and gender F
        // must choose the miao_qc_lady string for the actTv1 text.
        row.put("media", "<media xmlns='jabber:client:shudongmiao' type='referer' sub='2'><uid>7</uid>"
                + "<gender>F</gender><duration>12</duration></media>");
        // viewed starts at 0 so that finding exactly one row with viewed 1 afterwards shows that
        // closing the popup updated this row.
        row.put("viewed", 0);
        row.put("timeline", 1L);
        // The row is inserted after setup but before the focus change, because the popup is driven
        // by windowFocusChanged and not by setup.
        StringUtils2.getDatabase(activity).insert(row, ApiConfig.qchatTable());

        controller.windowFocusChanged(true);

        assertTrue(activity.matchPopup.isShowing());
        assertEquals("12s", activity.durationText.getText().toString());
        TextView home = activity.matchPopup.getContentView().findViewById(R.id.actTv1);
        assertEquals(String.format(activity.getString(R.string.miao_quick_gender), activity.getString(R.string.miao_qc_lady)),
                home.getText().toString());

        activity.matchPopup.getContentView().findViewById(R.id.closeIbt).performClick();

        Map<String, Object> viewed = new HashMap<>();
        viewed.put("viewed", 1);
        // Queries only rows with viewed 1; a count of 1 means the close marked the inserted row
        // and added no second row.
        List<Map> rows = StringUtils2.getDatabase(activity).query(viewed, ApiConfig.qchatTable(), "viewed", null, null, "");
        assertEquals(1, rows.size());
        assertEquals(1, AppConstants.qcShownCount);
    }

    @Test
    public void tabsSwapThePagesAndABoardOpensFromTheHomePage() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView boards = activity.homeFragment.getView().findViewById(R.id.hole_list);
        assertEquals(AppConstants.holeNames.length, boards.getAdapter().getCount());
        // Clicks position 1 and expects HoleActivity with a "position" extra of 1; the -1 default
        // would reveal a missing extra.
        boards.performItemClick(boards.getAdapter().getView(1, null, boards), 1, 1);
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(HoleActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(1, board.getIntExtra("position", -1));

        activity.findViewById(R.id.tab_match).performClick();
        // Idling the main looper lets the fragment transaction from the tab click commit before
        // the hidden and visible checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(1, activity.currentFragment);
        assertTrue(activity.listFragment instanceof FragmentHolder);
        assertTrue(activity.homeFragment.isHidden());
        assertTrue(activity.listFragment.isVisible());
    }
}
