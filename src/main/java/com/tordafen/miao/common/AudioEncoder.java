/*
 * Declares native converters from PCM files to MP3 files, backed by the "lamemp3" library that
 * loads when the class initializes.
 */
package com.tordafen.miao.common;

public abstract class AudioEncoder {
    public static native boolean convertPCMtoMP3(String pcmPath, String mp3Path);
    public static native boolean convertStereoPCMtoMP3(String pcmPath, String mp3Path);

    static {
        System.loadLibrary("lamemp3");
    }

}
