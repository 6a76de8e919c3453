/*
 * Carries one post as a Parcelable: its text, privacy and wish flags, a duration and a nested
 * PostItem list. The parcel order differs from the declaration order, starting with date and
 * ending with the item list, and the Parcel constructor must mirror that order exactly.
 */
package com.tordafen.miao.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyPostItem implements Parcelable {
    public String pid;
    public String hid;
    public String rid;
    public String topic;
    public String content;
    public int is_private;
    public long duration;
    public String pdate;
    public List<PostItem> items;
    public String thumb;
    public String attach;
    public String dd;
    public int wish_finished;
    public int delete;
    public String date;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.pid);
        dest.writeString(this.hid);
        dest.writeString(this.rid);
        dest.writeString(this.topic);
        dest.writeString(this.content);
        dest.writeInt(this.is_private);
        dest.writeLong(this.duration);
        dest.writeString(this.pdate);
        dest.writeString(this.attach);
        dest.writeString(this.dd);
        dest.writeInt(this.wish_finished);
        dest.writeString(this.thumb);
        dest.writeInt(this.delete);
        dest.writeTypedList(this.items);

    }

    public static final Creator<MyPostItem> CREATOR = new Creator<MyPostItem>() {
        @Override
        public MyPostItem createFromParcel(Parcel in) {
            return new MyPostItem(in);
        }

        @Override
        public MyPostItem[] newArray(int size) {
            return new MyPostItem[size];
        }
    };

    /**
     * Reads in the write order. PostItem.CREATOR rebuilds the list, and a list written as null
     * comes back null rather than empty.
     */
    public MyPostItem(Parcel in) {
        this.date = in.readString();
        this.pid = in.readString();
        this.hid = in.readString();
        this.rid = in.readString();
        this.topic = in.readString();
        this.content = in.readString();
        this.is_private = in.readInt();
        this.duration = in.readLong();
        this.pdate = in.readString();
        this.attach = in.readString();
        this.dd = in.readString();
        this.wish_finished = in.readInt();
        this.thumb = in.readString();
        this.delete = in.readInt();
        this.items = in.createTypedArrayList(PostItem.CREATOR);
    }

    public MyPostItem() {
    }
}
