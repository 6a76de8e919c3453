/*
 * Holds the fields of a prepay response for a payment request. Gson fills _package from either
 * JSON key named on it and writes it under the first.
 */
package com.tordafen.miao.model;

import com.google.gson.annotations.SerializedName;

public class WeChatPrePay {

    public String appid;
    public String partnerid;
    public String noncestr;

    public String prepayid;

    @SerializedName(value = "_packpage", alternate = "package")
    public String _package;

    public int timestamp;
    public String sign;
}
