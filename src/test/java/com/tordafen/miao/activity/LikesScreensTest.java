/*
 * Drives the board's like, report, who-liked-me, income, clock, place and chat-alert screens under
 * Robolectric, opening each activity with the extras the app would send. Each test then waits on
 * StubSession until the screen or the session's stored rows show the expected result. setUp makes
 * an author with a role and a post on board 1, then logs in a second phone whose role is myRid and
 * whose User becomes the current user the tests act as. Tests act in the UI, wait through
 * StubSession.waitUntil, and then read back through session.call or session.rows. The find and
 * clickInDialog helpers reach views inside the dialog fragment tagged "circleDialog".
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tordafen.miao.R;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserRole;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jxmpp.jid.impl.JidCreate;

import unnamed.ChatAlertReporter;
import unnamed.ChatContext;
import unnamed.IncomingMessageHandler;
import unnamed.StringUtils2;

/** Likes, truths, clocks and places, each screen opened as the app opens it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LikesScreensTest {
    /**
     * Made fresh for each test in setUp and stopped in tearDown.
     */
    private StubSession session;
    /**
     * The author's user id, access token and rid, in the order role() returns them.
     */
    private String[] author;
    /**
     * The pid of the author's board-1 post, which openTruth opens.
     */
    private String authorPid;
    private User user;
    /**
     * The rid of the second role, the one the tests like, report and add clocks and places as.
     */
    private String myRid;

    @Before
    public void setUp() throws Exception {
        session = new StubSession();
        author = role("13800001101", "Cat");
        // The author posts before the second login, so the post goes out under the author's own
        // token. The cast relies on the response holding pid as a String.
        authorPid = (String) session.call("hole_post_one", "user_id", author[0], "access_token", author[1],
                "hid", "1", "rid", author[2], "content", "Rain").get("pid");
        // Only the rid is kept here, because the id and token of this user are read through user.
        myRid = role("13800001102", "Dog")[2];
        // Read after the second role() call, so it is the user from the later login.
        user = User.currentUser();
    }

    @After
    public void tearDown() {
        // Runs after every test, including failing ones, so each test's session is ended.
        session.stop();
    }

    /** A user logged in as the current one with a role on board 1: its id, token and rid. */
    private String[] role(String phone, String nickname) throws Exception {
        User u = session.login(phone);
        // The location and height set here feed the "Hangzhou · 170cm" line that the who-liked-me
        // test waits for under each liker's nickname.
        session.call("user_profile_edit", "user_id", u.user_id, "access_token", u.access_token, "location", "Hangzhou", "height", "170");
        // Each role is made on board "1". The returned rid identifies it in later likes and
        // lookups.
        Map<String, Object> r = session.call("user_role_create", "user_id", u.user_id, "access_token", u.access_token,
                "hid", "1", "nickname", nickname);
        // Callers index this as [0] id, [1] token and [2] rid.
        return new String[]{u.user_id, u.access_token, (String) r.get("rid")};
    }

    /** The flag of the like the author's board 1 holds from my role ("0" like, "1" WeChat, "2" super like). */
    private Object likeFlagOfMe() throws Exception {
        // Reads the likes on board 1 through the author's credentials and scans for the row from
        // myRid. The first such row's flag is returned, or null when there is none, so an
        // assertEquals against a flag fails instead of throwing.
        for (Map<String, Object> row : session.rows("hole_like_list", "user_id", author[0], "access_token", author[1], "hid", "1")) {
            if (myRid.equals(row.get("rid"))) {
                return row.get("flag");
            }
        }
        return null;
    }

    private TruthDetailActivity openTruth() throws Exception {
        // The pid and my_rid extras tie the screen to the author's post and to the role that acts
        // on it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TruthDetailActivity.class)
                .putExtra("pid", authorPid).putExtra("my_rid", myRid).putExtra("type", 3);
        TruthDetailActivity activity = Robolectric.buildActivity(TruthDetailActivity.class, open).setup().get();
        // "Cat" is the author's nickname. Waiting for it means the post detail has loaded before
        // the test clicks anything.
        StubSession.waitUntil(() -> StubSession.shows(activity, "Cat"));
        return activity;
    }

    /**
     * Kept as a field so a test can destroy the clock screen after checking it.
     */
    private ActivityController<BellClockActivity> bellClock;

    private BellClockActivity openBellClock(int type, String setting) throws Exception {
        // Turns the named setting on at the session and sets both local flags on user to 1, so the
        // screen sees the feature enabled either way.
        session.call("user_setting_edit", "user_id", user.user_id, "access_token", user.access_token, "name", setting, "value", "1");
        user.qc_clock = user.qc_bell = 1;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BellClockActivity.class).putExtra("type", type);
        // setup() takes the activity through create, start and resume before it is returned.
        bellClock = Robolectric.buildActivity(BellClockActivity.class, open).setup();
        return bellClock.get();
    }

    /** Clicks the text in the dialog the activity shows. */
    private static void clickInDialog(FragmentActivity activity, String text) {
        // Idling first lets the pending fragment transaction commit, so the dialog can be found by
        // its tag. The idle at the end runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("circleDialog");
        // Matches on exact text. If no TextView matches, find returns null and the click throws a
        // NullPointerException.
        find(dialog.getDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search that tests a view before its children and returns the first match, or
     * null. For a view that is not a ViewGroup, the loop condition fails at once.
     */
    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aLikeAndAWeChatReachThePostsAuthor() throws Exception {
        TruthDetailActivity liking = openTruth();
        // Before any like, the button shows the nofeel string formatted for the post's author.
        assertEquals(String.format(liking.getString(R.string.nofeel), "她"), liking.likeButton.getText().toString());
        // The button only opens a popup. The like is sent when the popup's action view is clicked,
        // and the screen then finishes.
        liking.likeButton.performClick();
        assertTrue(liking.popupWindow.isShowing());
        liking.popupActionView.performClick();
        StubSession.waitUntil(liking::isFinishing);
        assertEquals("0", likeFlagOfMe());

        // A second screen on the same post sends the other kind of like, after which the row from
        // myRid carries flag "1".
        TruthDetailActivity wechat = openTruth();
        wechat.wechatButton.performClick();
        wechat.popupActionView.performClick();
        StubSession.waitUntil(wechat::isFinishing);
        assertEquals("1", likeFlagOfMe());
    }

    @Test
    public void aSuperLikeNeedsAMessageAndALikeBackOpensTheMatch() throws Exception {
        // The author likes my role first, so my like back is mutual and leads to the match screen.
        session.call("hole_post_like", "user_id", author[0], "access_token", author[1], "rid", author[2],
                "like_uid", user.user_id, "like_rid", myRid, "hid", "1", "obj_id", "7", "flag", "0");
        // Set locally before the screen opens so the super-like path is available.
        user.superlike = 1;
        TruthDetailActivity activity = openTruth();
        activity.superLikeButton.performClick();
        // Typing and then clearing leaves an empty message, which the screen rejects with
        // superlike_ed_hint instead of sending.
        activity.messageInput.setText("x");
        activity.messageInput.setText("");
        activity.confirmButton.performClick();
        StubSession.waitUntil(() -> StubSession.shows(activity, String.format(activity.getString(R.string.superlike_ed_hint), "她")));

        // With a real message the super like goes through, giving flag "2", and the screen starts
        // LikeEachOtherActivity.
        activity.superLikeButton.performClick();
        activity.messageInput.setText("Hello");
        activity.confirmButton.performClick();
        StubSession.waitUntil(activity::isFinishing);
        assertEquals("2", likeFlagOfMe());
        Intent match = shadowOf(activity).getNextStartedActivity();
        assertEquals(LikeEachOtherActivity.class.getName(), match.getComponent().getClassName());

        LikeEachOtherActivity matched = Robolectric.buildActivity(LikeEachOtherActivity.class, match).setup().get();
        // The match screen's guidance line is guidance_info2 formatted with the man string.
        assertTrue(StubSession.shows(matched, String.format(matched.getString(R.string.guidance_info2), matched.getString(R.string.man))));
        // The chat button starts ChatMsgActivity and finishes the match screen.
        matched.chatButton.performClick();
        Intent chat = shadowOf(matched).getNextStartedActivity();
        assertEquals(ChatMsgActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(matched.isFinishing());
    }

    @Test
    public void aPostIsReportedOnce() throws Exception {
        TruthDetailActivity activity = openTruth();
        // The item action opens the reasons dialog. The idle lets the dialog fragment attach
        // before it is looked up.
        activity.itemAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("circleDialog");
        ListView reasons = (ListView) find(dialog.getDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        // Picks the reason at position 1, with id 1. The test then waits for the activity's
        // reported flag.
        reasons.performItemClick(null, 1, 1);
        StubSession.waitUntil(() -> activity.reported);
        assertTrue(StubSession.shows(activity, activity.getString(R.string.report_success)));
        // A second report on the same screen shows report_frequent instead of sending again.
        activity.itemAction.performClick();
        assertTrue(StubSession.shows(activity, activity.getString(R.string.report_frequent)));
    }

    @Test
    public void theUsersWhoLikedMeComeInPagesAndAMatchOffersAChat() throws Exception {
        String myId = user.user_id, myToken = user.access_token;
        String[] first = null;
        // 21 likers is one more than the 20 rows the first page is expected to hold, so a second
        // page is needed.
        for (int i = 0; i < 21; i++) {
            // Adding 10 keeps the suffix at two digits, so all 21 phones differ and have the same
            // length.
            String[] liker = role("138000012" + (10 + i), "Fan" + i);
            // Keeps the first liker, Fan0, for the match later in the test.
            first = first == null ? liker : first;
            // Each liker likes myRid with flag "0" and a distinct obj_id, "p0" to "p20".
            session.call("hole_post_like", "user_id", liker[0], "access_token", liker[1], "rid", liker[2],
                    "like_uid", myId, "like_rid", myRid, "hid", "1", "obj_id", "p" + i, "flag", "0");
        }
        user.user_id = myId;
        user.access_token = myToken;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WhoLikeMeActivity.class).putExtra("position", 0).putExtra("avatar", "");
        ActivityController<WhoLikeMeActivity> controller = Robolectric.buildActivity(WhoLikeMeActivity.class, open).setup();
        WhoLikeMeActivity activity = controller.get();
        // The row text is the nickname, then the location and height that role() set.
        StubSession.waitUntil(() -> StubSession.shows(activity, "Fan0\nHangzhou · 170cm"));
        assertEquals(20, activity.adapter.getCount());

        // First visible 12 plus 9 visible reaches the total of 21, so the last row counts as
        // shown. State 0 is SCROLL_STATE_IDLE, which then triggers the next page.
        activity.onScroll(activity.listView, 12, 9, 21);
        activity.onScrollStateChanged(activity.listView, 0);
        StubSession.waitUntil(() -> activity.adapter.getCount() == 21);

        View row = activity.adapter.getView(0, null, activity.listView);
        // Before any match, the chat icon in Fan0's row is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.like_userChat).getVisibility());
        UserRole fan = new UserRole();
        fan.uid = first[0];
        fan.rid = first[2];
        // Opening the match screen for Fan0's role makes the who-liked-me screen reveal that row's
        // chat icon. The icon turns visible only through activity.receiver.
        Robolectric.buildActivity(LikeEachOtherActivity.class, new Intent().putExtra("data", fan).putExtra("my_rid", myRid)).setup();
        StubSession.waitUntil(() -> activity.adapter.getView(0, null, activity.listView)
                .findViewById(R.id.like_userChat).getVisibility() == View.VISIBLE);
        // Destroying the screen is expected to unregister its receiver.
        controller.destroy();
        assertFalse(StubSession.registered(activity.receiver));
    }

    @Test
    public void theIncomeScreenSetsThePostCostUnbindsWeChatAndListsTransfers() throws Exception {
        // Binds the account at the session and mirrors the same openid and nickname on the local
        // user.
        session.call("user_account_bind", "user_id", user.user_id, "access_token", user.access_token, "openid", "wx1", "nickname", "Kitty");
        user.wx_id = "wx1";
        user.wx_nickname = "Kitty";
        TruthIncomeActivity income = Robolectric.buildActivity(TruthIncomeActivity.class).setup().get();
        // The bound nickname shows above the to_wechat string.
        assertTrue(StubSession.shows(income, "Kitty\n" + income.getString(R.string.to_wechat)));
        // Advances the main looper's clock 1500 ms so delayed work runs. The content group is
        // expected to become visible after that.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        StubSession.waitUntil(() -> income.contentGroup.getVisibility() == View.VISIBLE);

        income.costButton.performClick();
        // Chooses the third cost option. The test expects it to set the post cost to 5, both on
        // screen and in the session's photo_cost.
        income.costListView.performItemClick(null, 2, 2);
        income.confirmCostButton.performClick();
        StubSession.waitUntil(() -> StubSession.shows(income, String.format(income.getString(R.string.income_txt3), "5")));
        assertEquals(5.0, ((Number) session.call("user_refresh", "user_id", user.user_id, "access_token", user.access_token)
                .get("photo_cost")).doubleValue(), 0);

        // Unchecking the switch asks for confirmation in a dialog. Only the unbind_wechat choice
        // clears wx_id to "", both locally and at the session.
        income.bindSwitch.setChecked(false);
        clickInDialog(income, income.getString(R.string.unbind_wechat));
        StubSession.waitUntil(() -> "".equals(User.currentUser().wx_id));
        assertTrue(StubSession.shows(income, income.getString(R.string.bind_wechat)));
        assertEquals("", session.call("user_refresh", "user_id", user.user_id, "access_token", user.access_token).get("wx_id"));

        // Writes one month group with a single item straight into the session's transfer table for
        // this user. The list screen must show its amount, "12.00".
        session.stub.transfers.put(user.user_id, List.of(Map.of("month", "2026-11", "items",
                List.of(Map.of("month", "2026-11", "amount", "12.00", "brief", "Withdrawal", "time", "11-30")))));
        income.menuButton.performClick();
        // The first menu entry starts WeChatTransferActivity, which the test then builds from the
        // started intent.
        clickInDialog(income, income.menuItems[0]);
        Intent transfers = shadowOf(income).getNextStartedActivity();
        WeChatTransferActivity list = Robolectric.buildActivity(WeChatTransferActivity.class, transfers).setup().get();
        StubSession.waitUntil(() -> StubSession.shows(list, "12.00"));
    }

    @Test
    public void eachNewAlertIsRecordedOnceAndCountsAgainstTheTries() throws Exception {
        // Clearing the singleton makes restartSession build a new reporter. The test waits until
        // that reporter's state is 5.
        ChatAlertReporter.instance = null;
        user.restartSession(RuntimeEnvironment.getApplication());
        StubSession.waitUntil(() -> ChatAlertReporter.getInstance().state == 5);

        // row1 is added twice and row2 once. The test expects one failure and one load, and a
        // count of 1 in each of bell_times and clock_times, so the repeated row counts once.
        ChatAlertReporter.getInstance().addAlert(3, "row1");
        ChatAlertReporter.getInstance().addAlert(3, "row1");
        ChatAlertReporter.getInstance().addAlert(1, "row2");
        StubSession.waitUntil(() -> ChatAlertReporter.getInstance().failureCount == 1 && ChatAlertReporter.getInstance().loadedCount == 1);
        Map<String, Object> tries = session.call("qchat_actions", "user_id", user.user_id, "access_token", user.access_token);
        assertEquals(1.0, ((Number) tries.get("bell_times")).doubleValue(), 0);
        assertEquals(1.0, ((Number) tries.get("clock_times")).doubleValue(), 0);
    }

    @Test
    public void aClockAddedThroughItsScreenJoinsTheClockList() throws Exception {
        // The clock exists at the session before the screen opens, so the first load shows it as
        // "Wake\n07:00".
        session.call("qchat_clock_edit", "user_id", user.user_id, "access_token", user.access_token, "name", "Wake", "time", "07:00");
        BellClockActivity clocks = openBellClock(1, "qc_clock");
        StubSession.waitUntil(() -> StubSession.shows(clocks, "Wake\n07:00"));

        // The footer's add view starts AddClockActivity.
        clocks.footerLayout.findViewById(R.id.lytAdd).performClick();
        Intent add = shadowOf(clocks).getNextStartedActivity();
        assertEquals(AddClockActivity.class.getName(), add.getComponent().getClassName());
        ActivityController<AddClockActivity> addController = Robolectric.buildActivity(AddClockActivity.class, add).setup();
        AddClockActivity adding = addController.get();
        // The add screen takes its topic from this broadcast. The idle delivers it before the next
        // clicks.
        adding.sendBroadcast(new Intent("action_clock_topic_add").putExtra("topic", "Run around the lake"));
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the time picker and accepts its value, then saves. The test expects the new clock
        // at 12:30.
        adding.timeInput.performClick();
        adding.confirmButton.performClick();
        adding.actionText.performClick();
        StubSession.waitUntil(adding::isFinishing);
        List<Map<String, Object>> stored = session.rows("qchat_clock_list", "user_id", user.user_id, "access_token", user.access_token);
        // The new clock is stored after Wake, as the second row.
        assertEquals(2, stored.size());
        assertEquals("Run around the lake", stored.get(1).get("name"));
        // The list screen shows the new clock without being reopened.
        StubSession.waitUntil(() -> StubSession.shows(clocks, "Run around the lake\n12:30"));
        addController.destroy();
        assertFalse(StubSession.registered(adding.receiver));
    }

    @Test
    public void aClockSwitchedOffInItsScreenShowsOffInTheList() throws Exception {
        session.call("qchat_clock_edit", "user_id", user.user_id, "access_token", user.access_token, "name", "Wake", "time", "07:00");
        BellClockActivity clocks = openBellClock(1, "qc_clock");
        // start_used marks the enabled clock in the list.
        StubSession.waitUntil(() -> StubSession.shows(clocks, clocks.getString(R.string.start_used)));

        // Clicks position 1, which opens the editor on Wake, the only clock, as the adapter count
        // of 1 below confirms.
        clocks.listView.performItemClick(null, 1, 1);
        AddClockActivity editing = Robolectric.buildActivity(AddClockActivity.class, shadowOf(clocks).getNextStartedActivity()).setup().get();
        assertEquals("Wake", editing.nameInput.getText().toString());
        // Toggling the switch off is expected to update the session and the open list, which then
        // shows unstart_use.
        editing.enableSwitch.performClick();
        StubSession.waitUntil(() -> StubSession.shows(clocks, clocks.getString(R.string.unstart_use)));
        assertEquals(1, clocks.adapter.getCount());
        Map<String, Object> wake = session.rows("qchat_clock_list", "user_id", user.user_id, "access_token", user.access_token).get(0);
        assertEquals("Wake", wake.get("name"));
        // Numbers come back from the session as Number, so they are compared through doubleValue.
        assertEquals(0.0, ((Number) wake.get("enable")).doubleValue(), 0);
        // Uses the controller kept by openBellClock, so the list screen's receiver can be checked
        // after destroy.
        bellClock.destroy();
        assertFalse(StubSession.registered(clocks.receiver));
    }

    @Test
    public void aPlaceAddedThroughItsScreenJoinsThePlaceList() throws Exception {
        // A saved place, shown with its cipher under the cipher label.
        session.call("qchat_place_edit", "user_id", user.user_id, "access_token", user.access_token, "name", "Home", "cipher", "moon",
                "lat", "30.2", "lng", "120.1");
        BellClockActivity places = openBellClock(0, "qc_bell");
        StubSession.waitUntil(() -> StubSession.shows(places, "Home\n接头暗号：moon"));

        places.footerLayout.findViewById(R.id.lytAdd).performClick();
        Intent add = shadowOf(places).getNextStartedActivity();
        assertEquals(AddBellActivity.class.getName(), add.getComponent().getClassName());
        ActivityController<AddBellActivity> addController = Robolectric.buildActivity(AddBellActivity.class, add).setup();
        AddBellActivity adding = addController.get();
        // Location permission is granted before the search screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        adding.nameInput.performClick();
        PostAddressActivity search = Robolectric.buildActivity(PostAddressActivity.class, shadowOf(adding).getNextStartedActivity()).setup().get();
        search.searchInput.setText("Home");
        // The search runs on the IME search action, not on typing.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StubSession.waitUntil(() -> search.listView.getAdapter().getCount() > 1);
        // Taking the first result returns its name to the add screen.
        search.listView.performItemClick(search.listView.getAdapter().getView(0, null, search.listView), 0, 0);
        StubSession.waitUntil(() -> "Home".equals(adding.nameInput.getText().toString()));
        // The cipher arrives by broadcast, as the topic does for clocks.
        adding.sendBroadcast(new Intent("action_cipher_add").putExtra("cipher", "Meet me by the river"));
        shadowOf(Looper.getMainLooper()).idle();
        adding.actionText.performClick();
        StubSession.waitUntil(adding::isFinishing);
        // The list shows the new place, the session holds it as row 1, and its info is expected to
        // carry the result's longitude.
        StubSession.waitUntil(() -> places.adapter.getCount() == 2);
        Map<String, Object> picked = session.rows("qchat_place_list", "user_id", user.user_id, "access_token", user.access_token).get(1);
        assertEquals("Home", picked.get("name"));
        assertEquals("Meet me by the river", picked.get("cipher"));
        assertTrue(String.valueOf(picked.get("info")).contains("120.1"));
        addController.destroy();
        assertFalse(StubSession.registered(adding.receiver));

        // Sets a network location, so a name typed without a search result is stored with this
        // longitude.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.5);
        here.setLongitude(121.25);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        places.footerLayout.findViewById(R.id.lytAdd).performClick();
        AddBellActivity typing = Robolectric.buildActivity(AddBellActivity.class, shadowOf(places).getNextStartedActivity()).setup().get();
        typing.nameInput.performClick();
        PostAddressActivity none = Robolectric.buildActivity(PostAddressActivity.class, shadowOf(typing).getNextStartedActivity()).setup().get();
        none.searchInput.setText("Park");
        none.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search that finds nothing shows the footer. Its add button returns the typed "Park" as
        // the name.
        StubSession.waitUntil(() -> none.footerView.getVisibility() == View.VISIBLE);
        none.addPoiButton.performClick();
        StubSession.waitUntil(() -> "Park".equals(typing.nameInput.getText().toString()));
        typing.actionText.performClick();
        StubSession.waitUntil(typing::isFinishing);
        Map<String, Object> typed = session.rows("qchat_place_list", "user_id", user.user_id, "access_token", user.access_token).get(2);
        assertEquals("Park", typed.get("name"));
        // The typed place's info is expected to carry 121.25, the simulated longitude.
        assertTrue(String.valueOf(typed.get("info")).contains("121.25"));
    }

    @Test
    public void aClockVoiceNoticeFetchesTheVoicesIntoTheQuickChatMatches() throws Exception {
        // The clock belongs to the current user. The author then uploads a voice for it.
        String clockId = (String) session.call("qchat_clock_edit", "user_id", user.user_id, "access_token", user.access_token,
                "name", "Wake", "time", "07:00").get("clock_id");
        session.call("qchat_clock_voice_upload", "user_id", author[0], "access_token", author[1], "clock_id", clockId);
        ChatContext chat = ChatContext.getInstance();
        // Initialising the chat context gives it the application context and the database the test
        // reads below.
        chat.init(RuntimeEnvironment.getApplication());
        // A chat message from user 1 to me, carrying a media extension of type qcmatch, sub "4"
        // and the clock id.
        Message notice = StanzaBuilder.buildMessage("m1").ofType(Message.Type.chat)
                .from(JidCreate.from("1@" + ChatContext.domain)).to(JidCreate.from(user.user_id + "@" + ChatContext.domain))
                .addExtension(StandardExtensionElement.builder("media", "jabber:client:shudongmiao")
                        .addAttribute("type", "qcmatch").addAttribute("sub", "4").addElement("clockids", clockId).build())
                .build();
        // Hands the message straight to the handler, as if it had just been received.
        new IncomingMessageHandler(chat).newIncomingMessage(null, notice, null);

        // The handler is expected to fetch the voices and then broadcast action_qchat_match.
        StubSession.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "action_qchat_match".equals(i.getAction())));
        // try-with-resources closes the cursor. The QChat table must hold exactly one row, whose
        // media names the author as the voice's uid.
        try (Cursor rows = StringUtils2.getDatabase(chat.context).getReadableDatabase().rawQuery("select media from QChat", null)) {
            assertTrue(rows.moveToFirst());
            assertTrue(rows.getString(0).contains("sub='2'><duration>0</duration><uid>" + author[0] + "</uid>"));
            assertEquals(1, rows.getCount());
        }
    }
}
