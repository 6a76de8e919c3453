/*
 * One class plays many unrelated roles, picked by the constructor used and recorded in kind, while
 * owner and target hold whatever objects that role needs. As an HTTP callback it routes
 * onReqSuccess and onReqFailed through kind: chat message status (1), photo upload (2), WeChat
 * login (3), and an account-bind reply handled by default. Built from a Context it becomes a
 * process-wide singleton that drains a queue of entries through a dispatcher handler. Other
 * constructors make it a block-cipher wrapper, a log fan-out, a pair of domain maps, a
 * header-aware item binder, a dialog button handler, or an elliptic-curve precomputation
 * transform.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.mylhyl.circledialog.view.listener.OnButtonClickListener;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.MatchMsgSettingActivity;
import com.tordafen.miao.activity.PostRealPhotoActivity;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.PostItem;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserSetting;
import com.tordafen.miao.model.WechatUser;
import com.tordafen.miao.wxapi.WXEntryActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.http.conn.util.DomainType;

public final class CallbackRouter implements ReqCallBack, DecoderProvider, Transformer, OnButtonClickListener, ViewBinding, ItemBinder, LogSink {
    /**
     * Set lazily by getInstance; volatile so the double-checked locking there publishes a fully
     * built router to other threads.
     */
    public static volatile CallbackRouter instance = null;

    /**
     * Role-specific partner object whose type is fixed by the constructor and cast back in each
     * method, so calling a method that belongs to another role throws ClassCastException.
     */
    public Object owner;
    /**
     * Selects the branch taken in onReqSuccess and onReqFailed; the other methods ignore it.
     */
    public final int kind;
    /**
     * Role-specific payload, such as the work queue, a cipher, a map, a view or the request's
     * model object, cast per method just like owner.
     */
    public Object target;

    /**
     * Queue mode: the queue is seeded with one InitialEntry before postDelayed2(0), so the first
     * drain is scheduled at once; getInstance uses this constructor.
     */
    public CallbackRouter(Context ctx) {
        this.kind = 0;
        this.target = new ConcurrentLinkedQueue();
        this.owner = ctx;
        ((ConcurrentLinkedQueue)this.target).add(new InitialEntry(this));
        postDelayed2(0);
    }

    public CallbackRouter(int kind) {
        this.kind = kind;
    }

    public CallbackRouter(int kind, Object owner, Object target) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    /**
     * Cipher mode: the block cipher named by the scheme is initialised for encryption with the
     * key, and an IllegalArgumentException from that step is rethrown as CryptoException with the
     * original as cause.
     */
    public CallbackRouter(Asn1Sequence scheme, byte[] keyBytes) throws CryptoException {
        this.kind = 5;
        this.owner = scheme;
        BlockCipherEngine engine = CryptoHelper.createBlockCipher(scheme.name);
        try {
            this.target = CapacityUtils.initCipher(true, engine, scheme.enabled, keyBytes);
            return;
        } catch (IllegalArgumentException e) {
            throw new CryptoException("invalid parameters: " + e.getMessage(), e);
        }
    }

    public CallbackRouter(Object target, int kind, Object owner, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    /**
     * Kind 6 keeps scope as target and an unmodifiable view of the second set as owner.
     */
    public CallbackRouter(Object scope, HashSet<String> firstSet, HashSet<String> secondSet) {
        this.kind = 6;
        this.target = scope;
        Collections.unmodifiableSet(firstSet);
        this.owner = Collections.unmodifiableSet(secondSet);
    }

    /**
     * Every rule maps to DomainType.UNKNOWN. Duplicate rules collapse into one key, and owner
     * starts as an empty map.
     */
    public CallbackRouter(List<String> rules) {
        this.kind = 12;
        DomainType domainType = DomainType.UNKNOWN;
        org.apache.http.util.Args.notNull(domainType, "Domain type");
        org.apache.http.util.Args.notNull(rules, "Domain suffix rules");
        this.target = new ConcurrentHashMap(rules.size());
        for (String rule : rules) {
            ((ConcurrentHashMap)this.target).put(rule, domainType);
        }
        this.owner = new ConcurrentHashMap();
    }

    /**
     * Builds two maps from the holders: target maps each entry of selectedIndices to the holder's
     * scrollSource type, and owner does the same for selectedKeys when that set is not null. A
     * domain repeated in a later holder overwrites the earlier type.
     */
    public CallbackRouter(ArrayList<ListHolder> holder) {
        this.kind = 12;
        this.target = new ConcurrentHashMap();
        this.owner = new ConcurrentHashMap();
        for (ListHolder tmpholder : holder) {
            DomainType domainType = tmpholder.scrollSource;
            Iterator iterator = tmpholder.selectedIndices.iterator();
            String domain;
            while(iterator.hasNext()) {
                domain = (String)iterator.next();
                ((ConcurrentHashMap<String, DomainType>)this.target).put(domain, domainType);
            }
            if (tmpholder.selectedKeys != null) {
                iterator = tmpholder.selectedKeys.iterator();
                while(iterator.hasNext()) {
                    domain = (String)iterator.next();
                    ((ConcurrentHashMap<String, DomainType>)this.owner).put(domain, domainType);
                }
            }
        }
    }

    /**
     * Log fan-out with the adapter's sink as target and owner left null, so logError and logInfo
     * reach only that sink.
     */
    public CallbackRouter(MultiCallbackAdapter adapter) {
        this.kind = 15;
        this.target = ((LogSink)adapter.target);
    }

    @Override
    public void logError(String message, Throwable error) {
        // Target is called before owner, and either slot that is null is skipped.
        LogSink sink = (LogSink) this.target;
        if (sink != null) {
            sink.logError(message, error);
        }
        LogSink buffer = (LogSink) this.owner;
        if (buffer != null) {
            buffer.logError(message, error);
        }
    }

    @Override
    public void logInfo(String message) {
        LogSink sink = (LogSink) this.target;
        if (sink != null) {
            sink.logInfo(message);
        }
        LogSink buffer = (LogSink) this.owner;
        if (buffer != null) {
            buffer.logError(message, null);
        }
    }

    /**
     * Double-checked locking creates the router once; the outer check avoids taking the lock after
     * that. Every call, the first included, replaces owner with the given context, so the latest
     * caller's context wins.
     */
    public static CallbackRouter getInstance(Context context) {
        if (instance == null) {
            synchronized (CallbackRouter.class) {
                if (instance == null) {
                    instance = new CallbackRouter(context);
                }
            }
        }
        instance.owner = context;
        return instance;
    }

    @Override
    public int getPriority() {
        // Reports the block size of the cipher held in target, so it works only on the router
        // built from a scheme and key.
        return ((BufferedCipher)this.target).getBlockSize();
    }

    @Override
    public ResultListener2 createDecoder() {
        // Returns a Builder(21) only when the scheme is enabled; otherwise callers receive null
        // and must handle it.
        if (((Asn1Sequence)this.owner).enabled) {
            return new Builder(21);
        }
        return (ResultListener2) null;
    }

    @Override
    public void bindItem(SwipeTouchState holder, int position) {
        // Adapter positions include header rows, so the header count is subtracted before
        // delegating. With 2 headers, position 5 binds item 3, while positions 0 and 1 give
        // negatives and are skipped.
        int adjusted = position - ((SwipeRecyclerView)this.target).getHeaderCount();
        if (adjusted >= 0) {
            ((ItemBinder) this.owner).bindItem(holder, adjusted);
        }
    }

    @Override
    public OutputStream openOutput(BaseBufferedOutput output) {
        // Each call builds a new OutputWrapper around the given output and the cipher in target.
        return new OutputWrapper(output, (BufferedCipher)this.target);
    }

    @Override
    public View getRoot() {
        return (ConstraintLayout)this.target;
    }

    public void scheduleNext(long delayMillis) {
        // Only peeks, leaving the head in the queue; a drain is posted only when a head exists and
        // reports ready, so an empty queue or an unready head ends the chain.
        QueueEntry e = (QueueEntry)((ConcurrentLinkedQueue)this.target).peek();
        if ((e != null) && e.isReady()) {
            postDelayed2(((long) delayMillis));
        }
    }

    public void postDelayed2(long delayMillis) {
        // An empty queue posts nothing. Otherwise a new QueuedRunner for this router is wrapped in
        // a SwitchTask and posted on the shared dispatcher's handler after the delay; a delay of 0
        // posts it without waiting.
        if (!((ConcurrentLinkedQueue)this.target).isEmpty()) {
            QueuedRunner runner = new QueuedRunner(this);
            PackageDispatcher dispatcher = DispatcherHolder.dispatcher;
            dispatcher.handler.postDelayed(new SwitchTask(9, dispatcher, runner), delayMillis);
        }
    }

    @Override
    public Element transform(Element existing) {
        // Builds a lookup table for the point in owner on the curve in target, or reuses one; an
        // existing value that is not a Precomp is treated as absent.
        CurveFactory curve = (CurveFactory)this.target;
        Precomp precomp;
        if (existing instanceof Precomp) {
            precomp = (Precomp)existing;
        } else {
            precomp = null;
        }
        int bits = Bytes.bitLength(curve);
        int width;
        // Window width is 6 for curves over 250 bits, else 5. For 256 bits: width 6, tableSize 64,
        // step (256 + 5) / 6 = 43, the bit length divided by width and rounded up; for 250 bits:
        // width 5, tableSize 32, step 50.
        if (bits > 250) {
            width = 6;
        } else {
            width = 5;
        }
        int tableSize = 1 << width;
        // An existing table with at least tableSize entries is returned unchanged; a missing or
        // smaller one is rebuilt.
        if (precomp != null && precomp.table != null && precomp.table.size >= tableSize) {
            return precomp;
        }
        int step = (bits + width - 1) / width;
        int count = width + 1;
        ECPointAffine[] pow2Table = new ECPointAffine[count];
        pow2Table[0] = (ECPointAffine)this.owner;
        // Entry i is derived from entry i - 1 through timesPowerOfTwo(step), so the entries form a
        // chain starting at the point in owner.
        for (int i = 1; i < width; i++) {
            pow2Table[i] = pow2Table[i - 1].timesPowerOfTwo(step);
        }
        // The extra slot at index width holds the first entry minus the second and is later stored
        // as result.base.
        pow2Table[width] = pow2Table[0].subtract(pow2Table[1]);
        // All width + 1 points are normalized in one batch before they are combined.
        curve.normalizeAll(pow2Table, 0, count, null);
        ECPointAffine[] lookup = new ECPointAffine[tableSize];
        lookup[0] = pow2Table[0];
        // every entry combines the powers selected by the bits of its index
        for (int bit = width - 1; bit >= 0; bit--) {
            ECPointAffine pow2 = pow2Table[bit];
            int stride = 1 << bit;
            // The outer loop runs from the highest bit down, so lookup[i - stride], whose index
            // lacks this lowest set bit, is already filled. With width 5, bit 4 fills index 16,
            // bit 3 fills 8 and 24, and bit 0 fills every odd index; index 0 holds the first chain
            // entry, so each entry starts from it.
            for (int i = stride; i < tableSize; i += stride << 1) {
                lookup[i] = lookup[i - stride].add(pow2);
            }
        }
        curve.normalizeAll(lookup, 0, tableSize, null);
        Precomp result = new Precomp();
        result.base = null;
        result.table = null;
        result.width = -1;
        // The finished table is wrapped by the curve's createCacheSafeLookupTable, and the result
        // records base and width alongside it.
        result.table = curve.createCacheSafeLookupTable(lookup, tableSize);
        result.base = pow2Table[width];
        result.width = width;
        return result;
    }

    @Override
    public boolean onClick(View view) {
        // Owner must be the settings activity and target the setting key. A matching key sets that
        // setting to 1; any other key changes nothing, yet the list is refreshed and the click
        // reported as handled either way.
        MatchMsgSettingActivity settingActivity = (MatchMsgSettingActivity)this.owner;
        UserSetting setting = settingActivity.settings;
        String key = (String) this.target;
        if (key.equals("notification.enabled")) {
            setting.notification_enabled = 1;
        } else if (key.equals("notification.showdetail")) {
            setting.notification_showdetail = 1;
        }
        settingActivity.adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onReqFailed(Object result) {
        // Only kind 3 acts on failure: it shows a message on the WeChat entry activity and closes
        // it; every other kind just casts the result.
        switch (this.kind) {
            default:
                String res = (String)result;
                break;
            case 1:
                res = (String)result;
                break;

            case 2:
                res = (String)result;
                break;
            case 3:
                res = (String)result;
                WXEntryActivity entryActivity = (WXEntryActivity)this.owner;
                AppUtils.showSneakerMessage(entryActivity, entryActivity.getString(2131755207), 0, 2131034199);
                entryActivity.finish();

        }
    }

    @Override
    public void onReqSuccess(Object result) {
        switch (this.kind) {
            default:
                String strResult = (String)result;
                // Default serves the kind 14 router created in case 3: owner is that case-3
                // router, whose own owner is the WXEntryActivity, and target is the logged-in
                // user. A non-blank reply with code 0 restarts the user's session and finishes the
                // activity; any other reply does nothing.
                final Activity wechatActivity = (WXEntryActivity)((CallbackRouter)this.owner).owner;
                if (!StringUtils2.isBlank(strResult))
                {
                    JSONResult<Object> jr = JSONCommonResult.fromJsonString(strResult);
                    if ((jr != null) && (jr.code == 0)) {
                        ((User)this.target).restartSession(wechatActivity);
                        wechatActivity.finish();
                    }
                }
                break;
            case 1:
                strResult = (String)result;
                // Case 1: target is the timeline stored with the rebuilt message, and owner is the
                // chat activity.
                final Long timeline = (Long)this.target;
                final ChatMsgActivity activity = (ChatMsgActivity)this.owner;
                if (!StringUtils2.isBlank(strResult))
                {
                    Type type = new ResultMapTypeToken().getType();

                    JSONResult<Map> jr = (JSONResult<Map>) JsonUtils.fromJson(strResult, type);
                    String flag;
                    // flag becomes the response's date when code is 0 with data, "no" when data is
                    // null, and "fail" for a null or non-zero result; it drives the message text
                    // and whether a date is attached.
                    if ((jr != null) && (jr.code == 0)) {
                        if (jr.data != null) {
                            flag = ((Map)jr.data).get("date").toString();
                        } else {
                            flag = "no";
                        }
                    } else {
                        flag = "fail";
                    }
                    if (!StringUtils2.isBlank(flag))
                    {
                        // Scans for the message whose id equals activity.messageId; entries
                        // without an id are skipped, and only the first match is replaced before
                        // returning.
                        for (int i = 0; i < activity.messages.size(); i++)
                        {
                            if ((((Map)activity.messages.get(i)).get("id") != null) && (((Map)activity.messages.get(i)).get("id").equals(activity.messageId)))
                            {
                                final String message;

                                if (flag.equals("no")) {
                                    message = activity.getString(2131755255);
                                } else if (flag.equals("fail")) {
                                    message = activity.getString(2131755254);

                                } else {
                                    message = String.format(activity.getString(2131755256), flag);
                                }

                                // A fresh map replaces the matched entry, with the chat session as
                                // sender and the current user as recipient.
                                activity.currentMessage = new HashMap();

                                activity.currentMessage.put("from_uid", activity.chatSession.uid);
                                activity.currentMessage.put("to_uid", activity.currentUser.user_id);
                                activity.currentMessage.put("from_rid", activity.chatSession.rid);
                                activity.currentMessage.put("to_rid", activity.chatSession.my_rid);
                                activity.currentMessage.put("hid", activity.chatSession.hid);
                                activity.currentMessage.put("thread", activity.threadId);
                                activity.currentMessage.put("body", message);
                                activity.currentMessage.put("viewed", "1");
                                activity.currentMessage.put("timeline", timeline);
                                activity.currentMessage.put("id", activity.messageId);
                                // Only a real date marks the message with flag 3 and stores the
                                // date under other.
                                if ((!flag.equals("no")) && (!flag.equals("fail")))
                                {
                                    activity.currentMessage.put("flag", 3);
                                    activity.currentMessage.put("other", flag);
                                }
                                // The map is saved before state 0 is added, then placed into the
                                // list at the same index.
                                StringUtils2.getDatabase(activity).saveMessage(activity.currentMessage, ApiConfig.messageTable());
                                activity.currentMessage.put("state", Integer.valueOf(0));
                                activity.messages.set(i, activity.currentMessage);
                                // After 800 ms on the current thread's looper a TaskRunnable runs
                                // with the message text and timeline.
                                new Handler(Looper.myLooper()).postDelayed(new TaskRunnable(this, message, timeline, 0), 800L);

                                return;
                            }

                        }
                    }
                }
                break;
            case 2:
                String str = (String)result;
                // Case 2: target is the post being uploaded, and the server's fields are copied
                // into it.
                PostItem currentPost = (PostItem)this.target;
                if (!StringUtils2.isBlank(str)) {
                    try {
                        Type type = new ResultTypeToken().getType();
                        JSONResult<Map> jr = (JSONResult<Map>)new Gson().fromJson(str, type);
                        // Code 0 counts as uploaded even when data is null, so onItemUploaded then
                        // runs with the post unchanged; any exception while parsing is caught and
                        // printed.
                        if ((jr != null) && (jr.code == 0)) {
                            if (jr.data != null) {
                                Map dic = (Map)jr.data;
                                // Missing string fields become "" and missing sizes become 0.
                                currentPost.item_id = (dic.get("item_id") == null ? "" : dic.get("item_id").toString());
                                currentPost.photo = (dic.get("photo") == null ? "" : dic.get("photo").toString());
                                currentPost.large_photo = (dic.get("large_photo") == null ? "" : dic.get("large_photo").toString());
                                currentPost.thumb = (dic.get("thumb") == null ? "" : dic.get("thumb").toString());
                                currentPost.mask_thumb = (dic.get("mask_thumb") == null ? "" : dic.get("mask_thumb").toString());
                                currentPost.mask_photo = (dic.get("mask_photo") == null ? "" : dic.get("mask_photo").toString());
                                // Sizes are parsed as double and truncated, so "640.0" gives 640
                                // and "99.9" gives 99.
                                currentPost.w = (dic.get("w") == null ? 0 : (int)Double.parseDouble(dic.get("w").toString()));
                                currentPost.h = (dic.get("h") == null ? 0 : (int)Double.parseDouble(dic.get("h").toString()));
                            }
                            ((PostRealPhotoActivity)this.owner).onItemUploaded();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 3:
                str = (String)result;
                // Case 3: target is the current user, possibly null, and owner is the WeChat entry
                // activity.
                final User cuser = (User)this.target;
                final WXEntryActivity currentWechat = (WXEntryActivity)this.owner;
                if(!StringUtils2.isBlank(str)) {
                    Type ftype = new WechatUserTypeToken().getType();
                    WechatUser wuser = (WechatUser) JsonUtils.fromJson(str, ftype);

                    // A null errcode marks a successful reply; binding is requested only for a
                    // non-null user who is logged in.
                    if (wuser.errcode == null) {
                        currentWechat.unionId = wuser.nickname;
                        if(cuser != null && cuser.logined())
                        {
                            ParamsBuilder builder = new ParamsBuilder();
                            builder.put("user_id", cuser.user_id);
                            builder.put("access_token", cuser.access_token);
                            builder.put("nickname", currentWechat.unionId);
                            builder.put("unionid", currentWechat.scope);
                            builder.put("openid", currentWechat.openId);
                            builder.put("action", "bind");

                            // The built params and request are stored on the activity before the
                            // call is enqueued.
                            currentWechat.session = builder.build();
                            // The reply goes to a new router of kind 14 whose owner is this one,
                            // which lands in the default branch above.
                            currentWechat.call = JsonUtils.buildRequest(new RequestBuilder(4), currentWechat.session, "user_account_bind");
                            OKHttpClientFactory.getAsyncHttpClient().newCall(currentWechat.call)
                                    .enqueue(new OKhttpCallback(new CallbackRouter(14,this,cuser)));
                        }
                    }
                }
                break;

        }
    }

}
