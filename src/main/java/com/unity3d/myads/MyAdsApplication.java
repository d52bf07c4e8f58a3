/*
 * Application subclass whose startup only runs the base Application setup.
 */
package com.unity3d.myads;

import android.app.Application;

public class MyAdsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
