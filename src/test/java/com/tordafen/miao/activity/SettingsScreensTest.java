/*
 * Runs the screens opened from the home settings list, and the related data and account screens,
 * against a StubSession with one logged-in user who is logged out after each test. The helpers
 * read the next started intent, click list rows, click a row of the "circleDialog" list dialog and
 * find a TextView by its exact text. Tests seed server data through session.call or
 * session.stub.config and build each activity with Robolectric. They wait with StubSession.await
 * or waitUntil for asynchronous answers and idle the main looper for posted work. Then they check
 * started intents, results, saved files or data read back through the session.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tordafen.miao.R;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.QcIndexEditor;
import com.tordafen.miao.model.QchatPlace;
import com.tordafen.miao.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.UserRoleCache;

/** The settings list of the home screen and the data and account screens it and the others open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private StubSession session;
    private User user;

    @Before
    public void start() throws Exception {
        session = new StubSession();
        user = session.login("13900000101");
    }

    @After
    public void stop() {
        User.currentUser().logout();
        session.stop();
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts, and null means nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void click(ListView list, int position) {
        // getView builds a fresh row view, which is passed with position as both the position and
        // the id, so the list's item-click listener fires as for a tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Clicks row position of the list dialog the activity shows. */
    private static void clickDialogRow(FragmentActivity activity, int position) {
        // Idling first runs the pending fragment transaction, so the dialog can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("circleDialog");
        // The dialog content's first child is taken as the root, and the root's first child as the
        // list. This depends on that dialog's layout.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        ListView rows = (ListView) root.getChildAt(0);
        click(rows, position);
    }

    /** The text view on screen under root showing text, or null. */
    private static TextView text(View root, String text) {
        // The whole text must match, compared character by character with the view's CharSequence.
        // The first hit in depth-first order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // For a view that is not a ViewGroup the loop condition fails at once and the search ends
        // with null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String lastBody(ChatMsgActivity chat) {
        // Reads the "body" of the newest message. String.valueOf yields "null" when the key is
        // missing, so waits on it keep polling instead of throwing.
        return String.valueOf(((Map<?, ?>) chat.messages.get(chat.messages.size() - 1)).get("body"));
    }

    /**
     * Builds a group with a name and its subs, with codes from firstCode upward. For example,
     * ("Go", 1, 5) gives codes 1 to 5, named "Go 1" to "Go 5".
     */
    private static Map<String, Object> wantsGroup(String name, int firstCode, int count) {
        List<Map<String, Object>> subs = new ArrayList<>();
        for (int code = firstCode; code < firstCode + count; code++) {
            Map<String, Object> want = new HashMap<>();
            want.put("code", code);
            want.put("name", name + " " + code);
            subs.add(want);
        }
        Map<String, Object> group = new HashMap<>();
        group.put("name", name);
        group.put("subs", subs);
        return group;
    }

    @Test
    public void theSettingsListOpensItsScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The settings list lives behind tab_match, and idling lets its fragment attach before
        // listView is read.
        home.findViewById(R.id.tab_match).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = home.listFragment.listView;
        assertTrue(StubSession.shows(home, home.getString(R.string.account_safe)));

        // Rows 2, 10 and 6 open account safety, about, and the match message settings with type 0.
        click(list, 2);
        assertEquals(AccountSafeActivity.class.getName(), next(home).getComponent().getClassName());
        click(list, 10);
        assertEquals(AboutMiaoActivity.class.getName(), next(home).getComponent().getClassName());
        click(list, 6);
        Intent match = next(home);
        assertEquals(MatchMsgSettingActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(0, match.getIntExtra("type", -1));
    }

    @Test
    public void loggingOutForgetsTheUserAndShowsTheStart() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_match).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // user_id is written to preferences first, so the logout's clearing of it to "" can be
        // seen.
        home.getSharedPreferences("userinfo", 0).edit().putString("user_id", user.user_id).commit();
        // Row 12 opens the confirm dialog, and its row 1 confirms the logout.
        click(home.listFragment.listView, 12);
        clickDialogRow(home, 1);

        assertFalse(user.logined());
        assertEquals("", home.getSharedPreferences("userinfo", 0).getString("user_id", null));
        assertEquals(MainActivity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Redrawn while logged out, the last row reads login.
        home.sendBroadcast(new Intent("action_user_restart_session"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StubSession.shows(home, home.getString(R.string.login)));
    }

    @Test
    public void aboutListsTheDocuments() {
        AboutMiaoActivity about = Robolectric.buildActivity(AboutMiaoActivity.class).setup().get();
        assertTrue(StubSession.shows(about, about.getString(R.string.privacy_policy)));
        click(about.findViewById(R.id.listview), 1);
        Intent doc = next(about);
        assertEquals(DocumentActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals(1, doc.getIntExtra("type", -1));
    }

    @Test
    public void accountSafeOpensThePhoneAndDeletionScreens() {
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        assertTrue(StubSession.shows(safe, safe.getString(R.string.log_off_account)));
        click(safe.listView, 0);
        Intent phone = next(safe);
        assertEquals(EditPhonePwdActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals(1, phone.getIntExtra("type", -1));
        click(safe.listView, 2);
        assertEquals(AccountDelActivity.class.getName(), next(safe).getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountRemovesItFromTheServerAndLogsOut() throws Exception {
        // Id and token are kept before the deletion so the refresh below can ask about the deleted
        // account.
        String id = user.user_id, token = user.access_token;
        AccountDelActivity del = Robolectric.buildActivity(AccountDelActivity.class).setup().get();
        del.findViewById(R.id.btn_next).performClick();
        clickDialogRow(del, 1);

        StubSession.await(del::isFinishing);
        assertTrue(del.isFinishing());
        assertFalse(user.logined());
        assertEquals(MainActivity.class.getName(), next(del).getComponent().getClassName());
        // A null answer to user_refresh shows that the server no longer knows the account.
        assertNull(session.call("user_refresh", "user_id", id, "access_token", token));
    }

    @Test
    public void myPostsListsTheDaysPosts() throws Exception {
        // posted as the app's editors post: without a pdate, so they are today's
        String pid = (String) session.call("hole_post_one", "user_id", user.user_id, "access_token", user.access_token,
                "hid", AppConstants.holeIds[0], "topic", "walk").get("pid");
        for (String topic : new String[]{"swim", "ride", "climb"}) {
            session.call("hole_post_one", "user_id", user.user_id, "access_token", user.access_token,
                    "hid", AppConstants.holeIds[0], "topic", topic);
        }
        // today is the yyyy-MM-dd date the chat reply ends with and the list shows. label is the
        // MM.dd prefix each post row shows before its topic.
        Date now = new Date();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(now), label = new SimpleDateFormat("MM.dd").format(now);
        // The chat below sends as this role, so it must first be loaded into UserRoleCache.
        String rid = (String) session.call("user_role_create", "user_id", user.user_id, "access_token", user.access_token,
                "hid", AppConstants.holeIds[0], "nickname", "Kitty").get("rid");
        UserRoleCache.getInstance().loadRoles(RuntimeEnvironment.getApplication());
        StubSession.waitUntil(() -> UserRoleCache.getInstance().findRolesByHid(AppConstants.holeIds[0]).size() == 1);
        // The chat targets uid "1" and rid "0" in the same hole, with my_rid set to the new role.
        ChatSession miao = new ChatSession();
        miao.uid = "1";
        miao.rid = "0";
        miao.my_rid = rid;
        miao.hid = AppConstants.holeIds[0];
        ChatMsgActivity chat = Robolectric.buildActivity(ChatMsgActivity.class,
                new Intent().putExtra("data", miao).putExtra("position", 0)).setup().get();
        // A month with no posts makes the chat answer with the no-result text.
        chat.inputEditText.setText("2024年6月");
        chat.findViewById(R.id.send_message_btn).performClick();
        StubSession.waitUntil(() -> chat.getString(R.string.chat_query_no_result).equals(lastBody(chat)));
        // The current month in yyyy-M form, with no leading zero, gets a reply whose last line is
        // today's date.
        chat.inputEditText.setText(new SimpleDateFormat("yyyy-M").format(now));
        chat.findViewById(R.id.send_message_btn).performClick();
        StubSession.waitUntil(() -> lastBody(chat).endsWith("\n" + today));
        // Clicking the left bubble of that reply is what starts MyPostActivity.
        chat.messageAdapter.getView(chat.messages.size() - 1, null, chat.messageList).findViewById(R.id.leftChatMsg).performClick();
        Intent mine = next(chat);
        assertEquals(MyPostActivity.class.getName(), mine.getComponent().getClassName());
        MyPostActivity posts = Robolectric.buildActivity(MyPostActivity.class, mine).setup().get();
        // The list holds four items, one for each post made above.
        StubSession.await(() -> posts.items.size() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StubSession.shows(posts, today));
        // Rows read the label, two spaces, then the topic.
        assertTrue(StubSession.shows(posts, label + "  walk"));

        // The broadcast renames the walk post in the open list without reloading it.
        posts.sendBroadcast(new Intent("action_edit_post_topic").putExtra("pid", pid).putExtra("topic", "run"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StubSession.shows(posts, label + "  run"));

        posts.listView.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posts.listView.getFirstVisiblePosition());
    }

    @Test
    public void theRemindPeriodIsSavedOnThePost() throws Exception {
        Map<String, Object> post = session.call("hole_post_one", "user_id", user.user_id, "access_token", user.access_token,
                "hid", AppConstants.holeIds[0], "content", "wish");
        String pid = (String) post.get("pid");
        RemindSettingActivity remind = Robolectric.buildActivity(RemindSettingActivity.class,
                new Intent().putExtra("pid", pid)).setup().get();
        remind.leftTextView1.performClick();
        // Wheel index 2 shows as 3个月 and is saved as wish_spend "2".
        remind.wheelView.setCurrentItem(2);
        remind.confirmTextView.performClick();
        assertEquals("3个月", remind.leftTextView1.getText().toString());
        // The right picker opens on the right side's index, not the left wheel's position.
        remind.rightTextView1.performClick();
        // Confirming without turning the wheel keeps the right side's default, which is 每月 and is
        // saved as wish_period "1".
        remind.confirmTextView.performClick();
        assertEquals("每月", remind.rightTextView1.getText().toString());

        remind.commitTextView.performClick();
        StubSession.await(remind::isFinishing);
        assertTrue(remind.isFinishing());
        Map<String, Object> saved = session.call("hole_post_data", "user_id", user.user_id, "access_token", user.access_token, "pid", pid);
        assertEquals("2", saved.get("wish_spend"));
        assertEquals("1", saved.get("wish_period"));
    }

    @Test
    public void atMostTwoWantsAreSavedOnTheUser() throws Exception {
        // Two groups are served: Go with codes 1 to 5 and Eat with codes 6 to 9.
        session.stub.config.put("wants", Arrays.asList(wantsGroup("Go", 1, 5), wantsGroup("Eat", 6, 4)));
        // Only create runs, so the list exists while the wants answer has not yet arrived.
        ActivityController<WantsActivity> controller = Robolectric.buildActivity(WantsActivity.class).create();
        WantsActivity wants = controller.get();
        ListView list = (ListView) wants.binding.second;
        // A tap on a row before the wants answer arrives selects nothing.
        assertNull(wants.groups);
        click(list, 1);
        assertTrue(wants.selectedCodes.isEmpty());
        // The rest of the lifecycle runs, and the groups then arrive through the session.
        controller.start().postCreate(null).resume().visible();
        StubSession.await(() -> wants.groups != null && wants.groups.size() == 2);
        assertTrue(StubSession.shows(wants, "Eat 7"));
        // With a header row per group, row 1 is code 1 and row 8 is code 7 (Go at 0, Go 1 to 5 at
        // rows 1 to 5, Eat at 6, Eat 6 at 7). Row 2, code 2, is refused because two are already
        // picked.
        click(list, 1);
        click(list, 8);
        click(list, 2);
        assertEquals(new HashSet<>(Arrays.asList(1, 7)), wants.selectedCodes);

        wants.findViewById(R.id.navDoneTv).performClick();
        StubSession.await(wants::isFinishing);
        assertTrue(wants.isFinishing());
        // Wants travel as a comma-separated string, and order is not checked.
        assertEquals(new HashSet<>(Arrays.asList("1", "7")), new HashSet<>(Arrays.asList(user.wants.split(","))));
        String saved = (String) session.call("user_refresh", "user_id", user.user_id, "access_token", user.access_token).get("wants");
        assertEquals(new HashSet<>(Arrays.asList("1", "7")), new HashSet<>(Arrays.asList(saved.split(","))));
    }

    @Test
    public void thePickedRegionGoesBack() throws Exception {
        SetCurrentLocationActivity picker = Robolectric.buildActivity(SetCurrentLocationActivity.class).setup().get();
        StubSession.await(() -> picker.provinces != null);
        assertTrue(StubSession.shows(picker, "广东"));
        // Province row 2, city row 1 and district row 1 give the three names joined by spaces. The
        // district click alone finishes the screen with RESULT_OK.
        click(picker.provinceList, 2);
        click(picker.cityList, 1);
        click(picker.districtList, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("广东 深圳市 南山区", shadowOf(picker).getResultIntent().getStringExtra("location"));
    }

    @Test
    public void thePickedEmotionGoesBack() throws Exception {
        Map<String, Object> status = new HashMap<>();
        status.put("cname", "Status");
        status.put("subs", Arrays.asList("Single", "Dating"));
        // One group, "Status", is served with two subs.
        session.stub.config.put("emotions", Arrays.asList(status));
        UserEmotionalActivity emotions = Robolectric.buildActivity(UserEmotionalActivity.class).setup().get();
        // The row is found by its text, so the test does not depend on how headers and subs are
        // laid out.
        StubSession.await(() -> text(emotions.listView, "Dating") != null);
        text(emotions.listView, "Dating").performClick();
        emotions.confirmButton.performClick();
        assertTrue(emotions.isFinishing());
        assertEquals("Dating", shadowOf(emotions).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void aRolesCardShowsItsNickname() throws Exception {
        Map<String, Object> role = session.call("user_role_create", "user_id", user.user_id, "access_token", user.access_token,
                "hid", AppConstants.holeIds[0], "nickname", "Kitty");
        UserMiniDataActivity card = Robolectric.buildActivity(UserMiniDataActivity.class,
                new Intent().putExtra("rid", (String) role.get("rid"))).setup().get();
        // The card loads the role by the rid extra, so the nickname is checked only once userRole
        // is set.
        StubSession.await(() -> card.userRole != null);
        assertEquals("Kitty", card.nicknameText.getText().toString());
    }

    @Test
    public void theFinishedPromiseVideoShows() throws Exception {
        ActivityController<UserPromiseActivity> controller = Robolectric.buildActivity(UserPromiseActivity.class).setup();
        UserPromiseActivity promise = controller.get();
        assertEquals(View.GONE, promise.videoButton.getVisibility());
        // The end broadcast carries the video URL, which the video button later passes on as its
        // "video" extra.
        promise.sendBroadcast(new Intent("action_user_promise_end").putExtra("video", "http://localhost/v.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(promise.getString(R.string.state_promise), promise.statusText.getText().toString());
        promise.videoButton.performClick();
        assertEquals("http://localhost/v.mp4", next(promise).getStringExtra("video"));
        controller.destroy();
        assertFalse(StubSession.registered(promise.receiver));
    }

    @Test
    public void aRetrievedPostJoinsTheQuickChatIndex() throws Exception {
        session.call("hole_post_one", "user_id", user.user_id, "access_token", user.access_token,
                "hid", AppConstants.holeIds[0], "topic", "found me", "pdate", "2024-05-02");
        RetrievePostActivity retrieve = Robolectric.buildActivity(RetrievePostActivity.class).setup().get();
        StubSession.await(() -> text(retrieve.postListView, "found me") != null);
        // The index is cleared so the size check counts only the retrieved post.
        QcIndexEditor.getDefault().qcIndexList = null;
        ((ViewGroup) retrieve.postListView.getChildAt(0)).findViewById(R.id.chosePostRbt).performClick();
        retrieve.emptyText.performClick();
        assertTrue(retrieve.isFinishing());
        assertEquals(1, QcIndexEditor.getDefault().qcIndexList.size());
        assertEquals("found me", QcIndexEditor.getDefault().qcIndexList.get(0).post.topic);
    }

    @Test
    public void theCipherScreenCountsUp() {
        CipherActivity cipher = Robolectric.buildActivity(CipherActivity.class).setup().get();
        // The counter starts at zero against its limit of 36.
        assertEquals("0/36", cipher.counterView.getText().toString());
        assertTrue(StubSession.shows(cipher, cipher.getString(R.string.vip_tip)));
    }

    @Test
    public void thePosterIsSavedToTheAlbum() {
        ShareMiaoActivity share = Robolectric.buildActivity(ShareMiaoActivity.class).setup().get();
        share.actionText.performClick();
        clickDialogRow(share, 0);
        // A file under dcimDir with a non-zero length shows the poster was written.
        assertTrue(new File(MiaoApplication.dcimDir + "miao_poster.png").length() > 0);
    }

    @Test
    public void thePlaceCardIsSavedToTheAlbum() throws Exception {
        // The card screen is built only after UserRoleCache holds the user's role in hid "8".
        session.call("user_role_create", "user_id", user.user_id, "access_token", user.access_token, "hid", "8", "nickname", "Kitty");
        UserRoleCache.getInstance().loadRoles(RuntimeEnvironment.getApplication());
        StubSession.waitUntil(() -> UserRoleCache.getInstance().findRolesByHidAndUid(user.user_id).size() == 1);
        QchatPlace place = new QchatPlace();
        place.name = "Corner cafe";
        SharePlaceCardActivity share = Robolectric.buildActivity(SharePlaceCardActivity.class,
                new Intent().putExtra("data", place)).setup().get();
        assertTrue(StubSession.shows(share, "Corner cafe"));
        share.actionText.performClick();
        clickDialogRow(share, 0);
        assertTrue(new File(MiaoApplication.dcimDir + "place_card.png").length() > 0);
    }
}
