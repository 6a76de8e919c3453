/*
 * Describes one home page entry: type, title, style map, post and pid.
 */
package com.tordafen.miao.model;

import java.util.HashMap;

public class QcIndex {


    public int type;
    public String title;
    public HashMap<String, Object> style;
    public MyPostItem post;
    public int pid;
}
