/*
 * Shows a paywall screen whose content and behaviour depend on the integer "type" extra. Type 0
 * shows an auto-advancing banner and agreement links. Type 2 shows the agreement links without the
 * banner. Type 1 shows an action that switches the screen to type 0. Types 3 and 5 to 10 show a
 * diamond price and a pay button. onCreate reads the per-type extras and cost, registers for two
 * broadcasts, then calls refreshView to build the views. onClick either sends a pay_for_item POST
 * behind a full-screen loading popup or, for type 9, broadcasts an unlock without any request.
 * onDestroy releases the popup, the banner timer and the receiver.
 */
package com.tordafen.miao.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.wang.avi.AVLoadingIndicatorView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.WishPost;

import java.util.Timer;

import me.relex.circleindicator.CircleIndicator3;

import unnamed.BannerPagerAdapter;
import unnamed.RequestCall;
import unnamed.InfoListAdapter;
import unnamed.AppUtils;
import unnamed.RequestBuilder;
import unnamed.BallPulseIndicator;
import unnamed.BroadcastListener;
import unnamed.ApiConfig;
import unnamed.ListTouchListener;
import unnamed.MultiRoleCallback;
import unnamed.SpannableBuilder;
import unnamed.ReceiverRegistry;
import unnamed.AppConstants;
import unnamed.StringUtils2;
import unnamed.ParamsBuilder;
import unnamed.ReconnectTask2;
import unnamed.DocumentLinkClickListener;
import unnamed.RequestParams;
import unnamed.AgreementSpan;
import unnamed.Request;

/**
 * Implements BroadcastListener so the registered receiver can hand pay-end and session-restart
 * intents to onBroadcast.
 */
public class BuySthActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {

    /**
     * Banner page index, seeded from the "position" extra in refreshView for type 0.
     */
    public int bannerPosition = 0;
    public int type;
    public String itemId;
    /**
     * Diamond price, compared against the user's diamond_count before paying and sent as the
     * "cost" parameter; it stays 0 for types 0, 1 and 2.
     */
    public int cost;
    public String rowId;
    public Timer bannerTimer;
    public static final int INITIAL_VALUE;
    public int position;
    public PopupWindow popupWindow;

    public BannerPagerAdapter pagerAdapter;

    public String gender = "";

    static {
        INITIAL_VALUE = 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        if (!StringUtils2.isEmpty(action)) {
            if (action.equals("action_pay_end")) {
                finishAfterTransition();
            } else if (action.equals("action_user_restart_session")) {
                // Only types 3 and 5 and above display the diamond balance, so only they refresh
                // it after a session restart.
                if (type == 3 || type >= 5) {
                    updateDiamondCount();
                }
            }
        }
    }

    public MiaoBroadcastReceiver receiver;

    public String pid;
    public String author;
    public WishPost wishPost;
    public int presentType;
    public String hid;

    public TextView diamondCountText;
    public ViewPager2 bannerPager;
    public CircleIndicator3 bannerIndicator;

