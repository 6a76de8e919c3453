// Stand-in for Alipay's HttpException (a payment service of another company, not served by Maven Central).
package com.alipay.android.phone.mrpc.core;

public class HttpException extends Exception {
    public HttpException(Integer code, String message) {
        super(message);
    }
}
