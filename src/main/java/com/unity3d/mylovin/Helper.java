/*
 * Static helpers for parsing a JSON array into its first AddConfig, Base64-decoding text, and
 * checking network state, plus public static fields that act as process-wide shared state. Nothing
 * here keeps instance state; any code can read or replace these fields at any time.
 */
package com.unity3d.mylovin;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Base64;

import com.google.gson.Gson;

public class Helper {
    public static boolean isIntersClosed = true;
    public static AddConfig adData;
    public static Activity mActivity;
    static String TAG = "TAGG-Adss";
    public static String ezKey = "WVVoU01HTklUVFpNZVRscllrTTFhMk50T1hkWmJUazBaRmhPYkdOdFRuWmlibEpzWW01UmRWa3lPWFJNTTAxMllVUm9OVTB5VG5waFIzUnpZbGR3ZWsxRWJIbGliVnB0WW0xNGFFd3dlRkJXYTJ4UFRHNVNOR1JFT1hsaVIzUnNaVlF4ZFdOWFJqRmlWMFp2VFZoa2VXSkliM2hOYW1NMVdWUmplbG95TlRGTmFrWnVTbTVPTUZCWFpIUmxWR1ExWVZkT2FBPT0=";

    public static void showLog(String s){
    }
    /**
     * Gson parses re as a JSON array of AddConfig and only the first element is kept, so
     * "[{a},{b}]" returns the object for {a}, and "[]" returns null.
     */
    public static AddConfig myData(String re){
        AddConfig data;

        Gson gson = new Gson();
        AddConfig[] adConfigs = gson.fromJson(re, AddConfig[].class);
        if(adConfigs.length > 0){
            data = adConfigs[0];
        }else {
            data = null;
        }
        return data;
    }

    /**
     * Base64.DEFAULT tolerates line breaks in the input, and the bytes become a String through the
     * platform default charset.
     */
    public static String decodeString(String input){
        byte[] valueDecoded= Base64.decode(input, Base64.DEFAULT);
        return new String(valueDecoded);
    }

    /**
     * True only when an active network exists and reports itself connected or connecting.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }


}
