/*
 * Holds one clock entry (id, name, time text and an int enable flag) and makes it Parcelable
 * through CREATOR and writeToParcel, so Android can hand it between components.
 */
package com.tordafen.miao.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QchatClock implements Parcelable {

    public String clock_id;
    public String name;
    public String time;
    public int enable;

    public QchatClock() {}
    public QchatClock(Parcel in) {
        clock_id = in.readString();
        name = in.readString();
        time = in.readString();
        enable = in.readInt();
    }

    public static final Creator<QchatClock> CREATOR = new Creator<QchatClock>() {
        @Override
        public QchatClock createFromParcel(Parcel in) {
            return new QchatClock(in);
        }

        @Override
        public QchatClock[] newArray(int size) {
            return new QchatClock[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clock_id);
        dest.writeString(name);
        dest.writeString(time);
        dest.writeInt(enable);
    }
}
