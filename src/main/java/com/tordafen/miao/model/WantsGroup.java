/*
 * A named group holding a list of Want entries as its subs.
 */
package com.tordafen.miao.model;

import java.util.List;

public class WantsGroup {

    public String name;
    public List<Want> subs;
}
