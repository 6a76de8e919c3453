/*
 * Holds a profile home page: its QcIndex items plus profile fields such as nickname, avatars,
 * height, age, location, cover and video.
 */
package com.tordafen.miao.model;

import java.util.List;

public class QcHomePage {

    public List<QcIndex> items;
    public String hid;
    public String rid;
    public String nickname;
    public String avatar;
    public String avatar_large;
    public String gender;
    public int height;
    public int age;
    public String birthday;
    public String emotion;
    public String location;
    public String wants;
    public String cover;
    public String video;


}
