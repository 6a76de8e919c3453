/*
 * Exercises the post-writing and post-viewing screens under Robolectric. Each test opens a screen
 * with the extras its caller would pass, drives its views directly, and checks what the
 * StubSession server stored by querying it through session.call. setUp clears the shared
 * AppConstants.selectedPhotos list, logs in a new user and grants location and image permissions;
 * tearDown stops the session. Tests add photo cards to PostRealPhotoActivity by filling
 * selectedPhotos and then returning RESULT_OK to the picker request. They measure and lay out the
 * RecyclerView by hand so its view holders exist. Helpers write PNG files, open a card's
 * full-screen editor and pick the first entry of its dialog menu.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.tordafen.miao.R;
import com.tordafen.miao.model.PostItem;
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

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import unnamed.AppConstants;

/** The post screens, each opened with the extras of the screen that opens it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {
    /**
     * New for each test, so posts and config from one test never reach another.
     */
    private StubSession session;
    /**
     * The user logged in by setUp, whose id and token sign every direct server call.
     */
    private User user;

    @Before
    public void setUp() throws Exception {
        // selectedPhotos is static and survives between tests; clearing it keeps earlier tests'
        // cards out of the editor's next photo result.
        AppConstants.selectedPhotos.clear();
        session = new StubSession();
        user = session.login("13800000901");
        // Grants location and media-read permissions to the app before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_MEDIA_IMAGES");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private Map<String, Object> post(String pid) throws Exception {
        // Reads a post back from the server as a map, so tests check what a screen actually saved
        // rather than what it shows.
        return session.call("hole_post_detail", "user_id", user.user_id, "access_token", user.access_token, "pid", pid);
    }

    @Test
    public void aPostIsSentToItsBoardAndAnEmptyOneIsRefused() throws Exception {
        // Position 1 picks the board AppConstants.holeIds[1], which the saved post's hid must
        // equal. The topic is shown wrapped in '#'.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddPostActivity.class)
                .putExtra("position", 1).putExtra("topic", "rain").putExtra("rid", "31");
        AddPostActivity activity = Robolectric.buildActivity(AddPostActivity.class, open).setup().get();
        assertTrue(StubSession.shows(activity, "#rain#"));

        // Text is typed and then cleared, leaving an empty post that submit refuses with
        // text_none.
        activity.contentEdit.setText("x");
        activity.contentEdit.setText("");
        activity.submitText.performClick();
        assertTrue(StubSession.shows(activity, activity.getString(R.string.text_none)));

        activity.contentEdit.setText("It rains all day.");
        activity.submitText.performClick();
        // parentId is filled only once the server has answered, so waiting on it orders the
        // read-back after the save.
        StubSession.await(() -> activity.parentId != null && !activity.parentId.isEmpty());
        Map<String, Object> sent = post(activity.parentId);
        assertEquals("It rains all day.", sent.get("content"));
        assertEquals(AppConstants.holeIds[1], sent.get("hid"));
        assertEquals("rain", sent.get("topic"));
        // The property screen is started only after 1500 ms of main-looper time, so the clock is
        // advanced before looking for it.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostPropertyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.parentId, next.getStringExtra("pid"));
    }

    @Test
    public void editedAndNewCardsArePublishedToTheirPost() throws Exception {
        // Creates a type-1 post with one text card "old" straight on the server, so the editor
        // opens an existing post.
        String pid = (String) session.call("hole_post_one", "user_id", user.user_id, "access_token", user.access_token,
                "type", "1", "hid", AppConstants.holeIds[0], "topic", "trip").get("pid");
        session.call("hole_item_upload", "user_id", user.user_id, "access_token", user.access_token, "pid", pid, "txt", "old");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostRealPhotoActivity.class)
                .putExtra("hid", AppConstants.holeIds[0]).putExtra("topic", "trip").putExtra("pid", pid).putExtra("rid", "31");
        PostRealPhotoActivity activity = Robolectric.buildActivity(PostRealPhotoActivity.class, open).setup().get();
        StubSession.await(() -> activity.items.size() == 1);
        assertEquals(1, activity.items.size());

        // Without a measure and layout pass the RecyclerView has no view holders. Adapter position
        // 1 is the first card because position 0 is the header.
        activity.recyclerView.measure(1080, 1920);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("old", edit.getStringExtra("content"));
        // A result with position 0 replaces card 0 ("old" becomes "new"); position -1 appends a
        // new card.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("content", "new").putExtra("position", 0));
        activity.btnAddText.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("content", "second").putExtra("position", -1));
        // The large photo is a three-byte temp file whose name starts with "card", so the stored
        // photo name can be recognised later.
        File photo = File.createTempFile("card", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        PostItem card = new PostItem();
        card.large_photo = photo.getPath();
        AppConstants.selectedPhotos.add(card);
        activity.btnAddPhoto.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        // Three cards now: the edited text, the added text and the photo.
        assertEquals(3, activity.adapter.getItemCount());

        activity.btnPost.performClick();
        // The post is read back only once the upload counter reaches 5. The server must then hold
        // the three cards in the order they were written.
        StubSession.await(() -> activity.uploadCount >= 5);
        List<Map<String, Object>> items = (List<Map<String, Object>>) post(pid).get("items");
        assertEquals(3, items.size());
        assertEquals("new", items.get(0).get("txt"));
        assertEquals("second", items.get(1).get("txt"));
        assertTrue(((String) items.get(2).get("photo")).contains("card"));
    }

    @Test
    public void cardsThatArriveOutOfOrderComeBackInTheOrderWritten() throws Exception {
        String pid = (String) session.call("hole_post_one", "user_id", user.user_id, "access_token", user.access_token,
                "type", "1", "hid", AppConstants.holeIds[0], "topic", "trip").get("pid");
        // Cards are uploaded with sort values 3, 1, 2, so arrival order differs from written
        // order.
        for (String[] card : new String[][]{{"3", "third"}, {"1", "first"}, {"2", "second"}}) {
            session.call("hole_item_upload", "user_id", user.user_id, "access_token", user.access_token, "pid", pid,
                    "sort", card[0], "txt", card[1]);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TruthDetailActivity.class)
                .putExtra("pid", pid).putExtra("my_rid", "31").putExtra("type", 3);
        ActivityController<TruthDetailActivity> controller = Robolectric.buildActivity(TruthDetailActivity.class, open).setup();
        TruthDetailActivity detail = controller.get();
        StubSession.waitUntil(() -> StubSession.shows(detail, "third"));
        List<String> shown = new ArrayList<>();
        // Only rows with a card text view are collected; other rows are skipped.
        for (int i = 0; i < detail.listView.getChildCount(); i++) {
            TextView text = detail.listView.getChildAt(i).findViewById(R.id.post_item_text);
            if (text != null) {
                shown.add(text.getText().toString());
            }
        }
        assertEquals(Arrays.asList("first", "second", "third"), shown);
        // The detail screen must stop receiving broadcasts once destroyed.
        controller.destroy();
        assertFalse(StubSession.registered(detail.broadcastReceiver));
    }

    @Test
    public void aTapOnAPostsMaskedPhotoOpensItFullScreenWithItsUnlock() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostRealPhotoActivity.class)
                .putExtra("hid", AppConstants.holeIds[0]).putExtra("topic", "trip").putExtra("rid", "31");
        PostRealPhotoActivity editor = Robolectric.buildActivity(PostRealPhotoActivity.class, open).setup().get();
        PostItem card = new PostItem();
        // The photo is 2×4 and its mask 4×2, so each is recognisable by shape. The mask is given
        // as a file URI.
        card.photo = image(2, 4).getPath();
        card.large_photo = card.photo;
        card.mask_photo = "file://" + image(4, 2).getPath();
        AppConstants.selectedPhotos.add(card);
        editor.btnAddPhoto.performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        editor.btnPost.performClick();
        // Waits until the upload counter reaches 3, after which the post id is used by the detail
        // screen.
        StubSession.await(() -> editor.uploadCount >= 3);

        // Logging in again switches to a second account, so the post is viewed by someone other
        // than its author.
        session.login("13800000902");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), TruthDetailActivity.class)
                .putExtra("pid", editor.pid).putExtra("my_rid", "32").putExtra("type", 3);
        TruthDetailActivity truth = Robolectric.buildActivity(TruthDetailActivity.class, detail).setup().get();
        StubSession.waitUntil(() -> truth.listView.getChildCount() > 0);
        // Row 0 holds the one photo card. Tapping its photo must start the full-screen viewer.
        truth.listView.getChildAt(0).findViewById(R.id.post_item_photo).performClick();
        Intent full = shadowOf(truth).getNextStartedActivity();
        assertEquals(FullScreenPhotoActivity.class.getName(), full.getComponent().getClassName());
        FullScreenPhotoActivity photo = Robolectric.buildActivity(FullScreenPhotoActivity.class, full).setup().get();
        assertEquals(View.VISIBLE, photo.unlockButton.getVisibility());
        assertEquals(7, photo.photoCost); // the author set no price: the app's default, not 0
    }

    @Test
    public void aTopicOfAtMost36CharactersIsCheckedAndReturned() throws Exception {
        // Two topics are configured. The wait for more than two rows is met only once the loaded
        // topics are in the list.
        session.stub.config.put("topics", Arrays.asList("rain", "sun"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostTopicActivity.class)
                .putExtra("position", 1).putExtra("rid", "31");
        PostTopicActivity activity = Robolectric.buildActivity(PostTopicActivity.class, open).setup().get();
        StubSession.await(() -> activity.topicList.getAdapter().getCount() > 2);

        // 37 characters against a limit of 36 reads "37/36", and submit is refused with the
        // over-limit message.
        activity.titleEdit.setText("0123456789012345678901234567890123456");
        assertEquals("37/36", activity.countView.getText().toString());
        activity.submitButton.performClick();
        assertTrue(StubSession.shows(activity, "主题名称字数超限了!"));

        // Row 1 is "sun", and tapping it fills the title: 3 characters, so "3/36". This time
        // submit finishes with RESULT_OK and the topic.
        activity.topicList.getAdapter().getView(1, null, activity.topicList).performClick();
        assertEquals("3/36", activity.countView.getText().toString());
        activity.submitButton.performClick();
        StubSession.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("sun", shadowOf(activity).getResultIntent().getStringExtra("topic"));
    }

    @Test
    public void aMaskedPhotoShowsItsMaskAndStaysLockedWhileUnpaid() throws Exception {
        PostItem item = new PostItem();
        item.item_id = "71";
        // The photo is tall (2×4) and the mask wide (4×2). A wider-than-tall bitmap therefore
        // proves the mask is shown, not the photo.
        item.photo = "file://" + image(2, 4).getPath();
        item.mask_photo = "file://" + image(4, 2).getPath();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FullScreenPhotoActivity.class)
                .putExtra("data", item).putExtra("photo_cost", 7).putExtra("author", "9");
        ActivityController<FullScreenPhotoActivity> controller = Robolectric.buildActivity(FullScreenPhotoActivity.class, open).setup();
        FullScreenPhotoActivity activity = controller.get();
        StubSession.await(() -> activity.photoView.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) activity.photoView.getDrawable()).getBitmap();
        assertTrue(shown.getWidth() > shown.getHeight());
        assertEquals(View.VISIBLE, activity.unlockButton.getVisibility());

        activity.unlockButton.performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        // Unlock opens the purchase screen with type 3, the photo-unlock purchase.
        assertEquals(3, buy.getIntExtra("type", 0));
        // 100 diamonds cover the cost, but the stub has no payment recorded, so the purchase ends
        // in truth_unlock_fail and the photo stays locked.
        user.diamond_count = 100;
        BuySthActivity pay = Robolectric.buildActivity(BuySthActivity.class, buy).setup().get();
        pay.findViewById(R.id.pay_button).performClick();
        String unpaid = pay.getString(R.string.truth_unlock_fail);
        StubSession.waitUntil(() -> StubSession.shows(pay, unpaid));
        assertEquals(View.VISIBLE, activity.unlockButton.getVisibility());
        // A closed page stops listening for unlocks.
        controller.destroy();
        assertFalse(StubSession.registered(activity.receiver));
    }

    private static File image(int width, int height) throws Exception {
        // Writes a black RGB PNG of the given size to a temp file. Tests pick sizes so the photo
        // and its mask can be told apart by shape.
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void aCardTextStopsAt500Characters() {
        PostItemTxtActivity activity = Robolectric.buildActivity(PostItemTxtActivity.class).setup().get();
        // 600 characters are typed, but the field keeps 500 and the counter reads "500/500".
        activity.contentEdit.setText(new String(new char[600]).replace('\0', 'a'));
        assertEquals(500, activity.contentEdit.getText().length());
        assertEquals("500/500", activity.countView.getText().toString());

        // Confirm returns the 500-character text with position -1, which the editor treats as a
        // new card to append.
        activity.confirmButton.performClick();
        assertEquals(500, shadowOf(activity).getResultIntent().getStringExtra("content").length());
        assertEquals(-1, shadowOf(activity).getResultIntent().getIntExtra("position", 0));
    }

    @Test
    public void thePrivateAndVisibleFlagsAreSaved() throws Exception {
        // Creates a type-0 text post on board holeIds[1] to edit its flags.
        String pid = (String) session.call("hole_post_one", "user_id", user.user_id, "access_token", user.access_token,
                "type", "0", "hid", AppConstants.holeIds[1], "content", "hi").get("pid");
        session.call("qchat_homepage_edit_v2", "user_id", user.user_id, "access_token", user.access_token);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostPropertyActivity.class)
                .putExtra("pid", pid).putExtra("hid", AppConstants.holeIds[1]);
        PostPropertyActivity activity = Robolectric.buildActivity(PostPropertyActivity.class, open).setup().get();
        // The visible switch is enabled only once the screen has loaded the post's state, and it
        // starts checked.
        StubSession.await(activity.visibleSwitch::isEnabled);
        assertTrue(activity.visibleSwitch.isChecked());

        // Marking the post private must save private "1" and leave visible at "1".
        activity.privateButton.performClick();
        activity.saveButton.performClick();
        StubSession.await(activity::isFinishing);
        assertEquals("1", post(pid).get("private"));
        assertEquals("1", post(pid).get("visible"));
    }

    @Test
    public void aFoundPlaceGoesBackToThePostByBroadcast() throws Exception {
        // Registers a place on the server, so a search for "Lake" can find it.
        session.call("qchat_place_edit", "user_id", user.user_id, "access_token", user.access_token,
                "name", "West Lake", "info", "Hangzhou", "lat", "30.2", "lng", "120.1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostRealPhotoActivity.class)
                .putExtra("hid", AppConstants.holeIds[0]).putExtra("topic", "trip").putExtra("rid", "31");
        PostRealPhotoActivity editor = Robolectric.buildActivity(PostRealPhotoActivity.class, open).setup().get();
        editor.tvLocation.performClick();
        Intent search = shadowOf(editor).getNextStartedActivity();
        PostAddressActivity activity = Robolectric.buildActivity(PostAddressActivity.class, search).setup().get();

        activity.searchInput.setText("Lake");
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the search results fill the list, then taps row 0.
        StubSession.await(() -> activity.listView.getAdapter().getCount() > 1);
        activity.listView.performItemClick(activity.listView.getAdapter().getView(0, null, activity.listView), 0, 0);
        // The chosen place reaches the editor by broadcast, which needs a main-looper idle before
        // the editor's text is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals("West Lake", editor.tvLocation.getText().toString());
    }

    @Test
    public void aPhotoCardsMaskRemovalAndDeletionReachTheEditorWithTheirPosition() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostRealPhotoActivity.class)
                .putExtra("hid", AppConstants.holeIds[0]).putExtra("topic", "trip").putExtra("rid", "31");
        PostRealPhotoActivity editor = Robolectric.buildActivity(PostRealPhotoActivity.class, open).setup().get();
        // Two cards: the first has a mask, the second has an empty mask.
        for (String mask : new String[]{"file://" + image(4, 2).getPath(), ""}) {
            PostItem card = new PostItem();
            card.photo = image(2, 4).getPath();
            card.large_photo = card.photo;
            card.mask_photo = mask;
            AppConstants.selectedPhotos.add(card);
        }
        editor.btnAddPhoto.performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        editor.recyclerView.measure(1080, 1920);
        editor.recyclerView.layout(0, 0, 1080, 1920);

        // On a masked card the first menu entry removes the mask: mask_photo becomes "" and
        // photoEdit is set.
        chooseFirstMenuItem(openCard(editor, 0));
        assertEquals("", ((PostItem) editor.items.get(0)).mask_photo);
        assertTrue(((PostItem) editor.items.get(0)).photoEdit);

        // On an unmasked card the first entry deletes it: the photo screen closes and the editor
        // keeps one card.
        PostFullPhotoActivity second = openCard(editor, 1);
        chooseFirstMenuItem(second);
        assertTrue(second.isFinishing());
        assertEquals(1, editor.items.size());
    }

    @Test
    public void theCardGridReportsHowFarItIsScrolled() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostRealPhotoActivity.class)
                .putExtra("hid", AppConstants.holeIds[0]).putExtra("topic", "trip").putExtra("rid", "31");
        PostRealPhotoActivity editor = Robolectric.buildActivity(PostRealPhotoActivity.class, open).setup().get();
        String photo = image(2, 2).getPath();
        for (int i = 0; i < 24; i++) {
            PostItem card = new PostItem();
            card.photo = photo;
            card.large_photo = photo;
            AppConstants.selectedPhotos.add(card);
        }
        editor.btnAddPhoto.performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        // A 300-pixel-high grid shows only a few rows of the 24 cards, so it can scroll.
        editor.recyclerView.measure(1080, 300);
        editor.recyclerView.layout(0, 0, 1080, 300);
        // The header plus two rows of three cards, plus 10 pixels. The scroll lands 10 pixels into
        // the third row, whose first card is position 7.
        int distance = editor.recyclerView.getChildAt(0).getHeight() + 2 * editor.recyclerView.getChildAt(1).getHeight() + 10;
        editor.recyclerView.scrollBy(0, distance);
        // A new measure and layout pass is needed after scrollBy before the layout manager's
        // positions and the offset can be checked.
        editor.recyclerView.requestLayout();
        editor.recyclerView.measure(1080, 300);
        editor.recyclerView.layout(0, 0, 1080, 300);
        // The header and two rows of three cards are above the first visible row.
        assertEquals(7, ((GridLayoutManager) editor.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        // The reported offset must equal the exact distance scrolled.
        assertEquals(distance, editor.recyclerView.computeVerticalScrollOffset());
    }

    @Test
    public void eachStickerTabShowsItsCellsAndATappedStickerIsSavedWithThePhoto() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostRealPhotoActivity.class)
                .putExtra("hid", AppConstants.holeIds[0]).putExtra("topic", "trip").putExtra("rid", "31");
        PostRealPhotoActivity editor = Robolectric.buildActivity(PostRealPhotoActivity.class, open).setup().get();
        PostItem card = new PostItem();
        card.photo = image(40, 40).getPath();
        card.large_photo = card.photo;
        AppConstants.selectedPhotos.add(card);
        editor.btnAddPhoto.performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        editor.recyclerView.measure(1080, 1920);
        editor.recyclerView.layout(0, 0, 1080, 1920);
        PostFullPhotoActivity photo = openCard(editor, 0);
        // Runs 500 ms of delayed main-looper work on the photo screen before the sticker panel is
        // opened.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        photo.stickerButton.performClick();
        ImageView cell = null;
        // Each of the three tabs must load a drawable into its first cell. After the loop, the
        // cell tapped is the third tab's first one.
        for (View tab : new View[]{photo.firstTabButton, photo.secondTabButton, photo.thirdTabButton}) {
            tab.performClick();
            photo.gridView.measure(1080, 1920);
            photo.gridView.layout(0, 0, 1080, 1920);
            ImageView first = (ImageView) photo.gridView.findViewHolderForAdapterPosition(0).itemView;
            StubSession.waitUntil(() -> first.getDrawable() != null);
            cell = first;
        }
        // One tap adds one sticker. Saving must then write a non-empty mask path onto card 0 in
        // the editor.
        cell.performClick();
        assertEquals(1, photo.editView.getStickerCnt());
        photo.saveButton.performClick();
        StubSession.waitUntil(() -> !((PostItem) editor.items.get(0)).mask_photo.isEmpty());
    }

    private static PostFullPhotoActivity openCard(PostRealPhotoActivity editor, int position) {
        // Adapter position is the card position plus one, for the header. The started intent must
        // carry the card's own position.
        editor.recyclerView.findViewHolderForAdapterPosition(position + 1).itemView.performClick();
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(position, open.getIntExtra("position", -1));
        return Robolectric.buildActivity(PostFullPhotoActivity.class, open).setup().get();
    }

    private static void chooseFirstMenuItem(PostFullPhotoActivity activity) {
        // The mask button shows a dialog fragment tagged "circleDialog". Idling commits it before
        // it is looked up, and idling again after the tap lets the choice take effect.
        activity.maskButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("circleDialog");
        // The menu's ListView sits somewhere inside the dialog window's decor view, so it is found
        // by searching the view tree.
        ListView list = listIn(menu.getDialog().getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView listIn(View view) {
        // Depth-first search returning the first ListView found, or null. A view that is not a
        // ViewGroup ends the loop at once.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void aPostHoldsAtMost100Cards() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostRealPhotoActivity.class)
                .putExtra("hid", AppConstants.holeIds[0]).putExtra("topic", "trip").putExtra("rid", "31");
        PostRealPhotoActivity activity = Robolectric.buildActivity(PostRealPhotoActivity.class, open).setup().get();
        // 100 cards are added directly to the item list to reach the limit without uploads.
        for (int i = 0; i < 100; i++) {
            activity.items.add(new PostItem());
        }
        // At 100 cards, adding text shows the limit message and starts no screen.
        activity.btnAddText.performClick();
        assertTrue(StubSession.shows(activity, "最多可添加100张卡片！"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aNewTopicForAnExistingPostIsSentAndBroadcast() throws Exception {
        String pid = (String) session.call("hole_post_one", "user_id", user.user_id, "access_token", user.access_token,
                "type", "0", "hid", AppConstants.holeIds[1], "topic", "rain", "content", "hi").get("pid");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostTopicActivity.class)
                .putExtra("position", 1).putExtra("topic", "rain").putExtra("pid", pid);
        PostTopicActivity activity = Robolectric.buildActivity(PostTopicActivity.class, open).setup().get();

        activity.titleEdit.setText("snow");
        activity.submitButton.performClick();
        // The first broadcast sent must be action_edit_post_topic carrying "snow", and the
        // server's post must hold the new topic too.
        StubSession.await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        Intent edited = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("action_edit_post_topic", edited.getAction());
        assertEquals("snow", edited.getStringExtra("topic"));
        assertEquals("snow", post(pid).get("topic"));
    }

    @Test
    public void aTextPostShowsItsTopicAndContentAndATapClosesIt() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostTextActivity.class)
                .putExtra("topic", "rain").putExtra("content", "It rains all day.");
        // The screen shows the topic and content from its extras, and a tap anywhere on the post
        // layout closes it.
        PostTextActivity activity = Robolectric.buildActivity(PostTextActivity.class, open).setup().get();
        assertTrue(StubSession.shows(activity, "rain"));
        assertTrue(StubSession.shows(activity, "It rains all day."));

        activity.postLayout.performClick();
        assertTrue(activity.isFinishing());
    }
}
