/*
 * Exercises the photo, video and voice screens under Robolectric. The mediaStore setup registers
 * MediaStoreFake under the MediaStore authority and grants the media permissions, so every picker
 * reads the rows that addMedia inserts, each backed by a real JPEG under DCIM. Tests that upload
 * log in through a StubSession held in a field, which stop() ends; the other tests never create
 * one. The audio tests drive time themselves. PacedAudioTrack reports the playback position from
 * the test clock, and playUntil advances real time and the main looper together in 10 ms steps.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.tordafen.miao.R;
import com.tordafen.miao.model.MyPostItem;
import com.tordafen.miao.model.PostItem;
import com.tordafen.miao.model.User;
import com.tordafen.miao.views.videocutView.VideoCutView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import unnamed.ApiConfig;
import unnamed.AppConstants;
import unnamed.StringUtils2;

/** The media screens: pickers over the device's media store, crops, recording and playing. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    /** The device's media store: rows the test inserts, answered to the app's queries. */
    public static final class MediaStoreFake extends ContentProvider {
        /**
         * Insert appends here, and a row's _id is its 1-based position, which openFile relies on.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Copies the caller's values and adds the columns the pickers read.
            ContentValues row = new ContentValues(values);
            // The first insert gets _id 1, the second 2, and so on.
            row.put("_id", rows.size() + 1);
            // The URI path is stored so that images and videos, held in the same list, are told
            // apart on query.
            row.put("table", uri.getPath());
            row.put("isprivate", 0);
            rows.add(row);
            // Returns the table URI with the new _id appended, which tests later compare with the
            // picker's result.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // These columns are used when the caller passes no projection.
            String[] columns = {"_id", "_data", "_size", "mime_type", "isprivate", "width", "height",
                    "duration", "orientation", "date_modified"};
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : columns);
            for (ContentValues row : rows) {
                String id = uri.getLastPathSegment();
                // A last segment of digits selects the single row with that _id. Any other URI
                // selects the rows of the same table, keeping only the mime types in args when
                // args are given; the selection string is ignored. For example, querying the
                // images table with {"image/jpeg"} leaves out a PNG row.
                boolean match = id.matches("\\d+") ? row.getAsString("_id").equals(id)
                        : row.getAsString("table").equals(uri.getPath())
                        && (args == null || Arrays.asList(args).contains(row.getAsString("mime_type")));
                if (match) {
                    MatrixCursor.RowBuilder out = cursor.newRow();
                    // Values are copied in cursor column order. A column the row lacks comes out
                    // null.
                    for (String column : cursor.getColumnNames()) {
                        out.add(row.get(column));
                    }
                }
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Maps id N to the Nth row's _data file and opens it read-only, whatever mode is asked
            // for.
            File file = new File(rows.get(Integer.parseInt(uri.getLastPathSegment()) - 1).getAsString("_data"));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // The provider gives no type and ignores delete and update, returning 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Null unless a test logs in, which is why stop() checks it.
     */
    StubSession session;

    @After
    public void stop() {
        if (session != null) {
            session.stop();
        }
    }

    @Before
    public void mediaStore() {
        // Mounted external storage lets addMedia write under the public DCIM directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        MediaStoreFake mediaStore = new MediaStoreFake();
        // attachInfo gives the provider its context and authority before the resolver is pointed
        // at it.
        mediaStore.attachInfo(RuntimeEnvironment.getApplication(), info);
        // Runs before each test, so each test starts with an empty store.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
        // Granting these up front keeps the screens from stopping at permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
    }

    /** A file under DCIM/folder put into the media store as the camera app would. */
    static Uri addMedia(Uri table, String folder, String name, String mime) throws Exception {
        // The folder name becomes the bucket the pickers list, shown for example as "Camera (1)".
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        // Writes a 64x48 JPEG whatever the name or mime type, so "s.png" and "v.mp4" hold JPEG
        // bytes too.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        // The size, dimensions, duration and orientation are fixed values the screens read from
        // the store, not from the file.
        values.put("_size", 2048);
        values.put("mime_type", mime);
        values.put("width", 720);
        values.put("height", 1280);
        values.put("duration", 4000);
        values.put("orientation", 90);
        // Seconds since the epoch.
        values.put("date_modified", System.currentTimeMillis() / 1000);
        // Goes through the resolver, and so to MediaStoreFake.insert.
        return RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }

    static void click(AdapterView<?> list, int position) {
        // Clicks with no view, using the position as the item id.
        list.performItemClick(null, position, position);
    }

    @Test
    public void listPickerReturnsThePhotoOfAFolder() throws Exception {
        Uri photo = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "a.jpg", "image/jpeg");
        ChoseListPhotoActivity activity = Robolectric.buildActivity(ChoseListPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoseListPhotoActivity.class)).setup().get();
        // The folder list shows the bucket name with its photo count.
        StubSession.waitUntil(() -> StubSession.shows(activity, "Camera (1)"));

        click(activity.folderList, 0);
        assertEquals("Camera", activity.titleText.getText().toString());
        click(activity.photoGrid, 0);

        // The picker finishes with RESULT_OK and the photo's URI string in the "data" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(photo.toString(), shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void selectPhotoPutsTheChosenPathInTheSharedList() throws Exception {
        Uri photo = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Screenshots", "s.png", "image/png");
        SelectPhotoActivity activity = Robolectric.buildActivity(SelectPhotoActivity.class).setup().get();
        StubSession.waitUntil(() -> StubSession.shows(activity, "Screenshots (1)"));

        click(activity.folderListView, 0);
        click(activity.photoGridView, 0);

        // The chosen path goes into the shared static list, which holds only that path, and the
        // screen finishes.
        assertEquals(Arrays.asList(photo.toString()), AppConstants.selectedPhotoPaths);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void multiPickerMakesPostItemsOfTheChosenPhotos() throws Exception {
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "a.jpg", "image/jpeg");
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "b.jpg", "image/jpeg");
        // The num extra of 9 allows both photos to be chosen.
        ChoseMultiPhotoActivity activity = Robolectric.buildActivity(ChoseMultiPhotoActivity.class,
                new Intent().putExtra("num", 9)).setup().get();
        StubSession.waitUntil(() -> activity.photoGrid.getCount() == 2);
        assertEquals("Camera", activity.titleView.getText().toString());

        click(activity.photoGrid, 0);
        click(activity.photoGrid, 1);
        activity.confirmButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, AppConstants.selectedPhotos.size());
        // The first PostItem made from the chosen photos is expected to have sort 91.
        assertEquals(91, ((PostItem) AppConstants.selectedPhotos.get(0)).sort);
    }

    @Test
    public void multiPickerOfTheQuickChatReturnsOnePhoto() throws Exception {
        Uri photo = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "a.jpg", "image/jpeg");
        // With type 2, the picker returns one photo URI in "data" rather than filling the shared
        // list.
        ChoseMultiPhotoActivity activity = Robolectric.buildActivity(ChoseMultiPhotoActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        StubSession.waitUntil(() -> activity.photoGrid.getCount() == 1);

        click(activity.photoGrid, 0);
        activity.confirmButton.performClick();

        assertEquals(photo.toString(), shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void videoPickerReturnsTheChosenVideo() throws Exception {
        // Inserted into the video table, so the image pickers never see it.
        Uri video = addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "v.mp4", "video/mp4");
        ChoseVideoActivity activity = Robolectric.buildActivity(ChoseVideoActivity.class).setup().get();
        StubSession.waitUntil(() -> activity.videoGrid.getCount() == 1);
        assertEquals("Movies", activity.titleView.getText().toString());

        click(activity.videoGrid, 0);
        activity.confirmButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(video.toString(), shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void caringVoiceIsRecordedAndUploaded() throws Exception {
        session = new StubSession();
        User user = session.login("13800000310");
        String clockId = (String) session.call("qchat_clock_edit", "user_id", user.user_id,
                "access_token", user.access_token, "name", "wake", "time", "07:00").get("clock_id");
        // Each read waits 20 ms and fills the requested range with the byte 40. Recording
        // therefore takes real time and the file gets non-silent data. An interrupt ends the read
        // with 0 bytes.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                Arrays.fill(data, offset, offset + size, (byte) 40);
                return size;
            }
        });
        RecordCaringVoiceActivity activity = Robolectric.buildActivity(RecordCaringVoiceActivity.class,
                new Intent().putExtra("rowid", "1").putExtra("clock_id", clockId)).setup().get();

        activity.recordIcon.performClick();
        // The timer text must show the elapsed seconds through voice_time_value.
        StubSession.waitUntil(() -> activity.elapsedSeconds >= 1);
        assertEquals(activity.getString(R.string.voice_time_value, activity.elapsedSeconds),
                activity.timeText.getText().toString());
        // The second click stops recording and leaves a non-empty file.
        activity.recordIcon.performClick();
        assertTrue(new File(activity.recordFilePath).length() > 0);
        // Sets the elapsed time directly to 10 seconds before sending, instead of recording that
        // long.
        activity.elapsedSeconds = 10;
        activity.sendText.performClick();

        StubSession.waitUntil(activity::isFinishing);
        // The first broadcast after the upload is action_qchat_clock_voice_upload.
        assertEquals("action_qchat_clock_voice_upload",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // The session lists one voice for the clock. Its URL is downloaded to check the stored
        // format.
        List<Map<String, Object>> voices = session.rows("qchat_clock_voices", "user_id", user.user_id,
                "access_token", user.access_token, "clockids", clockId);
        assertEquals(1, voices.size());
        byte[] mp3;
        try (InputStream in = new URL((String) voices.get(0).get("voice")).openStream()) {
            mp3 = in.readAllBytes();
        }
        // An MP3 frame sync first, or after an ID3v2 tag (its size in four 7-bit bytes).
        int start = new String(mp3, 0, 3).equals("ID3") ? 10 + (mp3[6] << 21 | mp3[7] << 14 | mp3[8] << 7 | mp3[9]) : 0;
        // A frame sync is 11 set bits: 0xFF, then the top three bits of the next byte. For
        // example, tag size bytes 0, 0, 2, 1 give 2·128 + 1 = 257, so the frame starts at byte
        // 267.
        assertTrue(mp3[start] == (byte) 0xFF && (mp3[start + 1] & 0xE0) == 0xE0);
    }

    @Test
    public void cropPhotoSavesTheZoomedPictureAsTheCover() throws Exception {
        Uri photo = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "c.jpg", "image/jpeg");
        UcropPhotoActivity activity = Robolectric.buildActivity(UcropPhotoActivity.class,
                new Intent().putExtra("url", photo.toString())).setup().get();
        // Waits until the photo has loaded before zooming.
        StubSession.waitUntil(() -> activity.photoView.getDrawable() != null);

        activity.photoView.setScale(2f);
        activity.saveButton.performClick();
        // Saving asks for agreement first. The idle of one second lets the save finish.
        activity.remindDialog.findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The saved cover's file path arrives in the url extra of the first broadcast.
        Intent cover = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("action_edit_qcindex_cover", cover.getAction());
        Bitmap saved = BitmapFactory.decodeFile(cover.getStringExtra("url"));
        // The frame: the 320x470 screen less 4dp sides, 20dp and a 24dp status bar above, 15dp below.
        assertEquals(312, saved.getWidth());
        assertEquals(411, saved.getHeight());
        // The cover draws the photo view from its corner: the photo lies in the frame.
        assertEquals(activity.toolbar.getTop(), activity.photoView.getTop());
        assertEquals(activity.toolbar.getLeft(), activity.photoView.getLeft());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewUsersQuickChatRoleGetsItsCroppedAvatarAndItsHomeOpens() throws Exception {
        session = new StubSession();
        User user = session.login("13800000312");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Opening the match tab and then its icon starts RoleSettingActivity for a user with no
        // quick-chat role.
        home.findViewById(R.id.qc_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.matchFragment.qcIcon.performClick();
        RoleSettingActivity role = Robolectric.buildActivity(RoleSettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        cropAvatar(role);
        // The avatar shows the cropped bitmap itself, inside a RoundedDrawable.
        assertEquals(role.avatarBitmap, ((RoundedDrawable) role.avatarImage.getDrawable()).getSourceBitmap());

        role.nicknameInput.setText("Moon");
        role.saveButton.performClick();
        StubSession.waitUntil(role::isFinishing);
        // The home's match fragment learns the new rid. After 300 ms of looper time, the home
        // starts QuickChatHomeActivity.
        StubSession.waitUntil(() -> !home.matchFragment.roleRid.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(QuickChatHomeActivity.class.getName(), page.getComponent().getClassName());
        QuickChatHomeActivity qcHome = Robolectric.buildActivity(QuickChatHomeActivity.class, page).setup().get();
        StubSession.waitUntil(() -> StubSession.shows(qcHome, "Moon") && qcHome.avatarView.getDrawable() != null);
        // The session stores the role with the new nickname and a non-empty avatar.
        Map<String, Object> made = session.rows("user_roles", "user_id", user.user_id, "access_token", user.access_token).get(0);
        assertEquals("Moon", made.get("nickname"));
        assertFalse(((String) made.get("avatar")).isEmpty());
    }

    @Test
    public void aBoardRoleRenamedStaysOneRoleWithItsAvatar() throws Exception {
        session = new StubSession();
        User user = session.login("13800000313");
        user.is_vip = 1;
        // A role on the first board already exists. The screen below makes one on the second
        // board.
        session.call("user_role_create", "user_id", user.user_id, "access_token", user.access_token,
                "hid", AppConstants.holeIds[0], "nickname", "Dog");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        RoleSettingActivity role = Robolectric.buildActivity(RoleSettingActivity.class,
                new Intent().putExtra("hid", AppConstants.holeIds[1])).setup().get();
        cropAvatar(role);
        role.nicknameInput.setText("Cat");
        role.saveButton.performClick();
        StubSession.waitUntil(role::isFinishing);
        // Position 1 opens the board whose role was just made, and the screen loads it as "Cat".
        HoleActivity board = Robolectric.buildActivity(HoleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HoleActivity.class).putExtra("position", 1)).setup().get();
        StubSession.waitUntil(() -> board.userRole != null && "Cat".equals(board.userRole.nickname));
        String avatar = board.userRole.avatar;
        Thread.sleep(1000); // update_time counts seconds: the rename comes in a later one

        // The rename screen opens from the board without a new crop, so the avatar must stay as it
        // was.
        board.findViewById(R.id.role_setting).performClick();
        RoleSettingActivity rename = Robolectric.buildActivity(RoleSettingActivity.class, shadowOf(board).getNextStartedActivity()).setup().get();
        rename.nicknameInput.setText("Tiger");
        rename.saveButton.performClick();
        StubSession.waitUntil(() -> "Tiger".equals(board.userRole.nickname));
        assertEquals(avatar, board.userRole.avatar);
        List<Map<String, Object>> roles = session.rows("user_roles", "user_id", user.user_id, "access_token", user.access_token);
        // Renaming keeps two roles, not three, and the renamed one keeps its avatar.
        assertEquals(2, roles.size());
        assertEquals(avatar, roles.get(1).get("avatar"));
        Map<String, Object> otherBoard = new HashMap<>();
        otherBoard.put("hid", AppConstants.holeIds[0]);
        // The local role table still holds exactly one row for the first board.
        assertEquals(1, StringUtils2.getDatabase(board).query(otherBoard, ApiConfig.roleTable(), "hid", null, null, null).size());
    }

    /** Picks a camera photo for the role's avatar and crops it past the reminder. */
    private static void cropAvatar(RoleSettingActivity role) throws Exception {
        Uri photo = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "r.jpg", "image/jpeg");
        // The avatar click starts the list picker. Its result is handed back by hand with the
        // photo's URI.
        role.avatarImage.performClick();
        Intent picker = shadowOf(role).getNextStartedActivity();
        assertEquals(ChoseListPhotoActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(role).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", photo.toString()));

        // With a photo chosen, the role screen starts MyUCropActivity.
        Intent cropIntent = shadowOf(role).getNextStartedActivity();
        MyUCropActivity crop = Robolectric.buildActivity(MyUCropActivity.class, cropIntent).setup().get();
        // The crop menu item opens a reminder instead of finishing. Only its confirm button
        // produces the result.
        shadowOf(crop).clickMenuItem(R.id.menu_crop);
        assertFalse(crop.isFinishing());
        crop.reminderDialog.findViewById(R.id.confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Passes the crop's result back to the role screen. The idle lets it apply the cropped
        // avatar.
        shadowOf(role).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = PacedAudioTrack.class)
    public void playSingPlaysTheAttachAndTheSeekBarFollows() throws Exception {
        // An 8000 Hz, 20-second file in the cache, played from its file URI.
        File wav = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sing.wav");
        Files.write(wav.toPath(), wav(8000, 20));
        MyPostItem post = new MyPostItem();
        post.topic = "a song";
        post.attach = Uri.fromFile(wav).toString();
        post.duration = 20;
        PlaySingActivity activity = Robolectric.buildActivity(PlaySingActivity.class,
                new Intent().putExtra("data", post)).setup().get();
        assertTrue(StubSession.shows(activity, "a song"));
        // The duration of 20 seconds shows as "00:20".
        playUntil(() -> StubSession.shows(activity, "00:20"));

        activity.playIcon.performClick();
        // The bar must reach 500 while playing, and the icon must switch to round_pause_24.
        playUntil(() -> activity.progressBar.getProgress() >= 500);

        assertTrue(activity.progressBar.getProgress() >= 500);
        assertEquals(R.drawable.round_pause_24, shadowOf(activity.playIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void promiseVideoIsRecordedAndUploaded() throws Exception {
        session = new StubSession();
        session.login("13800000311");
        PromiseVideoActivity activity = Robolectric.buildActivity(PromiseVideoActivity.class).setup().get();
        // Waits until the video capture is ready before pressing any button.
        StubSession.waitUntil(() -> activity.videoCapture != null);
        // Upload before a video is saved sends nothing and leaves no loading overlay.
        activity.uploadButton.performClick();
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());

        activity.recordButton.performClick();
        // Recording is expected to stop by itself at 5 seconds and leave a non-empty file.
        playUntil(() -> activity.videoUri != null);
        assertEquals(5, activity.elapsedSeconds);
        assertTrue(new File(activity.videoUri.getPath()).length() > 0);
        activity.uploadButton.performClick();

        StubSession.waitUntil(activity::isFinishing);
        Intent promise = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("action_user_promise_end", promise.getAction());
        // The promise broadcast carries a video path containing /files/.
        assertTrue(promise.getStringExtra("video").contains("/files/"));
    }

    @Test
    public void cutVideoLimitsTheClipAndCopiesItOnConfirm() throws Exception {
        Uri video = addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "cut.mp4", "video/mp4");
        // The metadata is keyed by the content URI: a 12000 ms duration and a 72x128 frame at 1000
        // ms.
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), video);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ShadowMediaMetadataRetriever.addFrame(source, 1000, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        UcropVideoActivity activity = Robolectric.buildActivity(UcropVideoActivity.class,
                new Intent().putExtra("url", video.toString())).setup().get();
        VideoCutView.RangeBar bar = activity.videoCutView.seekBar;

        // Drags from the bar's right end to its middle, so the clip becomes half of maxClipMs.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth(), 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1, 0));
        assertEquals(activity.maxClipMs / 2, activity.clipDuration);

        DataSource file = DataSource.toDataSource("file://"
                + new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Movies/cut.mp4"));
        // An ordinary unrotated video: its track format has no rotation key.
        MediaFormat frames = MediaFormat.createVideoFormat("video/avc", 720, 1280);
        // The limit is 4096 bytes, while the two tracks' samples total 512 + 256 = 768.
        frames.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4096);
        // 12,000,000 µs, the same 12 seconds as the metadata's 12000 ms.
        frames.setLong(MediaFormat.KEY_DURATION, 12_000_000L);
        // Robolectric's extractor appends each read to the app's reused buffer: the samples fit it together.
        ShadowMediaExtractor.addTrack(file, frames, new byte[512]);
        ShadowMediaExtractor.addTrack(file, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), new byte[256]);
        activity.saveButton.performClick();
        activity.remindDialog.findViewById(R.id.agree).performClick();
        // Agreeing runs the cut at once: the flag is set and the temporary file exists when the
        // click returns.
        assertTrue(activity.cropDone);
        assertTrue(new File(activity.tempPath).exists());
    }

    /** The speaker: plays what is written to the track at its sample rate, on the test's clock. */
    @Implements(AudioTrack.class)
    public static class PacedAudioTrack extends ShadowAudioTrack {
        /**
         * Gives access to the track's sample rate.
         */
        @RealObject
        AudioTrack track;
        /**
         * Frames counted up to the last pause or flush.
         */
        long playedFrames;
        /**
         * -1 while the track is not playing.
         */
        long playingSince = -1;

        /**
         * Adds the frames since play began at the sample rate. For example, 250 ms at 8000 Hz adds
         * 2000 frames.
         */
        long played() {
            return playedFrames + (playingSince < 0 ? 0
                    : (SystemClock.uptimeMillis() - playingSince) * track.getSampleRate() / 1000);
        }

        @Override
        @Implementation
        protected void play() {
            super.play();
            // Noted after super.play(), so the count starts from this moment of the test clock.
            playingSince = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void native_pause() {
            // Folds the running span into playedFrames and marks the track as not playing.
            playedFrames = played();
            playingSince = -1;
        }

        @Override
        @Implementation
        protected void flush() {
            super.flush();
            // Resets the count to zero without touching playingSince.
            playedFrames = 0;
        }

        @Override
        @Implementation
        protected int getPlaybackHeadPosition() {
            // The head can be ahead of neither the frames written nor the time played.
            return (int) Math.min(super.getPlaybackHeadPosition(), played());
        }
    }

    /** Lets the player's clock run, 10 ms a step, until the condition holds (at most 10 s). */
    static void playUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 steps of 10 ms, about 10 s of both clocks. The real sleep lets background
        // threads run while the looper advances. If the condition never holds, it returns without
        // failing.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** A mono 16-bit PCM WAV file of the given rate and length, as a phone's recorder makes. */
    static byte[] wav(int rate, int seconds) {
        // A 44-byte header plus 2 bytes per sample. For 8000 Hz and 20 s that is 320000 bytes of
        // zeroed, silent data, 320044 bytes in all.
        ByteBuffer out = ByteBuffer.allocate(44 + rate * 2 * seconds).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length less 8, that is 36 plus the data size.
        out.put("RIFF".getBytes()).putInt(36 + rate * 2 * seconds).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(rate * 2 * seconds);
        return out.array();
    }
}
