/*
 * Runs the home screen, which keeps three fragments under one content area and switches between
 * them by hiding all and showing one, while tab clicks also retint icons, resize the central icon
 * and re-anchor the content layout with short animations. A receiver registered in onCreate
 * forwards app broadcasts to onBroadcast, which hides the badge, re-sends the push token,
 * refreshes the central layout's visibility or triggers the popup. On resume and on window focus
 * the activity sends login-bound requests: like and role info, a version check, a user log and
 * device registration. The popup takes the oldest unviewed row of the local qchat table, parses
 * its XML media into a QcMatch and fills one of three layouts. Replying builds outgoing XML,
 * stores and sends the message, then marks the row viewed, and showQcPopup stops once that count
 * reaches two.
 */
package com.tordafen.miao.activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.exoplayer.ExoPlayer;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wang.avi.AVLoadingIndicatorView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.AppConfig;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.QcMatch;
import com.tordafen.miao.model.User;
import com.tordafen.miao.push.PushTokenRecevier;
import com.tordafen.miao.views.CustomBezierView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.ChatActionListener;
import unnamed.SwingAnimation;
import unnamed.UiUtils;
import unnamed.AccountManager;
import unnamed.RequestBuilder;
import unnamed.CryptoUtils;
import unnamed.RoleSettingFragment;
import unnamed.StringUtils;
import unnamed.GsonHelper;
import unnamed.JsonUtils;
import unnamed.PopupDismissListener;
import unnamed.BallPulseIndicator;
import unnamed.SwitchTask;
import unnamed.BroadcastListener;
import unnamed.ChatContext;
import unnamed.HomeFragment;
import unnamed.ApiConfig;
import unnamed.MultiRoleCallback;
import unnamed.UrlEncoder;
import unnamed.MiaoExtensionElement;
import unnamed.ViewAnimTask;
import unnamed.GroupNotifier;
import unnamed.ReceiverRegistry;
import unnamed.CapacityUtils;
import unnamed.AppConstants;
import unnamed.StringUtils2;
import unnamed.DelayedTask2;
import unnamed.ParamsBuilder;
import unnamed.HomeBannerMarginUpdater;
import unnamed.AlertDialogFragment;
import unnamed.DelayedShowTask;
import unnamed.IdeaCipher;
import unnamed.DelayedHideTask;
import unnamed.RequestParams;
import unnamed.FragmentHolder;
import unnamed.Request;

