/*
 * Runs GameService's reminder checks against a saved exit time and checks the notifications
 * posted, and checks that tapping or dismissing a notification cancels it and sets its flag back
 * to true. Reminders are posted only while their flag is true and set it to false, so the flag
 * limits each reminder to one post until a tap, a dismissal or the activity's stop sets it back to
 * true.
 */
package com.fennotor.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fennotor.farmharvest3.R;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private Application app;
    private GameService service;
    private ShadowNotificationManager notifications;

    @Before
    public void startService() {
        app = RuntimeEnvironment.getApplication();
        // Starting the service creates its timer; it is cancelled and cleared so that only the
        // calls made by each test post reminders.
        service = Robolectric.buildService(GameService.class).create().startCommand(0, 1).get();
        assertNotNull(GameService.timer);
        GameService.timer.cancel();
        GameService.timer = null;
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Saves an exit time relative to today: dayOffset days ago, at the given hour and minute. */
    private void saveExit(int dayOffset, int hour, int minutes) {
        // Day is stored as today's day minus the offset, so an offset of 1 means yesterday.
        app.getSharedPreferences("GameExit_Time", Context.MODE_PRIVATE).edit()
                .putInt("Month", GameService.GetDeviceTime_Month())
                .putInt("Day", GameService.GetDeviceTime_Day() - dayOffset)
                .putInt("Hour", hour).putInt("Minutes", minutes).commit();
    }

    @Test
    public void lifeReminderIsPostedOnceUntilRearmed() {
        // Yesterday at noon is the earliest time from which the life reminder is posted.
        saveExit(1, 12, 0);
        service.PushLifeNotification(service);
        Notification posted = notifications.getNotification(1);
        assertEquals(app.getString(R.string.app_name), shadowOf(posted).getContentTitle().toString());
        assertEquals(app.getString(R.string.push_life_text), shadowOf(posted).getContentText().toString());
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Nothing is posted again because the first post set the flag to false.
        service.PushLifeNotification(service);
        assertEquals(0, notifications.size());
        // Setting the flag back to true, as a tap or dismissal does, lets the next check post
        // again.
        GameService.SetNotification_Boolean(app, GameService.isLifeNotification_Clean, true);
        service.PushLifeNotification(service);
        assertNotNull(notifications.getNotification(1));
    }

    @Test
    public void lifeReminderWaitsWhenNeverSavedSavedBeforeNoonOrWithinTwoHoursToday() {
        // With no exit time saved, nothing is posted.
        service.PushLifeNotification(service);
        // Yesterday at 11:59 is one minute before noon, so the reminder still waits.
        saveExit(1, 11, 59);
        service.PushLifeNotification(service);
        // An exit today at 23:59 can never be two hours in the past, so it waits as well.
        saveExit(0, 23, 59);
        service.PushLifeNotification(service);
        assertEquals(0, notifications.size());
        // Since nothing was posted, the flag is still true.
        assertTrue(GameService.GetNotification_Boolean(app, GameService.isLifeNotification_Clean));
    }

    @Test
    public void dailyRewardReminderIsPostedFromNoonOfALaterDay() {
        // An exit earlier today never qualifies, whatever the hour.
        saveExit(0, 12, 0);
        service.PushDailyRewardNotification(service);
        assertNull(notifications.getNotification(2));
        saveExit(1, 9, 0);
        service.PushDailyRewardNotification(service);
        Notification posted = notifications.getNotification(2);
        // The test cannot fix the clock, so it expects a notification exactly when the current
        // hour is 12 or later.
        assertEquals(GameService.GetDeviceTime_Hour() >= 12, posted != null);
        if (posted != null) {
            assertEquals(app.getString(R.string.push_dailyreward_text), shadowOf(posted).getContentText().toString());
            assertFalse(GameService.GetNotification_Boolean(app, GameService.isDailyRewadNotification_Clean));
        }
    }

    @Test
    public void dailyRewardReminderIsPostedInTheMonthAfterALateExit() {
        TimeZone saved = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks the GMT offset that makes the local hour 14; for example at 20:00 UTC it picks
        // GMT-6, and at 03:00 UTC it picks GMT+11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - utcHour)));
        try {
            // (month + 11) % 12 is the previous month and wraps January, stored as 0, to December,
            // 11; day 31 at 20:00 is a late exit in that month.
            app.getSharedPreferences("GameExit_Time", Context.MODE_PRIVATE).edit()
                    .putInt("Month", (GameService.GetDeviceTime_Month() + 11) % 12)
                    .putInt("Day", 31).putInt("Hour", 20).putInt("Minutes", 0).commit();
            service.PushDailyRewardNotification(service);
            assertNotNull(notifications.getNotification(2));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void tappingCancelsOpensTheGameAndRearms() {
        new GameNotification(app).sendNotification("title", "text", 1);
        GameService.SetNotification_Boolean(app, GameService.isLifeNotification_Clean, false);
        // The content intent is delivered to the receiver by hand, as a tap would deliver it.
        Intent tap = shadowOf(notifications.getNotification(1).contentIntent).getSavedIntent();
        new NotificationBroadcastReceiver().onReceive(app, tap);
        assertNull(notifications.getNotification(1));
        assertEquals(AppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(GameService.GetNotification_Boolean(app, GameService.isLifeNotification_Clean));
    }

    @Test
    public void dismissingRearmsAndAMissingTypeCancelsNothing() {
        new GameNotification(app).sendNotification("title", "text", 2);
        GameService.SetNotification_Boolean(app, GameService.isDailyRewadNotification_Clean, false);
        Intent dismiss = shadowOf(notifications.getNotification(2).deleteIntent).getSavedIntent();
        Intent noType = new Intent(dismiss);
        // Without the type extra the receiver neither cancels the notification nor changes any
        // flag.
        noType.removeExtra(NotificationBroadcastReceiver.TYPE);
        new NotificationBroadcastReceiver().onReceive(app, noType);
        assertNotNull(notifications.getNotification(2));
        assertFalse(GameService.GetNotification_Boolean(app, GameService.isDailyRewadNotification_Clean));
        new NotificationBroadcastReceiver().onReceive(app, dismiss);
        assertTrue(GameService.GetNotification_Boolean(app, GameService.isDailyRewadNotification_Clean));
        // Only a tap opens the game; a dismissal starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void screenIsWokenOnlyWhenLocked() {
        new GameNotification(app).sendNotification("title", "text", 1);
        assertNull(ShadowPowerManager.getLatestWakeLock());
        // With the keyguard locked, sending a notification should acquire a wake lock that is
        // still held.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        new GameNotification(app).sendNotification("title", "text", 1);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
