/* Stand-in for the Google Mobile Ads SDK's app install ad (the ad service is not rebuilt here):
 * placeholder words, a star rating and a plain solid icon, no video. */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.VideoController;

public class NativeAppInstallAd extends NativeAd {
    private final VideoController videoController = new VideoController();

    @Override
    public CharSequence getCallToAction() {
        return "Install";
    }

    public Image getIcon() {
        return new Image(new ColorDrawable(Color.rgb(76, 175, 80)));
    }

    public CharSequence getPrice() {
        return "Free";
    }

    public CharSequence getStore() {
        return "Store";
    }

    public Double getStarRating() {
        return 4.5;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
