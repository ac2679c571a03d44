package com.fennotor.admob_ads;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    /**
     * The system navigation bar's height in pixels, or 0 where the system shows none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int showId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (showId == 0 || !resources.getBoolean(showId)) {
            return 0;
        }
        int heightId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return heightId == 0 ? 0 : resources.getDimensionPixelSize(heightId);
    }
}
