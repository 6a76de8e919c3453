/*
 * Adapts network results to a ReqCallBack whose methods run on the Android main thread. onFailure
 * forwards the exception text. onResponse decodes a 2xx body into a string, using the charset
 * named in Content-Type or UTF-8 otherwise, and forwards it as the success value. Both paths hand
 * over a String through an unchecked cast to T, and each delivery is posted to a Handler.
 */
package com.tordafen.miao.model;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.Charset;

import unnamed.BufferedSource;
import unnamed.Call;
import unnamed.Charsets;
import unnamed.Closeables;
import unnamed.HttpUtils;
import unnamed.IntProgression;
import unnamed.IntRange;
import unnamed.MediaType;
import unnamed.Response;
import unnamed.ResponseBody;
import unnamed.ResponseCallback;
import unnamed.StringUtils2;
import unnamed.Strings;

public class OKhttpCallback<T> implements ResponseCallback {

    private ReqCallBack<T> mReqCallBack;
    private Handler mHandler;

    public OKhttpCallback(ReqCallBack<T> reqCallBack) {
        mReqCallBack = reqCallBack;
        // The Handler is bound to the main looper, so callbacks run on the UI thread no matter
        // which thread the HTTP call finished on.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 失败回调统一处理
     *
     * @param msg 错误信息
     */
    private void failedCallBack(final Object msg, final ReqCallBack<T> callBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    // Delivers the exception's toString text, usually its class name and message,
                    // cast to T.
                    callBack.onReqFailed((T) msg.toString());
                }
            }
        });
    }

    /**
     * 成功回调统一处理
     *
     * @param t 返回数据
     */
    private <T> void successCallBack(final T t, final ReqCallBack<T> callBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqSuccess(t);
                }
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        failedCallBack(e, mReqCallBack);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code;
        // Statuses outside 200 to 299, such as 404 or 500, return here, so neither callback runs
        // for them.
        if (200 > code || 299 < code) {
            return;
        }
        ResponseBody responseBody = response.body;
        BufferedSource source = responseBody.source();
        String json;
        try {
            MediaType contentType = responseBody.contentType();
            Charset charset;
            if (contentType != null) {
                charset = Charsets.UTF_8;
                // parameters are stored as name/value pairs
                String[] namesAndValues = contentType.parameterNamesAndValues;
                // Parameters are stored as name, value, name, value, so stepping by 2 visits only
                // names; for [charset, GBK], index 0 matches and the value is at index 1.
                IntProgression pairs = StringUtils2.step(new IntRange(0, namesAndValues.length - 1, 1), 2);
                int index = pairs.first;
                int last = pairs.last;
                int step = pairs.step;
                String charsetName = null;
                if (step >= 0 ? index <= last : index >= last) {
                    while (true) {
                        if (Strings.equalsIgnoreCase(namesAndValues[index], "charset")) {
                            charsetName = namesAndValues[index + 1];
                            break;
                        }
                        // The scan stops after the last name if no charset parameter turns up.
                        if (index == last) {
                            break;
                        }
                        index += step;
                    }
                }
                if (charsetName != null) {
                    // An unsupported or malformed charset name leaves the UTF-8 default in place.
                    try {
                        charset = Charset.forName(charsetName);
                    } catch (IllegalArgumentException e) {
                        // unknown charset: keep UTF-8
                    }
                }
                if (charset == null) {
                    charset = Charsets.UTF_8;
                }
            } else {
                charset = Charsets.UTF_8;
            }
            // The chosen charset is passed through HttpUtils.readBomAsCharset before the whole
            // body is decoded to a string.
            json = source.readString(HttpUtils.readBomAsCharset(source, charset));
        } catch (Throwable e) {
            // On any failure the source and the error go to Closeables.closeFinally, and the error
            // is rethrown, so no success callback fires.
            try {
                throw e;
            } finally {
                Closeables.closeFinally(source, e);
            }
        }
        source.close();
        successCallBack((T) json, mReqCallBack);
    }
}
