/*
 * Each test starts a StubSession and logs a user in. It stores a local role row with rid 31 for
 * that user on the board AppConstants.holeIds[1] and grants both location permissions. Boards are
 * opened with position 1, the same index used into holeIds and holeNames. The first test picks a
 * sex match and expects LookOneActivity plus the choice saved in the user's settings. The second
 * follows how the role entry switches between RoleSettingActivity and BuySthActivity as roles are
 * created and VIP status changes. The third checks what a board lists after a find.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tordafen.miao.R;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.ApiConfig;
import unnamed.AppConstants;
import unnamed.RequestBuilder;
import unnamed.StringUtils2;

/** A board as the home page opens it ("position"), for a user with a role on that board (not a VIP). */
@RunWith(RobolectricTestRunner.class)
public class HoleActivityTest {
    /**
     * Created and logged into before every test, stopped after it.
     */
    private StubSession session;
    /**
     * The logged-in user, whose id and token the API calls below use.
     */
    private User user;

    @Before
    public void setUp() throws Exception {
        session = new StubSession();
        user = session.login("13800000802");
        // The row is written straight into the app's role table, so the board finds a role for
        // this user without an API call. Its rid 31 is what later comes back as my_rid.
        Map<String, Object> role = new HashMap<>();
        role.put("rid", "31");
        role.put("uid", user.user_id);
        role.put("hid", AppConstants.holeIds[1]);
        role.put("nickname", "Cat");
        role.put("avatar", "cat.png");
        role.put("update_time", 1);
        StringUtils2.getDatabase(RuntimeEnvironment.getApplication()).insert(role, ApiConfig.roleTable());
        // Granted on the application before any board is built, so both location permissions
        // already count as held when the activity checks them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void theChosenSexMatchIsSavedAndTheSearchForOneOpens() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HoleActivity.class).putExtra("position", 1);
        HoleActivity activity = Robolectric.buildActivity(HoleActivity.class, open).setup().get();
        // The title is the board's name resource followed by a fixed suffix.
        assertEquals(activity.getString(AppConstants.holeNames[1]) + "树洞",
                ((TextView) activity.findViewById(R.id.title_text)).getText().toString());

        activity.findViewById(R.id.location_btn).performClick();
        assertTrue(activity.rolePopup.isShowing());
        ListView choices = activity.rolePopup.getContentView().findViewById(R.id.role_list);
        // Position 2, with id 2, picks the third entry in the role popup's list. That entry is
        // saved as sex_first 2.
        choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
        activity.rolePopup.getContentView().findViewById(R.id.role_confirm_btn).performClick();

        // peekNextStartedActivity looks without consuming, so getNextStartedActivity below still
        // returns the same intent.
        StubSession.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookOneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConstants.holeIds[1], next.getStringExtra("hid"));
        assertEquals("31", next.getStringExtra("my_rid"));
        Map<String, Object> settings = session.call("user_settings", "user_id", user.user_id, "access_token", user.access_token);
        // The setting is read as any Number and compared as a double with zero tolerance, so an
        // Integer 2 and a Double 2.0 both pass.
        assertEquals(2.0, ((Number) settings.get("sex_first")).doubleValue(), 0);
    }

    @Test
    public void theRoleEntryOpensTheRoleSettingUntilAnOrdinaryUsersSecondEditAndAlwaysForAVipUser() throws Exception {
        // The home is kept as a controller so it can be paused and resumed later. The test waits
        // until RequestBuilder.getInstance().data is non-null before opening a board.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        StubSession.waitUntil(() -> RequestBuilder.getInstance().data != null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HoleActivity.class).putExtra("position", 1);
        HoleActivity board = Robolectric.buildActivity(HoleActivity.class, open).setup().get();
        board.findViewById(R.id.role_setting).performClick();
        // With only the one local role, the entry opens RoleSettingActivity.
        assertEquals(RoleSettingActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());

        // Two roles, Cat then Tiger, are created on the same board through the API after this
        // board was opened.
        for (String name : new String[]{"Cat", "Tiger"}) {
            session.call("user_role_create", "user_id", user.user_id, "access_token", user.access_token,
                    "hid", AppConstants.holeIds[1], "nickname", name);
        }
        board.findViewById(R.id.role_setting).performClick(); // the open board keeps its decision
        // The role setting is built from the intent that the open board just started.
        RoleSettingActivity third = Robolectric.buildActivity(RoleSettingActivity.class, shadowOf(board).getNextStartedActivity()).setup().get();
        third.nicknameInput.setText("Lion");
        third.saveButton.performClick();
        StubSession.waitUntil(() -> shadowOf(third).peekNextStartedActivity() != null);
        // Saving a third nickname from there leads to BuySthActivity instead, and the first role
        // row the server returns still has Tiger as its nickname.
        assertEquals(BuySthActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Tiger", session.rows("user_roles", "user_id", user.user_id, "access_token", user.access_token).get(0).get("nickname"));
        RequestBuilder.getInstance().data = null; // the resume below loads it again
        home.pause().resume();
        // Because data was cleared first, this wait ends only when the resumed home has loaded it
        // again.
        StubSession.waitUntil(() -> RequestBuilder.getInstance().data != null);
        HoleActivity activity = Robolectric.buildActivity(HoleActivity.class, open).setup().get();
        activity.findViewById(R.id.role_setting).performClick();
        // A board opened after the reload, for a user who is not a VIP, sends the role entry to
        // BuySthActivity.
        assertEquals(BuySthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // is_vip is 1 only during this click, so the click sees a VIP user; it is set back to 0
        // before anything else reads it.
        user.is_vip = 1;
        activity.findViewById(R.id.role_setting).performClick();
        user.is_vip = 0;

        // The BuySthActivity intent was already consumed above, so this is the intent from the VIP
        // click.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoleSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConstants.holeIds[1], next.getStringExtra("hid"));
        // The user is recorded as a VIP on the server, and the save then succeeds and finishes the
        // screen.
        session.stub.recordVip(user.user_id);
        RoleSettingActivity vip = Robolectric.buildActivity(RoleSettingActivity.class, next).setup().get();
        vip.nicknameInput.setText("Lion");
        vip.saveButton.performClick();
        StubSession.waitUntil(vip::isFinishing);
        // The first role row's nickname is now Lion.
        assertEquals("Lion", session.rows("user_roles", "user_id", user.user_id, "access_token", user.access_token).get(0).get("nickname"));
    }

    @Test
    public void aFindOnTheBoardListsTheFoundSession() throws Exception {
        // A second account creates role Fox on the same board and posts there, so the board has a
        // session to find.
        Map<String, Object> author = session.register("13800000805", "pw");
        String rid = (String) session.call("user_role_create", "user_id", (String) author.get("user_id"),
                "access_token", (String) author.get("access_token"), "hid", AppConstants.holeIds[1], "nickname", "Fox").get("rid");
        session.call("hole_post_one", "user_id", (String) author.get("user_id"), "access_token", (String) author.get("access_token"),
                "hid", AppConstants.holeIds[1], "rid", rid, "content", "Rain");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HoleActivity.class).putExtra("position", 1);
        HoleActivity activity = Robolectric.buildActivity(HoleActivity.class, open).setup().get();
        // LookOneActivity gets the board id and the local rid 31, the same extras the first test's
        // search receives. Idling the main looper for two seconds runs its delayed work.
        Intent find = new Intent(RuntimeEnvironment.getApplication(), LookOneActivity.class)
                .putExtra("hid", AppConstants.holeIds[1]).putExtra("my_rid", "31");
        Robolectric.buildActivity(LookOneActivity.class, find).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The board's sessions list must grow to two, and the first entry carries the author's
        // role nickname Fox.
        StubSession.waitUntil(() -> activity.sessions.size() == 2);
        assertEquals("Fox", ((ChatSession) activity.sessions.get(0)).nickname);
    }
}
