/*
 * Holds one user's profile strings, such as nickname, avatar, birthday and gender, plus my_rid and
 * an int my_flag.
 */
package com.tordafen.miao.model;

public class HoleLikeUser {
    public String hid;
    public String nickname;
    public String uid;
    public String rid;
    public String emotion;
    public String location;
    public String height;
    public String avatar;
    public String birthday;
    public String gender;
    public String my_rid;
    public int my_flag;
}
