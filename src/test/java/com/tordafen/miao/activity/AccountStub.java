package com.tordafen.miao.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordafen.miao.model.JSONCommonResult;

import java.util.Map;
import java.util.function.BooleanSupplier;

import apistub.ApiStub;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.ApiConfig;

/**
 * The API stand-in on a free port with the app's ApiConfig pointing at it, and the account tests'
 * own calls to it (setting up users, reading back what it holds).
 */
final class AccountStub {
    final ApiStub stub;

    AccountStub() throws Exception {
        stub = ApiStub.start(0);
        ApiConfig.setBaseUrl(stub.baseUrl());
    }

    void stop() {
        stub.stop();
    }

    /** The answer's code and data of one request of the test's own. */
    Map<String, Object> post(String endpoint, String... namesAndValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(stub.baseUrl() + endpoint).post(form.build()).build()).execute()) {
            Object data = JSONCommonResult.fromJsonString(response.body().string()).data;
            @SuppressWarnings("unchecked")
            Map<String, Object> map = data instanceof Map ? (Map<String, Object>) data : null;
            return map;
        }
    }

    /** A registered user: its answer to user_register (user_id, access_token ...). */
    Map<String, Object> register(String phone, String password) throws Exception {
        Map<String, Object> sms = post("user_sms_code", "phone", phone, "action", "reg");
        return post("user_register", "phone", phone, "password", password,
                "sms_token", (String) sms.get("sms_token"), "timestamp", (String) sms.get("timestamp"));
    }

    /** Runs the main looper until the condition holds, as answers arrive from the stand-in. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Whether a text view on the activity's screen shows the text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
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
}
