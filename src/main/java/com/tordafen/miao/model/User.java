/*
 * Holds the signed-in account's profile, VIP, diamond and chat settings in one lazily created
 * shared instance returned by currentUser. logined decides sign-in from user_id, and logout wipes
 * the fields and session values and starts a ChatTask. restartSession sends two independent
 * asynchronous POSTs. The first, user_refresh, is sent only when user_id is set; it copies the
 * returned User into this object through copyFrom, logs into ChatContext if needed and broadcasts
 * a restart event. The second, app_config, rebuilds the price and product arrays in AppConstants
 * and two AppConfig values.
 */
package com.tordafen.miao.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ApiConfig;
import unnamed.AsyncCall;
import unnamed.ChatAlertReporter;
import unnamed.ChatContext;
import unnamed.ChatTask;
import unnamed.HttpRequest;
import unnamed.JsonUtils;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.UrlEncoder;

public class User {

    /**
     * This is the shared instance behind currentUser. It is created on the first call and never
     * replaced, which is why logout clears it in place.
     */
    private static User sUserInstance;

    /**
     * The server-assigned id is kept as a string; logined treats the user as signed in only when
     * it parses to a positive int.
     */
    public String user_id;

    public String mobile_phone;
    public int uflag;
    public int sex_first; // 1-优先异性，2-优先同性 （VIP）
    public String gender; // 男：2 / 女 1
    public String vip_end; //VIP会员到期（yyyy-mm-dd hh:ii）
    public int is_vip = 0; // 0-未vip, 1-已vip
    public int viewusers_enable; // VIP附加功能，是否可见查看了我的那些人
    public String birthday; // 出生年月
    public String emotion;
    public String location; // 填写历史省会城市
    public int height;
    public int diamond_count;
    public int superlike;
    public int photo_cost; // 每张照片解锁的钻石数量
    public String access_token;
    /**
     * IM connection details from the server. fillWithUser copies this by reference, and logout
     * sets it to null.
     */
    public UserIM im;
    public String wx_id;
    public String wx_nickname;
    public String block_end; // 封号到期时间
    public int bind_phone; // 是否绑定手机

    public int user_pay_action = 0;
    // 1-开启钻石购买功能同时提示花费的钻石数量
    // 2-关闭钻石购买功能，提示升级会员也是免费的，提供会员购买入口
    // 0-正常处理消耗钻石购买操作

    public int show_code = 0; // 1-邀请付费弹窗引导绑定推荐码

    /**
     * logout sets this back to 1, while the three flags below go back to 0.
     */
    public int qc_enable; // 0-暂停抢聊，1-开启抢聊
    public int qc_sex; // 0-默认不限，1-只抢女生，2-只抢男生
    public int qc_clock; // 0-关闭（默认），1-开启
    public int qc_bell; // 0-取消（默认），1-开启

    public int show_wants; // 0-不显示，1-显示
    public String wants;

