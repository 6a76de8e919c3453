/*
 * Runs one of several jobs chosen by the type code, with the untyped fields value, context and
 * target holding different objects for each type. Type 0 refreshes a chat screen and saves its
 * session. Type 1 handles a received push data message. Type 2 decodes and scales an image for an
 * ImageView. Type 3 turns a push Intent into messages and posts them to callbacks on the main
 * thread. Type 4 builds video thumbnail timestamps and extracts frames, and any other type buffers
 * and flushes a log line. Type 3 creates type 1 tasks, so those two form one delivery path. run
 * casts each field without checks, so the constructor used must fill the fields in the layout its
 * type expects.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.statis.StatisticUtils;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.UcropVideoActivity;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.views.videocutView.VideoCutView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Branch selector for run. The four-argument push constructors fix it at 1 or 3, and the
     * others take it from the caller.
     */
    public final int type;
    public final Object value;
    public final Object context;
    public final Object target;

    /**
     * The arguments are stored crosswise: the KeyEvent.Callback goes into context and the String
     * into value. Types 2 and 4 read exactly this layout, with an ImageView or the video activity
     * in context and a file path in value.
     */
    public TaskRunnable(Object target, KeyEvent.Callback value, String context, int type) {
        this.type = type;
        this.context = value;
        this.value = context;
        this.target = target;
    }

    /**
     * Stores value and context as passed. Type 0 reads value as the message text and context as a
     * Long time. The default branch reads value as the log text and context as a Throwable, which
     * may be null.
     */
    public TaskRunnable(Object target, String value, Serializable context, int type) {
        this.type = type;
        this.value = value;
        this.context = context;
        this.target = target;
    }

    /**
     * Builds a type 1 task. run either cancels the notification named by the message or passes the
     * message and context on to the callback service kept in target.
     */
    public TaskRunnable(CallbackFilter filter , DataMessage message, Context context, IDataMessageCallBackService callBackService) {
        this.type = 1;
        this.value = message;
        this.context = context;
        this.target = callBackService;
    }

    /**
     * Builds a type 3 task that parses the Intent. It keeps the Context in value and the Intent in
     * context, the reverse of the type 1 layout.
     */
    public TaskRunnable(Context context, Intent intent, IDataMessageCallBackService callBackService) {
        this.type = 3;
        this.value = context;
        this.context = intent;
        this.target = callBackService;
    }

    /** Holds only the target and the type; value and context stay null. */
    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.value = null;
        this.context = null;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                // A chat message arrived: refresh the list and mark the session as read
                ChatMsgActivity activity = (ChatMsgActivity) ((CallbackRouter) this.target).owner;
                activity.messageAdapter.notifyDataSetChanged();
                activity.scrollToBottom();
                ChatSession session = activity.chatSession;
                session.last_text = (String) this.value;
                // Concatenating with an empty string turns the Long into its decimal text, so
                // 1700000000000L is stored as "1700000000000".
                session.last_time = "" + (Long) this.context;
                // The flag, lock and unread fields are reset to "0" because the message is already
                // on screen. The session is then saved with the reason "receive".
                session.last_flag = "0";
                session.locked = "0";
                session.unread_count = "0";
                activity.sessionManager.saveSession(activity, session, "receive");
                return;
            case 1:
                Context context = (Context) this.context;
                DataMessage message = (DataMessage) this.value;
                // Command 1 revokes a message: cancel its notification and report the event
                if (message.getMsgCommand() == 1) {
                    // The null check guards only this revoke branch. Other commands pass context
                    // through to the callback service unchecked.
                    if (context == null) {
                        FileUtils.logDebug("context is null");
                        return;
                    }
                    FileUtils.logDebug("Receive revokeMessage" + "  extra : " + message.getStatisticsExtra() + "notifyId :" + message.getNotifyID() + "messageId : " + message.getTaskID());
                    ((NotificationManager) context.getSystemService("notification")).cancel(message.getNotifyID());
                    // The statistics call takes a map from event ID to messages. Here it gets a
                    // single entry holding this one message.
                    HashMap<String, List<DataMessage>> messageMap = new HashMap();
                    List<DataMessage> messages = new ArrayList();
                    messages.add(message);
                    messageMap.put(message.getEventId(), messages);
                    StatisticUtils.statisticEvent(context, messageMap);
                    return;
                }
                ((IDataMessageCallBackService)this.target).processMessage((Context) this.context, (DataMessage) this.value);
                return;
            case 2:
                ImageLoader2 imageLoader2 = (ImageLoader2) target;
                ImageView view = (ImageView) this.context;
                // Target size: view size, then layout size, then max size, then screen size
                DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // A WRAP_CONTENT width ignores the measured size. A width of 0, or a negative
                // layout value such as WRAP_CONTENT or MATCH_PARENT, falls through to the next
                // source. For example, an unmeasured view with layout width 300 gets 300.
                int width = layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : view.getWidth();
                if (width <= 0) {
                    width = layoutParams.width;
                }
                if (width <= 0) {
                    // ImageLoader2.getFieldValue is asked for the view field named mMaxWidth. The
                    // screen width is used only if that also gives 0 or less.
                    width = ImageLoader2.getFieldValue(view, "mMaxWidth");
                }
                if (width <= 0) {
                    width = displayMetrics.widthPixels;
                }
                // Height follows the same four-step fallback as width: measured, layout,
                // mMaxHeight, then screen height.
                int height = layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : view.getHeight();
                if (height <= 0) {
                    height = layoutParams.height;
                }
                if (height <= 0) {
                    height = ImageLoader2.getFieldValue(view, "mMaxHeight");
                }
                if (height <= 0) {
                    height = displayMetrics.heightPixels;
                }
                String path = (String) value;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this pass reads only the image dimensions into
                // outWidth and outHeight and returns no pixels.
                BitmapFactory.decodeFile(path, options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                int sampleSize = 1;
                // Downsampling happens only when both dimensions exceed the target, and the larger
                // rounded ratio wins. For example, 4000x3000 into 1080x1920 gives max(round(3.70),
                // round(1.56)) = max(4, 2) = 4. BitmapFactory rounds any other factor down to a
                // power of two.
                if (outWidth > width && outHeight > height) {
                    sampleSize = Math.max(Math.round((float) outWidth / width), Math.round((float) outHeight / height));
                }
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                int rotation;
                try {
                    // Only the three plain rotations are handled. Every other EXIF orientation, a
                    // missing tag, or a read error leaves the bitmap unrotated.
                    int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotation = 180;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotation = 90;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        rotation = 270;
                    } else {
                        rotation = 0;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    rotation = 0;
                }
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    // Rotating by 90 or 270 swaps the bitmap's width and height. The final true
                    // filters the rotated pixels.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                // The cache keeps the first bitmap stored for a path. If an entry already exists,
                // the new decode is not cached, and the holder below sends the cached bitmap
                // instead.
                if ((Bitmap) imageLoader2.bitmapCache.get(path) == null && bitmap != null) {
                    imageLoader2.bitmapCache.put(path, bitmap);
                }
                ImageHolder holder = new ImageHolder();
                holder.bitmap = (Bitmap) imageLoader2.bitmapCache.get(path);
                holder.imageView = (ImageView) this.context;
                holder.path = path;
                // The decoded result reaches the ImageView through imageLoader2.handler, packed in
                // an ImageHolder with the path. A permit of imageLoader2.semaphore is released
                // only after the message is sent.
                Message msg = Message.obtain();
                msg.obj = holder;
                imageLoader2.handler.sendMessage(msg);
                imageLoader2.semaphore.release();
                return;
            case 3:
                Context mContext = (Context) this.value;
                Intent intent = (Intent) this.context;
                ArrayList<BaseMode> baseModes = null;
                if (intent != null) {
                    // 4096 is the fallback when the type extra is missing or not numeric. It
                    // matches none of the types handled below, so no messages are built from that
                    // intent.
                    int type = 4096;
                    try {
                        type = Integer.parseInt(TinyDataUploader.parseExtra(intent.getStringExtra("type")));
                    } catch (Exception e) {
                        FileUtils.logErrorLine("MessageParser--getMessageByIntent--Exception:" + e.getMessage());
                    }
                    FileUtils.logDebug("MessageParser--getMessageByIntent--type:" + type);
                    baseModes = new ArrayList();
                    // Each non-null registered filter builds its own message from the same intent.
                    // Two filters of the same kind therefore produce two copies.
                    for (MessageFilter messageFilter : ProcessorRegistry.instance.messageFilters) {
                        if (messageFilter != null) {
                            BaseMode baseMode = null;
                            CommandMessage mode;
                            switch (messageFilter.type) {
                                case 0:
                                    if (4105 == type) {
                                        try {
                                            mode = new CommandMessage();
                                            // code starts at -2 and is then overwritten. If any
                                            // numeric extra fails to parse, the exception drops
                                            // the whole command message.
                                            mode.code = -2;
                                            mode.command = Integer.parseInt(TinyDataUploader.parseExtra(intent.getStringExtra("command")));
                                            mode.code = Integer.parseInt(TinyDataUploader.parseExtra(intent.getStringExtra("code")));
                                            mode.content = TinyDataUploader.parseExtra(intent.getStringExtra("content"));
                                            // appKey and appSecret are parsed here, but the
                                            // results are not stored on the command message.
                                            TinyDataUploader.parseExtra(intent.getStringExtra("appKey"));
                                            TinyDataUploader.parseExtra(intent.getStringExtra("appSecret"));
                                            mode.appPackage = TinyDataUploader.parseExtra(intent.getStringExtra("appPackage"));
                                            FileUtils.logDebug("OnHandleIntent-message:" + mode.toString());
                                            baseMode = mode;
                                        } catch (Exception e2) {
                                            FileUtils.logDebug("OnHandleIntent--" + e2.getMessage());
                                        }
                                    }
                                    if (baseMode != null) {
                                        baseModes.add(baseMode);
                                        break;
                                    } else {
                                        break;
                                    }
                                default:
                                    // Non-zero filter types build a data message for intent types
                                    // 4103, 4098 and 4108.
                                    if ((4103 == type || 4098 == type || 4108 == type)) {
                                        DataMessage dataMessage;
                                        try {
                                            dataMessage = new DataMessage();
                                            dataMessage.setMessageID(TinyDataUploader.parseExtra(intent.getStringExtra("messageID")));
                                            dataMessage.setTaskID(TinyDataUploader.parseExtra(intent.getStringExtra("taskID")));
                                            dataMessage.setGlobalId(TinyDataUploader.parseExtra(intent.getStringExtra("globalID")));
                                            dataMessage.setAppPackage(TinyDataUploader.parseExtra(intent.getStringExtra("appPackage")));
                                            dataMessage.setTitle(TinyDataUploader.parseExtra(intent.getStringExtra("title")));
                                            dataMessage.setContent(TinyDataUploader.parseExtra(intent.getStringExtra("content")));
                                            dataMessage.setDescription(TinyDataUploader.parseExtra(intent.getStringExtra("description")));
                                            String notifyId = TinyDataUploader.parseExtra(intent.getStringExtra("notifyID"));
                                            // An empty notifyID becomes 0. A non-numeric one
                                            // throws and discards this data message.
                                            dataMessage.setNotifyID(TextUtils.isEmpty(notifyId) ? 0 : Integer.parseInt(notifyId));
                                            dataMessage.setMiniProgramPkg(TinyDataUploader.parseExtra(intent.getStringExtra("miniProgramPkg")));
                                            dataMessage.setMessageType(type);
                                            dataMessage.setEventId(TinyDataUploader.parseExtra(intent.getStringExtra("eventId")));
                                            dataMessage.setStatisticsExtra(TinyDataUploader.parseExtra(intent.getStringExtra("statistics_extra")));
                                            String data_extra = TinyDataUploader.parseExtra(intent.getStringExtra("data_extra"));
                                            dataMessage.setDataExtra(data_extra);

                                            String command = "";
                                            if (!TextUtils.isEmpty(data_extra)) {
                                                try {
                                                    // msg_command is read from the data_extra JSON.
                                                    // Missing or malformed JSON leaves it empty, and an
                                                    // empty command becomes 0 below; command 1 takes the
                                                    // revoke path in type 1.
                                                    command = new JSONObject(data_extra).optString("msg_command");
                                                } catch (JSONException e) {
                                                    FileUtils.logDebug(e.getMessage());
                                                }
                                            }

                                            dataMessage.setMsgCommand(TextUtils.isEmpty(command) ? 0 : Integer.parseInt(command));
                                            dataMessage.setBalanceTime(TinyDataUploader.parseExtra(intent.getStringExtra("balanceTime")));
                                            dataMessage.setStartDate(TinyDataUploader.parseExtra(intent.getStringExtra("startDate")));
                                            dataMessage.setEndDate(TinyDataUploader.parseExtra(intent.getStringExtra("endDate")));
                                            dataMessage.setTimeRanges(TinyDataUploader.parseExtra(intent.getStringExtra("timeRanges")));
                                            dataMessage.setRule(TinyDataUploader.parseExtra(intent.getStringExtra("rule")));
                                            dataMessage.setForcedDelivery(TinyDataUploader.parseExtra(intent.getStringExtra("forcedDelivery")));
                                            dataMessage.setDistinctContent(TinyDataUploader.parseExtra(intent.getStringExtra("distinctBycontent")));
                                            dataMessage.setAppId(TinyDataUploader.parseExtra(intent.getStringExtra("appID")));
                                            baseMode = dataMessage;
                                        } catch (Exception e2) {
                                            // On any failure, both references are cleared, so
                                            // recordMessage below receives null for this intent.
                                            dataMessage = null;
                                            baseMode = null;
                                            FileUtils.logDebug("OnHandleIntent--" + e2.getMessage());
                                        }
                                        // The message is recorded as push_transmit for every
                                        // matching intent type, before the dispatch step.
                                        IconUtil.recordMessage(mContext, "push_transmit", dataMessage);
                                    }
                                    if (baseMode != null) {
                                        baseModes.add(baseMode);
                                        break;
                                    } else {
                                        break;
                                    }
                            }
                        }
                    }
                }
                if (baseModes != null && baseModes.size() > 0) {
                    for (BaseMode baseMode2 : baseModes) {
                        if (baseMode2 != null) {
                            // Each built message is offered to every non-null callback filter.
                            // Each matching filter posts its own task to MainThread.handler, so
                            // two matching filters deliver the same message twice.
                            for (CallbackFilter callbackFilter : ProcessorRegistry.instance.callbackFilters) {
                                if (callbackFilter != null) {
                                    IDataMessageCallBackService callBackService = (IDataMessageCallBackService) this.target;
                                    switch (callbackFilter.type) {
                                        case 0:
                                            // Type 0 callback filters receive only 4105 command
                                            // messages, wrapped in a DispatchRunnable2 with code
                                            // 6.
                                            if (baseMode2.getType() == 4105) {
                                                CommandMessage commandMode = (CommandMessage) baseMode2;
                                                FileUtils.logDebug("mcssdk-CallBackResultProcessor:" + commandMode.toString());
                                                DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(6, callbackFilter, commandMode);
                                                MainThread.handler.post(dispatchRunnable2);

                                                continue;
                                            } else {
                                                continue;
                                            }
                                        default:
                                            // The other filters forward only messages whose
                                            // getType() is 4103. Each one becomes a new type 1
                                            // TaskRunnable that later runs the revoke check or
                                            // calls processMessage.
                                            if (baseMode2.getType() == 4103) {
                                                DataMessage message2 = (DataMessage) baseMode2;
                                                TaskRunnable taskRunnable = new TaskRunnable(callbackFilter, message2, mContext, callBackService);
                                                MainThread.handler.post(taskRunnable);
                                                continue;
                                            } else {
                                                continue;
                                            }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            case 4:
                VideoCutView videoCutView = (VideoCutView) target;
                UcropVideoActivity ucropVideoActivity = (UcropVideoActivity) this.context;
                String videoPath = (String) value;
                Uri videoUri = Uri.parse(videoPath);
                VideoExtractor videoExtractor = new VideoExtractor();
                // These defaults are replaced at once: frameHeight becomes 44 dp in pixels and
                // frameWidth becomes the cut view's thumbWidth.
                videoExtractor.source = null;
                videoExtractor.nextRoute = "";
                videoExtractor.target = new ArrayList<>();
                videoExtractor.state = new HashMap<>();
                videoExtractor.counter = 0;
                videoExtractor.frameWidth = 54;
                videoExtractor.frameHeight = 96;
                videoExtractor.context = ucropVideoActivity;
                videoExtractor.source = videoUri;
                videoCutView.frameExtractor = videoExtractor;
                videoExtractor.frameHeight = DensityUtils.dip2px(ucropVideoActivity, 44.0f);
                videoExtractor.frameWidth = videoCutView.thumbWidth;
                videoCutView.thumbnails = new ArrayList<>();
                VideoExtractor videoExtractor2 = videoCutView.frameExtractor;
                // The interval is truncated to an int before widening back to long, so a
                // fractional interval loses its fraction.
                long j = (int) videoCutView.frameInterval;
                // The extractor reports through this IdeaCipher listener, which is built around
                // this task with code 22.
                IdeaCipher callback = new IdeaCipher(this, 22);
                Context context2 = (UcropVideoActivity) videoExtractor2.context;
                videoExtractor2.listener = callback;
                // currentTimeMillis1 times the whole extraction, and currentTimeMillis times only
                // the metadata read.
                long currentTimeMillis1 = System.currentTimeMillis();
                long currentTimeMillis = System.currentTimeMillis();
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                long j2 = 0;
                try {
                    mediaMetadataRetriever.setDataSource(context2, (Uri) videoExtractor2.source);
                    // Metadata key 9 is parsed as the length that timestamps are spread over; the
                    // log labels it duration. Any failure, such as a missing key or an unreadable
                    // source, leaves the length at 0, so no timestamps are generated.
                    String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
                    Log.e("VideoFrameExtractor", "duration " + extractMetadata + ", use:" + (System.currentTimeMillis() - currentTimeMillis) + "ms");
                    mediaMetadataRetriever.close();
                    j2 = Long.parseLong(extractMetadata);
                } catch (Exception e3) {
                }
                // One thumbnail timestamp per interval over the whole duration
                int j3 = (int) (j2 / j);
                int i = 0;
                long j4 = 0;
                while (i < j3) {
                    ((ArrayList) videoExtractor2.target).add(Long.valueOf(j4));
                    Log.d("VideoFrameExtractor", "getThumbnail()  [" + i + "] time:" + j4);
                    i++;
                    j4 += j;
                }
                // Frames go to the external cache directory when one exists, otherwise to the
                // internal cache directory.
                videoExtractor2.nextRoute = (context2.getExternalCacheDir() != null ? context2.getExternalCacheDir() : context2.getCacheDir()).getAbsolutePath();
                Log.d("VideoFrameExtractor", "getThumbnail: filedir:" + (String) videoExtractor2.nextRoute);
                try {
                    // Extraction starts only after the timestamp list and output directory are
                    // stored on the extractor. An IOException is logged and the task still returns
                    // normally.
                    videoExtractor2.extractFrames();
                } catch (IOException e4) {
                    e4.printStackTrace();
                    Log.e("VideoFrameExtractor", "IOException", e4);
                }
                Log.e("VideoFrameExtractor", "extract thumbnails use:" + (System.currentTimeMillis() - currentTimeMillis1) + "ms");
                return;

            default:
                Object[] objArr = new Object[3];
                // Each buffered line reads date, tag, message and a trailing space. The Throwable,
                // which may be null, is kept beside the line in a Pair.
                objArr[0] = FileLogger.dateFormat.format(new Date());
                objArr[1] = ((FileLogger) target).tag;
                objArr[2] = (String) value;
                String format = String.format("%1$s %2$s %3$s ", objArr);
                Throwable throwable = (Throwable) this.context;
                FileLogger.pendingLines.add(new Pair(format, throwable));
                // Drop the oldest lines once the buffer grows too large
                if (FileLogger.pendingLines.size() > 20000) {
                    // Trimming brings the buffer down to 19950 lines before the notice is added.
                    // For example, 20001 lines lose the 51 oldest, and the notice makes 19951.
                    int size = FileLogger.pendingLines.size() - 19950;
                    for (int i2 = 0; i2 < size; i2++) {
                        try {
                            // The size check and the caught IndexOutOfBoundsException keep
                            // trimming from failing if the list shrinks while the loop runs.
                            if (FileLogger.pendingLines.size() > 0) {
                                FileLogger.pendingLines.remove(0);
                            }
                        } catch (IndexOutOfBoundsException e5) {
                        }
                    }
                    FileLogger.pendingLines.add(new Pair(String.format("%1$s %2$s %3$s ", FileLogger.dateFormat.format(new Date()), ((FileLogger) target).tag, StringUtils.concat(size, "flush ", " lines logs.")), null));
                }
                try {
                    // Every call tries a flush right away. A failure is logged under the logger's
                    // tag and the buffered lines stay in place.
                    FileLogger.flush((FileLogger) target);
                    return;
                } catch (Exception e6) {
                    Log.e(((FileLogger) target).tag, "", e6);
                    return;
                }
        }
    }
}
