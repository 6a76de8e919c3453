/*
 * Carries one wish post: ids, topic, content, int spend, period and finished values, a status
 * string, an int review_status and a date. It is Parcelable, and the only constructor reads from a
 * Parcel in the same fixed order of twelve values that writeToParcel writes.
 */
package com.tordafen.miao.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WishPost implements Parcelable {

    public String pid;
    public String hid;
    public String uid;
    public String rid;
    public String topic;
    public String content;
    public int wish_spend;
    public int wish_period;
    public int wish_finished;
    public String status;
    public int review_status;
    public String pdate;

    /**
     * Reads pid, hid, uid, rid, topic and content, then three ints, then status, review_status and
     * pdate. writeToParcel must keep this order, or values land in the wrong fields.
     */
    public WishPost(Parcel in) {
        pid = in.readString();
        hid = in.readString();
        uid = in.readString();
        rid = in.readString();
        topic = in.readString();
        content = in.readString();
        wish_spend = in.readInt();
        wish_period = in.readInt();
        wish_finished = in.readInt();
        status = in.readString();
        review_status = in.readInt();
        pdate = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild WishPost instances, and arrays of them, from a Parcel.
     */
    public static final Creator<WishPost> CREATOR = new Creator<WishPost>() {
        @Override
        public WishPost createFromParcel(Parcel in) {
            return new WishPost(in);
        }

        @Override
        public WishPost[] newArray(int size) {
            return new WishPost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pid);
        dest.writeString(hid);
        dest.writeString(uid);
        dest.writeString(rid);
        dest.writeString(topic);
        dest.writeString(content);
        dest.writeInt(wish_spend);
        dest.writeInt(wish_period);
        dest.writeInt(wish_finished);
        dest.writeString(status);
        dest.writeInt(review_status);
        dest.writeString(pdate);
    }
}
