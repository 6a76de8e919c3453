/*
 * Groups a category name, cname, with its list of sub-entries.
 */
package com.tordafen.miao.model;

import java.util.List;

public class Emotional {

    public String cname;
    public List<String> subs;

}
