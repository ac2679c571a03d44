/*
 * Checks the ad manager's visible effects after a fresh launch: the banner container, interstitial
 * log order per location, rewarded video fallback, native ad layouts per style, the remote-config
 * switch for the game ad, and placement on a fixed screen size. Ad loads finish only when the main
 * looper is idled, so each test calls idle() wherever a load must complete before the next check.
 */
package com.fennotor.admob_ads;

import static org.cocos2dx.cpp.GameLaunch.get;
import static org.cocos2dx.cpp.GameLaunch.idle;
import static org.cocos2dx.cpp.GameLaunch.launch;
import static org.cocos2dx.cpp.GameLaunch.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennotor.farmharvest3.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdmanagerTest {
    private AppActivity activity;
    private ViewGroup content;

    @Before
    public void start() {
        activity = launch().get();
        content = activity.findViewById(android.R.id.content);
    }

    @Test
    public void bannerIsAddedAtTheBottomCentreShownAndHidden() {
        Admanager.Showbanner();
        // The banner's container is taken to be the last child added to the content view.
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, container.getVisibility());
        // Hiding sets the container to GONE instead of removing it, so the same container becomes
        // visible again on the next Showbanner.
        Admanager.DisShowBanner();
        assertEquals(View.GONE, container.getVisibility());
        Admanager.Showbanner();
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void eachInterstitialLocationLoadsAndShowsItsOwnSlot() {
        // The first name ends with a space, so the expected lines for location 0 contain two
        // spaces before the event.
        String[] names = {"Admob_INTERS_SPIN ", "Admob_INTERS_DAILY", "Admob_INTERS_WIN", "Admob_INTERS_FAIL"};
        for (int location = 0; location < 4; location++) {
            Admanager.Loadinters(location);
            idle();
            Admanager.showInters(location);
            idle();
            List<String> seen = new ArrayList<>();
            for (String message : logs("MyLog")) {
                if (message.startsWith("Admob_INTERS")) seen.add(message);
            }
            String name = names[location];
            // Expects a load, an open and a close for each slot; for location 1 the close line
            // carries the FAIL slot's name.
            List<String> expected = new ArrayList<>(Arrays.asList(name + " onAdLoaded", name + " onAdOpened",
                    (location == 1 ? "Admob_INTERS_FAIL" : name) + " onAdClosed"));
            // Every location except 1 is expected to log a fresh load after its close; location 1
            // is not.
            if (location != 1) expected.add(name + " onAdLoaded");
            // Only the last lines logged are compared, since earlier locations and the startup
            // loads share the same log.
            assertEquals(expected, seen.subList(seen.size() - expected.size(), seen.size()));
        }
    }

    @Test
    public void rewardedVideoRewardsOrClosesWhenNoneIsReady() {
        List<String> events = new ArrayList<>();
        Admanager.setCallBack(new ICallBack() {
            public void onCompleteCallBack(String type) {
                events.add("complete " + type);
            }

            public void onCloseCallBack(String type) {
                events.add("close " + type);
            }
        });
        // With no video ready, the reward callback fires at once with type video.
        Admanager.showRewardVideo();
        assertEquals(Collections.singletonList("complete video"), events);
        // Asking whether a video is ready, when none is, also fires the close callback and starts
        // a load, which the idle below lets finish.
        assertFalse(Admanager.HasRewardVideo());
        assertEquals(Arrays.asList("complete video", "close video"), events);
        idle();
        assertTrue(Admanager.HasRewardVideo());
    }

    @Test
    public void eachNativeStyleIsFilledPlacedAndRemoved() {
        // 6 is the game's own promotion ad; 11, 12 and 13 are the other native layouts shown here.
        int[] styles = {6, 11, 12, 13};
        for (int i = 0; i < styles.length; i++) {
            assertTrue(Admanager.HasNativead(styles[i]));
            Admanager.show_Nativead(styles[i]);
            assertTrue(Admanager.IsNativead_show);
            NativeAdView adView = Admanager.mNativeInstalladView;
            FrameLayout container = (FrameLayout) adView.getParent();
            assertSame(content, container.getParent());
            Button action = adView.findViewById(R.id.appinstall_call_to_action);
            assertSame(action, adView.getCallToActionView());
            // Style 12's headline is not checked; only style 11 is expected to fill the install
            // button and the price.
            if (styles[i] != 12) {
                assertEquals("Placeholder ad", ((TextView) adView.getHeadlineView()).getText().toString());
            }
            if (styles[i] == 11) {
                assertEquals("Install", action.getText().toString());
                assertEquals("Free", ((TextView) adView.findViewById(R.id.appinstall_price)).getText().toString());
            }
            Admanager.disshow_Nativead();
            assertEquals(0, container.getChildCount());
            assertFalse(Admanager.IsNativead_show);
            // Idling lets a replacement native ad load before the next style is shown.
            idle();
        }
    }

    @Test
    public void contentAdLayoutIsUsedWhenOnlyAContentAdIsCached() {
        // Clearing the install ad leaves only the content ad cached, so every non-game style must
        // fall back to the content layout.
        Admanager.mNativeappinstallAd = null;
        int[] styles = {11, 12, 13};
        for (int i = 0; i < styles.length; i++) {
            Admanager.show_Nativead(styles[i]);
            NativeAdView adView = Admanager.mNativeContentadView;
            assertSame(content, adView.getParent().getParent());
            assertEquals("Placeholder ad", ((TextView) adView.getHeadlineView()).getText().toString());
            assertEquals("Open", ((Button) adView.findViewById(R.id.contentad_call_to_action)).getText().toString());
            Admanager.disshow_Nativead();
            // Cleared again because the manager may load a new install ad after each show.
            Admanager.mNativeappinstallAd = null;
        }
    }

    @Test
    public void gameAdWithNothingCachedStartsALoadAndShowsNothing() {
        // Style 6 shows mNative_gameinstallAd, so clearing it leaves nothing to show.
        Admanager.mNative_gameinstallAd = null;
        int children = content.getChildCount();
        Admanager.show_Nativead(6);
        assertFalse(Admanager.IsNativead_show);
        assertEquals(children, content.getChildCount());
        // Before the looper runs, the load started by the show has not finished, so style 6 still
        // reports no ad.
        assertFalse(Admanager.HasNativead(6));
        idle();
        assertNotNull(Admanager.mNative_gameinstallAd);
        assertTrue(Admanager.HasNativead(6));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void promoStyleComesFromRemoteConfigAndZeroTurnsTheGameAdOff() {
        // Before any fetched value is active the style is 1.
        assertEquals(1, Admanager.GetNative_appAD_Style());
        // The fetched values sit in a private map, so the test writes one directly to set the
        // promo key to 0.
        Map<String, String> fetched = (Map<String, String>) get(FirebaseRemoteConfig.getInstance(), "fetched");
        fetched.put("farmharvestpop_promo", "0");
        try {
            // The new value applies only after the looper runs, so until then the style stays 1.
            assertEquals(1, Admanager.GetNative_appAD_Style());
            idle();
            assertEquals(0, Admanager.GetNative_appAD_Style());
            assertNotNull(Admanager.mNative_gameinstallAd);
            // With the style at 0, style 6 reports no ad even though its ad is cached, while style
            // 11 is unaffected.
            assertFalse(Admanager.HasNativead(6));
            assertTrue(Admanager.HasNativead(11));
        } finally {
            // Clearing the map and activating it again restores the default for later tests in the
            // same process.
            fetched.clear();
            FirebaseRemoteConfig.getInstance().activateFetched();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void nativeAdIsPlacedAsInTheWorkedExample() {
        Admanager.show_Nativead(13);
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) ((View) Admanager.mNativeInstalladView.getParent()).getLayoutParams();
        // Expected width, height, top margin and left margin of the style 13 container, in that
        // order.
        assertEquals(Arrays.asList(1020, 358, 1561, 18),
                Arrays.asList(params.width, params.height, params.topMargin, params.leftMargin));
    }
}
