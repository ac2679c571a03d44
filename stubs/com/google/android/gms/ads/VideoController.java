/* Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here): placeholder ads carry
 * no video. */
package com.google.android.gms.ads;

public final class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
