/*
 * A generic callback with one success method and one failure method; both receive a value of the
 * same type T.
 */
package com.tordafen.miao.model;

public interface ReqCallBack<T> {

    void onReqSuccess(T result);
    void onReqFailed(T errorMsg);
}
