/* Stand-in for the Google Mobile Ads SDK's native ad loader (the ad service is not rebuilt here):
 * each load hands a placeholder ad to every listener registered on its builder, after loadAd
 * returns. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.ArrayList;
import java.util.List;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (NativeAppInstallAd.OnAppInstallAdLoadedListener listener : builder.appInstallListeners) {
                listener.onAppInstallAdLoaded(new NativeAppInstallAd());
            }
            for (NativeContentAd.OnContentAdLoadedListener listener : builder.contentListeners) {
                listener.onContentAdLoaded(new NativeContentAd());
            }
        });
    }

    /**
     * Unlike the SDK, the builder here ignores the context, ad unit id and native ad options. Any
     * listener passed to withAdListener is dropped, so nothing calls it. Every load therefore
     * succeeds, and no failure or click is ever reported to it.
     */
    public static class Builder {
        private final List<NativeAppInstallAd.OnAppInstallAdLoadedListener> appInstallListeners = new ArrayList<>();
        private final List<NativeContentAd.OnContentAdLoadedListener> contentListeners = new ArrayList<>();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListeners.add(listener);
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListeners.add(listener);
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