    /**
     * Returns true only when user_id is non-empty and parses to an int above 0. For example, "123"
     * gives true, "0" gives false, and "abc" throws NumberFormatException, which is caught,
     * printed and turned into false.
     */
    public boolean logined() {
        try {
            return !StringUtils2.isEmpty(user_id) && Integer.parseInt(user_id) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The first caller creates the instance, and every later caller gets that same object; there
     * is no locking around the null check.
     */
    public static User currentUser() {
        if (sUserInstance == null) {
            sUserInstance = new User();
        }

        return sUserInstance;
    }

    /**
     * Resets account fields to null or 0 on the shared instance rather than replacing it, so code
     * holding a reference from currentUser sees the cleared state.
     */
    public void logout() {
        user_id = null;
        mobile_phone = null;
        access_token = null;
        gender = null;
        vip_end = null;
        birthday = null;
        emotion = null;
        location = null;
        im = null;
        wx_nickname = null;
        wx_id = null;

        wants = null;

        uflag = 0;
        is_vip = 0;
        height = 0;
        diamond_count = 0;
        bind_phone = 0;
        sex_first = 0;
        viewusers_enable = 0;
        photo_cost = 0;
        superlike = 0;
        show_code = 0;
        qc_enable = 1;
        qc_sex = 0;
        qc_clock = 0;
        qc_bell = 0;

        // Drops the session cookie and token stored on the shared RequestBuilder instance,
        // alongside the account fields above.
        RequestBuilder.getInstance().sessionCookie = null;
        RequestBuilder.getInstance().sessionToken = null;
        // Starts a ChatTask with argument 1 for the shared ChatContext on a new thread, so logout
        // returns without waiting for that task.
        ChatContext chatContext = ChatContext.getInstance();
        new Thread(new ChatTask(chatContext, 1)).start();
    }

    /*-------------------------------------------------------------------------------------------*/

    public static String genderName(int gender) {
        // Maps 1 to the female label and 2 to the male label, matching the gender codes noted on
        // the fields. Any other value, including 0, gets the no-limit label.
        if (gender == 1) {
            return "女";
        } else if (gender == 2) {
            return "男";
        }

        return "不限";
    }

    /**
     * Makes target take source's values through fillWithUser. user_id, show_code and
     * user_pay_action are not among the copied fields, so target keeps its own values for those.
     */
    public static void copyFrom(User target, User source) {
        target.fillWithUser(source);
    }

    /**
     * Copies field by field. Object fields such as im end up shared with user rather than cloned.
     */
    private void fillWithUser(User user) {
        this.mobile_phone = user.mobile_phone;
        this.uflag = user.uflag;
        this.sex_first = user.sex_first;
        this.gender = user.gender;
        this.vip_end = user.vip_end;
        this.is_vip = user.is_vip;
        this.viewusers_enable = user.viewusers_enable;
        this.birthday = user.birthday;
        this.emotion = user.emotion;
        this.location = user.location;
        this.height = user.height;
        this.diamond_count = user.diamond_count;
        this.superlike = user.superlike;
        this.photo_cost = user.photo_cost;
        this.access_token = user.access_token;
        this.im = user.im;
        this.wx_id = user.wx_id;
        this.wx_nickname = user.wx_nickname;
        this.block_end = user.block_end;
        this.bind_phone = user.bind_phone;
        this.qc_enable = user.qc_enable;
        this.qc_sex = user.qc_sex;
        this.qc_clock = user.qc_clock;
        this.qc_bell = user.qc_bell;
        this.show_wants = user.show_wants;
        this.wants = user.wants;
    }

    /*-------------------------------------------------------------------------------------------*/

    public void restartSession(final Context context) {

        // user_refresh, 重新获取会话标识
        if (!TextUtils.isEmpty(user_id)) {

            // Keys and values are built as two parallel lists, matched by index, and each entry is
            // URL-encoded through UrlEncoder with the same fixed arguments.
            List<String> mapKey = new ArrayList<>();
            List<String> mapValue = new ArrayList<>();

            String userId = user_id;
            mapKey.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            mapValue.add(UrlEncoder.encode(userId, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

            String accessToken = access_token;
            mapKey.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

            RequestParams params = JsonUtils.buildParams(mapValue, UrlEncoder.encode(accessToken, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), mapKey, mapValue);
            RequestBuilder requestBuilder = new RequestBuilder(4);
            requestBuilder.setUrl(ApiConfig.apiUrl("user_refresh"));
            requestBuilder.setMethod("POST", params);
            HttpRequest request = requestBuilder.build();
            // The call runs asynchronously on the client from OKHttpClientFactory. restartSession
            // goes on to send app_config without waiting, and the result arrives later in the
            // callback below.
            new AsyncCall(OKHttpClientFactory.getAsyncHttpClient(), request).execute(new OKhttpCallback<>(new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {

                    // An empty or null body is ignored, and a JsonParseException during parsing is
                    // caught and only printed.
                    if (!StringUtils2.isEmpty(result)) {

                        Log.d("zhy", "onReqSuccess: "+ result);
                        try {
                            // TypeToken keeps the generic JSONResult<User> type at runtime, so
                            // Gson builds data as a User.
                            Type type = new TypeToken<JSONResult<User>>(){}.getType();
                            Gson gson = new Gson();
                            JSONResult<User> myJsonResult = gson.fromJson(result, type);

                            // A result is applied only when it parsed, has code 0 and has non-null
                            // data. Anything else shows a message, but only when context is an
                            // Activity.
                            if (myJsonResult != null && myJsonResult.code == 0 && myJsonResult.data != null) {

                                User refreshUser = myJsonResult.data;
                                // Copies the refreshed values into this shared instance; user_id,
                                // show_code and user_pay_action stay as they were.
                                User.copyFrom((User) User.this, refreshUser);
                                ChatContext chatContext = ChatContext.getInstance();
                                // Logs in to ChatContext only when it is not already logged in, so
                                // repeated restarts do not log in again.
                                if (!ChatContext.isLoggedIn()) {
                                    chatContext.login(context);
                                }
                                ChatAlertReporter.getInstance().uploadActions();

                                // Announces the finished refresh with an
                                // action_user_restart_session broadcast. setPackage limits
                                // delivery to this app's own package.
                                if (context != null) {
                                    Intent intent = new Intent();
                                    intent.setAction("action_user_restart_session");
                                    intent.setPackage(context.getPackageName());
                                    context.sendBroadcast(intent);
                                }
                            } else if (context instanceof Activity) {
                                AppUtils.showSneakerMessage((Activity) context, context.getString(2131755589), 0, 2131034199);
                            }

                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A failed user_refresh request changes nothing here; the fields keep their
                // current values.
                @Override
                public void onReqFailed(String errorMsg) {

                }
            }));

        }


        // app_config, 重新获取价格配置
        List<String> mapKey = new ArrayList<>();
        List<String> mapValue = new ArrayList<>();

        // This request is sent on every call, signed in or not, with empty key and value lists.
        RequestParams params = new RequestParams(mapKey, mapValue);
        RequestBuilder requestBuilder = new RequestBuilder(4);
        requestBuilder.setMethod("POST", params);
        requestBuilder.setUrl(ApiConfig.apiUrl("app_config"));
        HttpRequest request = requestBuilder.build();
        new AsyncCall(OKHttpClientFactory.getAsyncHttpClient(), request).execute(new OKhttpCallback<>(new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                if (!StringUtils2.isEmpty(result)) {
                    // Each of the four lists below starts empty and is replaced only when its key
                    // is present in data; the cast expects a JSON array of objects.
                    Type type = new TypeToken<JSONResult<Map<String, Object>>>(){}.getType();
                    JSONResult<Map<String, Object>> myJsonResult = JsonUtils.fromJson(result, type);

                    if (myJsonResult != null && myJsonResult.code == 0 && myJsonResult.data != null) {
                        List<Map<String, Object>> diamondMapList = new ArrayList<>();
                        if (myJsonResult.data.get("diamond") != null) {
                            diamondMapList = (List<Map<String, Object>>) myJsonResult.data.get("diamond");
                        }

                        List<Map<String, Object>> vipMapList = new ArrayList<>();
                        if (myJsonResult.data.get("vip") != null) {
                            vipMapList = (List<Map<String, Object>>) myJsonResult.data.get("vip");
                        }

                        List<Map<String, Object>> superlikeMapList = new ArrayList<>();
                        if (myJsonResult.data.get("superlike") != null) {
                            superlikeMapList = (List<Map<String, Object>>) myJsonResult.data.get("superlike");
                        }

                        List<Map<String, Object>> unlocklikersMapList = new ArrayList<>();
                        if (myJsonResult.data.get("unlocklikers") != null) {
                            unlocklikersMapList = (List<Map<String, Object>>) myJsonResult.data.get("unlocklikers");
                        }

                        // Each group of arrays is rebuilt only when its list is non-empty, so an
                        // absent or empty list keeps the earlier AppConstants arrays. When
                        // rebuilt, new arrays sized to the list replace the old ones whole,
                        // keeping them index-aligned.
                        if (diamondMapList != null && diamondMapList.size() > 0) {
                            int len = diamondMapList.size();
                            AppConstants.diamondTitles = new String[len];
                            AppConstants.diamondPrices = new int[len];
                            AppConstants.diamondCounts = new int[len];

                            for(int i = 0; i < len; i++) {
                                Map<String, Object> dMap = diamondMapList.get(i);
                                // A missing price falls back to 648 and a missing count to 4536;
                                // the value from JsonUtils.getNumber is cast to int. For example,
                                // an entry with price 6 and count 42 stores 6 and 42, and its
                                // title is built by StringUtils.formatWithUnit from 42 and the
                                // diamond unit text.
                                AppConstants.diamondPrices[i] = dMap.get("price") == null ? 648 : (int) JsonUtils.getNumber("price", dMap);
                                AppConstants.diamondCounts[i] = dMap.get("count") == null ? 4536 : (int) JsonUtils.getNumber("count", dMap);
                                AppConstants.diamondTitles[i] = StringUtils.formatWithUnit(new StringBuilder(), AppConstants.diamondCounts[i], "颗钻石");
                            }
                        }

                        if (vipMapList != null && vipMapList.size() > 0) {
                            int len = vipMapList.size();
                            AppConstants.vipTitles = new String[len];
                            AppConstants.vipPrices = new int[len];
                            AppConstants.vipProductIds = new String[len];

                            for(int i = 0; i < len; i++) {
                                Map<String, Object> dMap = vipMapList.get(i);
                                // A missing title or productid becomes an empty string, and a
                                // missing price becomes 198. Index i is shared across all three
                                // arrays, so each VIP item stays aligned.
                                AppConstants.vipTitles[i] = dMap.get("title") == null ? "" : dMap.get("title").toString();
                                AppConstants.vipPrices[i] = dMap.get("price") == null ? 198 : (int) JsonUtils.getNumber("price", dMap);
                                AppConstants.vipProductIds[i] = dMap.get("productid") == null ? "" : dMap.get("productid").toString();
                            }
                        }

                        if (superlikeMapList != null && superlikeMapList.size() > 0) {
                            int len = superlikeMapList.size();
                            AppConstants.superlikeCounts = new int[len];
                            AppConstants.superlikePrices = new int[len];

                            for(int i = 0; i < len; i++) {
                                Map<String, Object> dMap = superlikeMapList.get(i);
                                // A missing count defaults to 30 and a missing price to 148 for
                                // each superlike entry.
                                AppConstants.superlikeCounts[i] = dMap.get("count") == null ? 30 : (int) JsonUtils.getNumber("count", dMap);
                                AppConstants.superlikePrices[i] = dMap.get("price") == null ? 148 : (int) JsonUtils.getNumber("price", dMap);
                            }
                        }

                        if (unlocklikersMapList != null && unlocklikersMapList.size() > 0) {
                            int len = unlocklikersMapList.size();
                            AppConstants.unlockTitles = new String[len];
                            AppConstants.unlockPrices = new int[len];
                            AppConstants.unlockProductIds = new String[len];

                            for(int i = 0; i < len; i++) {
                                Map<String, Object> dMap = unlocklikersMapList.get(i);
                                // Uses the same layout as the VIP block: empty strings for a
                                // missing title or productid, and 198 for a missing price.
                                AppConstants.unlockTitles[i] = dMap.get("title") == null ? "" : dMap.get("title").toString();
                                AppConstants.unlockPrices[i] = dMap.get("price") == null ? 198 : (int) JsonUtils.getNumber("price", dMap);
                                AppConstants.unlockProductIds[i] = dMap.get("productid") == null ? "" : dMap.get("productid").toString();
                            }
                        }

                        // 其他
                        AppConfig appConfig = AppConfig.getConfig();
                        // wx_invite becomes 0 when absent, while policy_version below becomes 1
                        // when absent. Both overwrite the shared AppConfig on every accepted
                        // response.
                        appConfig.wx_invite = myJsonResult.data.get("wx_invite") != null ? (int) JsonUtils.getNumber("wx_invite", myJsonResult.data) : 0;

                        // 隐私版本号
                        appConfig.policy_version = myJsonResult.data.get("policy_version") == null ? 1 : (int) JsonUtils.getNumber("policy_version", myJsonResult.data);
                    }
                }
            }

            // A failed app_config request leaves AppConstants and AppConfig unchanged.
            @Override
            public void onReqFailed(String errorMsg) {

            }
        }));
    }
}
