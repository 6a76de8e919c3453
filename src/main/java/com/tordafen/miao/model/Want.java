/*
 * A plain data record for one selectable want: an int code and its name.
 */
package com.tordafen.miao.model;

public class Want {

    public int code;
    public String name;
}
