/*
 * Holds one place entry (id, name, cipher string and an int enable flag) and makes it Parcelable
 * through CREATOR and writeToParcel, so Android can hand it between components.
 */
package com.tordafen.miao.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QchatPlace implements Parcelable {

    public String place_id;
    public String name;
    public String cipher;
    public int enable;

    public QchatPlace() {}
    public QchatPlace(Parcel in) {
        place_id = in.readString();
        name = in.readString();
        cipher = in.readString();
        enable = in.readInt();
    }

    public static final Creator<QchatPlace> CREATOR = new Creator<QchatPlace>() {
        @Override
        public QchatPlace createFromParcel(Parcel in) {
            return new QchatPlace(in);
        }

        @Override
        public QchatPlace[] newArray(int size) {
            return new QchatPlace[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(place_id);
        dest.writeString(name);
        dest.writeString(cipher);
        dest.writeInt(enable);
    }
}
