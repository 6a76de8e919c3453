/*
 * Runs one of nineteen kinds of small deferred jobs, chosen by the integer kind given at
 * construction, while target and payload hold the objects that job works on. run casts both fields
 * to the types its case expects, so a kind paired with objects of other types fails with a
 * ClassCastException. The cases launch screens, set bitmaps, start a payment and hand its result
 * to a handler, batch event and performance records for upload, query bound services, write and
 * read a file-locked tiny data cache, and complete callbacks or latch holders. Any kind outside 0
 * to 18 falls to the default, which stores payload as a preference string.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.HoleActivity;
import com.tordafen.miao.activity.HomeActivity;
import com.tordafen.miao.activity.PayModeActivity;
import com.tordafen.miao.activity.PostFullPhotoActivity;
import com.tordafen.miao.activity.RemindSettingActivity;
import com.tordafen.miao.activity.UcropPhotoActivity;
import com.tordafen.miao.model.ChatSession;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * kind is final and decides everything run does; target and payload are public, so an instance
 * built with only a kind needs both set before run is called.
 */
public final class SwitchTask implements Runnable {
    public final int kind;
    public Object payload;
    public Object target;

    public SwitchTask(int kind) {
        this.kind = kind;
    }

    public SwitchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Takes payload first, unlike the three-argument constructor, and fills the same three fields.
     */
    public SwitchTask(Object payload, int kind, Object target, boolean z) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        // Declared before the switch because only case 16 opens the stream, and its finally block
        // must be able to close it.
        BufferedInputStream bufferedInputStream = null;
        switch (kind) {
            case 0:
                HoleActivity holeActivity = (HoleActivity) target;
                Intent intent = new Intent(holeActivity, RemindSettingActivity.class);
                intent.putExtra("pid", (String) payload);
                // The transition options are built from the launching activity itself, and the
                // payload string travels as the "pid" extra.
                ContextCompat.startActivity(holeActivity, intent, ActivityOptions.makeSceneTransitionAnimation(holeActivity).toBundle());
                return;
            case 1:
                HomeActivity homeActivity = (HomeActivity) target;
                Intent chatIntent = new Intent(homeActivity, ChatMsgActivity.class);
                chatIntent.putExtra("data", (ChatSession) payload);
                // The chat screen gets the session plus a "flag" extra of 1, and the popup is
                // dismissed only after the new activity has been started.
                chatIntent.putExtra("flag", 1);
                homeActivity.startActivity(chatIntent);
                homeActivity.dismissPopup();
                return;
            case 2:
                NetworkStatusReceiver.a((NetworkStatusReceiver) target, (Context) payload);
                return;
            case 3:
                PayModeActivity payModeActivity = (PayModeActivity) ((AppEventHandler) target).context;
                // payV2 returns only once the payment flow ends, so this case needs a worker
                // thread; the result map is then passed back to the activity's handler as a
                // message with what set to 1.
                Map<String, String> result = new PayTask(payModeActivity).payV2((String) payload, true);
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                payModeActivity.handler.sendMessage(message);
                return;
            case 4:
                ((ImageHolder) target).viewHolder.imageView.setImageBitmap((Bitmap) payload);
                return;
            case 5:
                ((PostFullPhotoActivity) target).photoView.setImageBitmap((Bitmap) payload);
                return;
            case 6:
                UcropPhotoActivity cropActivity = (UcropPhotoActivity) target;
                cropActivity.saveButton.setOnClickListener(cropActivity);
                cropActivity.backButton.setOnClickListener(cropActivity);
                cropActivity.resetScaleButton.setOnClickListener(cropActivity);
                // The buttons get their listeners only now, after loading ends, and the activity
                // finishes right after the broadcast carrying the url.
                cropActivity.loadingLayout.setVisibility(View.GONE);
                Intent coverIntent = new Intent();
                coverIntent.setAction("action_edit_qcindex_cover");
                coverIntent.putExtra("url", (String) payload);
                cropActivity.sendBroadcast(coverIntent);
                cropActivity.finish();
                return;
            case 7:
                EventReporter eventBus = (EventReporter) target;
                Context eventContext = eventBus.context;
                Message2 event = (EventMessage) payload;
                EventData eventData = eventBus.eventData;
                if (eventData != null) {
                    if (eventData.items != null) {
                        // Events are grouped under their type as a string, so type 3 goes into the
                        // list at "3"; a missing list is created and then stored back by the put
                        // below.
                        String eventKey = String.valueOf(event.type);
                        ArrayList events = (ArrayList) eventData.items.get(eventKey);
                        if (events == null) {
                            events = new ArrayList();
                        }
                        events.add(event);
                        eventData.items.put(eventKey, events);
                    }
                    // flush once enough events are queued, otherwise schedule a delayed upload
                    if (eventBus.eventCount() >= 10) {
                        eventBus.flushEvents();
                        JobManager.getInstance(eventContext).remove("100888");
                        return;
                    } else {
                        UploadRunnable uploadRunnable = new UploadRunnable(eventBus, 0);
                        int delay = EventReporter.uploadDelay;
                        JobManager.getInstance(eventContext).schedule(uploadRunnable, delay);
                        return;
                    }
                }
                return;
            case 8:
                EventReporter perfBus = (EventReporter) target;
                Context perfContext = perfBus.context;
                ChatMessage chatMessage = (ChatMessage) payload;
                PerfData perfData = perfBus.perfData;
                if (perfData != null) {
                    if (perfData.items != null) {
                        // Records are grouped by type and code joined with "#", so type 2 with
                        // code 404 falls under "2#404"; within that group, ChatMessage.keyOf picks
                        // the slot.
                        String perfKey = String.valueOf(chatMessage.type) + "#" + chatMessage.code;
                        String itemKey = ChatMessage.keyOf(chatMessage);
                        HashMap items = (HashMap) perfData.items.get(perfKey);
                        if (items == null) {
                            items = new HashMap();
                        }
                        // merge with an already queued item of the same key
                        ChatMessage previous = (ChatMessage) items.get(itemKey);
                        if (previous != null) {
                            // A record that hits a queued one with the same key absorbs it. For
                            // example, a queued count 3 and sum 120 plus a new count 1 and sum 40
                            // gives a stored count 4 and sum 160, and the new object replaces the
                            // old one.
                            chatMessage.count += previous.count;
                            chatMessage.sum += previous.sum;
                        }
                        items.put(itemKey, chatMessage);
                        perfData.items.put(perfKey, items);
                    }
                    // Same threshold as for events, but with job "100889" and an UploadRunnable in
                    // mode 1.
                    if (perfBus.perfCount() >= 10) {
                        perfBus.flushPerf();
                        JobManager.getInstance(perfContext).remove("100889");
                        return;
                    } else {
                        UploadRunnable perfRunnable = new UploadRunnable(perfBus, 1);
                        int perfDelay = EventReporter.uploadDelay;
                        JobManager.getInstance(perfContext).schedule(perfRunnable, perfDelay);
                        return;
                    }
                }
                return;
            case 9:
                ((PackageDispatcher) target).dispatch((AsyncTaskBase) payload);
                return;
            case 10:
                try {
                    ((ServiceSession) ((ServiceConnectionHolder) target).session).result = ApiConfig.readResult((IBinder) payload);
                    ApiConfig.verify((IBinder) payload);
                } catch (Exception e) {
                    // failures are dropped; the service is released below in any case
                } finally {
                    // Runs whether the query worked or not, so waiters are always released. state
                    // becomes 2 before notifyAll, so a thread woken on lock that rechecks state
                    // sees the finished value.
                    ServiceSession serviceSession = (ServiceSession) ((ServiceConnectionHolder) target).session;
                    ServiceConnectionHolder serviceConnectionHolder = (ServiceConnectionHolder) serviceSession.connection;
                    try {
                        serviceSession.context.unbindService(serviceConnectionHolder);
                    } catch (Exception ignored) {
                    }
                    ((ServiceSession) ((ServiceConnectionHolder) target).session).state = 2;
                    // notifyAll must be called while holding the monitor of lock, hence the
                    // synchronized block.
                    synchronized (((ServiceSession) ((ServiceConnectionHolder) target).session).lock) {
                        try {
                            ((ServiceSession) ((ServiceConnectionHolder) target).session).lock.notifyAll();
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            case 11:
                try {
                    // The binder query is given this app's package name and the signature taken
                    // from the session.
                    String packageName = ((ServiceSession) ((ServiceConnectionHolder) target).session).context.getPackageName();
                    String signature = ServiceSession.getSignature((ServiceSession) ((ServiceConnectionHolder) target).session);
                    MessageType messageType = new MessageType();
                    messageType.value = null;
                    // result is replaced only after query returns, so if query throws, result
                    // keeps whatever it held before.
                    messageType.value = IntBytes.query((IBinder) payload, packageName, signature);
                    ((ServiceSession) ((ServiceConnectionHolder) target).session).result = messageType;
                } catch (Exception e) {
                    // failures are dropped; the service is released below in any case
                } finally {
                    ServiceSession boundSession = (ServiceSession) ((ServiceConnectionHolder) target).session;
                    ServiceConnectionHolder boundConnection = (ServiceConnectionHolder) boundSession.connection;
                    try {
                        boundSession.context.unbindService(boundConnection);
                    } catch (Exception ignored) {
                    }
                    ((ServiceSession) ((ServiceConnectionHolder) target).session).state = 2;
                    synchronized (((ServiceSession) ((ServiceConnectionHolder) target).session).lock) {
                        try {
                            ((ServiceSession) ((ServiceConnectionHolder) target).session).lock.notifyAll();
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            case 12:
                // Two locks are stacked here. The writeLock monitor orders threads in this
                // process, and the channel lock on tiny_data.lock orders processes, including the
                // rename in case 16.
                synchronized (FieldElement.writeLock) {
                    RandomAccessFile randomAccessFile = null;
                    FileLock fileLock = null;
                    try {
                        File file = new File(((Context) payload).getFilesDir(), "tiny_data.lock");
                        FileUtils.createIfMissing(file);
                        randomAccessFile = new RandomAccessFile(file, "rw");
                        // lock() blocks until no other process holds the file lock.
                        fileLock = randomAccessFile.getChannel().lock();
                        FieldElement.writeItem((Context) payload, (TinyDataItem) target);
                    } catch (Exception e) {
                        LogUtils.error(e);
                    } finally {
                        // The lock is released before the file is closed, and only if it was taken
                        // and is still valid.
                        if (fileLock != null && fileLock.isValid()) {
                            try {
                                fileLock.release();
                            } catch (IOException e) {
                                LogUtils.error(e);
                            }
                        }
                        FileUtils.closeQuietly(randomAccessFile);
                    }
                }
                return;
            case 13:
                try {
                    UploadData uploadData = (UploadData) payload;
                    // A null payload skips send, and because null fails both instanceof tests, no
                    // timestamp is saved either.
                    if (uploadData != null) {
                        uploadData.send();
                    }
                    LogUtils.verbose("begin read and send perf / event");
                    if (uploadData instanceof EventData) {
                        // The upload time is stored in milliseconds under a key chosen by the data
                        // type; an UploadData that is neither EventData nor PerfData is sent but
                        // leaves no timestamp.
                        MultiRoleCallback.getInstance((Context) target).saveReportStatus("event_last_upload_time", System.currentTimeMillis());
                        return;
                    } else if (!(uploadData instanceof PerfData)) {
                        return;
                    } else {
                        MultiRoleCallback.getInstance((Context) target).saveReportStatus("perf_last_upload_time", System.currentTimeMillis());
                        return;
                    }
                } catch (Exception e) {
                    LogUtils.error(e);
                    return;
                }
            case 14:
                // The listener is read and called under the holder's lock, so it cannot be swapped
                // mid-call; a null listener means nothing happens.
                synchronized (((TaskHolder) target).lock) {
                    CompleteCallback onCompleteListener = (CompleteCallback) ((TaskHolder) target).listener;
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete((TaskResult) payload);
                    }
                }
                return;
            case 15:
                synchronized (((TaskHolder) target).lock) {
                    LatchHolder latchHolder = (LatchHolder) ((TaskHolder) target).listener;
                    if (latchHolder != null) {
                        ((TaskResult) payload).resolve();
                        ((CountDownLatch) latchHolder.latch).countDown();
                    }
                }
                return;
            case 16:
                XMPushService service = (XMPushService) payload;
                TinyDataConfig tinyDataConfig = (TinyDataConfig) target;
                // Bytes.extracting keeps a second extraction from starting while one is running;
                // each return of this branch clears it first.
                if (!Bytes.extracting) {
                    Bytes.extracting = true;
                    File dataFile = new File(service.getFilesDir(), "tiny_data.data");
                    if (!dataFile.exists()) {
                        LogUtils.info("TinyData no ready file to get data.");
                        Bytes.extracting = false;
                        return;
                    }
                    File tempDir = new File(service.getFilesDir() + "/tdReadTemp");
                    if (!tempDir.exists()) {
                        tempDir.mkdirs();
                    }
                    // The key is fetched once and used to decrypt every record in the file.
                    byte[] key = FieldElement.getKey(service);
                    RandomAccessFile lockFile = null;
                    FileLock fileLock = null;
                    // move the data file aside while holding the lock shared with writers
                    try {
                        File lockPath = new File(service.getFilesDir(), "tiny_data.lock");
                        FileUtils.createIfMissing(lockPath);
                        lockFile = new RandomAccessFile(lockPath, "rw");
                        fileLock = lockFile.getChannel().lock();
                        // The rename happens under the same file lock as case 12, so a write
                        // cannot slip in halfway through the move; the boolean result of renameTo
                        // is not checked here.
                        dataFile.renameTo(new File(service.getFilesDir() + "/tdReadTemp/tiny_data.data"));
                    } catch (Exception e) {
                        LogUtils.error(e);
                    } finally {
                        if (fileLock != null && fileLock.isValid()) {
                            try {
                                fileLock.release();
                            } catch (IOException e) {
                                LogUtils.error(e);
                            }
                        }
                        FileUtils.closeQuietly(lockFile);
                    }
                    File tempFile = new File(service.getFilesDir() + "/tdReadTemp/tiny_data.data");
                    // Checked again because the rename may have failed or its try block may have
                    // thrown.
                    if (!tempFile.exists()) {
                        LogUtils.info("TinyData no ready file to get data.");
                        Bytes.extracting = false;
                        return;
                    }
                    ArrayList tinyDataItems = new ArrayList();
                    byte[] lengthBytes = new byte[4];
                    try {
                        bufferedInputStream = new BufferedInputStream(new FileInputStream(tempFile));
                        int count = 0;
                        int size = 0;
                        // each record is a 4-byte length followed by the encrypted item
                        while (true) {
                            // A result of -1 is a clean end of file; any other count except 4
                            // means a cut-off length prefix and stops reading.
                            int read = bufferedInputStream.read(lengthBytes);
                            if (read == -1) {
                                break;
                            }
                            if (read != 4) {
                                LogUtils.warn("TinyData read from cache file failed cause lengthBuffer error. size:" + read);
                                break;
                            }
                            int length = CapacityUtils.toInt(lengthBytes);
                            // Lengths from 1 to 30720 bytes are accepted; anything outside that
                            // range ends the read, since later offsets can no longer be trusted.
                            if (length < 1 || length > 30720) {
                                LogUtils.warn("TinyData read from cache file failed cause lengthBuffer < 1 || too big. length:" + length);
                                break;
                            }
                            byte[] buffer = new byte[length];
                            // One read call must return the whole record; a short read stops the
                            // loop instead of retrying.
                            int bufferRead = bufferedInputStream.read(buffer);
                            if (bufferRead != length) {
                                LogUtils.warn("TinyData read from cache file failed cause buffer size not equal length. size:" + bufferRead + "__length:" + length);
                                break;
                            }
                            byte[] data = AbstractBase.decrypt(key, buffer);
                            // A record that fails to decrypt is skipped with continue; its bytes
                            // have already been read, so the stream stays lined up on the next
                            // length prefix.
                            if (data == null || data.length == 0) {
                                LogUtils.warn("TinyData read from cache file failed cause decrypt fail");
                                continue;
                            }
                            TinyDataItem tinyDataItem = new TinyDataItem();
                            ApiConfig.deserialize(tinyDataItem, data);
                            // Each item records its decrypted size as the string extra
                            // "item_size".
                            tinyDataItem.put("item_size", String.valueOf(data.length));
                            tinyDataItems.add(tinyDataItem);
                            count++;
                            size += data.length;
                            // upload in batches of at most 8 items or 30 KB
                            if (count >= 8 || size >= 30720) {
                                TinyDataUploader.upload(service, tinyDataConfig, tinyDataItems);
                                tinyDataItems.clear();
                                count = 0;
                                size = 0;
                            }
                        }
                        // The remainder is uploaded even if the list is empty. The temp file is
                        // deleted only if the loop ends without an exception; otherwise it stays
                        // in tdReadTemp.
                        TinyDataUploader.upload(service, tinyDataConfig, tinyDataItems);
                        if (tempFile.exists() && !tempFile.delete()) {
                            LogUtils.info("TinyData delete reading temp file failed");
                        }
                    } catch (Exception e) {
                        LogUtils.error(e);
                    } finally {
                        FileUtils.closeQuietly(bufferedInputStream);
                    }
                    TinyDataFlags.uploading = false;
                    // The stored timestamp is in seconds, not milliseconds.
                    SharedPreferences.Editor uploadEditor = service.getSharedPreferences("mipush_extra", Context.MODE_MULTI_PROCESS).edit();
                    uploadEditor.putLong("last_tiny_data_upload_timestamp", System.currentTimeMillis() / 1000);
                    uploadEditor.commit();
                    Bytes.extracting = false;
                    return;
                }
                // Reached only when another extraction already holds the flag.
                LogUtils.info("TinyData extractTinyData is running");
                return;
            case 17:
                synchronized (((TaskHolder) target).lock) {
                    LatchHolder latchHolder = (LatchHolder) ((TaskHolder) target).listener;
                    if (latchHolder != null) {
                        ((TaskResult) payload).reject();
                        ((CountDownLatch) latchHolder.latch).countDown();
                    }
                }
                return;
            case 18:
                ResultCallback callback = (ResultCallback) payload;
                try {
                    // Both call and onSuccess sit inside the try, so an exception thrown by
                    // onSuccess also ends up in onFailure.
                    callback.onSuccess(((Callable) this.target).call());
                    return;
                } catch (Exception e) {
                    callback.onFailure(e);
                    return;
                }
            default:
                // Covers every kind not handled above: the payload string is committed as "td_key"
                // in the "mipush" preferences of the context held in first.
                SharedPreferences.Editor editor = ((Context) ((MultiRoleHelper) target).first).getSharedPreferences("mipush", Context.MODE_MULTI_PROCESS).edit();
                editor.putString("td_key", (String) payload);
                editor.commit();
                return;
        }
    }
}
