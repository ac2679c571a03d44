/* Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here). */
package com.google.android.gms.ads.formats;

public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
