/*
 * Each test starts an ApiStub and points ApiConfig at it. send builds the request with the app's
 * ParamsBuilder and JsonUtils.buildRequest and queues it on the app's OkHttp client. The app's
 * OKhttpCallback wraps a Reply, and send then polls the main looper for up to about 5 s. The first
 * test walks SMS code, register, login, location edit and location list, and parses the last
 * answer into the app's model types. The second stops the stub before sending so that only the
 * failure callback can run.
 */
package com.tordafen.miao.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import apistub.ApiStub;
import unnamed.ApiConfig;
import unnamed.JsonUtils;
import unnamed.ParamsBuilder;
import unnamed.RequestBuilder;

/**
 * Requests built and sent as the app does reach the API stand-in, and their answers come back into
 * the app's models on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private ApiStub stub;

    /** What a ReqCallBack received. */
    static final class Reply implements ReqCallBack<String> {
        String result;
        String error;
        boolean mainThread;

        @Override
        public void onReqSuccess(String result) {
            this.result = result;
            // True only when onReqSuccess ran on the thread that owns the main looper.
            mainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onReqFailed(String errorMsg) {
            error = errorMsg;
        }
    }

    @Before
    public void startStub() throws Exception {
        stub = ApiStub.start(0);
        ApiConfig.setBaseUrl(stub.baseUrl());
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void aStoredLocationComesBackIntoTheAppsModel() throws Exception {
        Map<String, Object> sms = data(send("user_sms_code", "phone", "13800000001", "action", "reg"));
        // smsCode reads the code the stub issued for this number. It must equal the code returned
        // in the answer's data.
        assertEquals(stub.smsCode("13800000001"), sms.get("code"));
        send("user_register", "phone", "13800000001", "password", "secret1", "sms_token", (String) sms.get("sms_token"),
                "timestamp", (String) sms.get("timestamp"));
        // Login names the number mobile_phone, whereas the SMS and register requests call it
        // phone.
        Map<String, Object> user = data(send("user_login", "mobile_phone", "13800000001", "password", "secret1", "t", "phone"));
        String userId = (String) user.get("user_id");
        String token = (String) user.get("access_token");
        // The edit's own answer is ignored; the user_locations request below checks its effect.
        send("user_location_edit", "user_id", userId, "access_token", token, "location", "Shanghai Xuhui");

        Reply reply = send("user_locations", "user_id", userId, "access_token", token);

        assertTrue(reply.mainThread);
        // The anonymous TypeToken subclass keeps the full generic type, so data is parsed into
        // UserLocations objects rather than maps.
        JSONResult<List<UserLocations>> result = JsonUtils.fromJson(reply.result,
                new TypeToken<JSONResult<List<UserLocations>>>() {
                }.getType());
        assertEquals(0, result.code);
        assertEquals(1, result.data.size());
        assertEquals("Shanghai Xuhui", result.data.get(0).location);
    }

    @Test
    public void anUnreachableServerReachesTheFailureBranch() throws Exception {
        // With the stub stopped, connecting to its port fails, and OKhttpCallback has to report
        // that through onReqFailed.
        stub.stop();

        Reply reply = send("app_config");

        assertNotNull(reply.error);
        // result staying null shows that onReqSuccess never ran for the failed call.
        assertEquals(null, reply.result);
    }

    /** Posts the name/value pairs to the endpoint as the app does and waits for the callback. */
    private static Reply send(String endpoint, String... namesAndValues) throws InterruptedException {
        ParamsBuilder params = new ParamsBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        Reply reply = new Reply();
        OKHttpClientFactory.getAsyncHttpClient()
                .newCall(JsonUtils.buildRequest(new RequestBuilder(4), params.build(), endpoint))
                .enqueue(new OKhttpCallback<>(reply));
        // The loop ends as soon as either callback has filled its field. After about 5 s the reply
        // comes back with both fields null.
        for (int i = 0; i < 500 && reply.result == null && reply.error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(Reply reply) {
        return (Map<String, Object>) JSONCommonResult.fromJsonString(reply.result).data;
    }
}
