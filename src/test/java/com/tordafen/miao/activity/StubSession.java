package com.tordafen.miao.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apistub.ApiStub;
import unnamed.ApiConfig;
import unnamed.JsonUtils;
import unnamed.ParamsBuilder;
import unnamed.RequestBuilder;
import unnamed.StringUtils2;

/**
 * Test support: the API stand-in on a free port with the app's ApiConfig pointing at it, users
 * registered on it, and waits for the screens' answers.
 */
final class StubSession {
    final ApiStub stub;

    StubSession() throws Exception {
        stub = ApiStub.start(0);
        ApiConfig.setBaseUrl(stub.baseUrl());
    }

    /** Registers phone at the stand-in and logs the app's current user in as it, on a fresh chat store as LoginActivity does. */
    User login(String phone) throws Exception {
        Map<String, Object> user = register(phone, "pw");
        StringUtils2.resetSession(RuntimeEnvironment.getApplication());
        User current = User.currentUser();
        current.user_id = (String) user.get("user_id");
        current.access_token = (String) user.get("access_token");
        current.is_vip = 0; // a new user is not VIP; a test that needs one says so
        return current;
    }

    /** A registered user: its answer to user_register (user_id, access_token ...). */
    Map<String, Object> register(String phone, String password) throws Exception {
        Map<String, Object> sms = call("user_sms_code", "phone", phone, "action", "reg");
        return call("user_register", "phone", phone, "password", password,
                "sms_token", (String) sms.get("sms_token"), "timestamp", (String) sms.get("timestamp"));
    }

    /** Posts the pairs to the endpoint as the app does and returns the answer's data. */
    Map<String, Object> call(String endpoint, String... namesAndValues) throws Exception {
        return data(send(endpoint, namesAndValues));
    }

    /** Posts the pairs to the endpoint as the app does and returns the answer's list of rows. */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> rows(String endpoint, String... namesAndValues) throws Exception {
        return (List<Map<String, Object>>) JSONCommonResult.fromJsonString(send(endpoint, namesAndValues)).data;
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** As await, and fails unless the condition then holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        await(condition);
        assertTrue(condition.getAsBoolean());
    }

    /** Whether a text view on the activity's screen shows the text. */
    /** Whether the receiver is still registered with the app. */
    static boolean registered(BroadcastReceiver receiver) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.getBroadcastReceiver() == receiver);
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(Dialog dialog, String text) {
        return shows(dialog.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    void stop() {
        stub.stop();
    }

    private static String send(String endpoint, String... namesAndValues) throws InterruptedException {
        ParamsBuilder params = new ParamsBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        String[] answer = new String[1];
        OKHttpClientFactory.getAsyncHttpClient()
                .newCall(JsonUtils.buildRequest(new RequestBuilder(4), params.build(), endpoint))
                .enqueue(new OKhttpCallback<>(new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        answer[0] = result;
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        answer[0] = "";
                    }
                }));
        await(() -> answer[0] != null);
        return answer[0];
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(String answer) {
        return (Map<String, Object>) JSONCommonResult.fromJsonString(answer).data;
    }
}
