/*
 * Holds registration fields in one lazily created shared object, so every caller of getRegUser
 * reads and writes the same instance.
 */
package com.tordafen.miao.model;

public class RegUser {

    private static RegUser sRegUser;

    public String mobile_phone;
    public String password;
    public String gender;    // 男：2 / 女 1
    public String birthday;  // 出生年月
    public String emotion;
    public int height;
    public String location;  // 填写历史省会城市
    public String sms_token;
    public String timestamp;

    /**
     * Creates the instance on the first call and returns that same object on every later call;
     * nothing here ever resets it.
     */
    public static RegUser getRegUser() {
        if (null == sRegUser) {
            sRegUser = new RegUser();
        }
        return sRegUser;
    }
}
