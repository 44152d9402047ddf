/*
 * Holds fixed download URLs as public static constants that other code reads directly; nothing
 * here computes or changes them.
 */
package com.garbelio.twibbon.utils;

public class Utils {


    public static final String downloadZipUrl = "http://androhub.com/demo/demo.zip";
    public static final String downloadDocUrl = "http://androhub.com/demo/demo.doc";
    public static final String downloadPdfUrl = "https://dl.dropbox.com/s/0gl073wqsxy63mb/Doa pagi hari (64 kbps).mp3?dl=0";
    public static final String downloadMp3Url = "http://androhub.com/demo/demo.mp3";
    public static final String downloadVideoUrl = "http://androhub.com/demo/demo.mp4";

}
