/*
 * Flat record of one match: user and object ids, place ids, the item's name, status and time,
 * address and city fields, coordinates, distance, profile basics and a voice entry.
 */
package com.tordafen.miao.model;

public class QcMatch {

    public String uid;
    public String objid;
    public String placeid;
    public String placeids;
    public int duration;
    public String item_status;
    public String item_name;
    public String name;
    public String topic;
    public String item_time;
    public String address;
    public String lasttime;
    public double lat;
    public double lng;
    public String gender;
    public String avatar;
    public String voice;
    public String nickname;
    public String rid;
    public double distance;
    public String clockids;
    public String city;
    public String provice;
    public String district;
    public int sub;
}
