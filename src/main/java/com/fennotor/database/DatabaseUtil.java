/*
 * Gets the Firebase Analytics instance for the given context and keeps it, with that context, in
 * static fields.
 */
package com.fennotor.database;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class DatabaseUtil {

    private static FirebaseAnalytics mFirebaseAnalytics;
    private static Context mcontext;

    public static void InitFirebase(Context context) {
        mcontext = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mcontext);
    }
}
