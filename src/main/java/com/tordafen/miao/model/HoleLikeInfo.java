/*
 * Pairs an hid string with an int field named lc.
 */
package com.tordafen.miao.model;

public class HoleLikeInfo {
    public String hid;
    public int lc;
}
