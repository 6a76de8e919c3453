/*
 * Holds one lazily created shared config with a policy version, an invite value and a recorded
 * day. recordDate stores today as yyyy-MM-dd text, and shouldShowWants compares that text with the
 * current day.
 */
package com.tordafen.miao.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.StringUtils2;
import unnamed.ThrowHelper;

public class AppConfig {

    private static AppConfig sAppConfig;
    //协议版本号
    public int policy_version;
    public int wx_invite;

    public String showDateString;

    public static AppConfig getConfig() {
        if (sAppConfig == null) {
            sAppConfig = new AppConfig();
        }
        return sAppConfig;
    }

    public void recordDate() {
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        showDateString = formatter.format(now);
    }

    /**
     * Returns true when no day is recorded, on a new day when wants is null or empty, or after
     * more than 30 days; the same day gives false.
     */
    public boolean shouldShowWants(String wants) {

        if (StringUtils2.isNullOrEmpty(showDateString)) {
            return true;
        }
        Date now = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (!format.format(now).equals(showDateString)&&StringUtils2.isNullOrEmpty(wants)) {
            return true;
        }
        try {
            Date oldDate = format.parse(showDateString);
            long oldTime = oldDate.getTime();
            long newTime = now.getTime();
            // The parsed day is midnight and whole days are floored, so 30 days and 23 hours gives
            // 30, which is not above 30, so the result is false.
            long days = (newTime - oldTime) / 60 / 60 / 24 / 1000;
            if (days > 30) {
                return true;
            }
        } catch (ParseException e) {
            ThrowHelper.throwRuntime(e);
        }
        return false;
    }
}
