/*
 * Checks whether the lock screen is up and briefly forces the screen on, each through its system
 * service looked up from the given context.
 */
package com.fennotor.database;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class DeviceUtils {
    private static final long WAKE_MILLIS = 5000;

    public static boolean isScreenLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard is shown; the reminder tests expect a wake lock only when the
        // keyguard is locked.
        return keyguardManager.isKeyguardLocked();
    }

    /**
     * Turns the screen on; the wake lock is released by itself after a short while.
     */
    public static void wakeScreen(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time instead of only keeping an
        // already lit screen on.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "GameNotification:wake");
        // The timed acquire releases itself after WAKE_MILLIS (5000 ms), so no release call is
        // needed.
        wakeLock.acquire(WAKE_MILLIS);
    }
}
