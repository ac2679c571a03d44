/* Stand-in for the Google Mobile Ads SDK's media view (the ad service is not rebuilt here): an
 * empty FrameLayout, as placeholder ads carry no video. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
