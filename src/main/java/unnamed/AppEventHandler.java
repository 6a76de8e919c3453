/*
 * Routes callbacks from many unrelated screens and helpers through one class: the final type code
 * picks a branch in each callback, and the context field holds the object that branch casts it to,
 * such as an activity, a fragment, SharedPreferences or a small holder. Request results arrive in
 * onReqSuccess and onReqFailed, list dialog picks arrive in onItemClick, and dialog buttons are
 * styled in onConfig. Each branch parses a JSON string or reads screen state, updates the owning
 * screen, and sometimes starts or broadcasts an Intent. The event methods build an EventMessage in
 * sendMessage and pass it to dispatch, which reads context as an Android Context and queues work
 * on the EventReporter executor. Each constructor call must pair a type with a context of the
 * class its branches expect, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.downloader.OnDownloadListener;
import com.github.chrisbanes.photoview.OnSingleFlingListener;
import com.google.gson.Gson;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.view.listener.OnButtonClickListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.activity.AccountDelActivity;
import com.tordafen.miao.activity.AddPostActivity;
import com.tordafen.miao.activity.BellClockActivity;
import com.tordafen.miao.activity.FullScreenPhotoActivity;
import com.tordafen.miao.activity.InviteCodeActivity;
import com.tordafen.miao.activity.LoginActivity;
import com.tordafen.miao.activity.MainActivity;
import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.activity.PostFullPhotoActivity;
import com.tordafen.miao.activity.PostPropertyActivity;
import com.tordafen.miao.activity.QuickChatHomeActivity;
import com.tordafen.miao.activity.RecordCaringVoiceActivity;
import com.tordafen.miao.activity.SetRoamingLocationActivity;
import com.tordafen.miao.activity.TruthDetailActivity;
import com.tordafen.miao.activity.TruthIncomeActivity;
import com.tordafen.miao.activity.UserEmotionalActivity;
import com.tordafen.miao.activity.UserProfileActivity;
import com.tordafen.miao.activity.WeChatTransferActivity;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.PhotoMask;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserLocations;
import com.tordafen.miao.model.WechatUser;
import com.tordafen.miao.push.PushTokenRecevier;
import com.tordafen.miao.wxapi.WXEntryActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppEventHandler implements ReqCallBack, InsetsListener, OnLvItemClickListener, ActionListener, OnDownloadListener, OnSingleFlingListener, ConfigButton, DialogListener, OnButtonClickListener {
    /**
     * Selects the branch that every callback takes; it is fixed at construction, so one instance
     * serves exactly one role.
     */
    public final int type;
    /**
     * Owner object for the current role; each branch casts it to the class it expects, so its
     * runtime class must match type.
     */
    public Object context;

    /**
     * Shared instance created lazily by getInstance; volatile lets the double-checked lock publish
     * a fully built object to other threads.
     */
    public static volatile AppEventHandler instance;

    /**
     * Role 22 starts with an empty LinkedHashSet as context instead of null.
     */
    public AppEventHandler() {
        this.type = 22;
        this.context = new LinkedHashSet();
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two objects. The instance gets
     * type 0 and keeps the first Context passed in; later calls ignore their argument. dispatch
     * relies on this context being a Context.
     */
    public static AppEventHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (AppEventHandler.class) {
                if (instance == null) {
                    // Both fields are set before the volatile write, so no thread can see the
                    // shared instance with a null context.
                    AppEventHandler a = new AppEventHandler(0);
                    a.context = context;
                    instance = a;
                }
            }
        }
        return instance;
    }

    @Override
    public void onReqFailed(Object data2) {
        switch (this.type) {
            case 1:
                String json2 = (String)data2;
                return;
            case 2:
                String json = (String) data2;
                // Hides the spinner and re-enables the login button so the user can retry; the
                // type 2 branch of onReqSuccess ends the same way.
                LoginActivity activity = (LoginActivity) this.context;
                activity.loadingIndicator.setVisibility(View.GONE);
                activity.setLoginEnabled(true);
                return;
            case 3:
                String sticksJson = (String) data2;
                return;
            case 4:
                String locaJson = (String) data2;
                return;
            case 5:
                String outContent = (String) data2;
                return;
            case 6:
                String resultString = (String) data2;
                // Closes the activity first, then shows a short toast that uses the same activity
                // as its Context.
                WXEntryActivity er = (WXEntryActivity) this.context;
                er.finish();
                Toast.makeText(er, er.getString(2131755207), Toast.LENGTH_SHORT).show();
                return;
            case 7:
                String delResult = (String) data2;
                return;
            case 14:
                String codeResult = (String) data2;
                return;
            case 16:
                String json3 = (String) data2;
                return;
            default:
                String result = (String) data2;
                return;
        }
    }

    @Override
    public void onConfig(ButtonParams buttonParams) {
        switch (this.type) {
            case 19:
                ChatSessionActionListener listener = (ChatSessionActionListener)this.context;
                buttonParams.textColor = ContextCompat.getColor(listener.fragment.getActivity(), 2131034165);
                buttonParams.textSize = 18;
                buttonParams.height = 52;
                buttonParams.backgroundColorPress = buttonParams.backgroundColor = ContextCompat.getColor(listener.fragment.getActivity(), 2131034145);
                return;
            case 20:
                QuickChatHomeActivity quickChatActivity = ((QuickChatRef) this.context).activity;
                buttonParams.textColor = ContextCompat.getColor(quickChatActivity, 2131034165);
                buttonParams.textSize = 18;
                buttonParams.height = 52;
                buttonParams.backgroundColorPress = buttonParams.backgroundColor = ContextCompat.getColor(quickChatActivity, 2131034145);
                return;
            default:
                TruthDetailActivity activity = (TruthDetailActivity)this.context;
                buttonParams.textColor = ContextCompat.getColor(activity, 2131034165);
                buttonParams.textSize = 18;
                buttonParams.height = 52;
                buttonParams.backgroundColorPress = buttonParams.backgroundColor = ContextCompat.getColor(activity, 2131034145);
                return;
        }
    }

    @Override
    public void onError(com.downloader.Error error) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float x = e2.getRawX() - e1.getRawX();
        float y = e2.getRawY() - e1.getRawY();
        if (Math.abs(x) <= Math.abs(y)) {
            FullScreenPhotoActivity activity = (FullScreenPhotoActivity)this.context;
            activity.supportFinishAfterTransition();
        }
        return true;
    }

    @Override
    public void requestPermission() {
        ActionItemListener listener = (ActionItemListener) this.context;
        ActivityCompat.requestPermissions(listener.activity, AppUtils.getStoragePermissions(), 1);
    }

    @Override
    public void onDownloadComplete() {
        ChatMenuClickListener adapter = (ChatMenuClickListener) this.context;
        adapter.playVoice(adapter.position, adapter.downloadPath);
    }

    /**
     * Turns the three algorithm lists of AlgorithmTable.DEFAULT into EncodedEntry records on the
     * dispatcher's secondary GroupNotifier, then wraps that with the primary callback in a
     * Settings2. Each list becomes an int array of ids in list order, keyed 22, 11 and 21,
     * followed by a fixed one-byte entry keyed 30. The target list is appended to and never
     * cleared, so a second call adds every entry again.
     */
    public Settings2 buildSettings() {
        AlgorithmTable table = AlgorithmTable.DEFAULT;
        TaskDispatcher dispatcher = (TaskDispatcher)this.context;
        GroupNotifier strategy = (GroupNotifier) dispatcher.secondary;
        int i = 0;

        List secGroup = table.secAlgorithms;
        // The array is sized from the list, so an empty list still adds an entry, holding an empty
        // array, instead of being skipped.
        int[] secValues = new int[secGroup.size()];
        for (i = 0; i < secValues.length; ++i) {
            secValues[i] = ((AlgorithmId)table.secAlgorithms.get(i)).getAlgorithmId();
        }
        ((ArrayList) strategy.target).add(new EncodedEntry(22, secValues));

        List symValues = table.symAlgorithms;
        int[] symGroup = new int[symValues.size()];
        for (i = 0; i < symGroup.length; ++i) {
            symGroup[i] = ((AlgorithmId2)table.symAlgorithms.get(i)).getAlgorithmId();
        }
        ((ArrayList) strategy.target).add(new EncodedEntry(11, symGroup));

        List digestValues = table.digestAlgorithms;
        int[] digestGroup = new int[digestValues.size()];
        for (i = 0; i < digestGroup.length; ++i) {
            digestGroup[i] = ((AlgorithmId3)table.digestAlgorithms.get(i)).getAlgorithmId();
        }
        ((ArrayList) strategy.target).add(new EncodedEntry(21, digestGroup));

        ((ArrayList) strategy.target).add(new EncodedEntry(new byte[]{1},false, false, 30));

        return new Settings2((MultiRoleCallback) dispatcher.primary, strategy);
    }

    @Override
    public void onReqSuccess(Object data) {
        ChatAlertReporter alertReporter;
        switch (this.type) {
            case 1:
                String json = (String)data;
                alertReporter = (ChatAlertReporter) this.context;
                // A null or empty response leaves the three counters unchanged.
                if (!StringUtils2.isEmpty(json)) {
                    JSONResult<Map<String, String>> result = (JSONResult<Map<String, String>>) JsonUtils.fromJson(json, new BellStatusToken().getType());
                    if (result != null && result.code == 0 && result.data != null) {
                        // A missing key falls back to 0 for the two counts and to 5 for try_times.
                        // For example, {"bell_times":3} gives failureCount 3, loadedCount 0 and
                        // state 5. Each value is narrowed to int by the cast.
                        alertReporter.failureCount = (int) ((result.data.get("bell_times") == null) ? 0 : JsonUtils.getNumber("bell_times", result.data));
                        alertReporter.loadedCount = (int) ((result.data.get("clock_times") == null) ? 0 : JsonUtils.getNumber("clock_times", result.data));
                        alertReporter.state = (int) ((result.data.get("try_times") == null) ? 5 : JsonUtils.getNumber("try_times", result.data));
                    }
                }
                return;
            case 2:
                String json2 = (String)data;
                LoginActivity loginActivity = (LoginActivity) this.context;
                if (!StringUtils2.isEmpty(json2)) {
                    JSONResult<User> result = (JSONResult<User>) JsonUtils.fromJson(json2, new LoginResultToken().getType());
                    if (result != null) {
                        if (result.code == 0) {
                            if (result.data != null) {
                                User user = result.data;
                                // When show_code is 1, the user goes to the invite-code screen
                                // with their id and token instead of starting a session. That
                                // screen later broadcasts them back, as the type 14 branch shows.
                                if (user.show_code == 1) {
                                    loginActivity.intent = new Intent(loginActivity, InviteCodeActivity.class);
                                    loginActivity.intent.putExtra("user_id", user.user_id);
                                    loginActivity.intent.putExtra("access_token", user.access_token);
                                    loginActivity.startActivity(loginActivity.intent);
                                } else {
                                    String userId = user.user_id;
                                    String accessToken = user.access_token;
                                    int mode = LoginActivity.defaultMode;
                                    // The session restarts only when both the id and the token are
                                    // non-empty; otherwise nothing happens beyond clearing the
                                    // spinner below.
                                    if (!StringUtils2.isEmpty(userId) && !StringUtils2.isEmpty(accessToken)) {

                                        // A push token is requested before the current user is
                                        // given the new id and token and the session restarts.
                                        PushTokenRecevier.getPushTokenRecevier(loginActivity).requestToken();
                                        User current = User.currentUser();
                                        current.user_id = userId;
                                        current.access_token = accessToken;
                                        current.restartSession(loginActivity);
                                    }
                                }
                            }
                        } else if (result.code == 2) {
                            // Code 2 gets its own message. Every other non-zero code, and a body
                            // that fails to parse, share the message below.
                            AppUtils.showSneakerMessage(loginActivity, loginActivity.getString(2131755468), 0, 2131034199);
                        } else {
                            AppUtils.showSneakerMessage(loginActivity, loginActivity.getString(2131755467), 0, 2131034199);
                        }
                    } else {
                        AppUtils.showSneakerMessage(loginActivity, loginActivity.getString(2131755467), 0, 2131034199);
                    }
                }
                // Runs after every type 2 response, even an empty one, so the login button is
                // re-enabled whatever the result.
                loginActivity.loadingIndicator.setVisibility(View.GONE);
                loginActivity.setLoginEnabled(true);
                return;
            case 3:
                String sticksJson = (String)data;
                if (!StringUtils2.isEmpty(sticksJson)) {
                    // Caches the sticker list as JSON in the SharedPreferences held in context,
                    // together with the largest updatetime in it. For example, updatetimes 5, 12
                    // and 9 store 12. An empty list stores "[]" and 0, because the maximum starts
                    // at 0.
                    JSONResult<List<PhotoMask>> result = (JSONResult<List<PhotoMask>>) JsonUtils.fromJson(sticksJson, new PhotoMaskListToken().getType());
                    if (result != null) {
                        if (result.code == 0 && result.data != null) {
                            String s2J = new Gson().toJson(result.data);
                            int UP_TIME = 0;
                            for (int i = 0; i < result.data.size(); ++i) {
                                if (result.data.get(i).updatetime > UP_TIME) {
                                    UP_TIME = result.data.get(i).updatetime;
                                }
                            }
                            SharedPreferences.Editor editor = ((SharedPreferences)this.context).edit();
                            editor.putString("photoSticker", s2J);
                            editor.putInt("updatetime", UP_TIME);
                            editor.apply();
                        }
                    }
                }
                return;
            case 4:
                String locaJson = (String)data;
                SetRoamingLocationActivity locationActivity = (SetRoamingLocationActivity) this.context;
                if (!StringUtils2.isEmpty(locaJson)) {
                    try {
                        // Parsing uses a fresh Gson inside try/catch, so malformed JSON is printed
                        // and dropped instead of crashing. The parsed location is appended to the
                        // existing ones and replaces none of them.
                        Type formCurrType = new UserLocationToken().getType();
                        JSONResult<UserLocations> result = new Gson().fromJson(locaJson, formCurrType);
                        if (result != null) {
                            if (result.code == 0 && result.data != null) {
                                locationActivity.locations.add(result.data);
                                locationActivity.locationAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            case 5:
                String emotionJson = (String)data;
                if (!StringUtils2.isEmpty(emotionJson)) {
                    // The parsed list replaces the activity's whole emotion list before the
                    // adapter is notified; it is not merged into the old one.
                    JSONResult<List> result = (JSONResult<List>) JsonUtils.fromJson(emotionJson, new EmotionListToken().getType());
                    if (result != null) {
                        if (result.code == 0 && result.data != null) {
                            UserEmotionalActivity emotionalActivity = (UserEmotionalActivity) this.context;
                            emotionalActivity.emotions = result.data;
                            emotionalActivity.emotionAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            case 6:
                String json2a = (String)data;
                WXEntryActivity wxActivity = (WXEntryActivity) this.context;
                if (StringUtils2.isEmpty(json2a)) return;
                // A null errcode marks a usable token response. The tokens are kept on the
                // activity, with the unionid stored in its scope field, and a second GET is sent
                // whose reply reaches an IdeaCipher with code 2 through OKhttpCallback.
                WechatUser wechatUser = (WechatUser) JsonUtils.fromJson(json2a, new WechatUserToken().getType());
                if (wechatUser.errcode == null) {
                    wxActivity.accessToken = wechatUser.access_token;
                    wxActivity.openId = wechatUser.openid;
                    wxActivity.refreshToken = wechatUser.refresh_token;
                    wxActivity.scope = wechatUser.unionid;
                    RequestBuilder builder = new RequestBuilder(4);
                    // For a token abc and openid o1, the URL becomes
                    // apiUrl("sns/auth?access_token=") followed by abc&openid=o1.
                    String authUrl = ApiConfig.apiUrl("sns/auth?access_token=") + wechatUser.access_token + "&" + "openid" + '=' + wxActivity.openId;
                    builder.url(authUrl);
                    builder.method("GET", null);
                    // The built Call is kept on the activity so that it can still be reached there
                    // after it has been enqueued.
                    wxActivity.call = builder.build();
                    OKHttpClientFactory.getAsyncHttpClient().newCall(wxActivity.call).enqueue(new OKhttpCallback(new IdeaCipher(this, 2)));
                }
                return;
            case 7:
                String delResult = (String) data;
                AccountDelActivity delActivity = (AccountDelActivity) this.context;
                if (StringUtils2.isEmpty(delResult)) return;
                // Once the server confirms the deletion, the branch logs out, closes and clears
                // the shared database handle, blanks the stored id and token, and restarts
                // MainActivity in a fresh task. onItemClick type 23 repeats the same sequence, so
                // any change to logout belongs in both places.
                JSONResult<Object> result = JSONCommonResult.fromJsonString(delResult);

                if (result != null && result.code == 0) {
                    User currentUser = User.currentUser();
                    currentUser.logout();
                    // Nulling the handle after closing it makes this test skip it on the next
                    // logout.
                    if (StringUtils2.database != null) {
                        StringUtils2.database.close();
                        StringUtils2.database = null;
                    }
                    SharedPreferences.Editor editor = delActivity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
                    editor.putString("user_id", "");
                    editor.putString("access_token", "");
                    editor.apply();
                    Intent mainIntent = new Intent(delActivity, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // Back cannot return to screens of the deleted account.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    delActivity.startActivity(mainIntent);
                    delActivity.finish();
                }
                return;
            case 14:
                String codeResult = (String)data;
                InviteCodeActivity inviteActivity = (InviteCodeActivity) this.context;
                if (StringUtils2.isEmpty(codeResult)) return;
                // On success, broadcasts action_invite_code_success with the stored id and token,
                // limited by setPackage to this app, and closes the screen. Code 20012 and every
                // other code show two different messages and leave the screen open.
                JSONResult<Object> inviteResult = JSONCommonResult.fromJsonString(codeResult);
                if (inviteResult != null) {
                    if (inviteResult.code == 0) {
                        inviteActivity.intent = new Intent();
                        inviteActivity.intent.setAction("action_invite_code_success");
                        inviteActivity.intent.setPackage(inviteActivity.getPackageName());
                        inviteActivity.intent.putExtra("user_id", inviteActivity.userId);
                        inviteActivity.intent.putExtra("access_token", inviteActivity.accessToken);
                        inviteActivity.sendBroadcast(inviteActivity.intent);
                        inviteActivity.finish();
                    } else if (inviteResult.code == 20012) {
                        AppUtils.showSneakerMessage(inviteActivity, inviteActivity.getString(2131755440), 0, 2131034199);
                    } else {
                        AppUtils.showSneakerMessage(inviteActivity, inviteActivity.getString(2131755441), 0,  2131034199);
                    }
                }
                return;
            case 16:
                String json3 = (String)data;
                if (StringUtils2.isEmpty(json3)) return;
                // Parsing is handed to a new thread running SwitchTask 3 with this handler and the
                // JSON, so the callback returns at once; an empty response starts no thread.
                Thread worker = new Thread(new SwitchTask(3, this, json3));
                worker.start();
                return;
            default:
                // The response body is not read, so every call counts as success. It broadcasts
                // action_post_property_success with the post id, the hole id, and the private and
                // visible choices as 1 or 0, then closes with a transition.
                String result4 = (String)data;
                Intent resultIntent = new Intent();
                resultIntent.setAction("action_post_property_success");
                
                PostPropertyActivity propertyActivity = (PostPropertyActivity) this.context;
                resultIntent.putExtra("pid", propertyActivity.postId);
                resultIntent.putExtra("hid", propertyActivity.holeId);
                resultIntent.putExtra("private", propertyActivity.privateRadio.isChecked() ? 1 : 0);
                resultIntent.putExtra("visible", propertyActivity.visibleSwitch.isChecked() ? 1 : 0);
                propertyActivity.sendBroadcast(resultIntent);
                propertyActivity.finishAfterTransition();
                return;
        }
    }

    @Override
    public boolean onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        switch (this.type) {
            case 9:
                BellClockActivity bellActivity = (BellClockActivity)this.context;
                switch ((int)itemId) {

                    // Item 1 turns the bell off, hides its tip and footer, and saves the setting.
                    case 1:
                        bellActivity.enableSwitch.setChecked(false);
                        bellActivity.switchTip.setVisibility(View.GONE);
                        bellActivity.footerLayout.setVisibility(View.GONE);
                        bellActivity.saveSetting();
                        break;
                }
                break;
            case 17:
                PostFullPhotoActivity photoActivity = (PostFullPhotoActivity)this.context;
                switch ((int)itemId) {

                    // Item 1 saves the edited photo; item 2 closes the screen.
                    case 1:
                        photoActivity.editView.save(photoActivity);
                        break;
                    case 2:
                        photoActivity.finishAfterTransition();
                }
                break;
            case 21:
                RecordCaringVoiceActivity recordActivity = (RecordCaringVoiceActivity)this.context;
                switch ((int)itemId) {
                    case 1:
                        // If recording has started and is playing, the container's own click
                        // handler runs first; then the recording is reset and the screen closes.
                        if (recordActivity.recordStarted && recordActivity.isPlaying) {
                            recordActivity.recordContainer.performClick();
                        }
                        recordActivity.resetRecording();
                        recordActivity.finishAfterTransition();
                        break;
                }
                break;
            case 23:
                SettingsFragment settings = (SettingsFragment)this.context;
                switch ((int)itemId) {
                    // Runs the same logout sequence as onReqSuccess type 7, plus an adapter
                    // refresh. overridePendingTransition(0, 0) removes the exit animation, and the
                    // null check skips the finish when the fragment has no activity.
                    case 1:
                        User user = User.currentUser();
                        user.logout();
                        if (StringUtils2.database != null) {
                            StringUtils2.database.close();
                            StringUtils2.database = null;
                        }
                        SharedPreferences.Editor editor = settings.getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
                        editor.putString("user_id", "");
                        editor.putString("access_token", "");
                        editor.apply();
                        settings.adapter.notifyDataSetChanged();
                        settings.intent = new Intent(settings.getActivity(), MainActivity.class);
                        settings.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        settings.startActivity(settings.intent);
                        if (settings.getActivity() != null) {
                            settings.getActivity().overridePendingTransition(0, 0);
                            settings.getActivity().finish();
                        }
                        break;
                }
                break;
            case 27:
                TruthIncomeActivity incomeActivity = (TruthIncomeActivity)this.context;
                switch ((int)itemId) {
                    // In this menu the action sits on item 0, not item 1 as in the other menus.
                    case 0:
                        incomeActivity.startActivity(new Intent(incomeActivity, WeChatTransferActivity.class));
                        break;
                }
                break;
            default:
                UserProfileActivity profileActivity = (UserProfileActivity)this.context;
                switch ((int)itemId) {

                    case 1:
                        // updateSubmitState sets the submit button's alpha, which is then read as
                        // the validity flag. Any alpha other than full opacity 1 shows the fixed
                        // warning and sends no click.
                        profileActivity.updateSubmitState();
                        //check the input properties first
                        if (profileActivity.submitText.getAlpha() != 1) {
                            AppUtils.showSneakerMessage(profileActivity, "个人资料未完善", 0, 2131034199);
                            return true;
                        }
                        // A simulated click runs the submit button's own handler, so the submit
                        // logic stays in one place.
                        profileActivity.submitText.performClick();
                        break;

                    case 2:
                        profileActivity.finish();
                        break;
                }
                break;
        }
        return true;
    }

    /**
     * Main constructor: pairs the role code with the object whose class that role's branches cast
     * context to.
     */
    public AppEventHandler(Object root, int a) {
        this.type = a;
        this.context = root;
    }

    /** Kind 29: the cut video that VideoProcessor reads. */
    public String path;

    /**
     * Leaves context null; getInstance assigns it straight after using this constructor.
     */
    public AppEventHandler(int type) {
        this.type = type;
    }

    @Override
    public boolean onClick(View view) {
        ContextHolder bc = (ContextHolder)this.context;
        TruthIncomeActivity.unbindAccount(bc.activity);
        return true;
    }

    @Override
    public void applyTopPadding(int insetBottom) {
        int bottom = insetBottom;
        Build.MANUFACTURER.toLowerCase();
        if (bottom > 0) {
            bottom = DensityUtils.dip2px((AddPostActivity) this.context, 10) + bottom;
        } else {
            bottom = DensityUtils.dip2px((AddPostActivity) this.context, 40);
        }
        ((AddPostActivity) this.context).topicLayout.setPadding(0, DensityUtils.dip2px((AddPostActivity) this.context, 20), 0, bottom);
    }

    /**
     * postWithTag and postErrorWithTag are shortcuts to sendMessage with the current time, using
     * codes 5002 and 5001; postNow takes the code from the caller.
     */
    public void postWithTag(String eventId, String tag, String tag2, String msg) {
        this.sendMessage(eventId, tag, tag2, 5002, System.currentTimeMillis(), msg);
    }

    public void postErrorWithTag(String eventId, String tag, String tag2, String msg) {
        this.sendMessage(eventId, tag, tag2, 5001, System.currentTimeMillis(), msg);
    }

    public void postNow(String eventId, String tag, int which, String tag2, String msg) {
        this.sendMessage(eventId, tag, tag2, which, System.currentTimeMillis(), msg);
    }

    /**
     * Reads the message id and the event type from the Intent extras; a missing type becomes -1
     * before Args.eventTypeName maps it to a name. someString becomes the eventId and
     * someIntFromType the code, and no event data is attached.
     */
    public void onPushMessage(int someIntFromType, String someString, Intent someIntent) {
        String messageId = someIntent.getStringExtra("messageId");
        int someIntFromType2 = someIntent.getIntExtra("eventMessageType", -1);
        String tag1 = Args.eventTypeName(someIntFromType2);
        String tag2 = messageId;
        this.sendMessage(someString, tag1, tag2, someIntFromType, System.currentTimeMillis(), null);
    }

    /**
     * Drops the event when the event name or the message id is null or empty, so an Intent without
     * a messageId extra produces nothing. Otherwise it fills an EventMessage with the fixed type
     * 1000, subType 1001 and the fixed version string, and passes it to dispatch.
     */
    public void sendMessage(String eventId, String eventName, String tag2, int which, long time, String eventData) {
        if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(tag2)) {
            EventMessage msg = new EventMessage();
            msg.type = 1000;
            msg.subType = 1001;
            msg.eventName = eventName;
            msg.messageId = tag2;
            msg.code = which;
            msg.timestamp = time;
            msg.extra = eventData;
            msg.eventId = eventId;
            msg.version = "6_0_1-C";
            this.dispatch(msg);
        }
    }

    /**
     * A null Intent is ignored. Otherwise this works like onPushMessage, but with code 5001 and
     * the third argument stored as the event data.
     */
    public void onNotificationOpened(String eventId, Intent someIntent, String pcntMessageType) {
        if (someIntent == null) {
            return;
        }
        String messageId = someIntent.getStringExtra("messageId");
        int someIntFromType = someIntent.getIntExtra("eventMessageType", -1);
        String tag1 = Args.eventTypeName(someIntFromType);
        String tag2 = messageId;
        this.sendMessage(eventId, tag1, tag2, 5001, System.currentTimeMillis(), pcntMessageType);
    }

    /**
     * Copies each SnapshotItem from the registry's HashSet into a new ConcurrentHashMap keyed by
     * an EventSink wrapping that item, then builds a Snapshot from the map and the registry's
     * other fields. ConcurrentHashMap rejects null values, so an item whose getValue returns null
     * throws NullPointerException. The copy order follows the HashSet's unspecified iteration
     * order.
     */
    public Snapshot buildSnapshot() {
        KeyRingRegistry metadata = (KeyRingRegistry)this.context;
        ConcurrentHashMap keyRings = new ConcurrentHashMap();

        SnapshotItem info;
        Iterator iter = ((HashSet) metadata.items).iterator();
        while (iter.hasNext()) {
            info = (SnapshotItem)iter.next();
            keyRings.put(new EventSink(info), info.getValue());
        }

        return new Snapshot(metadata.source, metadata.target, keyRings, metadata.options, metadata.attributes, metadata.extras);
    }

    /**
     * Requires context to be a Context, as getInstance sets it. Chat and event messages are
     * checked against separate flags in the reporter's config and, when enabled, run on its
     * executor as SwitchTask 8 or 7. Any other Message2 subtype, or a disabled flag, drops the
     * message silently.
     */
    public void dispatch(Message2 msg) {
        Context appContext = (Context)this.context;
        if (msg instanceof ChatMessage) {
            ChatMessage chatMessage = (ChatMessage)msg;
            EventReporter reporter = EventReporter.getInstance(appContext);
            if(reporter.getConfig().chatEnabled) {
                reporter.executor.execute(new SwitchTask(8, reporter, chatMessage));
                return;
            }

            return;
        } else if (!(msg instanceof EventMessage)) {
            return;
        }

        EventMessage eventMessage = (EventMessage)msg;
        EventReporter reporter = EventReporter.getInstance(appContext);

        if(reporter.getConfig().eventEnabled) {
            reporter.executor.execute(new SwitchTask(7, reporter, eventMessage));
        }
    }
}
