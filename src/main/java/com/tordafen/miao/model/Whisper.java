/*
 * A plain data record for one posted item, with author ids, topic, content, a media attachment and
 * author profile details. Every field, numbers included, is kept as a String.
 */
package com.tordafen.miao.model;

public class Whisper {

    public String pid;
    public String hid;
    public String uid;
    public String topic;
    public String content;
    public String nickname;
    public String avatar;
    public String age;
    public String location;     // 对方城市
    public String pdate;
    public String m;
    public String attach;       // 媒体文件(mp4); 音频文件(aac格式)
    public String duration;
    public String type;            // 类型(0-文本/图片，1-语音)
    public String post_time;
    public String rid;
    public String plocation;    // 发表内容的城市信息
    public String gender;
    public String height;
}
