// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here):
// just the members that the app calls. An ad service is not rebuilt: it fetches and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
