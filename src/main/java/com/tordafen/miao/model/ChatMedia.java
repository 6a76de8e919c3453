/*
 * Holds a chat media entry's duration, scale, thumbnail and URL, all as strings.
 */
package com.tordafen.miao.model;

public class ChatMedia {
    public String duration;
    public String scale;
    public String thumb;
    public String url;
}
