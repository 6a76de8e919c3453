/*
 * Shows the detail of one post in one of four page types, taken from the "type" intent extra
 * (default 1), which decides which layouts, buttons and report action are shown. onCreate reads
 * the extras and two stored tip flags, registers a receiver for the session-restart and unlock
 * actions, and for a logged-in user sends an asynchronous "hole_post_detail" request handled by
 * TruthDetailCallback. Like and wechat clicks call sendLike at once once their tip was stored, and
 * otherwise first open a popup. The popup is built by showPopup and shown by showPopupAt, always
 * in that order. popupMode must be set before showPopup because it picks the popup's texts, icon
 * and whether a message field appears. Super-like sends only through the popup's confirm button,
 * and sendLike posts "hole_post_like" with flag 0, 1 or 2.
 */
package com.tordafen.miao.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.PostDetail;
import com.tordafen.miao.model.PostItem;
import com.tordafen.miao.model.User;

import unnamed.ListAdapter;
import unnamed.AppUtils;
import unnamed.RequestBuilder;
import unnamed.JsonUtils;
import unnamed.PopupDismissListener;
import unnamed.BroadcastListener;
import unnamed.ChatContext;
import unnamed.FormBuilder;
import unnamed.AppEventHandler;
import unnamed.ItemsConfig;
import unnamed.SpannableBuilder;
import unnamed.MiaoExtensionElement;
import unnamed.Builder;
import unnamed.TruthDetailCallback;
import unnamed.ActionHandler2;
import unnamed.CodeWatcher;
import unnamed.ApiConfig2;
import unnamed.ReceiverRegistry;
import unnamed.AppConstants;
import unnamed.StringUtils2;
import unnamed.PostDetailAdapter;
import unnamed.ParamsBuilder;
import unnamed.IdeaCipher;
import unnamed.NatUtils;
import unnamed.ChannelOptions;
import unnamed.HttpRequest;

