/*
 * Builds one shared AsyncHttpClient on first use and returns it on every later call. Each request
 * passes through an interceptor that copies it and adds a User-Agent header before the chain
 * continues, and reads time out after 60 seconds.
 */
package com.tordafen.miao.model;

import java.io.IOException;

import unnamed.AppUtils;
import unnamed.AsyncHttpClient;
import unnamed.Chain;
import unnamed.HeaderValidator;
import unnamed.HeadersBuilder;
import unnamed.HttpClientBuilder;
import unnamed.HttpRequest;
import unnamed.Interceptor;
import unnamed.RealChain;
import unnamed.RequestBuilder;
import unnamed.Response;

public class OKHttpClientFactory {

    private static AsyncHttpClient _sharedClient;

    public static AsyncHttpClient getAsyncHttpClient() {

        if (_sharedClient == null) {
            HttpClientBuilder builder = new HttpClientBuilder();
            Interceptor imei = new Interceptor() {

                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The casts assume these concrete types; any other type throws
                    // ClassCastException.
                    RealChain realChain = (RealChain) chain;
                    RequestBuilder builder = realChain.request.newBuilder();
                    // A null user agent becomes an empty string, so the header is then sent with
                    // an empty value.
                    String userAgent = AppUtils.getUserAgent() == null ? "" : AppUtils.getUserAgent();
                    HeadersBuilder headers = (HeadersBuilder) builder.headers;
                    HeaderValidator.checkName("User-Agent");
                    HeaderValidator.checkValue(userAgent, "User-Agent");
                    headers.addLenient("User-Agent", userAgent);
                    // The copy, not the original request, is passed on, so later interceptors and
                    // the network see the header.
                    HttpRequest request = builder.build();
                    return realChain.proceed(request);
                }
            };
            builder.interceptors.add(imei);
            builder.readTimeoutMillis = 60000;
            _sharedClient = new AsyncHttpClient(builder);
        }
        return _sharedClient;
    }
}
