package com.unity3d.myadmob;

/**
 * Ad settings: Starter fills them from the JSON at URL_JSON, and the ad code reads them.
 */
public class Ember {
    /** Address of the ad-settings JSON; by default the stub server on this machine. */
    public static String URL_JSON = "http://localhost:8000/ads.json";
    public static String AdmobIntersSatu = "";
    public static String AdmobIntersDua = "";
    public static String AdmobIntersTiga = "";
    public static String AdmobBannerSatu = "";
    public static String InterStatus = "";
    public static String InterStatusLovin = "";
    public static String BANNER_STATUS = "";
    public static long DetikIntersDua;
    public static long DetikIntersTiga;
}
