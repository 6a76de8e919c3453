/*
 * Describes one picked photo or video: local path, remote url, selection flag, sort order, size,
 * aspect scale and duration. It is Parcelable so it can be passed between Android components; the
 * Parcel constructor and writeToParcel share one fixed order of seven values.
 */
package com.tordafen.miao.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectPhoto implements Parcelable {

    public String path;
    public String url;
    public boolean select = false;
    public int sort;
    public double size;   // MB
    /**
     * For example, an image 1080 wide and 1920 high gives 1920 / 1080 = 1.78.
     */
    public double scale;  // height / width 两位小数
    public int duration;  // s

    public SelectPhoto() {}

    public SelectPhoto(Parcel in) {
        path = in.readString();
        url = in.readString();
        // The boolean travels as one byte, and any nonzero value means true, matching the 1 or 0
        // that writeToParcel writes.
        select = in.readByte() != 0;
        sort = in.readInt();
        size = in.readDouble();
        scale = in.readDouble();
        duration = in.readInt();
    }

    public static final Creator<SelectPhoto> CREATOR = new Creator<SelectPhoto>() {
        @Override
        public SelectPhoto createFromParcel(Parcel in) {
            return new SelectPhoto(in);
        }

        @Override
        public SelectPhoto[] newArray(int size) {
            return new SelectPhoto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(url);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeInt(sort);
        dest.writeDouble(size);
        dest.writeDouble(scale);
        dest.writeInt(duration);
    }
}
