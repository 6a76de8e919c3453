/*
 * Lets the user pick a birthday, height, emotional status and location, then saves them: for a
 * logged-in user it posts a "user_profile_edit" request, otherwise it copies the values into the
 * pending RegUser and posts a "user_register" request. Birthday and height come from bottom popups
 * with wheel pickers that are built on first tap and reused afterwards, while emotion and location
 * come back from other screens through onActivityResult. Each confirmed choice sets changed and
 * calls updateSubmitState, which makes the save text clickable once all four values are present.
 * An "action_user_register" broadcast closes the screen, and onDestroy unregisters the receiver
 * set up in onCreate.
 */
package com.tordafen.miao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.contrarywind.view.WheelView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.RegUser;
import com.tordafen.miao.model.User;

import java.text.DecimalFormat;
import java.util.Calendar;

import unnamed.BroadcastListener;
import unnamed.Car;
import unnamed.ItemConfig;
import unnamed.IdeaCipher;
import unnamed.JsonUtils;
import unnamed.ListAdapter;
import unnamed.MultiCallback;
import unnamed.MultiCallbackAdapter;
import unnamed.NatUtils;
import unnamed.NumberAdapter;
import unnamed.ParamsBuilder;
import unnamed.ReceiverRegistry;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.HttpRequest;
import unnamed.StringUtils2;
import unnamed.WantsCallback;

public class UserProfileActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {
    /**
     * Request code for the emotion screen; the location screen uses the literal 1, and
     * onActivityResult compares against the literals 0 and 1.
     */
    public static final int REQUEST_EMOTION = 0;

    public Button backButton;
    public TextView submitText;
    public TextView birthdayText;
    public TextView heightText;
    public TextView emotionText;
    public TextView locationText;

    public PopupWindow birthdayPopup;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public TextView birthdayCancelText;
    public TextView birthdayConfirmText;
    public PopupWindow heightPopup;
    public WheelView heightWheel;
    public TextView heightCancelText;
    public TextView heightConfirmText;

    public User user;
    public RegUser regUser;
    public HttpRequest request;
    public RequestParams requestBody;
    public MiaoBroadcastReceiver receiver;
    /**
     * Set true by every confirmed picker result and never reset; the back button uses it to choose
     * between the discard prompt and finishing at once.
     */
    public boolean changed = false;

    public Intent intent;
    public String dateString;
    /**
     * Stored in the dash form, as in "yyyy-mm-dd"; the birthday popup splits it on '-' to preset
     * its wheels.
     */
    public String birthday;
    /**
     * Height in centimetres, 0 while unset; updateSubmitState only accepts values of 140 or more,
     * which matches the wheel range.
     */
    public int height;
    public String emotion;
    public String location;

    /**
     * Filled in onCreate, because getString needs the activity's resources; it is the single item
     * of the discard sheet.
     */
    public String[] sheetItems = {};

