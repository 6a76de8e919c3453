/*
 * A plain data record pairing a topic id with its display name.
 */
package com.tordafen.miao.model;

public class Topic {

    public String tid;
    public String name;
}