    public ListView infoList;
    public TextView payButton;
    public Group agreementGroup, bannerGroup;
    public TextView agreementText;
    public TextView actionText;
    public TextView loadingText;
    public ImageView loadingImage;
    public AVLoadingIndicatorView loadingView;
    public TextView tipText, costText;
    public View backButton;
    public TextView exchangeButton;
    public ConstraintLayout backLayout, costLayout;
    public Intent intent;

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_views_limit);
        // Each branch reads only the extras its type uses and fixes the cost: type 3 reads
        // photo_cost (default 7), type 5 costs 42, types 6, 7 and 8 cost 1, type 9 costs 2 and
        // type 10 costs 5.
        type = getIntent().getIntExtra("type", 0);
        if (type == 3) {
            itemId = getIntent().getStringExtra("item_id");
            gender = getIntent().getStringExtra("gender");
            cost = getIntent().getIntExtra("photo_cost", 7);
            author = getIntent().getStringExtra("author");
        } else if (type == 5) {
            pid = getIntent().getStringExtra("pid");
            cost = 42;
        } else if (type == 6 || type == 7) {
            // The "data" extra must be present for types 6 and 7, because its pid and uid fields
            // are read straight away.
            wishPost = getIntent().getParcelableExtra("data");
            pid = wishPost.pid;
            author = wishPost.uid;
            cost = 1;
            rowId = getIntent().getStringExtra("rowid");
        } else if (type == 8) {
            pid = getIntent().getStringExtra("pid");
            rowId = getIntent().getStringExtra("rowid");
            author = getIntent().getStringExtra("author");
            presentType = getIntent().getIntExtra("present_type", 1);
            cost = 1;
        } else if (type == 1) {
            gender = getIntent().getStringExtra("gender");
        } else if (type == 9) {
            hid = getIntent().getStringExtra("hid");
            cost = 2;
        } else if (type == 0) {
            position = getIntent().getIntExtra("position", 0);
        }else if (type==10){
            cost = 5;
        }

        // The receiver is registered before any view lookup, and onDestroy unregisters it after
        // super.onDestroy.
        receiver = new MiaoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_pay_end");
        filter.addAction("action_user_restart_session");
        ReceiverRegistry.register(this, receiver, filter);
        backButton = findViewById(R.id.back_button);
        tipText = findViewById(R.id.tip_text);
        bannerPager = findViewById(R.id.banner_pager);
        bannerIndicator = findViewById(R.id.banner_indicator);
        bannerIndicator.setOnTouchListener(new ListTouchListener(this, 1));
        bannerGroup = findViewById(R.id.banner_group);
        costText = findViewById(R.id.cost_text);
        infoList = findViewById(R.id.info_list);
        agreementText = findViewById(R.id.agreement_text);
        actionText = findViewById(R.id.action_text);
        agreementGroup = findViewById(R.id.agreement_group);
        backLayout = findViewById(R.id.back_layout);
        costLayout = findViewById(R.id.cost_layout);
        exchangeButton = findViewById(R.id.exchange_button);
        payButton = findViewById(R.id.pay_button);
        diamondCountText = findViewById(R.id.diamond_count_text);
        backButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        // All views must be bound before this call, because refreshView reads every one of these
        // fields.
        refreshView();
    }

    @SuppressLint("SetTextI18n")
    public final void refreshView() {
        // Type 0 hides the tip text and its icon and uses the banner instead. The Timer's first
        // run is after 1000 ms and it then repeats every 4000 ms until onDestroy cancels it.
        if (type == 0) {
            bannerGroup.setVisibility(View.VISIBLE);
            tipText.setText("");
            tipText.setCompoundDrawables(null, null, null, null);

            pagerAdapter = new BannerPagerAdapter(this);
            bannerPager.setAdapter(pagerAdapter);
            bannerIndicator.setViewPager(bannerPager);
            bannerPosition = position;
            bannerPager.setCurrentItem(bannerPosition);

            bannerTimer = new Timer();
            bannerTimer.schedule(new ReconnectTask2(this, 0), 1000L, 4000L);
        } else {
            bannerGroup.setVisibility(View.GONE);

            SpannableBuilder spannableBuilder = new SpannableBuilder();

            // Types 5, 6, 7 and 9 use an accent-coloured 18dp title and a 14dp description
            // formatted with cost. For example, type 5 fills 42 into DESCRIPTIONS[5]. Type 9 needs
            // a non-null hid because the title argument is picked by comparing hid with "8".
            if (type >= 5 && type <= 7 || type == 9) {
                if (type == 9) {
                    spannableBuilder.appendSpans(String.format(getString(AppConstants.TITLES[type]), hid.equals("8") ? "闪聊机会" : "看一个"), new AbsoluteSizeSpan(DensityUtils.dip2px(this, 18)), new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)));
                } else {
                    spannableBuilder.appendSpans(getString(AppConstants.TITLES[type]), new AbsoluteSizeSpan(DensityUtils.dip2px(this, 18)), new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)));
                }
                spannableBuilder.append("\n");
                spannableBuilder.appendSpanned(String.format(getString(AppConstants.DESCRIPTIONS[type]), cost), new AbsoluteSizeSpan(DensityUtils.dip2px(this, 14)));
            } else if (type == 8) {
                // Type 8 indexes the present tables by presentType, which defaults to 1 when the
                // extra is missing.
                spannableBuilder.appendSpans(getString(AppConstants.presentNames[presentType]), new AbsoluteSizeSpan(DensityUtils.dip2px(this, 18)), new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)));
                spannableBuilder.append("\n");
                spannableBuilder.appendSpanned(String.format(getString(AppConstants.PRESENT_DESCRIPTIONS[presentType]), cost), new AbsoluteSizeSpan(DensityUtils.dip2px(this, 14)));
            } else {
                // For the remaining types, the title takes gender as a format argument only when
                // gender is non-empty. Type 1's description receives gender twice.
                spannableBuilder.appendSpans(!StringUtils2.isEmpty(gender) ? String.format(getString(AppConstants.TITLES[type]), gender) : getString(AppConstants.TITLES[type]), new AbsoluteSizeSpan(DensityUtils.dip2px(this, 18)), new ForegroundColorSpan(ContextCompat.getColor(this, AppConstants.TITLE_COLORS[type])));
                spannableBuilder.append("\n");
                spannableBuilder.appendSpanned(type == 1 ? String.format(getString(AppConstants.DESCRIPTIONS[type]), gender, gender) : getString(AppConstants.DESCRIPTIONS[type]), new AbsoluteSizeSpan(DensityUtils.dip2px(this, 14)));
            }

            tipText.setText(spannableBuilder);
            // setCompoundDrawables draws with the drawable's own bounds, so the icon is given
            // explicit 50dp by 50dp bounds first; without them it would not appear at the intended
            // size.
            Drawable drawable = getDrawable(AppConstants.ICONS[type]);
            drawable.setBounds(0, 0, DensityUtils.dip2px(this, 50), DensityUtils.dip2px(this, 50));
            tipText.setCompoundDrawables(drawable, null, null, null);
        }
        // Type 4, or any type not listed, matches no case, so the agreement, action and cost views
        // keep their layout defaults.
        switch (type) {
            case 0:
            case 2:
                agreementGroup.setVisibility(View.VISIBLE);
                actionText.setVisibility(View.GONE);
                SpannableBuilder spanBuilder = new SpannableBuilder();
                String serviceContract = getString(R.string.service_contract);
                String linksText = serviceContract + "   " + getString(R.string.privacy_protection);
                spanBuilder.append(linksText);
                DocumentLinkClickListener contractLink = new DocumentLinkClickListener(this, this, 0);
                // The link ranges are fixed at four characters each: the first four characters go
                // to link 0 and the last four to link 1. For example, with two four-character
                // titles the text is 11 characters long and link 1 covers characters 7 to 11.
                spanBuilder.setSpan(contractLink, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                DocumentLinkClickListener privacyLink = new DocumentLinkClickListener(this, this, 1);
                spanBuilder.setSpan(privacyLink, linksText.length() - 4, linksText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                SpannableBuilder agreeBuilder = new SpannableBuilder();
                String tip = "\n\n" + getString(R.string.read_and_agree);
                agreeBuilder.appendSpanned(tip, new ForegroundColorSpan(getColor(R.color.colorAccent)));
                AgreementSpan span = new AgreementSpan(this, R.color.colorAccent, false);
                agreeBuilder.setSpan(span, 0, tip.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spanBuilder.append(agreeBuilder);
                spanBuilder.appendSpanned("  " + getString(R.string.pay_soon), new ForegroundColorSpan(getColor(R.color.colorPrimary)));
                // LinkMovementMethod routes taps on the text to the click spans set above. The
                // transparent highlight stops a coloured block from flashing over a tapped link.
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
                agreementText.setText(spanBuilder);
                break;
            case 1:
                agreementGroup.setVisibility(View.GONE);
                actionText.setVisibility(View.VISIBLE);
                actionText.setOnClickListener(this);
                break;
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                agreementGroup.setVisibility(View.GONE);
                actionText.setVisibility(View.GONE);
                costText.setVisibility(View.VISIBLE);
                costLayout.setVisibility(View.VISIBLE);
                costText.getPaint().setFakeBoldText(true);
                costText.setText(String.format(getString(R.string.cost_diamond), cost));
                // Type 5 pays as the current user, so it overwrites author with the current user's
                // id; a current user must exist at this point.
                if (type == 5) {
                    author = User.currentUser().user_id;
                }
                updateDiamondCount();
                // Types 6, 7 and 8 relabel the pay button; types 3, 5, 9 and 10 keep the layout's
                // text.
                if (type >= 6 && type < 9) {
                    payButton.setText(R.string.go_reply);
                }
                payButton.setOnClickListener(this);
                exchangeButton.setOnClickListener(this);
                break;
        }
        InfoListAdapter infoAdapter = new InfoListAdapter(this, 1);
        infoList.setAdapter(infoAdapter);
    }

    @SuppressLint("SetTextI18n")
    public final void updateDiamondCount() {
        // Shows 0 when there is no current user or the user is not logged in.
        int diamondCount = 0;
        if (User.currentUser() != null) {
            if (User.currentUser().logined()) {
                diamondCount = User.currentUser().diamond_count;
            }
        }
        diamondCountText.setText(diamondCount + "");
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finishAfterTransition();
                break;
            case R.id.action_text:
                // Switching to type 0 rebuilds the same screen in place as the banner and
                // agreement variant; position was never read for type 1, so the banner starts at
                // page 0.
                this.type = 0;
                refreshView();
                break;
            case R.id.pay_button:
                // The balance must cover the cost before anything happens. For example, type 5
                // needs at least 42 diamonds; otherwise a short message is shown and nothing is
                // sent.
                if (User.currentUser() != null && User.currentUser().logined() && User.currentUser().diamond_count >= cost) {
                    // Type 9 makes no server request: it broadcasts action_unlock_view_limit
                    // carrying hid and closes the screen.
                    if (type == 9) {
                        intent = new Intent();
                        intent.setAction("action_unlock_view_limit");
                        intent.putExtra("hid", hid);
                        sendBroadcast(intent);
                        finishAfterTransition();
                    } else {
                        View popupView = getLayoutInflater().inflate(R.layout.popup_loading, null, false);
                        popupWindow = new PopupWindow(popupView);
                        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow.setFocusable(true);
                        popupWindow.setClippingEnabled(false);
                        loadingText = popupView.findViewById(R.id.loading_text);
                        loadingView = popupView.findViewById(R.id.loading_view);
                        loadingImage = popupView.findViewById(R.id.loading_image);
                        loadingText.setText(R.string.initializing_payment);
                        BallPulseIndicator indicator1 = new BallPulseIndicator();
                        loadingView.setIndicator(indicator1);
                        // The pulse indicator stays invisible while the image runs the loading
                        // animation.
                        loadingView.setVisibility(View.INVISIBLE);
                        loadingImage.setVisibility(View.VISIBLE);
                        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_loading);
                        loadingImage.setAnimation(operatingAnim);
                        if (popupWindow != null && !popupWindow.isShowing()) {
                            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                        }
                        ParamsBuilder builder = new ParamsBuilder();
                        builder.put("user_id", User.currentUser().user_id);
                        builder.put("access_token", User.currentUser().access_token);
                        // The server "type" parameter maps from the screen type: 5 sends "2" with
                        // wish_pid, 10 sends "3", 6 to 8 send "1" with wish_pid, and every other
                        // type (here only 3) sends "0" with item_id. Author is added only when it
                        // is non-null.
                        if (type == 5) {
                            builder.put("type", "2");
                            builder.put("wish_pid", pid);
                        } else if (type == 10) {
                            builder.put("type", "3");
                        } else if (type >= 6 && type <= 8) {
                            builder.put("type", "1");
                            builder.put("wish_pid", pid);
                        } else {
                            builder.put("type", "0");
                            builder.put("item_id", itemId);
                        }
                        if (author != null) {
                            builder.put("author", author);
                        }
                        builder.put("cost", "" + cost);
                        RequestParams requestParams = builder.build();
                        RequestBuilder requestBuilder = new RequestBuilder(4);
                        requestBuilder.method("POST", requestParams);
                        requestBuilder.url(ApiConfig.apiUrl("pay_for_item"));
                        Request request = requestBuilder.build();
                        new RequestCall(OKHttpClientFactory.getAsyncHttpClient(), request).execute(new OKhttpCallback<>(new MultiRoleCallback(this, 14)));
                    }
                } else {
                    AppUtils.showSneakerMessage(this, getString(R.string.diamond_not_enough), Toast.LENGTH_SHORT, R.color.textColor2a);
                }
                break;
            case R.id.exchange_button:
                intent = new Intent(this, BuyDiamondsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        // Dismisses a payment overlay that is still showing, at once, before the window goes.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Must be called on a thread that has a Looper, since the Handler is built from
     * Looper.myLooper(). Nothing is scheduled if the popup is not showing at call time; otherwise
     * the indicator is hidden and the popup dismissed after timeMillis.
     */
    public final void dismissPopupDelayed(int timeMillis) {
        if (popupWindow != null && popupWindow.isShowing()) {
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(() -> {
                loadingView.hide();
                popupWindow.dismiss();
            }, timeMillis);
        }
    }
}
