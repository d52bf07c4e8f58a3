package com.unity3d.myadmob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Fullscreen (interstitial) ads with the unit ids from Ember.
 */
public class AdAdmob {
    public AdAdmob(Activity activity) {
    }

    /** While Ember.InterStatus is "on", loads an interstitial for AdmobIntersSatu and shows it on the activity. */
    public void FullscreenAd(Activity activity) {
        if (!Ember.InterStatus.equals("on")) return;
        InterstitialAd.load(activity, Ember.AdmobIntersSatu, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                ad.show(activity);
            }
        });
    }
}
