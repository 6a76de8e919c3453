/*
 * A plain data record for one chat message, with a long timeline value, body text, media, and
 * sender and receiver ids.
 */
package com.tordafen.miao.model;

public class ReportChat {

    public long timeline;
    public String body;
    public String from_uid;
    public String to_uid;
    public String from_rid;
    public String to_rid;
    public String media;
}
