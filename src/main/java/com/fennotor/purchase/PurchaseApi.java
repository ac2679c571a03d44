/*
 * Builds Play Store web addresses and starts a VIEW intent for each, so the store app or a browser
 * opens them; each call needs a live Activity.
 */
package com.fennotor.purchase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store pages: this app's, the developer's and the other game's.
 */
public class PurchaseApi {
    private static final String STORE_APP_PAGE = "https://play.google.com/store/apps/details?id=";
    private static final String STORE_DEVELOPER_PAGE = "https://play.google.com/store/apps/dev?id=";

    public static void toRating(Activity activity) {
        // The package name comes from the activity itself, so the rating page always matches the
        // running app.
        open(activity, STORE_APP_PAGE + activity.getPackageName());
    }

    public static void toMore(Activity activity) {
        open(activity, STORE_DEVELOPER_PAGE + "YOUR_DEVELOPER_ID");
    }

    public static void newGame(Activity activity) {
        open(activity, STORE_APP_PAGE + "YOUR_NEW_GAME_PACKAGE_NAME");
    }

    private static void open(Activity activity, String url) {
        // If no installed app handles the view intent, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
