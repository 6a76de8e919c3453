/*
 * A plain holder for an administrative address, split into province, city, district and a city
 * code.
 */
package com.tordafen.miao.model;

public class Rego {

    public String province; // 行政级别-〉省，直辖市
    public String city;  // 城市
    public String district; // 区县
    public String citycode;
}