    /**
     * These flags stop repeated taps from opening a second copy of the emotion or location screen
     * before a result returns; onActivityResult clears them.
     */
    public boolean emotionOpen = false;
    public boolean locationOpen = false;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        sheetItems = new String[]{getString(R.string.unsave_quit)};
        receiver = new MiaoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_user_register");
        // Registered so that a completed registration broadcast closes this screen; see
        // onBroadcast.
        ReceiverRegistry.B(this, receiver, filter);
        //初始化控件
        backButton = findViewById(R.id.back);
        TextView titleText = findViewById(R.id.title);
        submitText = findViewById(R.id.submit);
        birthdayText = findViewById(R.id.bir_text);
        heightText = findViewById(R.id.height_text);
        emotionText = findViewById(R.id.info_text);
        locationText = findViewById(R.id.currentLocation_text);
        //绑定控件事件
        backButton.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        heightText.setOnClickListener(this);
        emotionText.setOnClickListener(this);
        locationText.setOnClickListener(this);
        //提交按钮不可点击
        titleText.setText(R.string.txt_profile);
        submitText.setText(R.string.action_save);
        // The save text starts half-transparent and has no click listener; only updateSubmitState
        // attaches one.
        submitText.setAlpha(0.5f);
        //填充用户信息
        user = User.currentUser();
        // Only a visitor who is not logged in loads regUser, so the submit branch follows the same
        // split: profile edit for logged-in users, registration otherwise.
        if(user!=null&&user.logined()){
            if(!StringUtils2.q(user.birthday)){
                birthday = user.birthday;
                // The stored dash form is parsed and reformatted into the year-month-day display
                // form.
                birthdayText.setText(NatUtils.formatTime("yyyy年mm月dd日",
                        NatUtils.parseTime(birthday, "yyyy-mm-dd")));
            }
            if(user.height>0){
                height = user.height;
                // Prefilled values do not set changed and do not call updateSubmitState, so save
                // stays disabled until a picker result arrives.
                heightText.setText(user.height + "CM");
            }
            if(!StringUtils2.q(user.emotion)){
                emotion = user.emotion;
                emotionText.setText(emotion);
            }
            if(!StringUtils2.q(user.location)){
                location = user.location;
                locationText.setText(location);
            }
        }else {
            regUser = RegUser.getRegUser();
        }
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                //弹出离开页面提示
                if(changed){
                    JsonUtils.createDialog(1.0f)
                            .setItems(new ListAdapter(this, sheetItems, -1, 0), new Car(this, 28))
                            .configItems(new ItemConfig(25))
                            .setNegative(getString(R.string.action_cancel),null)
                            .configNegative(new IdeaCipher(this,21))
                            .show(getSupportFragmentManager());
                }else {
                    finish();
                }
                break;
            case R.id.bir_text:
                //生日
                if(birthdayPopup==null){
                    //获取布局文件
                    View view = getLayoutInflater().inflate(R.layout.popup_birthday,null,false);
                    // Built only once; later taps reuse the same popup, so the wheels keep the
                    // last selection.
                    birthdayPopup = new PopupWindow(view);
                    //设置窗口宽度
                    birthdayPopup.setWidth(MiaoApplication.screenWidth);
                    //设置窗口高度
                    birthdayPopup.setHeight(DensityUtils.dip2px(this,350.0f));
                    //允许弹框超出屏幕边界
                    birthdayPopup.setClippingEnabled(false);
                    //设置窗口里的空间能够获取焦点
                    birthdayPopup.setFocusable(true);
                    //初始化控件
                    birthdayCancelText = view.findViewById(R.id.cancel);
                    birthdayConfirmText = view.findViewById(R.id.confirm);
                    yearWheel = view.findViewById(R.id.year_wheel);
                    monthWheel = view.findViewById(R.id.month_wheel);
                    dayWheel = view.findViewById(R.id.day_wheel);
                    //设置wheelView分割线颜色
                    yearWheel.setDividerColor(ContextCompat.getColor(this, R.color.wheel_line));
                    monthWheel.setDividerColor(ContextCompat.getColor(this, R.color.wheel_line));
                    dayWheel.setDividerColor(ContextCompat.getColor(this, R.color.wheel_line));
                    //wheelView字体颜色
                    yearWheel.setTextColorOut(ContextCompat.getColor(this, R.color.wheel_line));
                    monthWheel.setTextColorOut(ContextCompat.getColor(this, R.color.wheel_line));
                    dayWheel.setTextColorOut(ContextCompat.getColor(this, R.color.wheel_line));
                    //wheelView中间选中的字体颜色
                    yearWheel.setTextColorCenter(ContextCompat.getColor(this, R.color.fifty_black_text));
                    monthWheel.setTextColorCenter(ContextCompat.getColor(this, R.color.fifty_black_text));
                    dayWheel.setTextColorCenter(ContextCompat.getColor(this, R.color.fifty_black_text));
                    //设置适配器，系列
                    yearWheel.setAdapter(new NumberAdapter(1900,
                            Calendar.getInstance().get(Calendar.YEAR)));
                    monthWheel.setAdapter(new NumberAdapter(1,12));
                    // This 30-day range is temporary; the updateDayAdapter call below replaces it
                    // to match the preset month.
                    dayWheel.setAdapter(new NumberAdapter(1,30));
                    //数据格式日期
                    if(!StringUtils2.q(birthday)){
                        String[] array = birthday.split("-");
                        if(array.length==3){
                            // The parts are parsed through Double and truncated, so zero-padded
                            // parts such as "05" become 5.
                            int year = (int) Double.parseDouble(array[0]);
                            int month = (int) Double.parseDouble(array[1]);
                            int day = (int) Double.parseDouble(array[2]);
                            yearWheel.setCurrentItem(year-1900);
                            monthWheel.setCurrentItem(month-1);
                            dayWheel.setCurrentItem(day-1);
                        }else {
                            // A birthday that does not split into exactly three parts falls back
                            // to the same start as an empty one: index 100 (year 2000), January,
                            // day 1.
                            yearWheel.setCurrentItem(100);
                            monthWheel.setCurrentItem(0);
                            dayWheel.setCurrentItem(0);
                        }
                    }else {
                        //设置其实位置，2000年1月一日
                        yearWheel.setCurrentItem(100);
                        monthWheel.setCurrentItem(0);
                        dayWheel.setCurrentItem(0);
                    }
                    //绑定控件事件
                    birthdayCancelText.setOnClickListener(this);
                    birthdayConfirmText.setOnClickListener(this);
                    //设置第一次显示逻辑
                    updateDayAdapter(monthWheel.getCurrentItem());
                    //给月添加 item监听事件
                    monthWheel.setOnItemSelectedListener(new MultiCallbackAdapter(this, 6));
                }
                // Shown at the bottom of the window that holds backButton, and only when it is not
                // already showing.
                if(birthdayPopup!=null&& !birthdayPopup.isShowing()){
                    //显示在底部
                    birthdayPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.cancel:
                //关闭生日选择弹框
                if(birthdayPopup!=null&&birthdayPopup.isShowing()){
                    birthdayPopup.dismiss();
                }
                break;
            case R.id.confirm:
                //确定生日
                changed = true;
                // Wheel indexes are turned back into values; for example, indexes 95, 4 and 14
                // give 1995, 5 and 15, which display as 1995年05月15日.
                int year = yearWheel.getCurrentItem() + 1900;
                int month = monthWheel.getCurrentItem() + 1;
                int day = dayWheel.getCurrentItem() + 1;
                dateString = "" + year + "年"
                        + new DecimalFormat("00").format(month) + "月"
                        + new DecimalFormat("00").format(day) + "日";
                // The display string is parsed and formatted again so that birthday keeps the dash
                // form sent to the server.
                long time = NatUtils.parseTime(dateString, "yyyy年mm月dd日");
                birthday = NatUtils.formatTime("yyyy-mm-dd", time);
                birthdayText.setText(dateString);
                if(birthdayPopup!=null&&birthdayPopup.isShowing()){
                    birthdayPopup.dismiss();
                }
                updateSubmitState();
                break;
            case R.id.height_text:
                //身高
                if(heightPopup==null){
                    //获取布局
                    View view = getLayoutInflater().inflate(R.layout.popup_height,null,false);
                    heightPopup = new PopupWindow(view);
                    //设置窗口宽度
                    heightPopup.setWidth(MiaoApplication.screenWidth);
                    //设置窗口高度
                    heightPopup.setHeight(DensityUtils.dip2px(this,350.0f));
                    //允许弹框超出屏幕边界
                    heightPopup.setClippingEnabled(false);
                    //设置窗口里的空间能够获取焦点
                    heightPopup.setFocusable(true);
                    //初始化控件
                    heightCancelText = view.findViewById(R.id.cancel_height);
                    heightConfirmText = view.findViewById(R.id.confirm_height);
                    heightWheel = view.findViewById(R.id.height_wheel);
                    //设置wheelView分割线颜色
                    heightWheel.setDividerColor(ContextCompat.getColor(this, R.color.wheel_line));
                    heightWheel.setTextColorOut(ContextCompat.getColor(this, R.color.wheel_line));
                    heightWheel.setTextColorCenter(ContextCompat.getColor(this, R.color.fifty_black_text));
                    //设置身高适配器
                    heightWheel.setAdapter(new NumberAdapter(140,230));
                    //设置展示
                    if(height>0){
                        // This finds the index whose value is height; for example, 175 matches i =
                        // 35. Indexes 0–90 cover 140–230, so a height outside that range selects
                        // no item.
                        for (int i = 0; i <= 90; i++) {
                            if(height==i+140){
                                heightWheel.setCurrentItem(i);
                            }
                        }
                    }else{
                        // Index 20 is 160 cm, the start used when no height is known.
                        heightWheel.setCurrentItem(20);
                    }
                    //绑定控件事件
                    heightCancelText.setOnClickListener(this);
                    heightConfirmText.setOnClickListener(this);
                }
                if(heightPopup!=null&& !heightPopup.isShowing()){
                    heightPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.cancel_height:
                //关闭身高选择弹框
                if(heightPopup!=null&&heightPopup.isShowing()){
                    heightPopup.dismiss();
                }
                break;
            case R.id.confirm_height:
                changed = true;
                //确定身高
                height = heightWheel.getCurrentItem() + 140;
                heightText.setText(height + "CM");
                if(heightPopup!=null&&heightPopup.isShowing()){
                    heightPopup.dismiss();
                }
                updateSubmitState();
                break;
            case R.id.info_text:
                //婚姻状况
                if(!emotionOpen){
                    emotionOpen = true;
                    intent = new Intent(this,UserEmotionalActivity.class);
                    startActivityForResult(intent,REQUEST_EMOTION);
                }
                break;
            case R.id.currentLocation_text:
                //所在地址
                if(!locationOpen){
                    locationOpen = true;
                    // Logged-in users go to the roaming-location screen and others to the
                    // current-location screen; both return under request code 1 with the
                    // "location" extra.
                    if(user!=null&&user.logined()){
                        intent = new Intent(this,SetRoamingLocationActivity.class);
                    }else {
                        intent = new Intent(this,SetCurrentLocationActivity.class);
                    }
                    startActivityForResult(intent,1);
                }
                break;
            case R.id.submit:
                //请求接口 修改用户资料
                if(user!=null&&user.logined()){
                    ParamsBuilder builder = new ParamsBuilder();
                    builder.put("user_id", user.user_id);
                    builder.put("access_token", user.access_token);
                    builder.put("birthday", birthday);
                    builder.put("height", height + "");
                    builder.put("emotion", emotion);
                    builder.put("location", location);
                    requestBody = builder.build();
                    RequestBuilder builder2 = new RequestBuilder(4);
                    request = JsonUtils.buildRequest(builder2, requestBody, "user_profile_edit");
                    OKHttpClientFactory.getAsyncHttpClient().newCall(request)
                            .enqueue(new OKhttpCallback<>(new MultiCallback(this,26)));

                } else if(regUser!=null){
                    regUser.birthday = birthday;
                    regUser.height = height;
                    regUser.emotion = emotion;
                    regUser.location = location;
                    ParamsBuilder builder = new ParamsBuilder();
                    builder.put("phone", regUser.mobile_phone);
                    builder.put("password", regUser.password);
                    builder.put("sms_token", regUser.sms_token);
                    builder.put("timestamp", regUser.timestamp);
                    builder.put("gender", regUser.gender);
                    builder.put("birthday", regUser.birthday);
                    builder.put("height", regUser.height + "");
                    builder.put("emotion", regUser.emotion);
                    builder.put("location", regUser.location);
                    requestBody = builder.build();
                    RequestBuilder builder2 = new RequestBuilder(4);
                    request = JsonUtils.buildRequest(builder2, requestBody, "user_register");
                    OKHttpClientFactory.getAsyncHttpClient().newCall(request)
                            .enqueue(new OKhttpCallback<>(new WantsCallback(this,4)));
                }
                break;
        }
    }

