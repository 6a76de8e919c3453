/*
 * Holds an int created value, a status string and an int review status as a Parcelable. It can be
 * built only from a Parcel, and it reads created, status and review_status in the order
 * writeToParcel writes them.
 */
package com.tordafen.miao.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QcIndexCheck implements Parcelable {

    public int created;
    public String status;
    public int review_status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.created);
        dest.writeString(this.status);
        dest.writeInt(this.review_status);
    }

    public static final Creator<QcIndexCheck> CREATOR = new Creator<QcIndexCheck>() {
        @Override
        public QcIndexCheck createFromParcel(Parcel in) {
            return new QcIndexCheck(in);
        }

        @Override
        public QcIndexCheck[] newArray(int size) {
            return new QcIndexCheck[size];
        }
    };

    /**
     * Keep this read order in step with writeToParcel.
     */
    public QcIndexCheck(Parcel in) {
        this.created = in.readInt();
        this.status = in.readString();
        this.review_status = in.readInt();
    }


}