/**
 * Acts as the click listener for every tab view wired in onCreate and the switch methods, and as
 * the BroadcastListener that MiaoBroadcastReceiver is given in onCreate. Most fields are public,
 * and helper tasks such as DelayedTask2 and ChatActionListener receive this activity as an
 * argument.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {

    /**
     * Index of the shown fragment: 0 is HomeFragment, 1 is FragmentHolder, 2 is
     * RoleSettingFragment. The same number, as a string, is the fragment tag. It is saved in
     * onSaveInstanceState and read back in onCreate, and showQcPopup only shows its popup for 0
     * and 2.
     */
    public int currentFragment = 0;
    public ConstraintLayout contentLayout;
    public View chatTabButton;
    public View matchTabButton;
    public HomeFragment homeFragment;
    public FragmentHolder listFragment;
    public RoleSettingFragment matchFragment;
    public FragmentManager fragmentManager;
    public View leftTabView;
    public View rightTabView;
    public ImageView leftTabIcon;
    public ImageView rightTabIcon;
    public View qcBadge;
    public View[] leftTabViews;
    public View[] rightTabViews;
    /**
     * Filled lazily with ChatContext.getInstance() in sendMatchReply the first time a reply is
     * sent.
     */
    public ChatContext chatService;
    /**
     * request and requestParams are shared scratch fields: onResume, onWindowFocusChanged and
     * registerPushToken each overwrite them before enqueuing, so they hold only the most recently
     * built call.
     */
    public Request request;
    /**
     * Created lazily in sendMatchReply and used there to save the chat session after a reply.
     */
    public RequestBuilder httpHelper;
    public RequestParams requestParams;
    public AVLoadingIndicatorView loadingIndicator;
    public ExoPlayer player;

    public CustomBezierView lineTop;
    public CustomBezierView lineBottom;
    public CustomBezierView bezierA;
    public CustomBezierView bezierB;
    public CustomBezierView bezierC;
    public ImageView matchIcon;
    public TextView titleText;
    public TextView subtitleText;
    public ConstraintLayout avatarContainer;
    public ImageView avatarImage;
    public TextView detailText;
    public Group detailGroup;
    public ConstraintLayout sendLayout;
    public TextView durationText;
    public ImageView bgIcon;
    public ImageView voiceIcon;
    public View voiceButton;
    public ConstraintLayout infoLayout;
    public TextView statusText;
    public TextView itemText;
    public TextView genderText;
    public TextView actionText;
    public Group radarGroup;
    public ConstraintLayout radarLayoutLeft;
    public ConstraintLayout radarLayoutRight;
    public ImageButton closeButton;

    /**
     * Built on the first showQcPopup that has a row to show; dismissPopup sets it back to null, so
     * the next show inflates a new layout and rebinds every popup view field below.
     */
    public PopupWindow matchPopup;
    /**
     * Set once the version check in onResume has been attempted, so it runs at most once per
     * activity instance, even if the network was down at that moment.
     */
    public boolean pushRegistered = false;
    /**
     * Checked before the user_log request is built in onWindowFocusChanged.
     */
    public boolean userLogSent = false;
    /**
     * Becomes true after the central tab is clicked while already selected; later switches to that
     * tab then keep qcGroup hidden.
     */
    public boolean reclickSent = false;
    /**
     * Copied from currentFragment at the start of onClick, so the switch methods can pick
     * animations and constraints by the tab being left.
     */
    public int previousFragment = 0;
    public ConstraintLayout popupLayout;
    public ImageView qcIcon;
    /**
     * Holds the ChatActionListener bound to the match currently filled into the popup; showQcPopup
     * replaces it on each fill.
     */
    public ChatActionListener matchClickListener;
    public MiaoBroadcastReceiver broadcastReceiver;
    public ConstraintLayout qcLayout;
    /**
     * Per-user preferences, named by appending the current user_id, so each account keeps its own
     * know_qc_close flag.
     */
    public SharedPreferences prefs;
    public boolean knowQcClosed = false;
    public Group qcGroup;

    public static final int defaultValue = 0;

    /**
     * Only a logged-in user with a positive qc_enable sees qcLayout; zero, a negative value or a
     * logged-out user all give GONE, which also removes its click target.
     */
    public final void updateQcVisibility() {
        if (!User.currentUser().logined()) {
            qcLayout.setVisibility(View.GONE);
            return;
        }
        if (User.currentUser().qc_enable > 0) {
            qcLayout.setVisibility(View.VISIBLE);
        } else {
            qcLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {
        // Actions arrive through the filter built in onCreate; the name is logged before dispatch.
        String actionName = intent.getAction();
        Log.d("debug", "onBroadcastReceive: " + actionName);
        // An empty action returns before the switch.
        if (StringUtils2.isEmpty(actionName)) {
            return;
        }
        switch (actionName) {
            // A changed unread count and a new session are handled alike: both just hide the
            // badge.
            case "action_update_msg_unread":
            case "action_add_session":
                qcBadge.setVisibility(View.GONE);
                break;
            // Sent when a push token arrives; registerPushToken posts it only if
            // AppConstants.pushToken is non-empty.
            case "action_push_token":
                registerPushToken();
                break;
            case "action_qchat_clock_voice_upload":
                // The popup is closed first, then a tip is shown, and after 2000 ms a DelayedTask2
                // with mode 0 runs on this looper.
                dismissPopup();
                UiUtils.showTip(HomeActivity.this, getString(R.string.miao_upload_qchat_voice), R.color.colorStatusFinished, R.color.colorPrimary);
                new Handler(Looper.myLooper()).postDelayed(new DelayedTask2(this,0), 2000);
                break;
            case "action_user_restart_session":
                // A restarted session may change qc_enable, so the central layout's visibility is
                // recomputed.
                updateQcVisibility();
                break;
            case "action_qchat_match":
                // showQcPopup applies all its own checks, so this does nothing unless an unviewed
                // row exists, the user qualifies and the shown count is below two.
                showQcPopup();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        fragmentManager = getSupportFragmentManager();

        // After recreation the fragment manager already holds the old fragments; finding them by
        // the tags "0", "1" and "2" that showFragment used lets showFragment show them instead of
        // adding duplicates.
        if (bundle != null) {
            currentFragment = bundle.getInt("STATE_FRAGMENT_SHOW", 0);
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("0");
            listFragment = (FragmentHolder) fragmentManager.findFragmentByTag("1");
            matchFragment = (RoleSettingFragment) fragmentManager.findFragmentByTag("2");
        }
        // On first launch currentFragment is 0, so HomeFragment is added here, before any views
        // are bound.
        showFragment(currentFragment);

        // The flag defaults to false when this user has never stored it.
        prefs = getSharedPreferences("hole_role_show_info_" + User.currentUser().user_id, MODE_PRIVATE);
        knowQcClosed = prefs.getBoolean("know_qc_close", false);

        // The filter must list exactly the actions handled in onBroadcast. A new action
        // needs both.
        broadcastReceiver = new MiaoBroadcastReceiver(this);
        IntentFilter broadcastFilter = new IntentFilter();
        broadcastFilter.addAction("action_update_msg_unread");
        broadcastFilter.addAction("action_add_session");
        broadcastFilter.addAction("action_user_restart_session");
        broadcastFilter.addAction("action_qchat_match");
        broadcastFilter.addAction("action_qchat_clock_voice_upload");
        broadcastFilter.addAction("action_push_token");
        ReceiverRegistry.register(this, broadcastReceiver, broadcastFilter);

        leftTabView = findViewById(R.id.tab_left_view);
        rightTabView = findViewById(R.id.tab_right_view);
        chatTabButton = findViewById(R.id.tab_chat);
        matchTabButton = findViewById(R.id.tab_match);
        leftTabIcon = (ImageView) findViewById(R.id.tab_left_icon);
        rightTabIcon = (ImageView) findViewById(R.id.tab_right_icon);
        contentLayout = (ConstraintLayout) findViewById(R.id.content_layout);
        qcLayout = (ConstraintLayout) findViewById(R.id.qc_layout);
        ConstraintLayout tabIconLeft = (ConstraintLayout) findViewById(R.id.tab_icon_layout_left);
        ConstraintLayout tabIconRight = (ConstraintLayout) findViewById(R.id.tab_icon_layout_right);
        qcIcon = (ImageView) findViewById(R.id.qc_icon);
        qcBadge = findViewById(R.id.qc_badge);
        qcGroup = findViewById(R.id.qc_group);
        // The starting listeners match what switchToMatchTab leaves for index 0: tab_chat is
        // inert, while tab_match, the central icon, both icon layouts and qcLayout respond.
        chatTabButton.setOnClickListener(null);
        matchTabButton.setOnClickListener(this);
        qcIcon.setOnClickListener(this);
        tabIconLeft.setOnClickListener(this);
        tabIconRight.setOnClickListener(this);
        qcLayout.setOnClickListener(this);
        
        // Posted so HomeBannerMarginUpdater runs after the first layout pass, when view sizes are
        // known.
        leftTabView.post(new HomeBannerMarginUpdater(this));

        // Starting tints: the right icon in the normal color and the left in the primary color;
        // every switch method overwrites both.
        Drawable tabDrawableRight = rightTabIcon.getDrawable();
        tabDrawableRight.setTint(ContextCompat.getColor(this, R.color.colorTabNormal));
        rightTabIcon.setImageDrawable(tabDrawableRight);
        Drawable tabDrawableLeft = leftTabIcon.getDrawable();
        tabDrawableLeft.setTint(ContextCompat.getColor(this, R.color.colorPrimary));
        leftTabIcon.setImageDrawable(tabDrawableLeft);

        updateQcVisibility();
        qcBadge.setVisibility(View.GONE);
        IdeaCipher.getInstance().loadWants(null);

        // The stored wants_show_date, or an empty string when none is stored, is copied into the
        // shared AppConfig.
        SharedPreferences sp = getSharedPreferences("show_date", Context.MODE_PRIVATE);
        AppConfig.getConfig().showDateString = sp.getString("wants_show_date", "");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if onCreate got far enough to create it.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The like manager is reset and given the current user on every resume. The like and role
        // info requests go out only when logged in.
        RequestBuilder.getInstance().reset();
        RequestBuilder likeManager = RequestBuilder.getInstance();
        User user = User.currentUser();
        likeManager.user = user;
        if (user != null && user.logined()) {
            // Each name and value is encoded with the same UrlEncoder arguments; user_id goes into
            // both lists, while the encoded access token is passed to buildFormBody beside them.
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            String userId = ((User) likeManager.user).user_id;
            names.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            values.add(UrlEncoder.encode(userId, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            String accessToken = ((User) likeManager.user).access_token;
            names.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            likeManager.params = GsonHelper.buildFormBody(values, UrlEncoder.encode(accessToken, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), names, values);
            // Both calls reuse the same form params: hole_like_info is handled by
            // MultiRoleCallback mode 3 and hole_role_info by mode 30, both enqueued on the async
            // client.
            likeManager.request = GsonHelper.buildApiRequest(new RequestBuilder(4), (RequestParams) likeManager.params, "hole_like_info");
            OKHttpClientFactory.getAsyncHttpClient().newCall((Request) likeManager.request).enqueue(new OKhttpCallback<>(new MultiRoleCallback(likeManager, 3)));
            OKHttpClientFactory.getAsyncHttpClient().newCall(GsonHelper.buildApiRequest(new RequestBuilder(4), (RequestParams) likeManager.params, "hole_role_info")).enqueue(new OKhttpCallback<>(new MultiRoleCallback(likeManager, 30)));
        }
        // Location permission is requested only when neither coarse nor fine location is granted.
        if (!UiUtils.hasPermission(this, "android.permission.ACCESS_COARSE_LOCATION")
                && !UiUtils.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION")) {
            CryptoUtils.requestLocationPermission(this);
        }
        // When USER_ALERT_SHOWED is still empty in the config prefs, the alert dialog is shown,
        // the flag is stored as "true" and the method returns, so the version check waits for a
        // later resume.
        if (MiaoApplication.instance.getSharedPreferences("config", 0).getString("USER_ALERT_SHOWED", "").length() == 0) {
            new AlertDialogFragment().show(getSupportFragmentManager(), "alert");
            CapacityUtils.putString("USER_ALERT_SHOWED", "true");
            return;
        }
        if (!pushRegistered) {
            // The flag is set before the network check, so an offline first attempt is not retried
            // while this activity lives.
            pushRegistered = true;
            if (UiUtils.isNetworkAvailable(this)) {
                ArrayList<String> names = new ArrayList<>();
                ArrayList<String> values = new ArrayList<>();
                // The version request posts a single form field, android with value 1, to
                // api/app_version.php, and GroupNotifier mode 3 handles the reply.
                names.add(UrlEncoder.encode("android", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                this.requestParams = GsonHelper.buildFormBody(values, UrlEncoder.encode("1", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), names, values);
                RequestBuilder versionRequest = new RequestBuilder(4);
                versionRequest.url(ApiConfig.apiUrl("api/app_version.php"));
                versionRequest.post(this.requestParams);
                this.request = versionRequest.build();
                OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new GroupNotifier(this, 3)));
            }
        }
    }

    /**
     * Every existing fragment is hidden, then the one at position is added on first use or shown,
     * all in one committed transaction. For example, position 1 on the first call creates a
     * FragmentHolder and adds it with tag "1"; a later call with 0 hides it and shows
     * HomeFragment. A position outside 0 to 2 hides all and shows none.
     */
    public final void showFragment(int position) {
        FragmentTransaction curFt = fragmentManager.beginTransaction();
        if (homeFragment != null) {
            curFt.hide(homeFragment);
        }
        if (listFragment != null) {
            curFt.hide(listFragment);
        }
        if (matchFragment != null) {
            curFt.hide(matchFragment);
        }
        switch (position) {
            default:
                break;
            case 0: {
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    if (!homeFragment.isAdded()) {
                        // The tag is the index as a string, which onCreate uses to find the
                        // fragment again after recreation.
                        curFt.add(R.id.content, homeFragment, "" + position);
                        break;
                    } else {
                        curFt.show(homeFragment);
                        break;
                    }
                } else {
                    curFt.show(homeFragment);
                }
                break;
            }
            case 1: {
                if (listFragment == null) {
                    listFragment = new FragmentHolder();
                    if (!listFragment.isAdded()) {
                        curFt.add(R.id.content, listFragment, "" + position);
                        break;
                    } else {
                        curFt.show(listFragment);
                        break;
                    }
                } else {
                    curFt.show(listFragment);
                }
                break;
            }
            case 2: {
                if (matchFragment == null) {
                    matchFragment = new RoleSettingFragment();
                    if (!matchFragment.isAdded()) {
                        curFt.add(R.id.content, matchFragment, "" + position);
                        break;
                    } else {
                        curFt.show(matchFragment);
                        break;
                    }
                } else {
                    curFt.show(matchFragment);
                }
                break;
            }
        }
        // commit schedules the transaction, so the swap takes effect after this method returns.
        curFt.commit();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存当前显示的Fragment索引
        outState.putInt("STATE_FRAGMENT_SHOW", currentFragment);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }

        // wxApi is static on MiaoApplication, so it is created and registered once per process.
        if (MiaoApplication.wxApi == null) {
            MiaoApplication.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            MiaoApplication.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        if (User.currentUser().logined()) {
            // Asks for a token, then registers whatever token AppConstants already holds; a token
            // that arrives later comes back through the action_push_token broadcast.
            PushTokenRecevier.getPushTokenRecevier(this).requestToken();
            registerPushToken();
        }

        if (!userLogSent) {
            if (User.currentUser() != null && User.currentUser().logined()) {
                // Device and app details for the user_log request; MultiRoleCallback mode 19
                // handles the reply.
                ParamsBuilder logParams = new ParamsBuilder();
                logParams.add("user_id", User.currentUser().user_id);
                logParams.add("access_token", User.currentUser().access_token);
                logParams.add("app_type", "2");
                logParams.add("app_ver", UiUtils.getVersionName(this));
                logParams.add("model", Build.MODEL);
                logParams.add("brand", Build.BRAND);
                this.requestParams = logParams.build();
                this.request = GsonHelper.buildApiRequest(new RequestBuilder(4), this.requestParams, "user_log");
                OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new MultiRoleCallback(this, 19)));
            }
        }
        // Called on every focus gain for any tab; showQcPopup itself checks login, qc_enable, the
        // shown count and the tab.
        showQcPopup();
    }

    /**
     * Selects index 0 for clicks on tab_chat or the right icon layout. The right icon is tinted
     * selected and the left primary, and the central icon shrinks to 24 dp. The content start is
     * anchored to the parent and its end to qc_layout when leaving index 2, otherwise to the
     * parent; ConstraintLayout uses 0 as PARENT_ID, so a 0 here means the parent. DelayedTask2
     * mode 3 runs after 50 ms and DelayedShowTask after 100 ms.
     */
    private void switchToMatchTab() {
        this.currentFragment = 0;
        showFragment(this.currentFragment);

        this.qcGroup.setVisibility(View.GONE);

        Drawable tabDrawableRight = this.rightTabIcon.getDrawable();
        tabDrawableRight.setTint(ContextCompat.getColor(this, R.color.colorTabSelected));
        this.rightTabIcon.setImageDrawable(tabDrawableRight);
        Drawable tabDrawableLeft = this.leftTabIcon.getDrawable();
        tabDrawableLeft.setTint(ContextCompat.getColor(this, R.color.colorPrimary));
        this.leftTabIcon.setImageDrawable(tabDrawableLeft);

        ConstraintLayout.LayoutParams qcParams = (ConstraintLayout.LayoutParams) this.qcIcon.getLayoutParams();
        qcParams.height = DensityUtils.dip2px(this, 24.0f);
        qcParams.width = DensityUtils.dip2px(this, 24.0f);
        this.qcIcon.setLayoutParams(qcParams);
        Drawable qcIconDrawable = qcIcon.getDrawable();
        qcIconDrawable.setTint(ContextCompat.getColor(this, R.color.colorTabSelected));
        qcIcon.setImageDrawable(qcIconDrawable);
        
        // 隐藏右侧tab
        if (previousFragment == 1) {
            // The right tab fades out only when leaving index 1, over 100 ms, the same delay as
            // the DelayedShowTask posted next.
            YoYo.with(Techniques.FadeOutLeft)
                    .duration(100)
                    .playOn(this.rightTabView);
        }

        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new DelayedShowTask(this), 100);
        
        // 移动内容布局
        try {
            // All children are removed before the constraints change; the DelayedTask2 posted 50
            // ms later runs after that relayout. An exception here, such as a failed cast of the
            // layout params, is printed and the rest of the switch still runs.
            this.contentLayout.removeAllViews();
            ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) this.contentLayout.getLayoutParams();
            contentParams.startToStart = 0;
            if (previousFragment == 2) {
                contentParams.endToEnd = R.id.qc_layout;
            } else {
                contentParams.endToEnd = 0;
            }
            this.contentLayout.setLayoutParams(contentParams);
            new Handler().postDelayed(new DelayedTask2(this, 3), 50);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        showQcPopup();

        // tab_chat has no listener while index 0 is shown, so clicking it again does nothing;
        // tab_match and the central icon stay active.
        this.chatTabButton.setOnClickListener(null);
        matchTabButton.setOnClickListener(this);
        qcIcon.setOnClickListener(this);
    }

    // 选中仁聊tab
    private void switchToChatTab() {
        // Index 2 hides both side tabs, tints both side icons selected and grows the central icon
        // to 45 dp in the primary color. A click while index 2 is already shown counts as a
        // re-click: it broadcasts action_reclick_qc and closes the popup instead of showing it.
        this.currentFragment = 2;
        showFragment(this.currentFragment);

        // qcGroup follows reclickSent as it stood before this click: on the first re-click the
        // group is still shown here, and reclickSent turns true only below, so the group stays
        // hidden from the next switch on.
        if (this.reclickSent) {
            this.qcGroup.setVisibility(View.GONE);
        } else {
            this.qcGroup.setVisibility(View.VISIBLE);
        }

        if (previousFragment == 2) {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("action_reclick_qc");
            sendBroadcast(broadcastIntent);
            reclickSent = true;
        }
        
        // 隐藏左右两边
        this.leftTabView.setVisibility(View.INVISIBLE);
        this.rightTabView.setVisibility(View.INVISIBLE);

        Drawable tabDrawableLeft = this.leftTabIcon.getDrawable();
        tabDrawableLeft.setTint(ContextCompat.getColor(this, R.color.colorTabSelected));
        this.leftTabIcon.setImageDrawable(tabDrawableLeft);
        Drawable tabDrawableRight = this.rightTabIcon.getDrawable();
        tabDrawableRight.setTint(ContextCompat.getColor(this, R.color.colorTabSelected));
        this.rightTabIcon.setImageDrawable(tabDrawableRight);
        
        // 仁聊tab变大
        ConstraintLayout.LayoutParams qcParams = (ConstraintLayout.LayoutParams) this.qcIcon.getLayoutParams();
        qcParams.height = DensityUtils.dip2px(this, 45.0f);
        qcParams.width = DensityUtils.dip2px(this, 45.0f);
        this.qcIcon.setLayoutParams(qcParams);
        Drawable qcIconDrawable = qcIcon.getDrawable();
        qcIconDrawable.setTint(ContextCompat.getColor(this, R.color.colorPrimary));
        qcIcon.setImageDrawable(qcIconDrawable);
        
        
        // Leaving index 0, the content end is anchored to qc_layout and its start to the parent,
        // then DelayedTask2 mode 5 runs; leaving index 1, the start is anchored to qc_layout and
        // the end to the parent, then mode 6 runs. A re-click from index 2 leaves the layout as it
        // is.
        if (previousFragment == 0) {
            // 隐藏左侧
            YoYo.with(Techniques.FadeOutRight)
                    .duration(100)
                    .playOn(this.leftTabView);
            
            // 移动内容布局
            try {
                this.contentLayout.removeAllViews();
                this.contentLayout.removeAllViews();
                ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) this.contentLayout.getLayoutParams();
                contentParams.endToEnd = R.id.qc_layout;
                contentParams.startToStart = 0;
                this.contentLayout.setLayoutParams(contentParams);
                new Handler().postDelayed(new DelayedTask2(this, 5), 50);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (previousFragment == 1) {
            // 隐藏右侧
            YoYo.with(Techniques.FadeOutLeft)
                    .duration(100)
                    .playOn(this.rightTabView);
            
            // 移动内容布局
            try {
                this.contentLayout.removeAllViews();
                ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) this.contentLayout.getLayoutParams();
                contentParams.startToStart = R.id.qc_layout;
                contentParams.endToEnd = 0;
                this.contentLayout.setLayoutParams(contentParams);
                new Handler().postDelayed(new DelayedTask2(this, 6), 50);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (previousFragment == 2) {
            dismissPopup();
        } else {
            showQcPopup();
        }
        
        // Both side tabs listen again; qcIcon keeps its earlier listener, so a further click on it
        // is a re-click.
        this.chatTabButton.setOnClickListener(this);
        matchTabButton.setOnClickListener(this);
    }

    /**
     * Selects index 1 for clicks on tab_match or the left icon layout. The popup is closed, since
     * showQcPopup only serves indexes 0 and 2; the left icon is tinted selected, the right
     * primary, and the central icon shrinks to 24 dp. The content end is anchored to the parent
     * and its start to qc_layout when leaving index 2, otherwise to the parent; DelayedTask2 mode
     * 4 runs after 50 ms and DelayedHideTask after 100 ms.
     */
    private void switchToListTab() {
        this.currentFragment = 1;
        showFragment(this.currentFragment);

        this.qcGroup.setVisibility(View.GONE);
        dismissPopup();

        Drawable tabDrawableLeft = this.leftTabIcon.getDrawable();
        tabDrawableLeft.setTint(ContextCompat.getColor(this, R.color.colorTabSelected));
        this.leftTabIcon.setImageDrawable(tabDrawableLeft);
        Drawable tabDrawableRight = this.rightTabIcon.getDrawable();
        tabDrawableRight.setTint(ContextCompat.getColor(this, R.color.colorPrimary));
        this.rightTabIcon.setImageDrawable(tabDrawableRight);

        ConstraintLayout.LayoutParams qcParams = (ConstraintLayout.LayoutParams) this.qcIcon.getLayoutParams();
        qcParams.height = DensityUtils.dip2px(this, 24.0f);
        qcParams.width = DensityUtils.dip2px(this, 24.0f);
        this.qcIcon.setLayoutParams(qcParams);
        Drawable qcIconDrawable = qcIcon.getDrawable();
        qcIconDrawable.setTint(ContextCompat.getColor(this, R.color.colorTabSelected));
        qcIcon.setImageDrawable(qcIconDrawable);
        
        // 隐藏左侧tab
        if (previousFragment == 0) {
            // Fades over 100 ms only when leaving index 0; from index 2 the left tab is already
            // invisible.
            YoYo.with(Techniques.FadeOutRight)
                    .duration(100)
                    .playOn(this.leftTabView);
        }

        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new DelayedHideTask(this), 100);
        
        // 移动内容布局
        try {
            this.contentLayout.removeAllViews();
            this.contentLayout.removeAllViews();
            ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) this.contentLayout.getLayoutParams();
            contentParams.endToEnd = 0;
            if (previousFragment == 2) {
                contentParams.startToStart = R.id.qc_layout;
            } else {
                contentParams.startToStart = 0;
            }
            this.contentLayout.setLayoutParams(contentParams);
            new Handler().postDelayed(new DelayedTask2(this, 4), 50);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        // tab_match has no listener while index 1 is shown, so re-clicking it does nothing;
        // tab_chat and the central icon stay active.
        this.chatTabButton.setOnClickListener(this);
        matchTabButton.setOnClickListener(null);
        qcIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // previousFragment is captured before any switch changes currentFragment. tab_chat or the
        // right icon layout lead to index 0, qc_icon or qc_layout to index 2, and tab_match or the
        // left icon layout to index 1; any other id only updates previousFragment.
        previousFragment = currentFragment;

        if (view.getId() == R.id.tab_chat || view.getId() == R.id.tab_icon_layout_right) {
            switchToMatchTab();
        } else if (view.getId() == R.id.qc_icon || view.getId() == R.id.qc_layout) {
            switchToChatTab();
        } else if (view.getId() == R.id.tab_match || view.getId() == R.id.tab_icon_layout_left) {
            switchToListTab();
        }
    }

    /**
     * Writes viewed 1 on the qchat row with this rowid, keyed by the rowid column, so
     * showQcPopup's query for viewed 0 skips it afterward, and bumps AppConstants.qcShownCount
     * toward the limit of two. An empty rowid changes nothing and is not counted.
     */
    public final void markViewed(String rowid) {
        if (!StringUtils2.isEmpty(rowid)) {
            HashMap<String, Object> values = new HashMap<>();
            values.put("rowid", rowid);
            values.put("viewed", "1");
            StringUtils2.getDatabase(this).update(values, ApiConfig.qchatTable(), "rowid");
            AppConstants.qcShownCount++;
        }
    }

    /**
     * Adds icon to the content layout as a 22 dp square anchored to its end. The parity of
     * position and iconData picks the row: an even position puts an odd iconData at the top with
     * img_mgk, an odd position puts an even iconData there, and every other case goes to the
     * bottom with img_mgj. The end margin is offset times 32 dp, so offset 2 gives 64 dp.
     */
    public static void addCornerIcon(HomeActivity homeActivity, ImageView icon, int iconData, int position, int offset) {
        homeActivity.contentLayout.addView(icon);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        layoutParams.endToEnd = R.id.content_layout;
        layoutParams.width = DensityUtils.dip2px(homeActivity, 22.0f);
        layoutParams.height = DensityUtils.dip2px(homeActivity, 22.0f);
        if (position % 2 == 0) {
            // Java's % keeps the sign, so a negative odd iconData gives -1, fails this test and
            // lands at the bottom.
            if (iconData % 2 == 1) {
                layoutParams.topToTop = R.id.content_layout;
                icon.setImageResource(R.drawable.img_mgk);
            } else {
                layoutParams.bottomToBottom = R.id.content_layout;
                icon.setImageResource(R.drawable.img_mgj);
            }
        } else if (iconData % 2 == 0) {
            layoutParams.topToTop = R.id.content_layout;
            icon.setImageResource(R.drawable.img_mgk);
        } else {
            layoutParams.bottomToBottom = R.id.content_layout;
            icon.setImageResource(R.drawable.img_mgj);
        }
        int marginDp;
        // Each step is 22 dp of icon plus 10 dp of gap; offset 0 sits flush with the end.
        marginDp = offset * 22 + offset * 10;
        layoutParams.setMargins(0, 0, DensityUtils.dip2px(homeActivity,marginDp), 0);
        icon.setLayoutParams(layoutParams);
    }

    /**
     * Unlike addCornerIcon, this does not add the view, so icon must already carry
     * ConstraintLayout params or the cast fails. iconData picks both row and slot: even goes to
     * the top with img_mgm, odd to the bottom with img_mgl, and the start margin is iconData times
     * 32 dp, so iconData 3 sits at the bottom 96 dp in.
     */
    public static void addStartIcon(HomeActivity homeActivity, ImageView icon, int iconData) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        layoutParams.startToStart = R.id.content_layout;
        layoutParams.width = DensityUtils.dip2px(homeActivity, 22.0f);
        layoutParams.height = DensityUtils.dip2px(homeActivity, 22.0f);
        if (iconData % 2 == 0) {
            layoutParams.topToTop = R.id.content_layout;
            icon.setImageResource(R.drawable.img_mgm);
        } else {
            layoutParams.bottomToBottom = R.id.content_layout;
            icon.setImageResource(R.drawable.img_mgl);
        }
        int marginDp;
        marginDp = iconData * 22 + iconData * 10;
        layoutParams.setMargins(DensityUtils.dip2px(homeActivity, marginDp), 0, 0, 0);
        icon.setLayoutParams(layoutParams);
    }

    /**
     * Starts BuySthActivity with type 0 and the given position as extras, using a scene transition
     * bundle built from this activity.
     */
    public static void openBuySth(HomeActivity homeActivity, int position) {
        Intent intent = new Intent(homeActivity, BuySthActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("position", position);
        ContextCompat.startActivity(homeActivity, intent, ActivityOptions.makeSceneTransitionAnimation(homeActivity).toBundle());
    }


    /**
     * Runs only for a logged-in user with positive qc_enable while fewer than two rows have been
     * marked viewed. It loads the oldest row with viewed 0; no row means no change at all, not
     * even a dismiss. On index 0 or 2 it shows the popup if not already showing, parses the row's
     * XML media and fills the views for its sub; on index 1 it closes the popup. A popup already
     * on screen is not refilled.
     */
    public final void showQcPopup() {
        // Ascending timeline with LIMIT 1 yields the single oldest unviewed row.
        String orderClause = " ORDER BY timeline LIMIT 1";
        if (User.currentUser() != null && User.currentUser().logined() && User.currentUser().qc_enable > 0 && AppConstants.qcShownCount < 2) {
            HashMap<String, Object> values = new HashMap<>();
            values.put("viewed", Integer.valueOf(0));
            List listValues = StringUtils2.getDatabase(this).query(values, ApiConfig.qchatTable(), "viewed", null, null, orderClause);
            if (listValues == null || listValues.size() <= 0) {
                return;
            }
            if (currentFragment == 0 || currentFragment == 2) {
                if (matchPopup == null) {
                    // Inflated once per lifetime of matchPopup, and every popup view field is
                    // rebound, since a prior dismissPopup discarded the old views.
                    View popupView = getLayoutInflater().inflate(R.layout.popup_qc_server, null);
                    matchPopup = new PopupWindow(popupView);
                    // Width is the screen width less 40 dp and height a fixed 200 dp; the popup is
                    // not focusable, so it does not take focus from the activity.
                    // PopupDismissListener mode 3 runs whenever it is dismissed.
                    matchPopup.setWidth(MiaoApplication.screenWidth - DensityUtils.dip2px(this, 40.0f));
                    matchPopup.setHeight(DensityUtils.dip2px(this, 200.0f));
                    matchPopup.setFocusable(false);
                    PopupDismissListener popListener = new PopupDismissListener(this,3);
                    matchPopup.setOnDismissListener(popListener);

                    // 初始化
                    closeButton = popupView.findViewById(R.id.closeIbt);
                    popupLayout = popupView.findViewById(R.id.popup_layout);
                    matchIcon = popupView.findViewById(R.id.match_icon);
                    titleText = popupView.findViewById(R.id.title_text);
                    subtitleText = popupView.findViewById(R.id.subtitle_text);
                    avatarContainer = popupView.findViewById(R.id.avatar_container);
                    avatarImage = popupView.findViewById(R.id.avatar_image);
                    detailText = popupView.findViewById(R.id.detail_text);
                    sendLayout = popupView.findViewById(R.id.send_layout);
                    durationText = popupView.findViewById(R.id.duration_text);
                    bgIcon = popupView.findViewById(R.id.bg_icon);
                    voiceButton = popupView.findViewById(R.id.clockActBg);
                    voiceIcon = popupView.findViewById(R.id.clockActIv);
                    infoLayout = popupView.findViewById(R.id.info_layout);
                    statusText = popupView.findViewById(R.id.status_text);
                    itemText = popupView.findViewById(R.id.item_text);
                    genderText = popupView.findViewById(R.id.actTv1);
                    actionText = popupView.findViewById(R.id.actTv2);
                    loadingIndicator = popupView.findViewById(R.id.loading_indicator);
                    // sendMatchReply later makes this pulse indicator visible while a reply is
                    // sent.
                    BallPulseIndicator ballPulse = new BallPulseIndicator();
                    loadingIndicator.setIndicator(ballPulse);
                    bezierA = popupView.findViewById(R.id.bezier_a);
                    bezierB = popupView.findViewById(R.id.bezier_b);
                    bezierC = popupView.findViewById(R.id.bezier_c);
                    detailGroup = popupView.findViewById(R.id.detail_group);
                    lineTop = popupView.findViewById(R.id.line1);
                    lineBottom = popupView.findViewById(R.id.line_bottom);
                    radarLayoutLeft = popupView.findViewById(R.id.radar_layout_left);
                    radarLayoutRight = popupView.findViewById(R.id.radar_layout_right);
                    radarGroup = popupView.findViewById(R.id.radar_group);
                }
                if (matchPopup != null && !matchPopup.isShowing()) {
                    // Placed at the top of chatTabButton's window, 20 dp below the status bar.
                    matchPopup.showAtLocation(chatTabButton, Gravity.TOP, 0, DensityUtils.dip2px(this, 20.0f) + UiUtils.getStatusBarHeight(this));

                    // Missing media or rowid columns become empty strings; an empty media leaves
                    // the popup shown with whatever the views held and schedules nothing.
                    String mediaText = "";
                    if (((Map) listValues.get(0)).get("media") != null) {
                        mediaText = ((Map) listValues.get(0)).get("media").toString();
                    }
                    String rowid = "";
                    if (((Map) listValues.get(0)).get("rowid") != null) {
                        rowid = ((Map) listValues.get(0)).get("rowid").toString();
                    }
                    if (!StringUtils2.isEmpty(mediaText)) {
                        Document document = UiUtils.parseXml(mediaText);
                        Element documentElement = document.getDocumentElement();
                        QcMatch match = new QcMatch();
                        // A missing sub gives 0; when present it must be numeric. Double parsing then truncates, so "2.0"
                        // becomes 2. Only 1, 2 and 3 fill the popup; any other value leaves
                        // chatSession null and the views as they were.
                        match.sub = StringUtils2.isEmpty(documentElement.getAttribute("sub")) ? 0 : (int) Double.parseDouble(documentElement.getAttribute("sub"));
                        // Each optional tag takes the text of its first match anywhere under the
                        // root; a missing tag gives an empty string, and a missing gender gives
                        // "M".
                        match.uid = documentElement.getElementsByTagName("uid") == null || documentElement.getElementsByTagName("uid").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "uid", 0);
                        match.avatar = documentElement.getElementsByTagName("avatar") == null || documentElement.getElementsByTagName("avatar").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "avatar", 0);
                        match.gender = documentElement.getElementsByTagName("gender") == null || documentElement.getElementsByTagName("gender").getLength() <= 0 ? "M" : JsonUtils.getTagText(documentElement, "gender", 0);
                        match.nickname = documentElement.getElementsByTagName("nickname") == null || documentElement.getElementsByTagName("nickname").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "nickname", 0);
                        match.item_name = documentElement.getElementsByTagName("item_name") == null || documentElement.getElementsByTagName("item_name").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "item_name", 0);
                        match.item_time = documentElement.getElementsByTagName("item_time") == null || documentElement.getElementsByTagName("item_time").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "item_time", 0);
                        match.item_status = documentElement.getElementsByTagName("item_status") == null || documentElement.getElementsByTagName("item_status").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "item_status", 0);
                        // Numeric tags are parsed straight from their text, so a present but
                        // non-numeric distance, duration, lat or lng throws NumberFormatException;
                        // duration is truncated like sub, so 12.7 becomes 12.
                        match.distance = documentElement.getElementsByTagName("distance") == null || documentElement.getElementsByTagName("distance").getLength() <= 0 ? 0 : Double.parseDouble(documentElement.getElementsByTagName("distance").item(0).getTextContent());
                        match.placeids = documentElement.getElementsByTagName("placeids") == null || documentElement.getElementsByTagName("placeids").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "placeids", 0);
                        match.placeid = documentElement.getElementsByTagName("placeid") == null || documentElement.getElementsByTagName("placeid").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "placeid", 0);
                        match.rid = documentElement.getElementsByTagName("rid") == null || documentElement.getElementsByTagName("rid").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "rid", 0);
                        match.objid = documentElement.getElementsByTagName("objid") == null || documentElement.getElementsByTagName("objid").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "objid", 0);
                        match.duration = documentElement.getElementsByTagName("duration") == null || documentElement.getElementsByTagName("duration").getLength() <= 0 ? 0 : (int) Double.parseDouble(documentElement.getElementsByTagName("duration").item(0).getTextContent());
                        match.voice = documentElement.getElementsByTagName("voice") == null || documentElement.getElementsByTagName("voice").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "voice", 0);
                        match.clockids = documentElement.getElementsByTagName("clockids") == null || documentElement.getElementsByTagName("clockids").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "clockids", 0);
                        match.lasttime = documentElement.getElementsByTagName("lasttime") == null || documentElement.getElementsByTagName("lasttime").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "lasttime", 0);

                        match.name = documentElement.getElementsByTagName("name") == null || documentElement.getElementsByTagName("name").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "name", 0);
                        match.provice = documentElement.getElementsByTagName("province") == null || documentElement.getElementsByTagName("province").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "province", 0);
                        match.city = documentElement.getElementsByTagName("city") == null || documentElement.getElementsByTagName("city").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "city", 0);
                        match.district = documentElement.getElementsByTagName("district") == null || documentElement.getElementsByTagName("district").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "district", 0);
                        match.address = documentElement.getElementsByTagName("address") == null || documentElement.getElementsByTagName("address").getLength() <= 0 ? "" : JsonUtils.getTagText(documentElement, "address", 0);
                        match.lat = documentElement.getElementsByTagName("lat") == null || documentElement.getElementsByTagName("lat").getLength() <= 0 ? 0.0 : Double.parseDouble(documentElement.getElementsByTagName("lat").item(0).getTextContent());
                        match.lng = documentElement.getElementsByTagName("lng") == null || documentElement.getElementsByTagName("lng").getLength() <= 0 ? 0.0 : Double.parseDouble(documentElement.getElementsByTagName("lng").item(0).getTextContent());

                        ChatSession chatSession = null;

                        // Subs 1 and 2 share the bubble and icon animations and differ in texts
                        // and layout: 1 shows the detail line, 2 the voice layout. Sub 3 hides the
                        // icon and detail group and shows the radar group instead.
                        if (match.sub == 1) {
                            this.matchIcon.setVisibility(View.VISIBLE);
                            this.detailGroup.setVisibility(View.VISIBLE);
                            this.radarGroup.setVisibility(View.GONE);
                            this.bezierA.setSort(1);
                            this.bezierB.setSort(2);
                            this.bezierC.setSort(3);
                            // 气泡闪烁
                            Animation bubbleAnimation = new AlphaAnimation(1.0f, 0.0f);
                            // One AlphaAnimation object is shared by all three bubbles, so they
                            // fade from opaque to clear and back in step, 1000 ms per direction,
                            // forever.
                            bubbleAnimation.setDuration(1000);
                            bubbleAnimation.setInterpolator(new LinearInterpolator());
                            bubbleAnimation.setRepeatCount(Animation.INFINITE);
                            bubbleAnimation.setRepeatMode(Animation.REVERSE);
                            bezierA.startAnimation(bubbleAnimation);
                            bezierB.startAnimation(bubbleAnimation);
                            bezierC.startAnimation(bubbleAnimation);
                            this.matchIcon.setImageResource(R.drawable.img_game_qc);
                            // Rocks the icon between -15 and 15 degrees around the absolute pivot
                            // at 50, 50 px, 700 ms each way, reversing forever.
                            Animation rotateAnimation = new RotateAnimation(-15.0f, 15.0f, 50.0f, 50.0f);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            rotateAnimation.setRepeatCount(Animation.INFINITE);
                            rotateAnimation.setDuration(700);
                            rotateAnimation.setRepeatMode(Animation.REVERSE);
                            this.matchIcon.startAnimation(rotateAnimation);

                            this.titleText.setText(R.string.miao_qc_match_title);
                            String genderLabel;
                            // Any gender other than "F", including the default "M", takes the man
                            // label.
                            if (match.gender.equals("F")) {
                                genderLabel = getString(R.string.miao_qc_lady);
                            } else {
                                genderLabel = getString(R.string.miao_qc_man);
                            }
                            this.subtitleText.setText(String.format(getString(R.string.miao_qc_popup_subtitle), genderLabel));
                            this.genderText.setText(String.format(getString(R.string.miao_quick_gender), genderLabel));
                            this.sendLayout.setVisibility(View.GONE);
                            this.infoLayout.setVisibility(View.GONE);
                            this.detailText.setVisibility(View.VISIBLE);
                            // With item_name "X" and item_time "T" the text becomes "X（T），你愿意吗？";
                            // without item_time it is "X，你愿意吗？". An empty item_name leaves
                            // detailText as it was.
                            if (!StringUtils2.isEmpty(match.item_name)) {
                                String desc = match.item_name;
                                if (!StringUtils2.isEmpty(match.item_time)) {
                                    desc = JsonUtils.concat(StringUtils.startBuilder(desc, "（"), match.item_time, "）");
                                }
                                desc = StringUtils.concat(desc, "，你愿意吗？");
                                this.detailText.setText(desc);
                            }
                            this.actionText.setText(R.string.miao_qc_action_match);
                            if (!StringUtils2.isEmpty(match.avatar)) {
                                ImageLoader.getInstance().displayImage(match.avatar, this.avatarImage);
                            }
                            // hid "8" is set for every sub; my_rid and last_text are not set here,
                            // and sub 1 carries no rid.
                            chatSession = new ChatSession();
                            chatSession.hid = "8";
                            chatSession.gender = match.gender;
                            chatSession.uid = match.uid;
                            chatSession.avatar = match.avatar;
                            chatSession.nickname = match.nickname;
                        } else if (match.sub == 2) {
                            this.matchIcon.setVisibility(View.VISIBLE);
                            this.detailGroup.setVisibility(View.VISIBLE);
                            this.radarGroup.setVisibility(View.GONE);
                            this.bezierA.setSort(1);
                            this.bezierB.setSort(2);
                            this.bezierC.setSort(3);
                            // 气泡闪烁
                            Animation bubbleAlpha = new AlphaAnimation(1.0f, 0.0f);
                            bubbleAlpha.setDuration(1000);
                            bubbleAlpha.setInterpolator(new LinearInterpolator());
                            bubbleAlpha.setRepeatCount(Animation.INFINITE);
                            bubbleAlpha.setRepeatMode(Animation.REVERSE);
                            bezierA.startAnimation(bubbleAlpha);
                            bezierB.startAnimation(bubbleAlpha);
                            bezierC.startAnimation(bubbleAlpha);
                            this.matchIcon.setImageResource(R.drawable.img_game_qc);
                            Animation bubbleRotate = new RotateAnimation(-15.0f, 15.0f, 50.0f, 50.0f);
                            bubbleRotate.setInterpolator(new LinearInterpolator());
                            bubbleRotate.setRepeatCount(Animation.INFINITE);
                            bubbleRotate.setDuration(700);
                            bubbleRotate.setRepeatMode(Animation.REVERSE);
                            this.matchIcon.startAnimation(bubbleRotate);

                            this.titleText.setText(R.string.miao_qc_clock_title);
                            this.subtitleText.setText(R.string.miao_qc_clock_subtitle);
                            String gender;
                            if (match.gender.equals("F")) {
                                gender = getString(R.string.miao_qc_lady);
                            } else {
                                gender = getString(R.string.miao_qc_man);
                            }
                            this.genderText.setText(String.format(getString(R.string.miao_quick_gender), gender));
                            this.sendLayout.setVisibility(View.VISIBLE);
                            this.bgIcon.setBackgroundResource(R.drawable.bg_voice_qc);
                            this.infoLayout.setVisibility(View.GONE);
                            this.detailText.setVisibility(View.GONE);
                            this.actionText.setText(R.string.miao_quick_reply);
                            if (!StringUtils2.isEmpty(match.avatar)) {
                                ImageLoader.getInstance().displayImage(match.avatar, this.avatarImage);
                            }
                            // duration is an int, so 12 shows as "12s" and a missing tag shows
                            // "0s".
                            this.durationText.setText(match.duration + "s");
                            chatSession = new ChatSession();
                            chatSession.hid = "8";
                            chatSession.gender = match.gender;
                            chatSession.uid = match.uid;
                            chatSession.avatar = match.avatar;
                            chatSession.nickname = match.nickname;
                            chatSession.rid = match.rid;
                        } else if (match.sub == 3) {
                            this.matchIcon.setVisibility(View.GONE);
                            this.detailGroup.setVisibility(View.GONE);
                            this.radarGroup.setVisibility(View.VISIBLE);
                            ArrayList<PointF> points = new ArrayList<>();
                            // startX is the horizontal center of the popup, whose width is the
                            // screen less 40 dp. On a 1080 px screen at 3x density it is (1080 -
                            // 120) / 2 = 480, so the top line runs from (479, 0) to (480, 30) and
                            // the bottom line from (481, 0) to (480, 96).
                            int startX = (MiaoApplication.screenWidth - DensityUtils.dip2px(this,40.0f)) / 2;
                            points.add(new PointF(startX - 1, 0));
                            points.add(new PointF(startX, DensityUtils.dip2px(this,10.0f)));
                            this.lineTop.setPoints(points);
                            points = new ArrayList<>();
                            points.add(new PointF(startX + 1, 0));
                            points.add(new PointF(startX, DensityUtils.dip2px(this, 32.0f)));
                            this.lineBottom.setPoints(points);
                            // 左侧的雷达
                            Animation swingAnimLeft = new SwingAnimation(45.0f, -45.0f);
                            // setAnimation attaches the swing rather than starting it the way
                            // startAnimation does; it runs once the view draws. The left radar
                            // swings 45 to -45 degrees and the right -30 to 30, each 1200 ms per
                            // direction, forever.
                            swingAnimLeft.setDuration(1200);
                            swingAnimLeft.setRepeatCount(Animation.INFINITE);
                            swingAnimLeft.setRepeatMode(Animation.REVERSE);
                            swingAnimLeft.setInterpolator(new LinearInterpolator());
                            this.radarLayoutLeft.setAnimation(swingAnimLeft);
                            // 右侧的雷达
                            Animation swingAnimRight = new SwingAnimation(-30.0f, 30.0f);
                            swingAnimRight.setDuration(1200);
                            swingAnimRight.setRepeatCount(Animation.INFINITE);
                            swingAnimRight.setRepeatMode(Animation.REVERSE);
                            swingAnimLeft.setInterpolator(new LinearInterpolator());
                            this.radarLayoutRight.setAnimation(swingAnimRight);
                            this.titleText.setText(R.string.miao_qc_clock_title_duizi);
                            this.subtitleText.setText(R.string.miao_qc_clock_subtitle_duizi);
                            this.sendLayout.setVisibility(View.GONE);

                            this.infoLayout.setVisibility(View.VISIBLE);
                            this.detailText.setVisibility(View.GONE);
                            boolean female = match.gender.equals("F");
                            if (female) {
                                this.genderText.setText(String.format(getString(R.string.miao_quick_gender), getString(R.string.miao_qc_lady)));
                            } else {
                                this.genderText.setText(String.format(getString(R.string.miao_quick_gender), getString(R.string.miao_qc_man)));
                            }
                            this.actionText.setText(R.string.miao_qc_action_duizi);
                            if (!StringUtils2.isEmpty(match.avatar)) {
                                ImageLoader.getInstance().displayImage(match.avatar, this.avatarImage);
                            }
                            // An empty item_status leaves statusText as it was.
                            if (!StringUtils2.isEmpty(match.item_status)) {
                                this.statusText.setText(match.item_status);
                            }
                            // The bounty drawable is sized to 14 dp and drawn before the text with
                            // 4 dp padding; an empty item_name clears the text.
                            if (!StringUtils2.isEmpty(match.item_name)) {
                                this.itemText.setText(match.item_name);
                                Drawable dep = getDrawable(R.drawable.img_btn_bounty);
                                dep.setBounds(0, 0, DensityUtils.dip2px(this,14.0f), DensityUtils.dip2px(this,14.0f));
                                this.itemText.setCompoundDrawables(dep, null, null, null);
                                this.itemText.setCompoundDrawablePadding(DensityUtils.dip2px(this,4.0f));
                            } else {
                                this.itemText.setText("");
                            }
                            chatSession = new ChatSession();
                            chatSession.hid = "8";
                            chatSession.gender = match.gender;
                            chatSession.uid = match.uid;
                            chatSession.avatar = match.avatar;
                            chatSession.nickname = match.nickname;
                            chatSession.rid = match.rid;
                        }
                        // 点击各个区域监听事件
                        ChatActionListener clickListener = new ChatActionListener(this, match, chatSession, rowid);
                        this.matchClickListener = clickListener;
                        this.genderText.setOnClickListener(clickListener);
                        this.actionText.setOnClickListener(this.matchClickListener);
                        this.closeButton.setOnClickListener(this.matchClickListener);
                        if (match.sub == 2) {
                            this.voiceButton.setOnClickListener(this.matchClickListener);
                            this.voiceIcon.setOnClickListener(this.matchClickListener);
                        }

                        // DelayedTask2 mode 1 runs 3000 ms after the popup is filled.
                        new Handler(Looper.myLooper()).postDelayed(new DelayedTask2(this, 1), 3000);
                    }
                }
            } else {
                // Index 1 has no popup.
                dismissPopup();
            }
        }
    }

    /**
     * A popup that exists but is not showing keeps its reference and views; a showing one is
     * dismissed, which fires its PopupDismissListener, and dropped so the next showQcPopup
     * inflates afresh.
     */
    public final void dismissPopup() {
        if (this.matchPopup != null && this.matchPopup.isShowing()) {
            this.matchPopup.dismiss();
            this.matchPopup = null;
        }
    }

    /**
     * Posts one ViewAnimTask per view on this looper, each given its index, the total and the
     * whole array, staggered by 250 ms: four views start at 0, 250, 500 and 750 ms. A null or
     * empty array posts nothing.
     */
    public static void animateViewsSequentially(HomeActivity homeActivity, View[] views) {
        if (views != null && views.length > 0) {
            int size = views.length;
            for (int i = 0; i < size; i++) {
                new Handler(Looper.myLooper()).postDelayed(new ViewAnimTask(i,size,views), i*250);
            }
        }
    }

    /**
     * Returns the rid of the first role AccountManager lists for uid, or an empty string when the
     * list is null, empty or its first entry has no rid.
     */
    public static String findRidFromList(HomeActivity homeActivity, String uid) {
        String rid;
        List roles = AccountManager.getInstance().findRoles(uid);
        if (roles != null && roles.size() > 0 && ((Map) roles.get(0)).get("rid") != null) {
            rid = ((Map) roles.get(0)).get("rid").toString();
        } else {
            rid = "";
        }
        return rid;
    }

    /**
     * Starts the chat connection if needed and puts the popup's action into a loading state. When
     * online and logged in, it builds the referer media XML for the match, inserts the outgoing
     * row into the message table, sends it with two extension elements, saves the session and
     * marks the popup row viewed. In every case SwitchTask mode 1 runs 3000 ms later with the
     * session; on the sending path chatSession must be non-null, since its fields are read.
     */
    public static void sendMatchReply(HomeActivity homeActivity, QcMatch match, ChatSession chatSession, String msgID) {
        String miaoText;
        if (homeActivity.chatService == null) {
            homeActivity.chatService = ChatContext.getInstance();
        }
        // connect is started here; sendMessage below is called without waiting for it.
        if (!ChatContext.isConnected()) {
            homeActivity.chatService.connect(homeActivity);
        }
        // The action text is cleared and the loading indicator shown; neither is restored in this
        // method.
        homeActivity.actionText.setText("");
        homeActivity.loadingIndicator.setVisibility(View.VISIBLE);
        if (UiUtils.isNetworkAvailable(homeActivity) && User.currentUser() != null && User.currentUser().logined()) {
            String thread = UiUtils.newThreadId();
            String id = UiUtils.newMessageId();
            // Sub 3 maps to media sub 4 and any other sub to 5, so a sub-3 reply begins with
            // sub='4' in the opening media tag.
            int type;
            if (match.sub == 3) {
                type = 4;
            } else {
                type = 5;
            }
            String media = "<media xmlns='jabber:client:shudongmiao' type='referer' sub='" + type + "'>";
            if (match.sub == 2) {
                // Only strings pass through xmlEncode; duration is appended as a number. For
                // duration 12 and voice "a&b" the media gets
                // "<duration>12</duration><voice>a&amp;b</voice>". Each string tag is skipped when
                // empty.
                media = StringUtils.appendNumber(StringUtils.startBuilder(media, "<duration>"), match.duration, "</duration>");
                if (!StringUtils2.isEmpty(match.voice)) {
                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<voice>"), xmlEncode(match.voice), "</voice>");
                }
                if (!StringUtils2.isEmpty(match.uid)) {
                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<uid>"), xmlEncode(match.uid), "</uid>");
                }
                if (!StringUtils2.isEmpty(match.rid)) {
                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<rid>"), xmlEncode(match.rid), "</rid>");
                }
                if (!StringUtils2.isEmpty(match.gender)) {
                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<gender>"), xmlEncode(match.gender), "</gender>");
                }
                if (!StringUtils2.isEmpty(match.topic)) {
                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<topic>"), xmlEncode(match.topic), "</topic>");
                }
            } else if (match.sub == 3) {
                if (!StringUtils2.isEmpty(match.item_name)) {
                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<topic>"), xmlEncode(match.item_name), "</topic>");
                }
                if (!StringUtils2.isEmpty(match.placeids)) {
                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<placeids>"), xmlEncode(match.placeids), "</placeids>");
                }
                if (!StringUtils2.isEmpty(match.placeid)) {
                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<placeid>"), xmlEncode(match.placeid), "</placeid>");
                }
                // distance is always written for sub 3 as Java's double text, so 0 becomes "0.0";
                // the location block follows only when name is non-empty, with lng and lat also
                // written as doubles.
                media = StringUtils.startBuilder(media, "<distance>").append(match.distance).append("</distance>").toString();
                if (!StringUtils2.isEmpty(match.name)) {
                    media = StringUtils.startBuilder(media, "<name>").append(xmlEncode(match.name)).append("</name><province>")
                            .append(xmlEncode(match.provice)).append("</province><city>")
                            .append(xmlEncode(match.city)).append("</city><district>")
                            .append(xmlEncode(match.district)).append("</district><address>")
                            .append(xmlEncode(match.address)).append("</address><lng>")
                            .append(match.lng).append("</lng><lat>")
                            .append(match.lat).append("</lat>").toString();
                }
            }
            // For sub 1 the body is just the opening media tag and its close.
            String body = media + "</media>";
            HashMap<String, Object> args = new HashMap<>();
            args.put("from_uid", User.currentUser().user_id);
            args.put("to_uid", chatSession.uid);
            args.put("from_rid", chatSession.my_rid);
            args.put("to_rid", chatSession.rid);
            args.put("hid", chatSession.hid);
            args.put("thread", thread);
            // last_text is read here and passed to sendMessage before the sub-2 branch below
            // replaces it, so only the saved session carries the reply_clock text.
            args.put("body", chatSession.last_text);
            args.put("id", id);
            args.put("media", body);
            args.put("viewed", "1");
            // Stored as epoch milliseconds; viewed is 1 for this outgoing row.
            args.put("timeline", System.currentTimeMillis());
            args.put("flag", chatSession.last_flag);
            StringUtils2.getDatabase(homeActivity).insert(args, ApiConfig.messageTable());
            // Element type 1 carries the media XML and type 0 the miao header with roles, hid and
            // flag.
            MiaoExtensionElement mediaElement = new MiaoExtensionElement(1);
            mediaElement.mediaText = body;
            MiaoExtensionElement miaoElement = new MiaoExtensionElement(0);
            // flag is 8 for a sub-3 reply and 9 otherwise; role ids and hid are escaped like the
            // media text.
            if (match.sub == 3) {
                miaoText = "<miao xmlns='jabber:client:shudongmiao' fromrole='" + xmlEncode(chatSession.my_rid) + "' torole='" + xmlEncode(chatSession.rid) + "' hid='" + xmlEncode(chatSession.hid) + "' flag='8" + "'></miao>";
            } else {
                miaoText = "<miao xmlns='jabber:client:shudongmiao' fromrole='" + xmlEncode(chatSession.my_rid) + "' torole='" + xmlEncode(chatSession.rid) + "' hid='" + xmlEncode(chatSession.hid) + "' flag='9" + "'></miao>";
            }
            miaoElement.miaoText = miaoText;
            homeActivity.chatService.sendMessage(chatSession.uid, chatSession.last_text, thread, id, miaoElement, mediaElement);
            if (homeActivity.httpHelper == null) {
                homeActivity.httpHelper = RequestBuilder.create();
            }
            if (match.sub == 2) {
                chatSession.last_text = homeActivity.getString(R.string.reply_clock);
            }
            // The session is saved with tag "send", then the popup row is marked viewed, which
            // advances the shown count.
            homeActivity.httpHelper.saveSession(homeActivity, chatSession, "send");
            homeActivity.markViewed(msgID);
        }

        // Uses the calling thread's looper, so this must run on a thread that has one, such as the
        // main thread.
        Handler handler = new Handler();
        handler.postDelayed(new SwitchTask(1, homeActivity,chatSession), 3000);
    }

    /**
     * Null stays null; otherwise TextUtils.htmlEncode escapes &, <, >, ' and ", so "a<b" becomes
     * "a&lt;b" and a quote in a value cannot close the single-quoted attributes built above.
     */
    public static String xmlEncode(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Sends only when AppConstants.pushToken is non-empty. A logged-out user registers the device
     * with an empty user_id and access_token. It runs on each focus gain while logged in and on
     * each action_push_token broadcast, and UrlEncoder mode 28 handles the reply.
     */
    public final void registerPushToken() {
        if (!StringUtils2.isEmpty(AppConstants.pushToken)) {
            ParamsBuilder tokenParams = new ParamsBuilder();
            tokenParams.add("token", AppConstants.pushToken);
            tokenParams.add("app_type", "2");
            tokenParams.add("app_ver", UiUtils.getVersionName(this));
            String accessToken = "";
            String userId = User.currentUser().logined() ? User.currentUser().user_id : "";
            tokenParams.add("user_id", userId);
            if (User.currentUser().logined()) {
                accessToken = User.currentUser().access_token;
            }
            tokenParams.add("access_token", accessToken);
            tokenParams.add("model", Build.MODEL);
            tokenParams.add("brand", Build.BRAND);
            this.requestParams = tokenParams.build();
            this.request = GsonHelper.buildApiRequest(new RequestBuilder(4), this.requestParams, "user_register_device");
            OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new UrlEncoder(28)));
        }
    }
}
