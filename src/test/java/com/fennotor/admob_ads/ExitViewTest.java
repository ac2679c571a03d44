/*
 * Opens the exit overlay after each fresh launch and checks its buttons: cancel hides it and
 * clears the native-ad flag, the store buttons start view intents, and yes finishes the activity
 * and kills the process.
 */
package com.fennotor.admob_ads;

import static org.cocos2dx.cpp.GameLaunch.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.fennotor.farmharvest3.R;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ExitViewTest {
    private AppActivity activity;
    private View overlay;

    @Before
    public void showExitView() {
        activity = launch().get();
        Admanager.show_ExitView();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The overlay is reached through its horizontal scroll container, whose parent is the
        // overlay's root view.
        overlay = (View) content.findViewById(R.id.hscrollContainer).getParent();
    }

    @Test
    public void overlayShowsStyle11AndCancelHidesItUntilShownAgain() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, overlay.getParent());
        assertTrue(Admanager.IsNativead_show);
        // The overlay shows the style 11 install layout, which is the one with the star rating
        // view.
        assertNotNull(Admanager.mNativeInstalladView.findViewById(R.id.appinstall_stars));
        int children = content.getChildCount();

        // Cancel only hides the overlay; it stays attached to the content view.
        overlay.findViewById(R.id.exit_cancel_button).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(Admanager.IsNativead_show);

        // Showing again reuses the hidden overlay and makes it visible instead of inflating a new
        // one.
        Admanager.show_ExitView();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(Admanager.IsNativead_show);
        // The ad's container is replaced, and no second overlay is added.
        assertEquals(children, content.getChildCount());
    }

    @Test
    public void moreGamesRateAndNewGameOpenTheirStorePages() {
        // More games is a button on the overlay, while rating and new game are called straight on
        // the manager.
        overlay.findViewById(R.id.more_game_button).performClick();
        Admanager.toRate();
        Admanager.newGame();
        // Most recent first.
        String[] pages = {"store/apps/details?id=YOUR_NEW_GAME_PACKAGE_NAME",
                "store/apps/details?id=com.fennotor.farmharvest3", "store/apps/dev?id="};
        for (String page : pages) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // The data string is passed as the failure message, so a mismatch shows the address
            // actually opened.
            assertTrue(intent.getDataString(), intent.getDataString().contains(page));
        }
    }

    @Test
    public void quitFinishesTheAppAndEndsTheProcess() {
        // Yes must both finish the launched activity and end the process, as ShadowProcess
        // records.
        overlay.findViewById(R.id.exit_yes_button).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
