/*
 * Runs one of fourteen unrelated jobs, chosen by the kind given at construction, and casts target
 * to the type that job expects, so a mismatched pair fails with ClassCastException when run. The
 * kinds cover an income request, video cropping and its completion, view and list refreshes, event
 * flushing, sync jobs, push notification upload, setup of periodic collection, a network monitor
 * update and a reachability check. Any kind outside 0 to 12, including negatives, falls to the
 * reachability branch, which expects a list of host strings. No branch returns a result, and
 * failures are logged or printed inside the branch.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.tordafen.miao.activity.TruthIncomeActivity;
import com.tordafen.miao.activity.UcropVideoActivity;
import com.tordafen.miao.activity.WantsActivity;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.views.videocutView.VideoCutView;
import com.xiaomi.push.service.XMPushService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // i2 has two uses: 0 is passed as the callback kind for the income request, and the
        // reachability branch overwrites it with its status code.
        int i2 = 0;
        Object obj = this.target;
        switch (i) {
            case 0:
                TruthIncomeActivity truthIncomeActivity = (TruthIncomeActivity) obj;
                User user = truthIncomeActivity.user;
                // Only a logged-in user triggers the request; otherwise the job does nothing.
                if (user != null && user.logined()) {
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    String userId = truthIncomeActivity.user.user_id;
                    // Parameter names go into arrayList and values into arrayList2, each encoded
                    // with the same encoder arguments; the encoded token value is passed straight
                    // to buildParams.
                    arrayList.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    arrayList2.add(UrlEncoder.encode(userId, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    String accessToken = truthIncomeActivity.user.access_token;
                    arrayList.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    truthIncomeActivity.formBody = JsonUtils.buildParams(arrayList2, UrlEncoder.encode(accessToken, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), arrayList, arrayList2);
                    // The built form body and request are stored on the activity and then sent
                    // asynchronously, and the response is delivered to IncomeRequestCallback with
                    // kind 0.
                    truthIncomeActivity.request = JsonUtils.buildRequest(new RequestBuilder(4), truthIncomeActivity.formBody, "user_income");
                    Call requestCall = OKHttpClientFactory.getAsyncHttpClient().newCall(truthIncomeActivity.request);
                    requestCall.enqueue(new OKhttpCallback<>(new IncomeRequestCallback(truthIncomeActivity, i2)));
                    return;
                }
                return;
            case 1:
                UcropVideoActivity ucropVideoActivity = (UcropVideoActivity) obj;
                try {
                    // The processor is set up for 1280 by 720 output, reads tempPath, writes
                    // croppedPath and reports progress to the activity's taskRunnable; any
                    // exception during setup or start is only printed.
                    VideoProcessor videoProcessor = new VideoProcessor();
                    videoProcessor.activity = ucropVideoActivity;
                    videoProcessor.width = 1280;
                    videoProcessor.height = 720;
                    AppEventHandler handler = new AppEventHandler(29);
                    handler.path = ucropVideoActivity.tempPath;
                    videoProcessor.handler = handler;
                    videoProcessor.outputPath = ucropVideoActivity.croppedPath;
                    videoProcessor.progressListener = ucropVideoActivity.taskRunnable;
                    videoProcessor.start();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                UcropVideoActivity ucropVideoActivity2 = (UcropVideoActivity) ((MessageHandler) obj).listener;
                // 8 is View.GONE, which hides the loading layout; the back and save buttons then
                // get their click listeners back.
                ucropVideoActivity2.loadingLayout.setVisibility(8);
                ucropVideoActivity2.backButton.setOnClickListener(ucropVideoActivity2);
                ucropVideoActivity2.saveButton.setOnClickListener(ucropVideoActivity2);
                // The screen closes only when cropping finished with a non-empty output path;
                // otherwise it stays open with its buttons working again.
                if (ucropVideoActivity2.cropDone && !StringUtils2.isEmpty(ucropVideoActivity2.croppedPath)) {
                    if (new File(ucropVideoActivity2.croppedPath).exists()) {
                        // Reset first so the broadcast carries no stale thumbnail path when no
                        // frame can be extracted.
                        ucropVideoActivity2.localVunitPath = "";
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(ucropVideoActivity2, Uri.parse(ucropVideoActivity2.croppedPath));
                        mediaMetadataRetriever.extractMetadata(1);
                        mediaMetadataRetriever.extractMetadata(2);
                        // Called without a time, this returns a representative frame, which is
                        // used as the thumbnail.
                        Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
                        if (frameAtTime != null) {
                            // The thumbnail folder is PHOTO_DIR plus the current user's id and a
                            // slash, and it is created if missing; the file name is the current
                            // time in milliseconds followed by .jpg.
                            ucropVideoActivity2.localVunitPath = JsonUtils.concat(new StringBuilder().append(AppConstants.PHOTO_DIR), User.currentUser().user_id, "/");
                            String sourceTitle = ucropVideoActivity2.localVunitPath;
                            File file = new File(sourceTitle);
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            ucropVideoActivity2.localVunitPath = ucropVideoActivity2.localVunitPath + System.currentTimeMillis() + ".jpg";
                            AbstractBase.saveBitmap(ucropVideoActivity2.localVunitPath, frameAtTime, ucropVideoActivity2);
                        }
                        // Broadcasts the cropped video path and the thumbnail path to receivers
                        // registered for this action.
                        Intent intent = new Intent();
                        intent.setAction("action_qcindex_video_clip");
                        intent.putExtra("url", ucropVideoActivity2.croppedPath);
                        intent.putExtra("photo", ucropVideoActivity2.localVunitPath);
                        ucropVideoActivity2.sendBroadcast(intent);
                    }
                    ucropVideoActivity2.finish();
                }
                return;
            case 3:
                VideoCutView videoCutView = (VideoCutView) obj;
                // Scales the view's width by the ratio of video size to view size; for videoSize
                // 20, viewSize 10 and width 300 the ratio is 2 and the minimum length is 600.
                float ratio = videoCutView.videoSize * 1.0f / (videoCutView.viewSize * 1.0f);
                float minLength = videoCutView.getWidth() * 1.0f * ratio;
                videoCutView.seekBar.setMinLength(Math.round(minLength));
                return;
            case 4:
                ((WantsActivity) obj).adapter.notifyDataSetChanged();
                return;
            case 5: {
                EventReporter eventBus = ((UploadRunnable) obj).eventBus;
                // Kinds 5 and 6 use the same target type but flush different data: events here and
                // performance data in kind 6.
                eventBus.flushEvents();
                return;
            }
            case 6: {
                EventReporter eventBus = ((UploadRunnable) obj).eventBus;
                eventBus.flushPerf();
                return;
            }
            // Kinds 7 and 8 behave the same way and run the target directly on this thread.
            case 7:
                ((TaskRunnable) obj).run();
                return;
            case 8:
                ((TaskRunnable) obj).run();
                return;
            case 9:
                JobRegistry jobRegistry = (JobRegistry) obj;
                try {
                    // An exception from any job ends the loop, so the remaining jobs in the map
                    // are skipped for this pass.
                    for (SyncJob syncJob : (Collection<SyncJob>) jobRegistry.jobs.values()) {
                        syncJob.run();
                    }
                } catch (Exception e2) {
                    StringBuilder sb = new StringBuilder("Sync job exception :");
                    sb.append(e2.getMessage());
                    Logger2.d(sb.toString());
                }
                // Cleared on both the normal path and the exception path so the registry can start
                // another pass.
                jobRegistry.running = false;
                return;
            case 10:
                NotificationData notificationData = (NotificationData) obj;
                // The notification is wrapped in a packet for its own package and app id, and the
                // packet is serialized before it is handed to the push service.
                byte[] bytes = ApiConfig.toBytes(AbstractBase.buildPacket(notificationData.getPackageName(), notificationData.getAppId(), notificationData, PacketType.Notification, true));
                XMPushService xMPushService = ServiceHolder.service;
                // Without a running push service the data is dropped and only a debug line is
                // logged.
                if (xMPushService != null) {
                    xMPushService.a(notificationData.getPackageName(), bytes, true);
                    return;
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append("UNDatas UploadNotificationDatas failed because not xmsf");
                Logger2.d(sb2.toString());
                return;
            case 11:
                ContextHolder contextHolder = (ContextHolder) obj;
                Context context = contextHolder.context;
                JobManager instance = JobManager.getInstance(context);
                FormBuilder create = FormBuilder.create(context);
                SharedPreferences sharedPreferences = context.getSharedPreferences("mipush_extra", 0);
                long currentTimeMillis = System.currentTimeMillis();
                // The first run stores the current time as first_try_ts, and later runs read that
                // stored value.
                long j = sharedPreferences.getLong("first_try_ts", currentTimeMillis);
                if (j == currentTimeMillis) {
                    sharedPreferences.edit().putLong("first_try_ts", currentTimeMillis).commit();
                }
                // Collection starts only 172,800,000 ms (48 hours) after the first try; before
                // that the job returns after recording the timestamp.
                if (Math.abs(currentTimeMillis - j) >= 172800000L) {
                    // runTask is called twice, with false before the setup steps and true after
                    // them.
                    contextHolder.runTask(create, instance, false);
                    if (create.getBoolean(SwitchKey.StorageCollectionSwitch.getKey(), true)) {
                        // The interval comes from settings, defaults to 86400 and is never below
                        // 60; the same value is given to the sender and to schedule.
                        int max = Math.max(60, create.getInt(SwitchKey.StorageCollectionFrequency.getKey(), 86400));
                        EventSender eventSender = new EventSender();
                        eventSender.interval = max;
                        eventSender.context = context;
                        instance.schedule(eventSender, max, 0);
                    }
                    ArrayCopier.collect(context);
                    if (create.getBoolean(SwitchKey.ActivityTSSwitch.getKey(), false)) {
                        try {
                            // Lifecycle callbacks are registered on the Application, so a plain
                            // Context is replaced by its application context.
                            Application application = context instanceof Application ? (Application) context
                                    : (Application) context.getApplicationContext();
                            // The tracker starts from the current time in whole seconds.
                            String valueOf = String.valueOf(System.currentTimeMillis() / 1000);
                            ActivityActiveTracker activityActiveTracker = new ActivityActiveTracker();
                            activityActiveTracker.context = context;
                            activityActiveTracker.resumeTimestamp = valueOf;
                            application.registerActivityLifecycleCallbacks(activityActiveTracker);
                        } catch (Exception e3) {
                            Logger2.logException(e3);
                        }
                    }
                    contextHolder.runTask(create, instance, true);
                    return;
                }
                return;
            case 12:
                // Here target is a String, which is passed to the network monitor with true.
                NetworkMonitor.getInstance().update((String) obj, true);
                return;
            default:
                List<String> list = (List<String>) obj;
                // Once any host answers, the flag stays true and later hosts are not probed; when
                // the fixed host is reachable, none of the list is checked.
                boolean currentTimeMillis2 = NetworkChecker.isReachable("www.baidu.com:80");
                for (String str : list) {
                    if (!currentTimeMillis2) {
                        if (NetworkChecker.isReachable(str)) {
                            currentTimeMillis2 = true;
                        } else {
                            currentTimeMillis2 = false;
                        }
                    } else {
                        currentTimeMillis2 = true;
                    }
                }
                // Status 1 means some host was reachable and 2 means none was; the status is
                // submitted as the value of a channel stats counter record.
                if (!currentTimeMillis2) {
                    i2 = 2;
                } else {
                    i2 = 1;
                }
                DotState dotState = DotStateHolder.dotState;
                DotRecord newRecord = dotState.newRecord();
                newRecord.setKey(DotKey.CHANNEL_STATS_COUNTER.getKey());
                newRecord.setValue(i2);
                dotState.submit(newRecord);
                return;
        }
    }
}
