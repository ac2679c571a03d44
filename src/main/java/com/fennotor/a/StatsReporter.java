package com.fennotor.a;

import android.util.Log;

/**
 * Hands the subscription count on; the game's side reads it from the log.
 */
public class StatsReporter {
    private static final String TAG = "StatsReporter";

    public static void report(int subscriptions) {
        Log.i(TAG, "subscriptions " + subscriptions);
    }
}
