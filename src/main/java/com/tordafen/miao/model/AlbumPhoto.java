package com.tordafen.miao.model;

public class AlbumPhoto {
    //文件路径
    public String path;
    public double size;//文件大小
    public int duration;//时长
    /**
     * Ratio as a double, e.g. 1920 wide by 1080 high gives about 1.78.
     */
    public double scale;//宽高比
}
