/*
 * Holds one post for a detail view: author profile strings, the post's text, location and date,
 * like, status and review fields, a photo cost, and its PostItem list.
 */
package com.tordafen.miao.model;

import java.util.List;

public class PostDetail {
    public String hid;
    public String uid;
    public String rid;
    public String pid;
    public String nickname;
    public String avatar;
    public String gender;
    public String height;
    public String location;
    public String age;
    public String topic;
    public String content;
    public String plocation;
    public String pdate;
    public String like_flag;
    public String status;
    public String post_time;
    public String review_status;
    public String photo_cost;
    public List<PostItem> items;
}
