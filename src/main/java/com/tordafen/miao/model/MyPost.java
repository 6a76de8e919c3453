/*
 * Groups a date string with the list of post items under it.
 */
package com.tordafen.miao.model;

import java.util.List;

public class MyPost {
    public String date;
    public List<MyPostItem> posts;
}
