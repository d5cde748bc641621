/*
 * Shared string constants: relative directory paths, all rooted at /ZeBraLife, plus one APK file
 * name.
 */
package com.bm.zebralife.constants;

public class Paths {
    /**
     * Unlike most entries, this and ApkImage have no trailing slash, so appending a file name
     * needs a separator.
     */
    public final static String HttpCache = "/ZeBraLife/httpCache";
    public final static String JsonCache = "/ZeBraLife/jsonCache/";
    public final static String UserCache = "/ZeBraLife/userCache/";
    public final static String ApkCache = "/ZeBraLife/apk/";
    public final static String ApkImage = "/ZeBraLife";
    public final static String CrushDir = "/ZeBraLife/crush/";
    public final static String APK_NAME = "ZebraGo.apk";
    public final static String UploadCache = "/ZeBraLife/upload/";
}
