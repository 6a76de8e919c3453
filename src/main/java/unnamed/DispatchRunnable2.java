/*
 * Runs one of many small jobs chosen by an integer kind against a target object whose type that
 * kind fixes. The jobs include activity and view callbacks, media-store scans that group photos or
 * videos by folder, push-command callbacks, one-time notification channel creation, per-second
 * countdown ticks, and, for any kind outside 0 to 28, an OkHttp task-runner worker loop. Several
 * kinds reach their real object through a wrapper's field, such as MultiRoleCallback.target,
 * ReconnectTask2.target or TaskDispatcher.secondary. The media scans fill the activity's folder
 * map and then send message 1 to its handler. The countdown kinds read and reset static counters
 * held on EditPhonePwdActivity and RegisterActivity.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.media3.common.Player;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;
import com.irozon.sneaker.Sneaker;
import com.tordafen.miao.activity.AccountDelActivity;
import com.tordafen.miao.activity.AddBellActivity;
import com.tordafen.miao.activity.AddPostActivity;
import com.tordafen.miao.activity.BuySthActivity;
import com.tordafen.miao.activity.ChoseListPhotoActivity;
import com.tordafen.miao.activity.ChoseMultiPhotoActivity;
import com.tordafen.miao.activity.ChoseVideoActivity;
import com.tordafen.miao.activity.EditPhonePwdActivity;
import com.tordafen.miao.activity.HoleActivity;
import com.tordafen.miao.activity.HomeActivity;
import com.tordafen.miao.activity.LoginActivity;
import com.tordafen.miao.activity.MainActivity;
import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.activity.PlaySingActivity;
import com.tordafen.miao.activity.PostFullPhotoActivity;
import com.tordafen.miao.activity.PostPropertyActivity;
import com.tordafen.miao.activity.PromiseVideoActivity;
import com.tordafen.miao.activity.QuickChatHomeActivity;
import com.tordafen.miao.activity.RegisterActivity;
import com.tordafen.miao.activity.RoleSettingActivity;
import com.tordafen.miao.activity.SelectPhotoActivity;
import com.tordafen.miao.activity.TeenagerActivity;
import com.tordafen.miao.model.AlbumPhoto;
import com.tordafen.miao.model.User;
import com.yanzhenjie.recyclerview.widget.StickyNestedScrollView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.logging.Level;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskLoggerKt;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

/**
 * Both fields are final, so an instance always runs the same job. That is why kind 28 and the
 * task-runner loop can post or execute this very instance again to repeat it.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run. The values 0 to 28 are fixed jobs, and every other value,
     * negatives included, falls to the default task-runner loop.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to, or run throws
     * ClassCastException on the first cast.
     */
    public final Object target;

    // The second argument is not used.
    public DispatchRunnable2(int kind, Object ignored, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Same as the three-argument constructor but takes the target first. Both produce identical
     * instances.
     */
    public DispatchRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only command 12318 writes this. It stays 0 when that command's content does not parse as
        // an integer.
        int switchValue = 0;
        switch (this.kind) {
            case 0:
                ((AccountDelActivity) ((MultiRoleCallback) this.target).target).finish();
                return;
            case 1: {
                AddBellActivity addBellActivity = (AddBellActivity) this.target;
                addBellActivity.startPostAddress();
                return;
            }
            case 2: {
                // The activity sits in the dispatcher's secondary field, not in this runnable's
                // target.
                AddPostActivity addPostActivity = (AddPostActivity) ((TaskDispatcher) this.target).secondary;
                // Only post type 0 opens the property screen with the parent id and hole id. Every
                // post type, 0 or not, then finishes the activity.
                if (addPostActivity.postType == 0) {
                    Intent intent = new Intent(addPostActivity, PostPropertyActivity.class);
                    intent.putExtra("pid", addPostActivity.parentId);
                    // typeIndex is used directly as an index into holeIds, so it must lie within
                    // that array or this throws ArrayIndexOutOfBoundsException.
                    intent.putExtra("hid", AppConstants.holeIds[addPostActivity.typeIndex]);
                    ContextCompat.startActivity(addPostActivity, intent, ActivityOptions.makeSceneTransitionAnimation(addPostActivity).toBundle());
                }
                // This runs for every post type, so a non-zero type only closes the screen.
                addPostActivity.finishAfterTransition();
                return;
            }
            case 3: {
                BuySthActivity buySthActivity = (BuySthActivity) ((ReconnectTask2) this.target).target;
                // Shows the stored position first and advances it afterwards, so the next run
                // shows the following page.
                buySthActivity.bannerPager.setCurrentItem(buySthActivity.bannerPosition);
                int bannerIndex = buySthActivity.bannerPosition;
                // Positions cycle through 0 to 5. For example, after position 5 is shown the
                // counter resets to 0 instead of becoming 6.
                if (bannerIndex == 5) {
                    buySthActivity.bannerPosition = 0;
                } else {
                    buySthActivity.bannerPosition = bannerIndex + 1;
                }
                return;
            }
            case 4:
                ((BuySthActivity) ((MultiRoleCallback) this.target).target).finishAfterTransition();
                return;
            case 5:
                ((BuySthActivity) this.target).popupWindow.dismiss();
                return;
            case 6: {
                CommandMessage commandMessage = (CommandMessage) this.target;
                // The handler is a static field on ClientFrame. When it or its result callback is
                // null, the command is logged and dropped, and no callback fires.
                IPushMessageHandler iPushMessageHandler = ClientFrame.pushService;
                if (iPushMessageHandler == null) {
                    FileUtils.logErrorLine("pushService is null , please check param of parseCommandMessage(2)");
                    return;
                }
                ICallBackResultService callBackResultService = iPushMessageHandler.callBackResultService;
                if (callBackResultService == null) {
                    FileUtils.logErrorLine("pushService.getPushCallback() is null , please check param of parseCommandMessage(2)");
                    return;
                }
                // Each known command code goes to the callback method named at that case. Codes
                // not listed fall to default and are ignored.
                switch (commandMessage.command) {
                    case 12287:
                        callBackResultService.onError(commandMessage.requestId, commandMessage.content);
                        break;
                    case 12298:
                        callBackResultService.onSetPushTime(commandMessage.requestId, commandMessage.content);
                        break;
                    case 12306:
                        // Status commands carry their value as text, which ValueParser.toInt
                        // converts before it reaches the callback.
                        callBackResultService.onGetPushStatus(commandMessage.requestId, ValueParser.toInt(commandMessage.content));
                        break;
                    case 12309:
                        callBackResultService.onGetNotificationStatus(commandMessage.requestId, ValueParser.toInt(commandMessage.content));
                        break;
                    case 12289: {
                        int requestId = commandMessage.requestId;
                        // Only a request id of 0 stores the content as the handler's register id.
                        // onRegister fires for every request id.
                        if (requestId == 0) {
                            iPushMessageHandler.registerId = commandMessage.content;
                        }
                        callBackResultService.onRegister(requestId, commandMessage.content);
                        break;
                    }
                    case 12290:
                        callBackResultService.onUnRegister(commandMessage.requestId);
                        break;
                    case 12316:
                    // Both codes report to the same set-switch callback. It is optional, so a null
                    // callback skips the report silently.
                    case 12317: {
                        ISetAppNotificationCallBackService iSetAppNotificationCallBackService = iPushMessageHandler.setAppNotificationCallBackService;
                        if (iSetAppNotificationCallBackService != null) {
                            iSetAppNotificationCallBackService.onSetAppNotificationSwitch(commandMessage.requestId);
                        }
                        break;
                    }
                    case 12318: {
                        // Any parse failure, including null or non-numeric content, is swallowed
                        // and leaves switchValue at 0, so the callback still gets a value.
                        try {
                            switchValue = Integer.parseInt(commandMessage.content);
                        } catch (Exception e) {
                        }
                        IGetAppNotificationCallBackService iGetAppNotificationCallBackService = iPushMessageHandler.getAppNotificationCallBackService;
                        if (iGetAppNotificationCallBackService != null) {
                            iGetAppNotificationCallBackService.onGetAppNotificationSwitch(commandMessage.requestId, switchValue);
                        }
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            case 7: {
                // The animation may not be created yet. When it is null nothing starts.
                AnimationDrawable animationDrawable = ((ChatMenuClickListener) this.target).voiceAnimation;
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
                return;
            }
            case 8: {
                // Scans shared images of five MIME types, oldest first, since date_modified with
                // no direction sorts ascending. It groups them into folderMap by parent folder.
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ChoseListPhotoActivity choseListPhotoActivity = (ChoseListPhotoActivity) this.target;
                HashMap directorys = choseListPhotoActivity.folderMap;
                Cursor cursor = choseListPhotoActivity.getContentResolver().query(uri, null, "mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=?", new String[]{"image/bmp", "image/gif", "image/jpeg", "image/png", "image/jpg"}, "date_modified");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Rows whose isprivate column is non-zero are skipped entirely, so their
                        // folder is not registered by them.
                        if (cursor.getInt(cursor.getColumnIndex("isprivate")) == 0) {
                            String filePath = cursor.getString(cursor.getColumnIndex("_data"));
                            if (StringUtils.isValidPath(filePath)) {
                                int mediaId = cursor.getInt(cursor.getColumnIndex("_id"));
                                double size = cursor.getDouble(cursor.getColumnIndex("_size"));
                                // A row with media id 0 or below gets no content URI. Its folder
                                // is still registered, but no photo entry is added for it.
                                Uri photoUri = mediaId > 0 ? Uri.withAppendedPath(uri, "" + mediaId) : null;
                                File parentFile = new File(filePath).getParentFile();
                                String absolutePath = parentFile.getAbsolutePath();
                                // photoPaths records folder paths already seen, so folderFiles
                                // gains each parent folder only once, in the order the folder
                                // first appears.
                                if (!choseListPhotoActivity.photoPaths.contains(absolutePath)) {
                                    choseListPhotoActivity.folderFiles.add(parentFile);
                                    choseListPhotoActivity.photoPaths.add(absolutePath);
                                    // Both branches update the map the same way: they reuse the
                                    // folder's existing list or start a new one, append the photo,
                                    // and store the list under the folder path. Only the first
                                    // sighting also registers the folder.
                                    if (directorys != null) {
                                        if (directorys.get(absolutePath) != null) {
                                            // pendingList is an activity field, so after the scan
                                            // it still points at the list of the last folder that
                                            // was touched.
                                            choseListPhotoActivity.pendingList = (List) directorys.get(absolutePath);
                                        } else {
                                            choseListPhotoActivity.pendingList = new ArrayList();
                                        }
                                        if (photoUri != null) {
                                            AlbumPhoto albumPhoto = new AlbumPhoto();
                                            albumPhoto.path = photoUri.toString();
                                            albumPhoto.size = size;
                                            choseListPhotoActivity.pendingList.add(albumPhoto);
                                            directorys.put(absolutePath, choseListPhotoActivity.pendingList);
                                        }
                                    }
                                } else if (directorys != null) {
                                    if (directorys.get(absolutePath) != null) {
                                        choseListPhotoActivity.pendingList = (List) directorys.get(absolutePath);
                                    } else {
                                        choseListPhotoActivity.pendingList = new ArrayList();
                                    }
                                    if (photoUri != null) {
                                        AlbumPhoto albumPhoto = new AlbumPhoto();
                                        albumPhoto.path = photoUri.toString();
                                        albumPhoto.size = size;
                                        choseListPhotoActivity.pendingList.add(albumPhoto);
                                        directorys.put(absolutePath, choseListPhotoActivity.pendingList);
                                    }
                                }
                            }
                        }
                    }
                    // The cursor is closed only after the whole loop. An exception inside the loop
                    // would skip this close.
                    cursor.close();
                }
                // photoPaths is set to null once the scan ends, so it must be given a fresh
                // collection before this case runs again, or contains would throw.
                choseListPhotoActivity.photoPaths = null;
                // Message 1 tells the activity's handler that folderMap and folderFiles are
                // complete.
                choseListPhotoActivity.handler.sendEmptyMessage(1);
                return;
            }
            case 9: {
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ChoseMultiPhotoActivity choseMultiPhotoActivity = (ChoseMultiPhotoActivity) this.target;
                HashMap directorys = choseMultiPhotoActivity.photoMap;
                // Same scan as kind 8 but newest first, because of DESC. It also records each
                // image's aspect ratio.
                Cursor cursor = choseMultiPhotoActivity.getContentResolver().query(uri, null, "mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=?", new String[]{"image/bmp", "image/gif", "image/jpeg", "image/png", "image/jpg"}, "date_modified DESC ");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        if (cursor.getInt(cursor.getColumnIndex("isprivate")) == 0) {
                            String filePath = cursor.getString(cursor.getColumnIndex("_data"));
                            if (StringUtils.isValidPath(filePath)) {
                                int mediaId = cursor.getInt(cursor.getColumnIndex("_id"));
                                double size = cursor.getDouble(cursor.getColumnIndex("_size"));
                                double width = cursor.getDouble(cursor.getColumnIndex("width"));
                                // The ratio is height over width. For example, 1080 wide by 1920
                                // high gives 1920 / 1080 ≈ 1.78. Being double division, a width of
                                // 0 yields Infinity or NaN rather than an exception.
                                double scale = cursor.getDouble(cursor.getColumnIndex("height")) / width;
                                Uri photoUri = mediaId > 0 ? Uri.withAppendedPath(uri, "" + mediaId) : null;
                                File parentFile = new File(filePath).getParentFile();
                                String absolutePath = parentFile.getAbsolutePath();
                                // Here the seen-set test is written the other way round: a folder
                                // already in pending only gets the photo appended, while a new
                                // folder is first added to albumNames and pending.
                                if (choseMultiPhotoActivity.pending.contains(absolutePath)) {
                                    if (directorys != null) {
                                        if (directorys.get(absolutePath) != null) {
                                            choseMultiPhotoActivity.folderPhotos = (ArrayList) directorys.get(absolutePath);
                                        } else {
                                            choseMultiPhotoActivity.folderPhotos = new ArrayList();
                                        }
                                        if (photoUri != null) {
                                            AlbumPhoto albumPhoto = new AlbumPhoto();
                                            albumPhoto.path = photoUri.toString();
                                            albumPhoto.size = size;
                                            albumPhoto.scale = scale;
                                            choseMultiPhotoActivity.folderPhotos.add(albumPhoto);
                                            directorys.put(absolutePath, choseMultiPhotoActivity.folderPhotos);
                                        }
                                    }
                                } else {
                                    choseMultiPhotoActivity.albumNames.add(parentFile);
                                    choseMultiPhotoActivity.pending.add(absolutePath);
                                    if (directorys != null) {
                                        if (directorys.get(absolutePath) != null) {
                                            choseMultiPhotoActivity.folderPhotos = (ArrayList) directorys.get(absolutePath);
                                        } else {
                                            choseMultiPhotoActivity.folderPhotos = new ArrayList();
                                        }
                                        if (photoUri != null) {
                                            AlbumPhoto albumPhoto = new AlbumPhoto();
                                            albumPhoto.path = photoUri.toString();
                                            albumPhoto.size = size;
                                            albumPhoto.scale = scale;
                                            choseMultiPhotoActivity.folderPhotos.add(albumPhoto);
                                            directorys.put(absolutePath, choseMultiPhotoActivity.folderPhotos);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    cursor.close();
                }
                // pending is set to null after the scan, so this case needs a new set before it
                // can run again.
                choseMultiPhotoActivity.pending = null;
                // Signals the handler with message 1 once photoMap and albumNames are filled.
                choseMultiPhotoActivity.handler.sendEmptyMessage(1);
                return;
            }
            case 10: {
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                ChoseVideoActivity choseVideoActivity = (ChoseVideoActivity) this.target;
                HashMap directorys = choseVideoActivity.videoMap;
                // Only MP4 videos are queried, newest first. Each entry also records its duration
                // and aspect ratio.
                Cursor cursor = choseVideoActivity.getContentResolver().query(uri, null, "mime_type=?", new String[]{"video/mp4"}, "date_modified DESC ");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        if (cursor.getInt(cursor.getColumnIndex("isprivate")) == 0) {
                            String filePath = cursor.getString(cursor.getColumnIndex("_data"));
                            if (StringUtils.isValidPath(filePath)) {
                                int mediaId = cursor.getInt(cursor.getColumnIndex("_id"));
                                double size = cursor.getDouble(cursor.getColumnIndex("_size"));
                                double width = cursor.getDouble(cursor.getColumnIndex("width"));
                                double height = cursor.getDouble(cursor.getColumnIndex("height"));
                                // duration is read as an int and copied unchanged into the entry.
                                int duration = cursor.getInt(cursor.getColumnIndex("duration"));
                                // Only rows whose orientation value is above 0 are kept. Other
                                // rows are skipped entirely, so they neither add an entry nor
                                // register their folder.
                                if (cursor.getInt(cursor.getColumnIndex("orientation")) > 0) {
                                    // The ratio is height over width, as for photos. For example,
                                    // 720 wide by 1280 high gives about 1.78.
                                    double scale = height / width;
                                    Uri videoUri = mediaId > 0 ? Uri.withAppendedPath(uri, "" + mediaId) : null;
                                    File parentFile = new File(filePath).getParentFile();
                                    String absolutePath = parentFile.getAbsolutePath();
                                    // A folder already in pendingVideos only gets the video
                                    // appended. A new folder is first added to albumNames and
                                    // pendingVideos.
                                    if (choseVideoActivity.pendingVideos.contains(absolutePath)) {
                                        if (directorys != null) {
                                            if (directorys.get(absolutePath) != null) {
                                                choseVideoActivity.folderVideos = (List) directorys.get(absolutePath);
                                            } else {
                                                choseVideoActivity.folderVideos = new ArrayList();
                                            }
                                            if (videoUri != null) {
                                                AlbumPhoto albumPhoto = new AlbumPhoto();
                                                albumPhoto.path = videoUri.toString();
                                                albumPhoto.size = size;
                                                albumPhoto.scale = scale;
                                                albumPhoto.duration = duration;
                                                choseVideoActivity.folderVideos.add(albumPhoto);
                                                directorys.put(absolutePath, choseVideoActivity.folderVideos);
                                            }
                                        }
                                    } else {
                                        choseVideoActivity.albumNames.add(parentFile);
                                        choseVideoActivity.pendingVideos.add(absolutePath);
                                        if (directorys != null) {
                                            if (directorys.get(absolutePath) != null) {
                                                choseVideoActivity.folderVideos = (List) directorys.get(absolutePath);
                                            } else {
                                                choseVideoActivity.folderVideos = new ArrayList();
                                            }
                                            if (videoUri != null) {
                                                AlbumPhoto albumPhoto = new AlbumPhoto();
                                                albumPhoto.path = videoUri.toString();
                                                albumPhoto.size = size;
                                                albumPhoto.scale = scale;
                                                albumPhoto.duration = duration;
                                                choseVideoActivity.folderVideos.add(albumPhoto);
                                                directorys.put(absolutePath, choseVideoActivity.folderVideos);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    cursor.close();
                }
                // pendingVideos is set to null after the scan, so a later run needs a fresh set.
                choseVideoActivity.pendingVideos = null;
                choseVideoActivity.handler.sendEmptyMessage(1);
                return;
            }
            case 11: {
                // The counter is static and is decremented before display. Starting from 60, the
                // first tick shows "59s".
                EditPhonePwdActivity.countdown--;
                EditPhonePwdActivity editPhonePwdActivity = (EditPhonePwdActivity) ((ReconnectTask2) this.target).target;
                editPhonePwdActivity.setCodeButton(2131034182, EditPhonePwdActivity.countdown + "s");
                // Once the counter reaches 0, the timer stops, the counter goes back to 60 for the
                // next request, and the button gets its original text and clickability back.
                if (EditPhonePwdActivity.countdown <= 0) {
                    editPhonePwdActivity.timer.cancel();
                    EditPhonePwdActivity.countdown = 60;
                    editPhonePwdActivity.setCodeButton(2131034165, editPhonePwdActivity.getString(2131755602));
                    editPhonePwdActivity.updateCodeClickable();
                }
                return;
            }
            case 12: {
                // The callback wrapper exposes the activity through its activity field.
                HoleActivity holeActivity = ((HoleActivityCallback) this.target).activity;
                // The intent is stored on the activity rather than in a local variable, so it
                // stays available there after this runs.
                holeActivity.intent = new Intent(holeActivity, PostPropertyActivity.class);
                holeActivity.intent.putExtra("pid", holeActivity.postId);
                // The static HoleActivity.holeIndex picks the hole id, so it must index within
                // holeIds.
                holeActivity.intent.putExtra("hid", AppConstants.holeIds[HoleActivity.holeIndex]);
                // The scene-transition bundle gives shared-element animation between the two
                // screens.
                ContextCompat.startActivity(holeActivity, holeActivity.intent, ActivityOptions.makeSceneTransitionAnimation(holeActivity).toBundle());
                return;
            }
            case 13: {
                // The ReconnectTask2 wrapper holds a ChatActionListener, and the home activity is
                // reached through it.
                ChatActionListener voiceHolder = (ChatActionListener) ((ReconnectTask2) this.target).target;
                HomeActivity homeActivity = voiceHolder.activity;
                // When no player exists, nothing is shown and durationMs is not decremented, so
                // the count pauses.
                if (homeActivity.player != null) {
                    long remaining = voiceHolder.durationMs;
                    // durationMs is shown with an "s" suffix and then reduced by 1. For example, 3
                    // shows 3s, 2s, 1s and 0s on successive runs, after which it is -1 and updates
                    // stop.
                    if (remaining >= 0L) {
                        long shownSeconds = remaining < 0L ? 0L : remaining;
                        homeActivity.durationText.setText(shownSeconds + "s");
                        voiceHolder.durationMs -= 1L;
                    }
                }
                return;
            }
            case 14: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                // Shows the message from a string resource through UiUtils. The login button is
                // then enabled again and the loading indicator hidden.
                UiUtils.showMessage(loginActivity, loginActivity.getString(2131755589), 0, 2131034199);
                loginActivity.setLoginEnabled(true);
                // 8 is View.GONE, so the indicator stops taking layout space.
                loginActivity.loadingIndicator.setVisibility(8);
                return;
            }
            case 15: {
                MainActivity mainActivity = (MainActivity) this.target;
                // Reads the "config" preferences, where mode 0 is private. An empty or missing
                // password counts as no teenager password.
                String teenagerPassword = MiaoApplication.instance.getSharedPreferences("config", 0).getString("TEENAGER_PASSWORD", "");
                // A set password routes to TeenagerActivity with PARAM_TYPE 1, and otherwise
                // HomeActivity opens. The main activity finishes in both paths.
                if (teenagerPassword.length() > 0) {
                    (mainActivity.startIntent = new Intent(mainActivity, TeenagerActivity.class)).putExtra("PARAM_TYPE", 1);
                    mainActivity.startActivity(mainActivity.startIntent);
                    mainActivity.finish();
                } else {
                    Log.d("===>mainxx", "onBroadcastReceive: " + teenagerPassword);
                    mainActivity.startActivity(mainActivity.startIntent = new Intent(mainActivity, HomeActivity.class));
                    mainActivity.finish();
                }
                return;
            }
            case 16: {
                Context context = (Context) this.target;
                // The preferences provider is a static on PushPreferences. A null preferences
                // object makes the channel be created on every run, because the flag can be
                // neither read nor saved.
                PreferencesProvider preferencesProvider = PushPreferences.provider;
                SharedPreferences preferences = preferencesProvider.getPreferences();
                // The hasDefaultChannelCreated flag makes channel creation happen once. Creating a
                // channel with an existing id just updates it on Android, so repeats do no harm.
                if (preferences == null || !preferences.getBoolean("hasDefaultChannelCreated", false)) {
                    String channelName = context.getString(com.pushsdk.R.string.system_default_channel);
                    if (TextUtils.isEmpty(channelName)) {
                        // This fallback name is used when the resource string is empty.
                        channelName = "System Default Channel";
                    }
                    boolean channelCreated = false;
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                    if (notificationManager != null) {
                        // The channel id is fixed, and importance 3 is
                        // NotificationManager.IMPORTANCE_DEFAULT.
                        notificationManager.createNotificationChannel(new NotificationChannel("Heytap PUSH", channelName, 3));
                        channelCreated = true;
                    }
                    SharedPreferences editablePreferences = preferencesProvider.getPreferences();
                    if (editablePreferences != null) {
                        // The flag saves false when no NotificationManager was available, so
                        // creation is tried again on the next run. commit writes synchronously.
                        editablePreferences.edit().putBoolean("hasDefaultChannelCreated", channelCreated).commit();
                    }
                }
                return;
            }
            case 17: {
                // The activity comes through the ReconnectTask2 wrapper's target.
                PlaySingActivity playSingActivity = (PlaySingActivity) ((ReconnectTask2) this.target).target;
                Player player = playSingActivity.player;
                if (player != null) {
                    // Position is in milliseconds and drives both the time text and the progress
                    // bar. Casting to int limits progress to Integer.MAX_VALUE ms, about 24.8
                    // days.
                    long currentPosition = player.getCurrentPosition();
                    playSingActivity.updateTimeText(currentPosition);
                    playSingActivity.progressBar.setProgress((int) currentPosition);
                }
                return;
            }
            case 18:
                ((PostFullPhotoActivity) this.target).photoView.setVisibility(4);
                return;
            case 19:
                ((ActivityHolder) ((MultiRoleCallback) this.target).target).notifyDataSetChanged();
                return;
            case 20: {
                PromiseVideoActivity promiseVideoActivity = ((PromiseHolder) this.target).activity;
                // Reads the remaining seconds once, so the check and the decrement use the same
                // value.
                int remainSeconds = promiseVideoActivity.countdownSeconds;
                // countdownSeconds reaching 0 ends the recording. Starting at 5, five ticks count
                // down and the sixth stops recording.
                if (remainSeconds <= 0) {
                    Timer timer = promiseVideoActivity.recordTimer;
                    // The timer is cancelled, purged and cleared, so a new recording must create a
                    // new timer.
                    if (timer != null) {
                        timer.cancel();
                        promiseVideoActivity.recordTimer.purge();
                        promiseVideoActivity.recordTimer = null;
                    }
                    // The countdown resets to 5 for the next recording, and a notice says the
                    // maximum length was reached.
                    promiseVideoActivity.countdownSeconds = 5;
                    promiseVideoActivity.hintText.setText("");
                    AppUtils.showSneakerMessage(promiseVideoActivity, "已停止录像，已达到此视频的最大长度限制", 0, 2131034165);
                    // Recording is stopped through the record button's own click handler, and only
                    // when recording is still true, so an already stopped state is left alone.
                    if (promiseVideoActivity.recording) {
                        promiseVideoActivity.recordButton.performClick();
                    }
                    return;
                }
                // The remaining count goes down while the recorded count goes up.
                promiseVideoActivity.countdownSeconds = remainSeconds - 1;
                promiseVideoActivity.elapsedSeconds++;
                // The text change is handed to the UI thread through a StateRunnable of kind 0,
                // since this tick may run on a timer thread.
                promiseVideoActivity.runOnUiThread(new StateRunnable(promiseVideoActivity, 0));
                return;
            }
            case 21: {
                PromiseVideoActivity promiseVideoActivity = ((PromiseHolder) this.target).activity;
                MediaPlayer mediaPlayer = promiseVideoActivity.mediaPlayer;
                if (mediaPlayer != null) {
                    // The position is read here and stored on the activity. A null player leaves
                    // the previous progressValue in place before the UI update of kind 1 runs.
                    promiseVideoActivity.progressValue = mediaPlayer.getCurrentPosition();
                }
                promiseVideoActivity.runOnUiThread(new StateRunnable(promiseVideoActivity, 1));
                return;
            }
            case 22: {
                RoleSettingFragment roleSettingFragment = (RoleSettingFragment) this.target;
                // Opens quick chat only for a logged-in user when roleRid is not empty. The intent
                // carries the current user's own id.
                if (User.currentUser().logined() && !StringUtils.isEmpty(roleSettingFragment.roleRid)) {
                    Intent chatIntent = new Intent(roleSettingFragment.getActivity(), QuickChatHomeActivity.class);
                    chatIntent.putExtra("uid", User.currentUser().user_id);
                    roleSettingFragment.startActivity(chatIntent);
                }
                return;
            }
            case 23: {
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                String sendCodeText = registerActivity.getString(2131755602);
                // Restores the send-code text from a string resource and then recomputes the
                // button's state.
                registerActivity.showNotice(2131034165, sendCodeText);
                registerActivity.refreshSendCodeState();
                return;
            }
            case 24: {
                // Same countdown as kind 11, but on RegisterActivity's static counter. From 60 the
                // first tick shows "59s", and at 0 the timer stops and the counter resets to 60.
                RegisterActivity.countdownSeconds--;
                RegisterActivity registerActivity = (RegisterActivity) ((ReconnectTask2) this.target).target;
                registerActivity.showNotice(2131034182, RegisterActivity.countdownSeconds + "s");
                if (RegisterActivity.countdownSeconds <= 0) {
                    registerActivity.countdownTimer.cancel();
                    RegisterActivity.countdownSeconds = 60;
                    registerActivity.showNotice(2131034165, registerActivity.getString(2131755602));
                    registerActivity.refreshSendCodeState();
                }
                return;
            }
            case 25: {
                RoleSettingActivity roleSettingActivity = (RoleSettingActivity) this.target;
                // Shows whatever bitmap the activity already holds. Loading it is done elsewhere.
                roleSettingActivity.avatarImage.setImageBitmap(roleSettingActivity.avatarBitmap);
                return;
            }
            case 26: {
                // Same oldest-first image scan as kind 8, filling cache and folderDirs for
                // SelectPhotoActivity.
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                SelectPhotoActivity selectPhotoActivity = (SelectPhotoActivity) this.target;
                HashMap directorys = selectPhotoActivity.cache;
                Cursor cursor = selectPhotoActivity.getContentResolver().query(uri, null, "mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=?", new String[]{"image/bmp", "image/gif", "image/jpeg", "image/png", "image/jpg"}, "date_modified");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        if (cursor.getInt(cursor.getColumnIndex("isprivate")) == 0) {
                            String filePath = cursor.getString(cursor.getColumnIndex("_data"));
                            if (StringUtils.isValidPath(filePath)) {
                                int mediaId = cursor.getInt(cursor.getColumnIndex("_id"));
                                double size = cursor.getDouble(cursor.getColumnIndex("_size"));
                                Uri photoUri = mediaId > 0 ? Uri.withAppendedPath(uri, "" + mediaId) : null;
                                File parentFile = new File(filePath).getParentFile();
                                String absolutePath = parentFile.getAbsolutePath();
                                // allPhotos holds folder paths seen so far, so each parent folder
                                // enters folderDirs once.
                                if (!selectPhotoActivity.allPhotos.contains(absolutePath)) {
                                    selectPhotoActivity.folderDirs.add(parentFile);
                                    selectPhotoActivity.allPhotos.add(absolutePath);
                                    if (directorys != null) {
                                        if (directorys.get(absolutePath) != null) {
                                            selectPhotoActivity.selectedItems = (List) directorys.get(absolutePath);
                                        } else {
                                            selectPhotoActivity.selectedItems = new ArrayList();
                                        }
                                        if (photoUri != null) {
                                            AlbumPhoto albumPhoto = new AlbumPhoto();
                                            albumPhoto.path = photoUri.toString();
                                            albumPhoto.size = size;
                                            selectPhotoActivity.selectedItems.add(albumPhoto);
                                            directorys.put(absolutePath, selectPhotoActivity.selectedItems);
                                        }
                                    }
                                } else if (directorys != null) {
                                    if (directorys.get(absolutePath) != null) {
                                        selectPhotoActivity.selectedItems = (List) directorys.get(absolutePath);
                                    } else {
                                        selectPhotoActivity.selectedItems = new ArrayList();
                                    }
                                    if (photoUri != null) {
                                        AlbumPhoto albumPhoto = new AlbumPhoto();
                                        albumPhoto.path = photoUri.toString();
                                        albumPhoto.size = size;
                                        selectPhotoActivity.selectedItems.add(albumPhoto);
                                        directorys.put(absolutePath, selectPhotoActivity.selectedItems);
                                    }
                                }
                            }
                        }
                    }
                    cursor.close();
                }
                // allPhotos is set to null after the scan, so it must be recreated before another
                // run.
                selectPhotoActivity.allPhotos = null;
                // Message 1 on mediaCallback reports that the scan is finished.
                selectPhotoActivity.mediaCallback.sendEmptyMessage(1);
                return;
            }
            case 27: {
                ((Sneaker) this.target).hide();
                return;
            }
            case 28: {
                // The library keeps its sticking view private, so the whole view is redrawn.
                StickyNestedScrollView stickyNestedScrollView = (StickyNestedScrollView) this.target;
                stickyNestedScrollView.invalidate();
                // Redraw the sticky header again on the next frame.
                stickyNestedScrollView.postDelayed(this, 16L);
                return;
            }
            // Any kind above 28 runs the OkHttp task runner loop, and target must then be a TaskRunner.
            // The loop keeps taking tasks until awaitTaskToRun returns null, which ends this thread's
            // run.
            default:
                while (true) {
                    Task task;
                    // awaitTaskToRun is called while holding the runner's lock, which the runner
                    // requires for its queue state.
                    synchronized ((TaskRunner) this.target) {
                        task = ((TaskRunner) this.target).awaitTaskToRun();
                    }
                    // A null task means the runner has nothing more for this thread, so the loop
                    // and the run end.
                    if (task == null) {
                        return;
                    }
                    TaskQueue queue = task.getQueue$okhttp();
                    // Logging level is checked once per task, so starting, finished and failed
                    // lines are all written or none are.
                    boolean loggable = TaskRunner.Companion.getLogger().isLoggable(Level.FINE);
                    long startNanos;
                    if (loggable) {
                        startNanos = System.nanoTime();
                        logTask(task, queue, "starting");
                    } else {
                        // -1 marks that no start time was taken. It is read only when logging is
                        // enabled, in which case a real time was stored.
                        startNanos = -1L;
                    }
                    try {
                        runTask((TaskRunner) this.target, task);
                    } catch (Throwable e) {
                        try {
                            // Hand the loop to a fresh thread before failing this one.
                            ((TaskRunner) this.target).getBackend().execute(this);
                            // The original failure is rethrown after the replacement loop is
                            // queued, so this thread still ends with that exception.
                            throw e;
                        } catch (Throwable failure) {
                            if (loggable) {
                                logTask(task, queue, "failed a run in ".concat(TaskLoggerKt.formatDuration(System.nanoTime() - startNanos)));
                            }
                            throw failure;
                        }
                    }
                    if (loggable) {
                        // Reached only after a task runs without throwing. The loop then asks for
                        // the next task.
                        logTask(task, queue, "finished run in ".concat(TaskLoggerKt.formatDuration(System.nanoTime() - startNanos)));
                    }
                }
        }
    }

    /** The runner's own runTask (private in OkHttp): runs the task, then reschedules it. */
    private static void runTask(TaskRunner runner, Task task) {
        try {
            // The method is looked up again on every call. If it is missing or cannot be opened,
            // the catch below turns that into an AssertionError.
            Method runTask = TaskRunner.class.getDeclaredMethod("runTask", Task.class);
            runTask.setAccessible(true);
            runTask.invoke(runner, task);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper: Errors and RuntimeExceptions from the task are
            // rethrown as they are, and checked causes are wrapped in a RuntimeException.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** One line in OkHttp's task log format: queue name, padded message, task name. */
    private static void logTask(Task task, TaskQueue queue, String message) {
        // The message is left-aligned and padded to 22 characters. For example, "starting" (8
        // characters) gains 14 spaces so task names line up.
        TaskRunner.Companion.getLogger().fine(queue.getName$okhttp() + ' ' + String.format("%-22s", message) + ": " + task.getName());
    }
}
