/*
 * Checkout screen for one product, picked by the type and position extras from the AppConstants
 * price tables. The user chooses a channel with the radio pair, then taps the price view
 * (R.id.yuan). That tap builds an order number and a prepay request to the server endpoint for the
 * chosen channel, shows a full-screen paying popup and enqueues the call. The outcome arrives as
 * action_buy_success, action_pay_failed or action_pay_cancel broadcasts. onBroadcast handles them;
 * on success it calls onPaySuccess, which broadcasts completion and schedules two DelayedTask
 * steps. showPayingPopup creates the popup and its text, indicator and image views, which
 * onBroadcast and onPaySuccess then use.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wang.avi.AVLoadingIndicatorView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.ApiConfig;
import unnamed.AppEventHandler;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.BroadcastListener;
import unnamed.DelayedTask;
import unnamed.FinishOnClickListener;
import unnamed.JsonUtils;
import unnamed.MessageHandler;
import unnamed.Builder;
import unnamed.ParamsBuilder;
import unnamed.BallPulseIndicator;
import unnamed.ReceiverRegistry;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.HttpRequest;
import unnamed.UrlEncoder;

public class PayModeActivity extends BaseActivity implements View.OnClickListener, BroadcastListener{
    public TextView wechatOption,alipayOption, priceView, payButton;
    public RadioButton wechatRadio, alipayRadio;
    public View closeView;
    public ConstraintLayout payLayout;

    /**
     * The label shown in priceView is payMethod followed by priceText; updatePriceText joins them.
     */
    public String payMethod, priceText;
    /**
     * price is a whole number taken from an AppConstants table and formatted to two decimals only
     * when an order is built.
     */
    public int type,position, price;
    public String productType, orderNo, productId, productTitle;

    @Override
    public void onClick(View view) {
        String body;
        switch (view.getId()){
            // Both close and pay_button only finish the activity; payment starts from the price
            // view.
            case R.id.close:
            case R.id.pay_button:
                finishAfterTransition();
                break;
            // The row and its radio act the same. Both radios are set by hand so exactly one stays
            // checked, and the label is rebuilt with the new channel text.
            case R.id.wechat_radio:
            case R.id.wechat_option:
                wechatRadio.setChecked(true);
                alipayRadio.setChecked(false);
                payMethod = getString(R.string.wechat_topay);
                updatePriceText();
                break;
            case R.id.alipay_radio:
            case R.id.alipay_option:
                wechatRadio.setChecked(false);
                alipayRadio.setChecked(true);
                payMethod = getString(R.string.alipay_topay);
                updatePriceText();
                break;
            // R.id.yuan is priceView, so tapping the price label starts the payment.
            case R.id.yuan:
                if(user!=null && user.logined()){
                    if(alipayRadio.isChecked()){
                        if (TextUtils.isEmpty("YOUR_ALIPAY_APP_ID"))
                        {
                            new AlertDialog.Builder(this).setTitle("提示").setMessage("需要配置APPID | RSA2_PRIVATE")
                                    .setPositiveButton("确定", new FinishOnClickListener(this)).show();
                            return;
                        }
                        // showPayingPopup always leaves a new, unshown window in popupWindow,
                        // which is then shown centred on the tapped view if it is not already
                        // showing.
                        showPayingPopup();
                        if (popupWindow != null) {
                            if (!popupWindow.isShowing()) {
                                popupWindow.showAtLocation(view,Gravity.CENTER, 0,0);
                            }
                        }
                        // For example, price 30 becomes "30.00". Locale.US keeps a dot as the
                        // decimal separator whatever the device locale is.
                        String amount = String.format(Locale.US, "%.2f", (double)price);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");
                        String d = sdf.format(new Date());
                        // The order number is the product prefix (MB, SL, WL or DM), then a
                        // ten-digit yyMMddHHmm stamp, then AppUtils.randomDigits(). Two orders placed in
                        // the same minute differ only by the nonce.
                        orderNo=productType +d+AppUtils.randomDigits();
                        // For example, user_id 42 buying productId "3" gives "42-3-token".
                        body = (user!=null&&user.logined()?user.user_id+"-":"")+productId+"-token";
                        ParamsBuilder paramsBuilder = new ParamsBuilder();
                        paramsBuilder.add("subject", productTitle);
                        paramsBuilder.add("total_fee", amount);
                        paramsBuilder.add("order_no", orderNo);
                        paramsBuilder.add("body",body);
                        request = paramsBuilder.build();
                        RequestBuilder requestBuilder = new RequestBuilder(4);
                        requestBuilder.setParams(request);
                        requestBuilder.setUrl(ApiConfig.apiUrl("callback/alipay/alipay_prepay.php"));
                        call = requestBuilder.build();

                        // The server reply is handled by an AppEventHandler built with 16. The pay
                        // result itself is handled in onBroadcast.
                        OKHttpClientFactory.getAsyncHttpClient().newCall(call).enqueue(new OKhttpCallback<>(new AppEventHandler(this, 16)));
                    }else if(MiaoApplication.wxApi!=null&&MiaoApplication.wxApi.isWXAppInstalled()){
                        showPayingPopup();
                        if (popupWindow != null) {
                            if (!popupWindow.isShowing()) {
                                popupWindow.showAtLocation(view,Gravity.CENTER, 0,0);
                            }
                        }
                        String amount = String.format(Locale.US, "%.2f", (double)price);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");
                        String d = sdf.format(new Date());
                        // Built the same way as orderNo, but kept local and not stored in the
                        // field.
                        String tradeNo=productType +d+ AppUtils.randomDigits();
                        body = (user!=null&&user.logined()?user.user_id+"-":"")+productId+"-token";
                        ArrayList fields = new ArrayList();
                        ArrayList values = new ArrayList();
                        // Names and values go into parallel lists, each encoded with the same
                        // UrlEncoder.encode arguments. "attach" gets no entry in values; the
                        // encoded body is passed to JsonUtils.buildParams as its own argument.
                        fields.add(UrlEncoder.encode("order_no", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));values.add(UrlEncoder.encode(tradeNo, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                        fields.add(UrlEncoder.encode("total_fee", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));values.add(UrlEncoder.encode(amount, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                        fields.add(UrlEncoder.encode("attach", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                        request = JsonUtils.buildParams(values, UrlEncoder.encode(body, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), fields, values);
                        RequestBuilder requestBuilder = new RequestBuilder(4);
                        requestBuilder.setParams(request);
                        requestBuilder.setUrl(ApiConfig.apiUrl("callback/wxpay/prepay.php"));
                        call = requestBuilder.build();

                        OKHttpClientFactory.getAsyncHttpClient().newCall(call).enqueue(new OKhttpCallback<>(new Builder(this, 2)));
                    }else {
                        AppUtils.showSneakerMessage(this, "请安装微信！", Toast.LENGTH_SHORT, R.color.black_transparent_45);
                    }
                }else {
                    // A tap while logged out shows a message and sends nothing.
                    AppUtils.showSneakerMessage(this,getString(R.string.please_login_first), Toast.LENGTH_SHORT,R.color.black_transparent_45);
                }
                break;
        }
    }

    public RequestParams request;
    public HttpRequest call;

    public User user;

    public TextView popupText;
    public AVLoadingIndicatorView loadingIndicator;
    public ImageView successImage;
    public PopupWindow popupWindow;

    public MiaoBroadcastReceiver receiver;

    public final static int DEFAULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_mode);

        // Missing extras give type 0 and position 0, the first VIP entry.
        type = getIntent().getIntExtra("type",0);
        position = getIntent().getIntExtra("position",0);

        receiver = new MiaoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_buy_success");
        filter.addAction("action_pay_failed");
        filter.addAction("action_pay_cancel");
        ReceiverRegistry.register(this,receiver, filter);

        wechatOption = findViewById(R.id.wechat_option);
        alipayOption = findViewById(R.id.alipay_option);
        priceView = findViewById(R.id.yuan);
        payButton = findViewById(R.id.pay_button);

        wechatRadio = findViewById(R.id.wechat_radio);
        alipayRadio = findViewById(R.id.alipay_radio);
        payLayout = findViewById(R.id.pay_layout);
        closeView = findViewById(R.id.close);
        wechatOption.setOnClickListener(this);
        wechatRadio.setOnClickListener(this);
        alipayOption.setOnClickListener(this);
        alipayRadio.setOnClickListener(this);
        priceView.setOnClickListener(this);
        priceView.getPaint().setFakeBoldText(true);
        payLayout.setOnClickListener(this);

        payButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // The initial label follows whichever radio the layout leaves checked.
        if(alipayRadio.isChecked()){
            payMethod = getString(R.string.alipay_topay);
        }else {
            payMethod = getString(R.string.wechat_topay);
        }
        // For example, type 1 and position 2 use superlikePrices[2], with superlikeCounts[2] as
        // both productId and the count in the title. A type with no case (such as 3) leaves price
        // 0 and the product fields null. A position outside a table throws.
        switch (type){
            case 0:
                price = AppConstants.vipPrices[position];
                productType = "MB";
                productId = AppConstants.vipProductIds[position];
                productTitle = "购买"+AppConstants.vipTitles[position];
                break;
            case 1:
                price = AppConstants.superlikePrices[position];
                productType = "SL";
                productId = AppConstants.superlikeCounts[position]+"";
                productTitle = "购买超喜欢（"+AppConstants.superlikeCounts[position]+"个）";
                break;
            case 2:
                price = AppConstants.wishPrices[position];
                productType = "WL";
                productId = AppConstants.wishIds[position];
                productTitle = "购买"+AppConstants.wishTitles[position];
                break;
            case 4:
                price = AppConstants.diamondPrices[position];
                productType = "DM";
                productId = AppConstants.diamondCounts[position]+"";
                productTitle = "购买"+AppConstants.diamondTitles[position];
                break;
        }
        // priceText is the price part of the label, which updatePriceText appends after payMethod.
        priceText = StringUtils.concat(new StringBuilder(" "),price," 元");

        updatePriceText();
        payButton.setOnClickListener(this);

        // user is assigned last; onClick checks it for null and login before building any order.
        user=User.currentUser();
    }

    /**
     * Looper.myLooper() is read while the activity is constructed, so the handler is bound to that
     * thread's looper; it is built with 6.
     */
    public final MessageHandler handler = new MessageHandler(this, Looper.myLooper(), 6);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismisses a showing popup before unregistering, so it is not left attached to a
        // destroyed activity.
        dismissPopup();
        unregisterReceiver(receiver);
    }

    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        if(!StringUtils2.isEmpty(action)){
            switch (action) {
                case "action_buy_success":
                    user.restartSession(this);
                    // If success arrives before any popup was made, one is created (but not shown)
                    // so that onPaySuccess has its views. The text changes here only when a popup
                    // is showing.
                    if(popupWindow==null){
                        showPayingPopup();
                    }
                    if (popupWindow != null) {
                        if(popupWindow.isShowing()){
                            popupText.setText(R.string.pay_success);
                        }
                    }
                    onPaySuccess();
                    break;
                case "action_pay_failed":
                    dismissPopup();
                    AppUtils.showSneakerMessage(this,getString(R.string.pay_failed),Toast.LENGTH_SHORT,R.color.black_transparent_45);
                    break;
                case "action_pay_cancel":
                    dismissPopup();
                    AppUtils.showSneakerMessage(this,getString(R.string.pay_cancel),Toast.LENGTH_SHORT,R.color.black_transparent_45);
                    break;
            }
        }
    }

    public final void updatePriceText(){
        priceView.setText(payMethod+priceText);
    }

    /**
     * Each call inflates fresh views, replaces popupWindow and the popupText, loadingIndicator and
     * successImage fields, and leaves showing the window to the caller.
     */
    public final void showPayingPopup(){
        View paying = getLayoutInflater().inflate(R.layout.popup_paying, null, false);
        popupWindow = new PopupWindow(paying);
        int w = ConstraintLayout.LayoutParams.MATCH_PARENT;
        int h = ConstraintLayout.LayoutParams.MATCH_PARENT;
        popupWindow.setWidth(w);
        popupWindow.setHeight(h);
        popupWindow.setFocusable(true);

        popupText = paying.findViewById(R.id.text);
        // Both branches use the same R.string.alipay format and fill in the channel name that
        // matches the radio state.
        if (alipayRadio.isChecked()){
            popupText.setText(String.format(getString(R.string.alipay), "支付宝"));
        }else{
            popupText.setText(String.format(getString(R.string.alipay), "微信支付"));
        }
        loadingIndicator = paying.findViewById(R.id.loading_indicator);
        BallPulseIndicator indicator = new BallPulseIndicator();
        loadingIndicator.setIndicator(indicator);
        successImage = paying.findViewById(R.id.success);
    }

    public final void dismissPopup(){
        if (popupWindow != null) {
            if(popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Needs showPayingPopup to have run, since it writes the popup's views directly. Type 4
     * (diamonds) broadcasts action_buy_diamonds and every other type broadcasts action_pay_end.
     * DelayedTask 0 then runs after 1000 ms and DelayedTask 1 after 1500 ms.
     */
    public final void onPaySuccess(){
        loadingIndicator.setVisibility(View.INVISIBLE);
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        successImage.setAnimation(fadeIn);
        successImage.setVisibility(View.VISIBLE);
        popupText.setText(R.string.finishing_pay);
        Intent intent = new Intent();
        if(type==4){
            intent.setAction("action_buy_diamonds");
        }else {
            intent.setAction("action_pay_end");
        }
        sendBroadcast(intent);
        new Handler().postDelayed(new DelayedTask(this, 0), 1000);
        scheduleHide(1500);
    }

    public final void scheduleHide(int delay){
        // A Handler built without a Looper uses the calling thread's looper, here the main
        // thread's.
        new Handler().postDelayed(new DelayedTask(this, 1), delay);
    }

}
