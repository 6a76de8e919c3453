/*
 * Holds small and large image strings with an int type and an int update time.
 */
package com.tordafen.miao.model;

public class PhotoMask {
    public String small;
    public String large;
    public int type;
    public int updatetime;
}