    //弹框地址跳转回调
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is REQUEST_EMOTION and code 1 is the location screen.
        if(requestCode==0){
            // Cleared whatever the result code is, so a cancelled pick can be reopened.
            emotionOpen = false;
            if(resultCode==Activity.RESULT_OK){
                changed = true;
                // The emotion screen returns its value under "data"; the location screen uses
                // "location" below.
                emotion = data.getStringExtra("data");
                emotionText.setText(emotion);
                updateSubmitState();
            }
        }else if(requestCode==1){
            locationOpen = false;
            if(resultCode==Activity.RESULT_OK){
                changed = true;
                location = data.getStringExtra("location");
                locationText.setText(location);
                updateSubmitState();
            }
        }
    }

    //更新提交按钮
    public final void updateSubmitState(){
        if(!StringUtils2.q(emotion)&& !StringUtils2.q(location)
                && !StringUtils2.q(birthday)&&height>=140){
            submitText.setAlpha(1.0f);
            submitText.setOnClickListener(this);
        }
    }

    //更新天数
    public final void updateDayAdapter(int m){
        if(m==1){
            int year = yearWheel.getCurrentItem() + 1900;
            boolean r = (year % 4 == 0 && year % 100 != 0)
                    || (year % 400 == 0);
            if(r){
                dayWheel.setAdapter(new NumberAdapter(1,29));
            }else {
                dayWheel.setAdapter(new NumberAdapter(1,28));
            }
        }else {
            if((m<7&&m%2==0)|| (m>=7&&m%2==1)){
                dayWheel.setAdapter(new NumberAdapter(1,31));
            }else {
                dayWheel.setAdapter(new NumberAdapter(1,30));
            }
        }
    }

    @Override
    public final void onBroadcast(Intent intent){
        String action = intent.getAction();
        // A null or empty action is ignored before the equals call.
        if(!StringUtils2.q(action)){
            if(action.equals("action_user_register")){
                finish();
            }
        }
    }

    @Override
    public final void onDestroy(){
        super.onDestroy();
        // Any popup still showing is dismissed before the activity is torn down.
        if(birthdayPopup!=null&&birthdayPopup.isShowing()){
            birthdayPopup.dismiss();
        }
        if(heightPopup!=null&&heightPopup.isShowing()){
            heightPopup.dismiss();
        }
        // Pairs with the receiver registration in onCreate.
        unregisterReceiver(receiver);
    }
}
