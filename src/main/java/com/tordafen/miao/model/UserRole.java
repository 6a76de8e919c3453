/*
 * Carries one role profile: identifiers, nickname, avatar urls, birthday, age, gender, update
 * time, location, emotion and height. It is Parcelable so it can be handed between Android
 * components, and the Parcel constructor and writeToParcel share one fixed order of thirteen
 * values.
 */
package com.tordafen.miao.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRole implements Parcelable {

    public String rid;
    public String uid;
    public String hid;
    public String nickname;
    public String avatar;
    public String avatar_large;
    public String birthday;
    public int age;
    public String gender;
    public String update_time;
    public String location;
    public String emotion;
    public int height;

    public UserRole() {}
    /**
     * Reads the thirteen values in exactly the order writeToParcel wrote them. A Parcel has no
     * field names, so a mismatch shifts values into the wrong fields; for example, reading age one
     * step earlier would misalign every field after it.
     */
    public UserRole(Parcel in) {
        rid = in.readString();
        uid = in.readString();
        hid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        avatar_large = in.readString();
        birthday = in.readString();
        age = in.readInt();
        gender = in.readString();
        update_time = in.readString();
        location = in.readString();
        emotion = in.readString();
        height = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild UserRole objects, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<UserRole> CREATOR = new Creator<UserRole>() {
        @Override
        public UserRole createFromParcel(Parcel in) {
            return new UserRole(in);
        }

        @Override
        public UserRole[] newArray(int size) {
            return new UserRole[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rid);
        dest.writeString(uid);
        dest.writeString(hid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(avatar_large);
        dest.writeString(birthday);
        dest.writeInt(age);
        dest.writeString(gender);
        dest.writeString(update_time);
        dest.writeString(location);
        dest.writeString(emotion);
        dest.writeInt(height);
    }
}