public class TruthDetailActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {
    public static final int DEFAULT_FLAG = 0;
    public String postText;
    public PostDetail postDetail;
    /**
     * Set from the "type" extra with default 1; onCreate knows the values 1 to 4, and any other
     * value leaves the layout's own visibility unchanged.
     */
    public int pageType;
    public SharedPreferences preferences;
    public PopupWindow popupWindow;
    public TextView popupTitleView;
    public EditText messageInput;
    public TextView confirmButton;
    public View popupCloseView;
    public TextView popupActionView;
    public Group inputGroup;
    public ConstraintLayout popupRoot;
    public MiaoBroadcastReceiver broadcastReceiver;
    public Intent buyIntent;
    public String[] reportReasons;
    /**
     * Read only for page type 2, where any nonzero value hides the action buttons.
     */
    public int myFlag;
    public ChatContext loginHelper;
    public MiaoExtensionElement extensionElement;
    public MiaoExtensionElement pendingExtensionElement;
    public ListView listView;
    public TextView backButton;
    public TextView completeButton;
    public ConstraintLayout previewLayout;
    public ConstraintLayout actionLayout;
    public TextView likeButton;
    public TextView superLikeButton;
    public TextView wechatButton;
    public ImageView closeImage;
    public ConstraintLayout headerView;
    public TextView headerText;
    public ConstraintLayout itemLayout;
    public TextView itemTitle;
    public ConstraintLayout itemContent;
    public ImageView itemImage;
    public TextView itemName;
    public TextView itemSubtitle;
    public TextView itemAction;
    public TextView tipText;
    public PostDetailAdapter adapter;
    public ChannelOptions postRequest;
    public HttpRequest postCall;
    public User user;
    public String pid;
    public String myRid;
    public String rid;
    /**
     * Loaded from preferences in onCreate; while true a like click calls sendLike(0) without the
     * popup.
     */
    public boolean likeTipShown = false;
    /**
     * Loaded from preferences in onCreate; while true a wechat click calls sendLike(1) without the
     * popup.
     */
    public boolean wechatTipShown = false;
    // Popup variant, used as index into the AppConstants.POPUP_* arrays
    public int popupMode = 0;
    /**
     * Put into the formatted strings and used in place of every "她" in the popup description.
     */
    public String pronoun = "她";
    public boolean reported = false;
    public String message = "";
    public String cachedTitle = "";
    public String cachedContent = "";
    /**
     * Set true by checkBlocked; while true the like, super-like and wechat buttons show a ban
     * notice with the user's block_end instead of acting.
     */
    public boolean blocked = false;

    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        // A broadcast without an action is ignored.
        if (StringUtils2.isEmpty(action)) {
            return;
        }
        if (action.equals("action_user_restart_session")) {
            checkBlocked();
            // Only page types 2 and 3 attach the action buttons, so the super-like label is
            // rebuilt just for them.
            if (this.pageType != 3 && this.pageType != 2) {
                return;
            }
            SpannableBuilder optSuperLike = new SpannableBuilder();
            // Two-line label: a 13dp line with the pronoun, then a 12dp coloured line with the
            // current superlike count, e.g. a count of 3 is formatted in as "3".
            optSuperLike.appendSpan(String.format(getString(2131755817), this.pronoun), new AbsoluteSizeSpan(DensityUtils.dip2px(this, 13.0f)));
            optSuperLike.appendText("\n");
            optSuperLike.appendSpans(String.format(getString(2131755818), "" + this.user.superlike), new ForegroundColorSpan(ContextCompat.getColor(this, 2131034165)), new AbsoluteSizeSpan(DensityUtils.dip2px(this, 12.0f)));
            this.superLikeButton.setText(optSuperLike);
        } else if (action.equals("action_unlock_truth")) {
            String stringExtra = intent.getStringExtra("item_id");
            // The unlock needs a non-empty item_id and a loaded postDetail with an items list;
            // otherwise nothing changes.
            if (!StringUtils2.isEmpty(stringExtra) && this.postDetail != null && this.postDetail.items != null) {
                // Linear search: the first item whose item_id matches gets pay_flag 1 and the list
                // is redrawn; a later duplicate id is left as it is.
                for (int i = 0; i < this.postDetail.items.size(); i++) {
                    PostItem postItem = this.postDetail.items.get(i);
                    if (postItem != null && !StringUtils2.isEmpty(postItem.item_id) && stringExtra.equals(postItem.item_id)) {
                        postItem.pay_flag = 1;
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // Stays 0 except in the popup-action branch, where wechat mode turns it into 1.
        int flag = 0;
        switch (view.getId()) {
            // Close view inside the popup.
            case 2131230883:
                if (this.popupWindow != null && this.popupWindow.isShowing()) {
                    this.popupWindow.dismiss();
                }
                return;
            // The close image and the back button both just finish.
            case 2131230996:
            case 2131231108:
                finish();
                return;
            case 2131231019:
                Intent intent = new Intent();
                // Listeners of "action_complete_post" are told before the screen closes.
                intent.setAction("action_complete_post");
                sendBroadcast(intent);
                finish();
                return;
            // Confirm button of the super-like popup; sendLike(2) then reads the text still held
            // in messageInput after the dismiss.
            case 2131231219:
                if (this.popupWindow != null && this.popupWindow.isShowing()) {
                    this.popupWindow.dismiss();
                }
                this.loginHelper = ChatContext.getInstance();
                User user = this.user;
                // The chat context is initialised only for a logged-in user and only if it is not
                // set up yet.
                if (user != null && user.logined() && !ChatContext.isInitialized())
                {
                    this.loginHelper.init(this);
                }
                sendLike(2);
                return;
            // Popup action view, shown in modes 0 and 2: the tip flag for that mode is stored so
            // later clicks skip the popup. Mode 0 sends flag 0 and mode 2 sends flag 1.
            case 2131231224:
                SharedPreferences.Editor editor = this.preferences.edit();
                int mode = this.popupMode;
                if (mode == 0) {
                    editor.putBoolean(AppConstants.KEY_LIKE_TIP_SHOWN, true);
                } else if (mode == 2) {
                    editor.putBoolean(AppConstants.KEY_WECHAT_TIP_SHOWN, true);
                    flag = 1;
                }
                // apply writes in the background; in mode 1 nothing was put, so nothing changes.
                editor.apply();
                if (this.popupWindow != null && this.popupWindow.isShowing()) {
                    this.popupWindow.dismiss();
                }
                sendLike(flag);
                return;
            // Wechat button.
            case 2131231317:
                if (this.blocked) {
                    AppUtils.showBannedNotice(this, this.user.block_end);
                    return;
                } else if (this.wechatTipShown) {
                    sendLike(1);
                    return;
                } else {
                    this.popupMode = 2;
                    showPopup();
                    showPopupAt(view);
                    return;
                }
            // Like button.
            case 2131231485:
                if (this.blocked) {
                    AppUtils.showBannedNotice(this, this.user.block_end);
                    return;
                } else if (this.likeTipShown) {
                    sendLike(0);
                    return;
                } else {
                    this.popupMode = 0;
                    showPopup();
                    showPopupAt(view);
                    return;
                }
            // Report action on the item layout; a second report after reported is set only shows a
            // notice.
            case 2131231644:
                if (this.reported) {
                    AppUtils.showSneakerMessage(this, getString(2131755739), 0, 2131034199);
                    return;
                }
                // Three report reasons, shown in a list dialog whose choice goes to the Builder
                // handler with index 23.
                this.reportReasons = new String[]{getString(2131755745), getString(2131755743), getString(2131755744)};
                ListAdapter itemsAdapter = new ListAdapter(this, this.reportReasons, -1, -1);
                JsonUtils.createDialog(1.0f).setItems(itemsAdapter, new Builder(this, 23)).configItems(new ItemsConfig(23, false)).setNegative(getString(2131755239), null).configNegative(new AppEventHandler(this, 25)).show(getSupportFragmentManager());
                return;
            case 2131231795:
                if (this.blocked) {
                    AppUtils.showBannedNotice(this, this.user.block_end);
                    return;
                }
                User user2 = this.user;
                // The super-like popup opens only for a logged-in user with at least one
                // super-like left. Otherwise, with a count of 0, the purchase screen opens with
                // type 1 and the pronoun.
                if (user2 != null && user2.logined() && this.user.superlike > 0) {
                    this.popupMode = 1;
                    showPopup();
                    showPopupAt(view);
                    return;
                }
                this.buyIntent = new Intent(this, BuySthActivity.class);
                this.buyIntent.putExtra("type", 1);
                this.buyIntent.putExtra("gender", this.pronoun);
                ContextCompat.startActivity(this, this.buyIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131427409);
        // The tip flags come from the same preferences file that the popup-action branch writes
        // to.
        this.preferences = getSharedPreferences(AppConstants.LIKE_PREFS, MODE_PRIVATE);
        this.likeTipShown = this.preferences.getBoolean(AppConstants.KEY_LIKE_TIP_SHOWN, false);
        this.wechatTipShown = this.preferences.getBoolean(AppConstants.KEY_WECHAT_TIP_SHOWN, false);
        this.pageType = getIntent().getIntExtra("type", 1);
        this.pid = getIntent().getStringExtra("pid");
        this.myRid = getIntent().getStringExtra("my_rid");
        this.rid = getIntent().getStringExtra("rid");
        this.myFlag = getIntent().getIntExtra("my_flag", 0);
        // Only the callback is assigned; the FormBuilder itself is not kept.
        new FormBuilder(this).callback = new IdeaCipher(this, 19);
        this.broadcastReceiver = new MiaoBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_user_restart_session");
        intentFilter.addAction("action_unlock_truth");
        // Paired with the unregisterReceiver call in onDestroy.
        ReceiverRegistry.register(this, this.broadcastReceiver, intentFilter);
        this.previewLayout = (ConstraintLayout) findViewById(2131230890);
        this.actionLayout = (ConstraintLayout) findViewById(2131230891);
        this.backButton = (TextView) findViewById(2131231108);
        this.completeButton = (TextView) findViewById(2131231019);
        this.listView = (ListView) findViewById(2131231064);
        this.likeButton = (TextView) findViewById(2131231485);
        this.superLikeButton = (TextView) findViewById(2131231795);
        this.wechatButton = (TextView) findViewById(2131231317);
        this.closeImage = (ImageView) findViewById(2131230996);
        this.tipText = (TextView) findViewById(2131231483);
        // Back and complete listen in every page type; the other buttons get a listener only in
        // the branches below.
        this.backButton.setOnClickListener(this);
        this.completeButton.setOnClickListener(this);
        int type = this.pageType;
        // Type 1 shows only the preview layout, type 3 the action buttons with a close image, type
        // 2 the close image plus actions only when myFlag is 0, and type 4 only the close image.
        if (type == 1) {
            this.previewLayout.setVisibility(View.VISIBLE);
            this.actionLayout.setVisibility(View.GONE);
            this.closeImage.setVisibility(View.GONE);
            this.closeImage.setOnClickListener(null);
        } else if (type == 3) {
            this.actionLayout.setVisibility(View.VISIBLE);
            this.previewLayout.setVisibility(View.GONE);
            this.closeImage.setVisibility(View.VISIBLE);
            this.closeImage.setOnClickListener(this);
            this.likeButton.setOnClickListener(this);
            this.superLikeButton.setOnClickListener(this);
            this.wechatButton.setOnClickListener(this);
        } else if (type == 2) {
            this.previewLayout.setVisibility(View.GONE);
            this.closeImage.setVisibility(View.VISIBLE);
            this.closeImage.setOnClickListener(this);
            if (this.myFlag == 0) {
                this.actionLayout.setVisibility(View.VISIBLE);
                this.likeButton.setOnClickListener(this);
                this.superLikeButton.setOnClickListener(this);
                this.wechatButton.setOnClickListener(this);
            } else {
                this.actionLayout.setVisibility(View.GONE);
            }
        } else if (type == 4) {
            this.closeImage.setVisibility(View.VISIBLE);
            this.closeImage.setOnClickListener(this);
            this.actionLayout.setVisibility(View.GONE);
            this.previewLayout.setVisibility(View.GONE);
        }
        // user must be set before checkBlocked, which reads user.block_end.
        this.user = User.currentUser();
        checkBlocked();
        // Header and item layouts are inflated without a parent and are not attached to the list
        // here.
        this.headerView = (ConstraintLayout) getLayoutInflater().inflate(2131427458, null);
        this.headerText = (TextView) this.headerView.findViewById(2131231324);
        this.itemLayout = (ConstraintLayout) getLayoutInflater().inflate(2131427447, null);
        this.itemTitle = (TextView) this.itemLayout.findViewById(2131231160);
        this.itemContent = (ConstraintLayout) this.itemLayout.findViewById(2131231163);
        this.itemImage = (ImageView) this.itemLayout.findViewById(2131231598);
        this.itemName = (TextView) this.itemLayout.findViewById(2131231161);
        this.itemName.getPaint().setFakeBoldText(true);
        this.itemSubtitle = (TextView) this.itemLayout.findViewById(2131231162);
        this.itemAction = (TextView) this.itemLayout.findViewById(2131231644);
        // The report action is hidden for the preview and type-4 pages.
        if (this.pageType == 1 || this.pageType == 4) {
            this.itemAction.setVisibility(View.GONE);
        }
        User user = this.user;
        // Without a logged-in user no detail is requested, so postDetail stays null and sendLike
        // sends nothing.
        if (user != null && user.logined()) {
            FormBuilder formBuilder = new FormBuilder(6);
            formBuilder.setType(ApiConfig2.FORM);
            formBuilder.add("user_id", this.user.user_id);
            formBuilder.add("access_token", this.user.access_token);
            if (!StringUtils2.isEmpty(this.pid)) {
                formBuilder.add("pid", this.pid);
            }
            if (!StringUtils2.isEmpty(this.myRid)) {
                formBuilder.add("my_rid", this.myRid);
            }
            // Type 1 asks for a preview, type 2 adds the post's rid, and types 3 and 4 add
            // neither.
            if (this.pageType == 1) {
                formBuilder.add("preview", "1");
            } else if (this.pageType == 2) {
                formBuilder.add("rid", this.rid);
            }
            this.postRequest = formBuilder.build();
            this.postCall = JsonUtils.buildRequest(new RequestBuilder(4), this.postRequest, "hole_post_detail");
            // The call runs asynchronously; onCreate returns before any answer arrives.
            OKHttpClientFactory.getAsyncHttpClient().newCall(this.postCall).enqueue(new OKhttpCallback<>(new TruthDetailCallback(this, 0)));
        }
    }

    /**
     * Flag 2 needs a non-empty message from the popup, so it is valid only after showPopup has
     * created messageInput. Without a logged-in user or a loaded postDetail the method does
     * nothing. this.message is stored but not added to
     * the request parameters here.
     */
    public final void sendLike(int flag)
    {
        // Flag 0 comes from like, 1 from wechat and 2 from the super-like confirm button.
        if (flag == 2) {
            this.message = this.messageInput.getText() == null ? "" : this.messageInput.getText().toString();
            if (StringUtils2.isEmpty(this.message)) {
                String format = String.format(getString(2131755820), this.pronoun);
                AppUtils.showSneakerMessage(this, format, 0, 2131034199);
                return;
            }
        }
        User user = this.user;
        // rid is the viewer's own my_rid extra, while like_uid, like_rid, hid and obj_id come from
        // the loaded post.
        if (user != null && user.logined() && this.postDetail != null) {
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            paramsBuilder.add("user_id", this.user.user_id);
            paramsBuilder.add("access_token", this.user.access_token);
            paramsBuilder.add("rid", this.myRid);
            paramsBuilder.add("like_uid", this.postDetail.uid);
            paramsBuilder.add("like_rid", this.postDetail.rid);
            paramsBuilder.add("flag", "" + flag);
            paramsBuilder.add("hid", this.postDetail.hid);
            paramsBuilder.add("obj_id", this.postDetail.pid);
            this.postRequest = paramsBuilder.build();
            this.postCall = JsonUtils.buildRequest(new RequestBuilder(4), this.postRequest, "hole_post_like");
            // The flag is also handed to ActionHandler2 together with the activity.
            OKHttpClientFactory.getAsyncHttpClient().newCall(this.postCall).enqueue(new OKhttpCallback<>(new ActionHandler2(flag, 0, this)));
        }
    }

    /**
     * Sets blocked when block_end is non-empty and its parsed time is not earlier than
     * System.currentTimeMillis(), e.g. a block_end one hour ahead. It never sets blocked back to
     * false.
     */
    public final void checkBlocked() {
        if (!StringUtils2.isEmpty(this.user.block_end) && NatUtils.parseTime(this.user.block_end) >= System.currentTimeMillis()) {
            this.blocked = true;
        }
    }

    /**
     * Builds a new PopupWindow on every call and replaces the reference. popupMode indexes the
     * POPUP_* arrays, so it must be a valid index. The popup covers the screen and must be
     * focusable so the EditText can receive the keyboard.
     */
    public final void showPopup() {
        // Inflated without a parent; the PopupWindow takes the view as its content.
        View popupView = getLayoutInflater().inflate(2131427590, null);
        this.popupWindow = new PopupWindow(popupView);
        this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.popupWindow.setClippingEnabled(false);
        this.popupWindow.setFocusable(true);
        // Dismiss listener PopupDismissListener with index 6.
        this.popupWindow.setOnDismissListener(new PopupDismissListener(this, 6));
        this.popupRoot = (ConstraintLayout) popupView.findViewById(2131230890);
        // The root's id has no case in onClick, so a tap on the backdrop is consumed and does
        // nothing.
        this.popupRoot.setOnClickListener(this);
        this.popupTitleView = (TextView) popupView.findViewById(2131231220);
        this.messageInput = (EditText) popupView.findViewById(2131232008);
        this.confirmButton = (TextView) popupView.findViewById(2131231219);
        this.confirmButton.setText(2131755775);
        this.inputGroup = (Group) popupView.findViewById(2131231578);
        this.popupCloseView = popupView.findViewById(2131230883);
        this.popupCloseView.setOnClickListener(this);
        this.popupActionView = (TextView) popupView.findViewById(2131231224);
        this.popupActionView.setOnClickListener(this);
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        // First line is the mode's title at 18dp with the pronoun formatted in, second the mode's
        // description at 14dp.
        spannableBuilder.appendSpan(String.format(getString(AppConstants.POPUP_TITLES[this.popupMode]), this.pronoun), new AbsoluteSizeSpan(DensityUtils.dip2px(this, 18.0f)));
        spannableBuilder.appendText("\n");
        spannableBuilder.appendSpan(getString(AppConstants.POPUP_DESCRIPTIONS[this.popupMode]).replaceAll("她", this.pronoun), new AbsoluteSizeSpan(DensityUtils.dip2px(this, 14.0f)));
        this.popupTitleView.setText(spannableBuilder);
        Drawable drawable = getDrawable(AppConstants.POPUP_ICONS[this.popupMode]);
        // setCompoundDrawables draws only with bounds set, here a 50dp square.
        drawable.setBounds(0, 0, DensityUtils.dip2px(this, 50.0f), DensityUtils.dip2px(this, 50.0f));
        this.popupTitleView.setCompoundDrawables(drawable, null, null, null);
        if (this.popupMode == 1) {
            // Super like needs a message typed by the user
            this.popupActionView.setVisibility(View.GONE);
            this.inputGroup.setVisibility(View.VISIBLE);
            this.messageInput.setHint(String.format(getString(2131755820), this.pronoun));
            // Each call creates a new EditText, so watchers do not pile up on one field.
            this.messageInput.addTextChangedListener(new CodeWatcher(this, 8));
            return;
        }
        // Like and wechat modes use the action view and hide the message field.
        this.popupActionView.setVisibility(View.VISIBLE);
        this.inputGroup.setVisibility(View.GONE);
    }

    public final void showPopupAt(View view) {
        PopupWindow popupWindow = this.popupWindow;
        // A popup that is already showing is left as is.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // Bottom gravity with zero offsets; with a full-screen size the popup covers the
            // window of view.
            this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate.
        unregisterReceiver(this.broadcastReceiver);
    }
}
