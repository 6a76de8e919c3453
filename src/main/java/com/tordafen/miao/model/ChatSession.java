/*
 * Carries one chat session summary as thirteen string fields: ids, profile fields such as
 * nickname, avatar and gender, the active and locked markers, the unread count, and the last
 * message's flag, text and time. As a Parcelable it writes and reads every field as a string, in
 * declaration order.
 */
package com.tordafen.miao.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatSession implements Parcelable {

    public String rid;
    public String my_rid;
    public String uid;
    public String hid;
    public String nickname;
    public String avatar;
    public String gender;
    public String active;
    public String locked;
    public String unread_count;
    public String last_flag;
    public String last_text;
    public String last_time;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rid);
        dest.writeString(this.my_rid);
        dest.writeString(this.uid);
        dest.writeString(this.hid);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.gender);
        dest.writeString(this.active);
        dest.writeString(this.locked);
        dest.writeString(this.unread_count);
        dest.writeString(this.last_flag);
        dest.writeString(this.last_text);
        dest.writeString(this.last_time);
    }

    public static final Creator<ChatSession> CREATOR = new Creator<ChatSession>() {
        @Override
        public ChatSession createFromParcel(Parcel in) {
            return new ChatSession(in);
        }

        @Override
        public ChatSession[] newArray(int size) {
            return new ChatSession[size];
        }
    };

    /**
     * Must read in the same order that writeToParcel writes; if one line were moved, the nickname
     * could end up in hid.
     */
    public ChatSession(Parcel in) {
        this.rid = in.readString();
        this.my_rid = in.readString();
        this.uid = in.readString();
        this.hid = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.gender = in.readString();
        this.active = in.readString();
        this.locked = in.readString();
        this.unread_count = in.readString();
        this.last_flag = in.readString();
        this.last_text = in.readString();
        this.last_time = in.readString();
    }

    /**
     * No-arg constructor for building a session by hand.
     */
    public ChatSession() {
        
    }
}
