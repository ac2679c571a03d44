/*
 * Writes game events at info or debug level under the fixed tag MyLog, which the tests read back
 * from the log.
 */
package com.fennotor.admob_ads;

import android.util.Log;

public class MyLog {
    private static final String TAG = "MyLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
