/*
 * Carries one item of a post as a Parcelable: its text, photo and thumbnail URLs, masked variants,
 * width and height, sort order and a pay flag. The parcel order starts with txt rather than
 * following the declarations.
 */
package com.tordafen.miao.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PostItem implements Parcelable {

    public String photo;
    public String large_photo;
    public String txt;
    public String thumb;
    public String item_id;
    public String pid;
    public String mask_photo;
    public String mask_thumb;
    public int h;
    public int w;
    public int sort;
    public int pay_flag;

    /**
     * Local edit markers that start false. writeToParcel does not write them, so a rebuilt item
     * always has both set to false.
     */
    public boolean txtEdit = false;
    public boolean photoEdit = false;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.txt);
        dest.writeString(this.photo);
        dest.writeString(this.large_photo);
        dest.writeString(this.thumb);
        dest.writeString(this.mask_photo);
        dest.writeString(this.mask_thumb);
        dest.writeInt(this.sort);
        dest.writeInt(this.w);
        dest.writeInt(this.h);
        dest.writeString(this.item_id);
        dest.writeString(this.pid);
        dest.writeInt(this.pay_flag);

    }

    public static final Creator<PostItem> CREATOR = new Creator<PostItem>() {
        @Override
        public PostItem createFromParcel(Parcel in) {
            return new PostItem(in);
        }

        @Override
        public PostItem[] newArray(int size) {
            return new PostItem[size];
        }
    };

    /**
     * Mirrors writeToParcel; swapping w and h on one side only would quietly transpose the size.
     */
    public PostItem(Parcel in) {
        this.txt = in.readString();
        this.photo = in.readString();
        this.large_photo = in.readString();
        this.thumb = in.readString();
        this.mask_photo = in.readString();
        this.mask_thumb = in.readString();
        this.sort = in.readInt();
        this.w = in.readInt();
        this.h = in.readInt();
        this.item_id = in.readString();
        this.pid = in.readString();
        this.pay_flag = in.readInt();
    }

    public PostItem() {
    }

}
