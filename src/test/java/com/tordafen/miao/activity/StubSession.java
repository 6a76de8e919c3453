package com.tordafen.miao.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apistub.ApiStub;
import unnamed.ApiConfig;
import unnamed.JsonUtils;
import unnamed.ParamsBuilder;
import unnamed.RequestBuilder;

/** Test support: the API stand-in on a free port, a registered user made the app's current user. */
final class StubSession {
    final ApiStub stub;

    StubSession() throws Exception {
        stub = ApiStub.start(0);
        ApiConfig.setBaseUrl(stub.baseUrl());
    }

    /** Registers phone at the stand-in and logs the app's current user in as it. */
    User login(String phone) throws Exception {
        Map<String, Object> sms = data(send("user_sms_code", "phone", phone, "action", "reg"));
        Map<String, Object> user = data(send("user_register", "phone", phone, "password", "pw",
                "sms_token", (String) sms.get("sms_token"), "timestamp", (String) sms.get("timestamp")));
        User current = User.currentUser();
        current.user_id = (String) user.get("user_id");
        current.access_token = (String) user.get("access_token");
        return current;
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
