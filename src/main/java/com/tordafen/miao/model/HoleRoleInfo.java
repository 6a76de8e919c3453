/*
 * Pairs an hid string with an int field named et.
 */
package com.tordafen.miao.model;

public class HoleRoleInfo {
    public String hid;
    public int et;
}
