/*
 * Android Handler whose message handling is picked by the kind given at construction; listener
 * holds the object each branch casts to and works on. Kinds 0–12 drive chat, photo and video
 * pickers, voice recording, paid orders, video playback and view refreshes. Kind 13 finishes
 * scheduled jobs, and any other kind treats listener as the push service, restarting it or
 * answering region queries. Most branches read msg.what as the action and msg.data or msg.obj as
 * its payload. Branches that run UI code rely on the handler's looper being the main thread's.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ilike.voicerecorder.widget.VoiceRecorderView;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.ChoseListPhotoActivity;
import com.tordafen.miao.activity.ChoseMultiPhotoActivity;
import com.tordafen.miao.activity.ChoseVideoActivity;
import com.tordafen.miao.activity.HoleActivity;
import com.tordafen.miao.activity.PayModeActivity;
import com.tordafen.miao.activity.PromiseVideoActivity;
import com.tordafen.miao.activity.RecordCaringVoiceActivity;
import com.tordafen.miao.activity.SelectPhotoActivity;
import com.tordafen.miao.model.AlbumPhoto;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.SelectPhoto;
import com.tordafen.miao.views.videocutView.VideoCutView;
import com.xiaomi.push.service.XMPushService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class MessageHandler extends Handler {

    /**
     * Fixed at construction; it picks the handleMessage branch and so the runtime type listener
     * must have.
     */
    public final int kind;
    /**
     * Must match kind, since each branch casts it without checking and a mismatch throws
     * ClassCastException.
     */
    public Object listener;

    /**
     * Uses the no-argument Handler constructor, so it binds to the calling thread's looper.
     */
    public MessageHandler(Object listener, int kind) {
        super();
        this.kind = kind;
        this.listener = listener;
    }

    /**
     * Selects kind 13 but leaves listener unset; it must be assigned before a message with what 1
     * arrives, because that branch calls jobFinished on it.
     */
    public MessageHandler(Looper looper) {
        super(looper);
        this.kind = 13;
    }

    public MessageHandler(KeyEvent.Callback listener, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only kind 5 assigns this; it stays null in every other branch.
        Runnable task = null;
        switch (kind) {
            case 0:
                final ChatMsgActivity activity0 = (ChatMsgActivity) listener;
                super.handleMessage(msg);
                // The bundle keys do not match the roles they fill: for what 1, "url" supplies the
                // chat room id, "thread" the object id and "id" the text.
                switch (msg.what) {
                    case 1:
                        String time = msg.getData().getString("time");
                        String chat_room_id = msg.getData().getString("url");
                        String object_id = msg.getData().getString("thread");
                        String text = msg.getData().getString("id");
                        final String uuidStr = msg.getData().getString("body");
                        // The parsed value is not used; a malformed timeline still fails here.
                        Double.parseDouble(msg.getData().getString("timeline"));
                        activity0.uploadAudio(time, chat_room_id, object_id, text, uuidStr);
                        break;
                    case 2:
                        // Sends whatever file path the activity currently holds in voiceFilePath,
                        // together with the "time" value.
                        ChatMsgActivity.sendAudioMessage(
                                activity0,
                                msg.getData().getString("time"),
                                activity0.voiceFilePath
                        );
                        break;
                    case 3:
                        String objectId = msg.getData().getString("time");
                        String uuid = msg.getData().getString("url");
                        ChatMsgActivity.sendAudioMessage(activity0, objectId, uuid);
                        break;
                    case 4:
                        String objId = msg.getData().getString("id");
                        // The state comes as a decimal string and is truncated to an int, for
                        // example "2.0" → 2. A null or non-numeric value throws
                        // NumberFormatException.
                        int guid = (int) Double.parseDouble(msg.getData().getString("state"));
                        // The stored row is updated before the message shown on screen.
                        ChatMsgActivity.updateStateInDatabase(activity0, objId, guid);
                        ChatMsgActivity.updateMessageState(activity0, objId, guid);
                        break;
                }
                break;
            case 1:
                final ChoseListPhotoActivity activity1 = (ChoseListPhotoActivity) listener;
                // Aliases the activity's list, so the adds below go straight into
                // folderPhotoLists.
                ArrayList groupedPhotos = activity1.folderPhotoLists;
                ArrayList<File> albumList1 = activity1.folderFiles;
                super.handleMessage(msg);
                if (msg.what == 1) {
                    if (albumList1 != null) {
                        for (int i = 0; i < albumList1.size(); i++) {
                            // A new list for every folder keeps each folder's photos as a separate
                            // entry. A folder with no map entry adds nothing, so entries may be
                            // fewer than folders.
                            activity1.photos = new ArrayList<>();
                            activity1.pendingList = (List<AlbumPhoto>) activity1.folderMap.get(albumList1.get(i).getAbsolutePath());
                            if (activity1.pendingList == null){
                            } else {
                                for (int j = 0; j < activity1.pendingList.size(); j++) {
                                    activity1.tempPhoto = new SelectPhoto();
                                    activity1.tempPhoto.path = ((AlbumPhoto) activity1.pendingList.get(j)).path;
                                    activity1.photos.add(activity1.tempPhoto);
                                }
                                groupedPhotos.add(activity1.photos);
                            }
                        }
                    }
                    // The adapter is refreshed once, after every folder has been grouped.
                    if (groupedPhotos != null) {
                        activity1.folderAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                final ChoseMultiPhotoActivity activity2 = (ChoseMultiPhotoActivity) listener;
                // Aliases the activity's album list, so the grouped lists built below are stored
                // on the activity.
                ArrayList selectedItems = activity2.albums;
                ArrayList<File> albumList2 = activity2.albumNames;
                super.handleMessage(msg);
                if (msg.what != 1) {
                }
                else {
                    // With no folders the default title and the empty hint are shown and the
                    // folder selector is hidden.
                    if (albumList2 == null || albumList2.size() <= 0) {
                        activity2.titleView.setText(R.string.albumTitle);
                        activity2.folderSelector.setVisibility(View.GONE);
                        activity2.emptyHint.setVisibility(View.VISIBLE);
                    } else{
                        activity2.folderSelector.setVisibility(View.VISIBLE);
                        activity2.emptyHint.setVisibility(View.GONE);
                        activity2.photos = new ArrayList<>();
                        for (int i = 0; i < albumList2.size(); i++) {
                            // The title is the last path segment of the first folder, for example
                            // "/sdcard/DCIM/Camera" → "Camera". Each pass sets the same value.
                            activity2.titleView.setText(albumList2.get(0).getAbsolutePath().substring(albumList2.get(0).getAbsolutePath().lastIndexOf("/") + 1));
                            activity2.photos = new ArrayList<>();
                            activity2.folderPhotos = (List<AlbumPhoto>) activity2.photoMap.get(albumList2.get(i).getAbsolutePath());
                            if (activity2.folderPhotos == null){
                            }else {
                                for (int j = 0; j < activity2.folderPhotos.size(); j++) {
                                    activity2.currentPhoto = new SelectPhoto();
                                    activity2.currentPhoto.path = ((AlbumPhoto) activity2.folderPhotos.get(j)).path;
                                    activity2.currentPhoto.size = ((AlbumPhoto) activity2.folderPhotos.get(j)).size;
                                    activity2.currentPhoto.scale = ((AlbumPhoto) activity2.folderPhotos.get(j)).scale;
                                    activity2.photos.add(activity2.currentPhoto);
                                }
                                selectedItems.add(activity2.photos);
                            }
                        }
                        // The grid starts on the first folder's photos with a new Loader adapter.
                        // showPreview runs only when at least one folder produced a list.
                        if (selectedItems != null && selectedItems.size() > 0) {
                            activity2.photos = (List<SelectPhoto>) selectedItems.get(0);
                            activity2.loader = new Loader(activity2);
                            activity2.photoGrid.setAdapter(activity2.loader);
                            activity2.showPreview();
                        }
                    }
                }
                break;
            case 3:
                final ChoseVideoActivity activity3 = (ChoseVideoActivity) listener;
                ArrayList videoCache = activity3.albums;
                ArrayList<File> albumList3 = activity3.albumNames;
                super.handleMessage(msg);
                if (msg.what != 1) {
                }
                else {
                    // Same flow as kind 2, but it also swaps the preview and video views and
                    // copies each item's duration.
                    if (albumList3 == null || albumList3.size() <= 0) {
                        activity3.titleView.setText(R.string.albumTitle);
                        activity3.folderSelector.setVisibility(View.GONE);
                        activity3.previewView.setVisibility(View.VISIBLE);
                        activity3.videoView.setVisibility(View.GONE);
                        activity3.emptyHint.setVisibility(View.VISIBLE);
                    } else{
                        activity3.folderSelector.setVisibility(View.VISIBLE);
                        activity3.emptyHint.setVisibility(View.GONE);
                        activity3.previewView.setVisibility(View.GONE);
                        activity3.videoView.setVisibility(View.VISIBLE);
                        activity3.videoItems = new ArrayList<>();
                        for (int i = 0; i < albumList3.size(); i++) {
                            activity3.titleView.setText(albumList3.get(0).getAbsolutePath().substring(albumList3.get(0).getAbsolutePath().lastIndexOf("/") + 1));
                            activity3.videoItems = new ArrayList<>();
                            activity3.folderVideos = (List<AlbumPhoto>) activity3.videoMap.get(albumList3.get(i).getAbsolutePath());
                            if (activity3.folderVideos == null){
                            }else {
                                for (int j = 0; j < activity3.folderVideos.size(); j++) {
                                    activity3.currentVideo = new SelectPhoto();
                                    activity3.currentVideo.path = ((AlbumPhoto) activity3.folderVideos.get(j)).path;
                                    activity3.currentVideo.size = ((AlbumPhoto) activity3.folderVideos.get(j)).size;
                                    activity3.currentVideo.scale = ((AlbumPhoto) activity3.folderVideos.get(j)).scale;
                                    activity3.currentVideo.duration = ((AlbumPhoto) activity3.folderVideos.get(j)).duration;
                                    activity3.videoItems.add(activity3.currentVideo);
                                }
                                videoCache.add(activity3.videoItems);
                            }
                        }
                        // The first folder's videos fill the grid through a new EmotionAdapter,
                        // and playPreview runs only when a folder produced a list.
                        if (videoCache != null && videoCache.size() > 0) {
                            activity3.videoItems = (List<SelectPhoto>) videoCache.get(0);
                            activity3.loader = new EmotionAdapter(activity3);
                            activity3.videoGrid.setAdapter(activity3.loader);
                            activity3.playPreview();
                        }
                    }
                }
                break;
            case 4:
                final HoleActivity activity4 = (HoleActivity) listener;
                // arg1 is the mode and what is the level. Mode 1 sets both level views with the
                // level capped at 8 (12 → 8). Mode 2 with level 0 marks the end of recording.
                int volume = msg.arg1;
                int amplitude = msg.what;
                if (volume == 1) {
                    if (amplitude > 8) {
                        amplitude = 8;
                    }
                    activity4.maleVoiceView.setLevel(amplitude);
                    activity4.femaleVoiceView.setLevel(amplitude);
                } else if (amplitude == 0 && volume == 2) {
                    // Posts only when the recorded file exists at uploadPath. Otherwise it shows a
                    // message and closes the warning popup.
                    File f =new File(activity4.uploadPath);
                    if (f.exists()){
                        activity4.postHole();
                    }else{
                        AppUtils.showSneakerMessage(activity4, activity4.getString(2131755917), 0, R.color.colorPrimaryDark);
                        activity4.dismissWarnPopup();
                    }
                }
                break;
            case 5:
                // Runs the next queued task in the configured order, then waits for a free slot.
                final WorkerThread ref5 = (WorkerThread) listener;
                // The loader is shared across threads, so the queue is read only while holding its
                // lock.
                final ImageLoader2 loader = (ImageLoader2) ref5.owner;
                Executor exec = loader.taskExecutor;
                synchronized (loader) {
                    QueueOrder queue = loader.order;
                    // FIFO takes the oldest queued task and LIFO the newest. Any other order
                    // leaves task null.
                    if (queue == QueueOrder.FIFO) {
                        task = (Runnable) loader.taskQueue.removeFirst();
                    } else if (queue == QueueOrder.LIFO) {
                        task = (Runnable) loader.taskQueue.removeLast();
                    }
                }
                // Runs after the lock is released, so the lock is never held while the task is
                // handed to the executor.
                exec.execute(task);
                try {
                    ((ImageLoader2) ref5.owner).semaphore.acquire();
                } catch (InterruptedException ignored) {
                }
                break;
            case 6:
                // Empty defaults mean a map missing either key takes the failure branch. A null
                // map or any what other than 1 does nothing.
                String resultInfo = "";
                String resultStatus = "";
                final PayModeActivity activity6 = (PayModeActivity) listener;
                if (msg.what == 1) {
                    Map<String, String> result = (Map<String, String>)msg.obj;
                    if (result != null) {
                        for (String key : result.keySet()) {
                            if (TextUtils.equals(key, "result")) {
                                resultInfo = result.get(key);
                            } else if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = result.get(key);
                            }
                        }
                        // Only "9000" leads to parsing the result. A result that is not JSON, or
                        // lacks the nested fields, throws out of handleMessage.
                        if (resultStatus.equals("9000")) {
                            JsonParser parser = new JsonParser();
                            JsonObject je = parser.parse(resultInfo).getAsJsonObject();
                            JsonObject response = je.get("alipay_trade_app_pay_response").getAsJsonObject();
                            // Success needs both the response's app id to equal the constant and
                            // its out_trade_no to equal this activity's orderNo. Any mismatch is
                            // shown as a failed payment.
                            if (response.get("app_id").getAsString().equals("YOUR_ALIPAY_APP_ID") && response.get("out_trade_no").getAsString().equals(activity6.orderNo)) {
                                // The user session restarts before the success text and callback.
                                activity6.user.restartSession(activity6);
                                if (activity6.popupWindow != null && activity6.popupWindow.isShowing()) {
                                    activity6.popupText.setText(R.string.pay_success);
                                }
                                activity6.onPaySuccess();
                            } else {
                                activity6.dismissPopup();
                                AppUtils.showSneakerMessage(activity6, activity6.getString(R.string.pay_failed), 0, R.color.colorPrimaryDark);
                                activity6.scheduleHide(1000);
                            }
                        } else {
                            // "6001" shows the cancel message and every other status the failure
                            // message. Both paths dismiss the popup and call scheduleHide(1000).
                            if (resultStatus.equals("6001")) {
                                activity6.dismissPopup();
                                AppUtils.showSneakerMessage(activity6, activity6.getString(R.string.pay_cancel), 0, R.color.colorPrimaryDark);
                                activity6.scheduleHide(1000);
                            } else {
                                activity6.dismissPopup();
                                AppUtils.showSneakerMessage(activity6, activity6.getString(R.string.pay_failed), 0, R.color.colorPrimaryDark);
                                activity6.scheduleHide(1000);
                            }
                        }
                    }
                }
                break;
            case 7:
                final PromiseVideoActivity activity7 = (PromiseVideoActivity) listener;
                super.handleMessage(msg);

                if (msg.what == 1) {
                    // Nothing happens without a video Uri. Each what 1 message builds a new
                    // MediaPlayer in place of the one held.
                    if (activity7.videoUri != null) {
                        try {
                            activity7.mediaPlayer = new MediaPlayer();
                            AudioAttributes attributes = new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .build();
                            activity7.mediaPlayer.setAudioAttributes(attributes);
                            activity7.mediaPlayer.setDataSource(activity7, activity7.videoUri);
                            activity7.mediaPlayer.prepareAsync();
                            activity7.mediaPlayer.setLooping(true);
                            activity7.mediaPlayer.setOnPreparedListener(new PreparedListener(activity7, 1));
                            activity7.mediaPlayer.setOnCompletionListener(new VideoCompletionListener(activity7));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity7.surfaceHolder.addCallback(new SurfaceCallback(activity7, 1));
                    }
                }
                break;
            case 8:
                final RecordCaringVoiceActivity activity8 = (RecordCaringVoiceActivity) listener;
                // Same arg1/what convention as kind 4: mode 1 shows a level capped at 8, and mode
                // 2 with level 0 ends recording.
                volume = msg.arg1;
                amplitude = msg.what;
                if (volume == 1) {
                    if (amplitude > 8) {
                        amplitude = 8;
                    }
                    activity8.leftVoiceView.setLevel(amplitude);
                    activity8.rightVoiceView.setLevel(amplitude);
                } else if (amplitude == 0 && volume == 2) {
                    File f =new File(activity8.uploadPath);
                    if (f.exists()){
                        Log.d("RecordVoice", "saveCaringVoice: " + activity8.clockId + "/" + activity8.rowId);
                        // The upload is skipped without any message when there is no logged-in
                        // user or clockId is empty.
                        if (activity8.user == null || !activity8.user.logined() || StringUtils2.isEmpty(activity8.clockId)) {
                        } else {
                            FormBuilder formAtt = new FormBuilder(6);
                            formAtt.setType(ApiConfig2.FORM);
                            formAtt.add("user_id", activity8.user.user_id);
                            formAtt.add("access_token", activity8.user.access_token);
                            File file = new File(activity8.uploadPath);
                            // The file is checked again, so the form is still sent without a file
                            // part if the file has vanished since the check above.
                            if(file.exists()) {
                                ChannelPair filePart = StringUtils2.createFormPart("file", file.getName(), new FileRequestBody(file, AppConstants.audioMediaType));
                                ((ArrayList) formAtt.parts).add(filePart);
                            }
                            // The duration is sent as the decimal string of elapsedSeconds.
                            formAtt.add("duration", activity8.elapsedSeconds + "");
                            formAtt.add("clock_id", activity8.clockId);
                            RequestBuilder builder = new RequestBuilder(4);
                            builder.method("POST", formAtt.build());
                            builder.url(ApiConfig.apiUrl("qchat_clock_voice_upload"));
                            HttpRequest req = builder.build();
                            AsyncHttpClient httpClient1 = OKHttpClientFactory.getAsyncHttpClient();
                            // The request runs asynchronously, and its response goes to a
                            // GroupNotifier bound to this activity.
                            new AsyncCall(httpClient1, req)
                                    .enqueue(new OKhttpCallback<>(new GroupNotifier(activity8, 29)));
                        }
                    }else{
                        // A missing recording file is reported as a recording that was too short.
                        AppUtils.showSneakerMessage(activity8, activity8.getString(R.string.audio_record_too_short), 0, R.color.colorPrimaryDark);
                    }
                }
                break;
            case 9:
                final SelectPhotoActivity activity9 = (SelectPhotoActivity) listener;
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // Same grouping as kind 1, but it reads the activity's fields directly and
                    // does not refresh when folderPhotoLists is null.
                    if (activity9.folderDirs != null) {
                        for (int i = 0; i < activity9.folderDirs.size(); i++) {
                            activity9.photos = new ArrayList<>();
                            activity9.selectedItems = (List<AlbumPhoto>) activity9.cache.get(((File) activity9.folderDirs.get(i)).getAbsolutePath());
                            if (activity9.selectedItems == null){
                            } else {
                                for (int j = 0; j < activity9.selectedItems.size(); j++) {
                                    activity9.currentPhoto = new SelectPhoto();
                                    activity9.currentPhoto.path = ((AlbumPhoto) activity9.selectedItems.get(j)).path;
                                    activity9.photos.add(activity9.currentPhoto);
                                }
                                activity9.folderPhotoLists.add(activity9.photos);
                            }
                        }
                    }
                    if (activity9.folderPhotoLists != null) {
                        activity9.folderAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 10:
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // The new Handler binds to the looper of the thread running this method, which
                    // is this handler's own, and runs a DispatchTask built on this handler 1000 ms
                    // later.
                    new Handler().postDelayed(new DispatchTask(this, 2), 1000L);
                }
                break;
            case 11:
                VideoCutView vv = (VideoCutView) listener;
                super.handleMessage(msg);
                if (msg.what == 1) {
                    vv.adapter.notifyDataSetChanged();
                }
                break;
            case 12:
                VoiceRecorderView recorderView = (VoiceRecorderView) listener;
                // msg.what indexes micImages directly, so it must lie between 0 and
                // micImages.length - 1 or the lookup throws ArrayIndexOutOfBoundsException.
                recorderView.micImage.setImageDrawable(recorderView.micImages[msg.what]);
                break;
            case 13:
                if (msg.what == 1) {
                    // msg.obj must hold the JobParameters of the finished job.
                    JobParameters params = (JobParameters) msg.obj;
                    Logger2.log("Job finished " + params.getJobId());
                    ((PushJobService) listener).jobFinished(params, false);
                    // Only job id 1 clears the scheduled flag on PushJobScheduler.
                    if (params.getJobId() == 1) {
                        PushJobScheduler.setJobScheduled(false);
                    }
                }
                break;
            default:
                // Any kind not listed above lands here, so listener must then be the push service.
                XMPushService service = ((XMPushService) listener);
                super.handleMessage(msg);
                if (msg != null) {
                    try {
                        switch (msg.what) {
                            case 17:
                                if (msg.obj != null) {
                                    // what 17 hands the Intent in msg.obj to onStart and ignores a
                                    // null obj.
                                    service.onStart((Intent) msg.obj, 1);
                                }
                                break;
                            case 18:
                                // what 18 answers the sender through msg.replyTo with the stored
                                // region under "xmsf_region". The sender must set replyTo.
                                Message reply = Message.obtain(null, 0);
                                reply.what = 18;
                                Bundle bundle = new Bundle();
                                bundle.putString("xmsf_region", RegionStore.getInstance(service.getApplicationContext()).getRegion());
                                reply.setData(bundle);
                                msg.replyTo.send(reply);
                                break;
                        }
                    } catch (Throwable ignored) {
                    }
                }
                break;
        }
    }

}
