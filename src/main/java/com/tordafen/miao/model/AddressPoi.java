package com.tordafen.miao.model;

/**
 * A place result; lat and lng sit as plain doubles beside a separate LatLng location.
 */
public class AddressPoi {

    //纬度
    public double lat;
    //经度
    public double lng;
    //详细地址信息
    public String address;
    //省
    public String province;
    //市
    public String city;
    //区
    public String district;
    //名称
    public String name;
    //坐标
    public LatLng location;

}
