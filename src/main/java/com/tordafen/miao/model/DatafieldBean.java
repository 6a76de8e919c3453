/*
 * Names a table and lists its field names; both start empty rather than null.
 */
package com.tordafen.miao.model;

import java.util.ArrayList;
import java.util.List;

public class DatafieldBean {
    public String table = "";
    public List<String> listfield = new ArrayList<>();


}
