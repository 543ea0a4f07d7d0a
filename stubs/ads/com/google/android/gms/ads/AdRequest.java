// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here):
// just the members that the app calls. An ad service is not rebuilt: it fetches and shows no ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
