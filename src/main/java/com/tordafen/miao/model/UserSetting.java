/*
 * Holds notification and message sound settings as ints that default to 1. The dotted
 * SerializedName keys let Gson map JSON names that are not legal Java identifiers. A key absent
 * from the JSON leaves its field at 1, because the default constructor runs the initializers.
 */
package com.tordafen.miao.model;

import com.google.gson.annotations.SerializedName;

public class UserSetting {

    @SerializedName("notification.enabled")
    public int notification_enabled = 1;

    @SerializedName("notification.showdetail")
    public int notification_showdetail = 1;

    @SerializedName("msg.playsound")
    public int msg_playsound = 1;

    @SerializedName("msg.playvibration")
    public int msg_playvibration = 1;
}
