package com.tordafen.miao.model;

import java.util.List;

//"data": [{"name": "北京", "code": "110000"}],
public class DistrictData {

    public String name;
    public String code;

    /**
     * The same type nested; subs stays null unless set, so check it before iterating.
     */
    public List<DistrictData> subs;
}
