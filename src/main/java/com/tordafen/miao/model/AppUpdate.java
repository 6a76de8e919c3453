/*
 * Carries an update offer between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle v, description and url in the same order and with the same types.
 * CREATOR is what the platform calls to rebuild the object from a Parcel.
 */
package com.tordafen.miao.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An update offer from the server: version code v, the text shown and the download url.
 */
public class AppUpdate implements Parcelable {
    public int v;
    public String description;
    public String url;

    public AppUpdate() {
    }

    /**
     * Reads the fields in writeToParcel's order; a new field must be added at the same place in
     * both methods.
     */
    protected AppUpdate(Parcel in) {
        v = in.readInt();
        description = in.readString();
        url = in.readString();
    }

    public static final Creator<AppUpdate> CREATOR = new Creator<AppUpdate>() {
        @Override
        public AppUpdate createFromParcel(Parcel in) {
            return new AppUpdate(in);
        }

        @Override
        public AppUpdate[] newArray(int size) {
            return new AppUpdate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(v);
        dest.writeString(description);
        dest.writeString(url);
    }
}
