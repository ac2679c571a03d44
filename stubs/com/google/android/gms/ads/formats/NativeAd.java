/* Stand-in for the Google Mobile Ads SDK's native ads (the ad service is not rebuilt here):
 * placeholder assets in words, with one plain solid image. */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

public abstract class NativeAd {

    public CharSequence getHeadline() {
        return "Placeholder ad";
    }

    public CharSequence getBody() {
        return "A real ad would show here.";
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public List<Image> getImages() {
        return Collections.singletonList(new Image(new ColorDrawable(Color.rgb(33, 150, 243))));
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
