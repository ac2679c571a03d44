/*
 * Launches the game once as the launcher does and checks that each part started: banner container,
 * ad loads, billing details, analytics and the reminder service. It then stops the activity and
 * checks that the exit time was saved and both reminder flags set back to true.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.GameLaunch.get;
import static org.cocos2dx.cpp.GameLaunch.launch;
import static org.cocos2dx.cpp.GameLaunch.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.vending.billing.GoogleBillingUtil;
import com.fennotor.database.DatabaseUtil;
import com.fennotor.database.GameService;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSetsEachPartGoingAndStopRearmsTheReminders() {
        Application app = RuntimeEnvironment.getApplication();
        // The application object under test must be MyApplication, since its getInstance returns
        // the same object.
        assertSame(app, MyApplication.getInstance());
        ActivityController<AppActivity> controller = launch();
        AppActivity activity = controller.get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        // containsAll ignores order, since the ad loads may log in any order once the looper has
        // run.
        assertTrue(logs("MyLog").containsAll(Arrays.asList("banner onAdLoaded",
                "onRewardedVideoAdLoaded", "on native_InstallAdLoaded", "on native_ContentAdLoaded",
                "on native_Install_appAdLoaded")));
        assertTrue(GoogleBillingUtil.getInstance().startConnection());
        // One detail of each kind is expected, matching the single in-app item and single
        // subscription in SkuConfig.
        assertEquals(1, ((List<?>) get(GoogleBillingUtil.getInstance(), "skuInappDetailsList")).size());
        assertEquals(1, ((List<?>) get(GoogleBillingUtil.getInstance(), "skuSubDetailsList")).size());
        assertSame(FirebaseAnalytics.getInstance(app), get(DatabaseUtil.class, "mFirebaseAnalytics"));
        assertEquals(GameService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Both flags are set to false first, so the assertions below can only pass if onStop set
        // them back to true.
        GameService.SetNotification_Boolean(app, GameService.isLifeNotification_Clean, false);
        GameService.SetNotification_Boolean(app, GameService.isDailyRewadNotification_Clean, false);
        // Pause comes before stop so that the lifecycle order is valid and onStop runs.
        controller.pause().stop();
        SharedPreferences exit = app.getSharedPreferences("GameExit_Time", 0);
        // 61 is the fallback when a key is missing; no day or month can equal it, so a missing
        // save fails the test.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), exit.getInt("Day", 61));
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), exit.getInt("Month", 61));
        assertTrue(GameService.GetNotification_Boolean(app, GameService.isLifeNotification_Clean));
        assertTrue(GameService.GetNotification_Boolean(app, GameService.isDailyRewadNotification_Clean));
        assertFalse(activity.isFinishing());
    }
}
