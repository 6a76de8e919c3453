/*
 * A plain data record for a login result, with tokens, openid, nickname, unionid and an errcode
 * string.
 */
package com.tordafen.miao.model;

public class WechatUser {

    public String access_token;

    public String refresh_token;

    public String openid;

    public String nickname;

    public String unionid;

    public String errcode;
}
