/*
 * Carries one chat message as a Parcelable so Android can pass it between components: routing ids,
 * body, status ints, a send flag and media details. writeToParcel and the Parcel constructor must
 * walk the fields in exactly the same order and with the same types, because a Parcel stores no
 * field names.
 */
package com.tordafen.miao.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMsg implements Parcelable {
    
    public String rowid;
    public String from_uid;
    public String to_uid;
    public String from_rid;
    public String to_rid;
    public String thread;
    public String id;
    public String hid;
    public String body;
    public int state;
    public int picked;
    public int flag;
    public int viewed;
    public long timelime;
    public boolean isSend;

    public String  media;
    public String  other;
    public int     media_type;
    public int     sub;
    public String  pid;
    public String  topic;
    public String  uid;
    public String  content;
    public String  attach;
    public String  duration;
    public String  thumb;
    public String  url;
    public Double  scale;
    public String  action;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rowid);
        dest.writeString(this.from_uid);
        dest.writeString(this.to_uid);
        dest.writeString(this.from_rid);
        dest.writeString(this.to_rid);
        dest.writeString(this.thread);
        dest.writeString(this.id);
        dest.writeString(this.hid);
        dest.writeString(this.body);
        dest.writeInt(this.state);
        dest.writeInt(this.picked);
        dest.writeInt(this.flag);
        dest.writeInt(this.viewed);
        dest.writeLong(this.timelime);
        dest.writeByte(isSend ? (byte)1 : (byte)0);
        dest.writeString(this.media);
        dest.writeString(this.other);
        dest.writeInt(this.media_type);
        dest.writeInt(this.sub);
        dest.writeString(this.pid);
        dest.writeString(this.topic);
        dest.writeString(this.uid);
        dest.writeString(this.content);
        dest.writeString(this.attach);
        dest.writeString(this.duration);
        dest.writeString(this.thumb);
        dest.writeString(this.url);
        // scale is a nullable Double, so a presence byte goes first: null writes only 0, while 1.5
        // writes 1 and then the double 1.5.
        if (scale == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeDouble(scale);
        }
        dest.writeString(this.action);
    }

    /**
     * Android uses this to rebuild single messages, and arrays of them, from a Parcel.
     */
    public static final Creator<ChatMsg> CREATOR = new Creator<ChatMsg>() {
        @Override
        public ChatMsg createFromParcel(Parcel in) {
            return new ChatMsg(in);
        }

        @Override
        public ChatMsg[] newArray(int size) {
            return new ChatMsg[size];
        }
    };

    /**
     * Reads back in the order writeToParcel wrote. A new field must go in at the same spot in both
     * methods, or every later read shifts.
     */
    public ChatMsg(Parcel in) {
        this.rowid = in.readString();
        this.from_uid = in.readString();
        this.to_uid = in.readString();
        this.from_rid = in.readString();
        this.to_rid = in.readString();
        this.thread = in.readString();
        this.id = in.readString();
        this.hid = in.readString();
        this.body = in.readString();
        this.state = in.readInt();
        this.picked = in.readInt();
        this.flag = in.readInt();
        this.viewed = in.readInt();
        this.timelime = in.readLong();
        // Any nonzero byte reads as true.
        this.isSend = in.readByte() != 0;
        this.media = in.readString();
        this.other = in.readString();
        this.media_type = in.readInt();
        this.sub = in.readInt();
        this.pid = in.readString();
        this.topic = in.readString();
        this.uid = in.readString();
        this.content = in.readString();
        this.attach = in.readString();
        this.duration = in.readString();
        this.thumb = in.readString();
        this.url = in.readString();
        // A 0 presence byte leaves scale null and skips the double, which matches the write side.
        if (in.readByte() == 0) {
            scale = null;
        } else {
            scale = in.readDouble();
        }
        this.action = in.readString();
    }

    /**
     * Empty constructor for building a message field by field.
     */
    public ChatMsg() {
    }
}
