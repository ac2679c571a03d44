/* Stand-in for the Google Mobile Ads SDK's banner (the ad service is not rebuilt here): a loaded
 * banner shows as a plain coloured box of its ad size, reported loaded after loadAd returns. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            float density = getResources().getDisplayMetrics().density;
            setMinimumWidth((int) (adSize.widthDp * density));
            setMinimumHeight((int) (adSize.heightDp * density));
            setBackgroundColor(Color.rgb(255, 193, 7));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
