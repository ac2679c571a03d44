/*
 * Wraps the Google Mobile Ads SDK in static calls for one Activity: a bottom banner, four
 * interstitial slots, one rewarded video, and native ads drawn into overlay containers. It also
 * holds a remote-config switch, an exit view and purchase-API hooks. Initadmob must run first,
 * because it stores the Context and Activity that every other method uses to build ads and add
 * views. Each ad kind follows an init, then load, then show order: Init methods create ad objects
 * and start requests, Load and Has methods check or refill them, and show methods put them on
 * screen. Rewarded outcomes go back through the ICallBack given to setCallBack, and all state
 * lives in static fields shared by every caller.
 */
package com.fennotor.admob_ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.fennotor.farmharvest3.R;
import com.fennotor.purchase.PurchaseApi;

import java.util.List;

public class Admanager {
    /**
     * Set only by Initadmob; every view insertion and layout inflation in this class goes through
     * this Activity, so a null here means Initadmob has not run yet.
     */
    public static Activity mactivity;
    public static Context mcontext;
    private static AdView banner;
    private static FrameLayout mbannerlayout;
    private static FrameLayout.LayoutParams banner_layoutparams;
    /**
     * Four interstitial slots, filled only by Initinters; Loadinters and showInters read a slot
     * without a null check, so the matching Initinters call must come first.
     */
    private static InterstitialAd[] mInterstitialAd = new InterstitialAd[4];
    private static RewardedVideoAd mVideoAd;
    private static AdLoader.Builder mNativead_builder;
    public static NativeAppInstallAdView mNativeInstalladView;
    public static NativeContentAdView mNativeContentadView;
    public static NativeAppInstallAd mNativeappinstallAd;
    public static NativeContentAd mNativeContentAd;
    private static FrameLayout.LayoutParams nativead_layoutparams;
    private static FrameLayout mNativelayout;
    /**
     * True while a native ad view sits in the current container; show_Nativead sets it and
     * disshow_Nativead reads and clears it to decide whether there is anything to tear down.
     */
    public static boolean IsNativead_show = false;
    private static AdLoader mNative_Adloader;


    private static AdLoader.Builder mNative_GAMEad_builder;
    private static AdLoader mNative_GAME_Adloader;
    public static NativeAppInstallAd mNative_gameinstallAd;

    /**
     * Receiver for rewarded-video results; the video listener and HasRewardVideo call it without a
     * null check, so setCallBack must be called before either can fire.
     */
    private static ICallBack _callBack;
    /**
     * Set by onRewarded and read in onRewardedVideoAdClosed, so a single close can tell a rewarded
     * viewing from an abandoned one.
     */
    private static boolean IsVideoReward = false;
    /**
     * Switches show_ExitView from first-time initialisation to plain re-showing after its first
     * call.
     */
    private static boolean isLoadExit = false;
    private static ICallBack _buyCallBack;


    /**
     * Replaces any earlier receiver; only the most recent one gets later video events.
     */
    public static void setCallBack(ICallBack cb) {
        _callBack = cb;
    }

    public static void setBuyCallBack(ICallBack cb) {
        _buyCallBack = cb;
    }

    /**
     * Must be given an Activity, because the Context is cast to one and kept in both mactivity and
     * mcontext for the rest of the class.
     */
    public static void Initadmob(Context cnt) {
        mcontext = cnt;
        mactivity = (Activity) mcontext;


        // Starts the Mobile Ads SDK once with the app id before any ad object below is created or
        // loaded.
        MobileAds.initialize(mcontext, "YOUR_ADMOB_APP_ID");
    }

    /**
     * Creates the banner and starts its first request at once, so Showbanner can later attach a
     * view that is already loading or loaded; the listener only logs events.
     */
    public static void Initbanner() {
        banner = new AdView(mcontext);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        banner.loadAd(adRequest);

        banner.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {

                MyLog.i("banner onAdLoaded");

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                MyLog.i("banner onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                MyLog.i("banner onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                MyLog.i("banner onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                MyLog.i("banner onAdClosed");
            }
        });


    }

    /**
     * The first call builds a wrap-content container pinned to the bottom centre and adds it over
     * the activity content; later calls only make the container visible again.
     */
    public static void Showbanner() {
        if (mbannerlayout == null) {
            mbannerlayout = new FrameLayout(mcontext);
            banner_layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            banner_layoutparams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;


            // addContentView lays the container over the existing content instead of replacing it,
            // so the game view stays underneath.
            mactivity.addContentView(mbannerlayout, banner_layoutparams);
            // The banner is attached only here, while the container is being created, so
            // Initbanner must run before the first Showbanner or the container stays empty.
            if (banner != null) mbannerlayout.addView(banner);
        }

        mbannerlayout.setVisibility(FrameLayout.VISIBLE);

    }

    /**
     * Does nothing until both the container and the banner exist; GONE frees the banner's layout
     * space instead of just hiding it.
     */
    public static void DisShowBanner() {
        if (mbannerlayout != null && banner != null)
            mbannerlayout.setVisibility(FrameLayout.GONE);
    }

    // Each location uses its own slot in mInterstitialAd: 0 -> 3, 1 -> 2, 2 -> 0, 3 -> 1.
    public static void Initinters(int location) {
        // Unmatched location values fall through the switch and leave every slot unchanged.
        switch (location) {

            case 3:
                mInterstitialAd[1] = new InterstitialAd(mcontext);
                mInterstitialAd[1].setAdUnitId("YOUR_FAIL_INTERSTITIAL_AD_UNIT_ID");
                mInterstitialAd[1].setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        MyLog.i("Admob_INTERS_FAIL onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        MyLog.i("Admob_INTERS_FAIL onAdFailedToLoad");

                    }

                    @Override
                    public void onAdOpened() {
                        MyLog.i("Admob_INTERS_FAIL onAdOpened");

                    }

                    @Override
                    public void onAdLeftApplication() {
                        MyLog.i("Admob_INTERS_FAIL onAdLeftApplication");

                    }

                    @Override
                    public void onAdClosed() {
                        MyLog.i("Admob_INTERS_FAIL onAdClosed");
                        // Reloading on close keeps this slot ready for the next showInters call
                        // without another Loadinters.
                        mInterstitialAd[1].loadAd(new AdRequest.Builder().build());

                    }
                });
                break;

            case 1:
                mInterstitialAd[2] = new InterstitialAd(mcontext);
                mInterstitialAd[2].setAdUnitId("YOUR_DAILY_INTERSTITIAL_AD_UNIT_ID");
                mInterstitialAd[2].setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        MyLog.i("Admob_INTERS_DAILY onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        MyLog.i("Admob_INTERS_DAILY onAdFailedToLoad");

                    }

                    @Override
                    public void onAdOpened() {
                        MyLog.i("Admob_INTERS_DAILY onAdOpened");

                    }

                    @Override
                    public void onAdLeftApplication() {
                        MyLog.i("Admob_INTERS_DAILY onAdLeftApplication");

                    }

                    @Override
                    public void onAdClosed() {
                        // This listener only logs on close and starts no new request, so
                        // Loadinters(1) must be called again before this slot can be shown a
                        // second time.
                        MyLog.i("Admob_INTERS_FAIL onAdClosed");

                    }

                });
                break;

            case 2:
                mInterstitialAd[0] = new InterstitialAd(mcontext);
                mInterstitialAd[0].setAdUnitId("YOUR_WIN_INTERSTITIAL_AD_UNIT_ID");
                mInterstitialAd[0].setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        MyLog.i("Admob_INTERS_WIN onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        MyLog.i("Admob_INTERS_WIN onAdFailedToLoad");
                    }

                    @Override
                    public void onAdOpened() {
                        MyLog.i("Admob_INTERS_WIN onAdOpened");
                    }

                    @Override
                    public void onAdLeftApplication() {
                        MyLog.i("Admob_INTERS_WIN onAdLeftApplication");
                    }

                    @Override
                    public void onAdClosed() {
                        MyLog.i("Admob_INTERS_WIN onAdClosed");
                        // Same refill on close as the other slots, so the next show of location 2
                        // finds a fresh ad once the request finishes.
                        mInterstitialAd[0].loadAd(new AdRequest.Builder().build());
                    }
                });
                break;
            case 0:
                mInterstitialAd[3] = new InterstitialAd(mcontext);
                mInterstitialAd[3].setAdUnitId("YOUR_SPIN_INTERSTITIAL_AD_UNIT_ID");
                mInterstitialAd[3].setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        MyLog.i("Admob_INTERS_SPIN  onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        MyLog.i("Admob_INTERS_SPIN  onAdFailedToLoad");

                    }

                    @Override
                    public void onAdOpened() {
                        MyLog.i("Admob_INTERS_SPIN  onAdOpened");

                    }

                    @Override
                    public void onAdLeftApplication() {
                        MyLog.i("Admob_INTERS_SPIN  onAdLeftApplication");

                    }

                    @Override
                    public void onAdClosed() {
                        MyLog.i("Admob_INTERS_SPIN  onAdClosed");
                        // Refills slot 3 as soon as its ad is dismissed.
                        mInterstitialAd[3].loadAd(new AdRequest.Builder().build());

                    }
                });
                break;

        }

    }

    /**
     * Requests an ad for a location's slot only when it is not already loaded, so repeated calls
     * do not replace a ready ad with a new request.
     */
    public static void Loadinters(int location) {

        switch (location) {
            case 3:
                // Each case reads the slot Initinters filled for the same location; calling this
                // for a location that was never initialised reaches a null slot.
                if (!mInterstitialAd[1].isLoaded())
                    mInterstitialAd[1].loadAd(new AdRequest.Builder().build());
                break;

            case 2:
                if (!mInterstitialAd[0].isLoaded())
                    mInterstitialAd[0].loadAd(new AdRequest.Builder().build());
                break;

            case 1:
                if (!mInterstitialAd[2].isLoaded())
                    mInterstitialAd[2].loadAd(new AdRequest.Builder().build());
                break;

            case 0:
                if (!mInterstitialAd[3].isLoaded())
                    mInterstitialAd[3].loadAd(new AdRequest.Builder().build());


                break;
        }


    }


    /**
     * Shows the location's interstitial only if it has finished loading; otherwise nothing happens
     * and no new request is made, so the caller must rely on Loadinters or the close-time reload.
     */
    public static void showInters(int location) {

        switch (location) {
            case 3:
                if (mInterstitialAd[1].isLoaded()) {
                    mInterstitialAd[1].show();
                }
                break;

            case 2:
                if (mInterstitialAd[0].isLoaded()) {
                    mInterstitialAd[0].show();
                }
                break;

            case 1:
                if (mInterstitialAd[2].isLoaded()) {
                    mInterstitialAd[2].show();
                }
                break;

            case 0:
                if (mInterstitialAd[3].isLoaded()) {
                    mInterstitialAd[3].show();
                }

                break;
        }

    }

    /**
     * Uses the SDK's shared rewarded-video instance, starts the first load, and installs the
     * listener that turns SDK events into ICallBack calls.
     */
    public static void InitRewardVideo() {
        mVideoAd = MobileAds.getRewardedVideoAdInstance(mcontext);
        mVideoAd.loadAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID",
                new AdRequest.Builder().build());
        mVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                MyLog.i("onRewardedVideoAdLoaded");

            }

            @Override
            public void onRewardedVideoAdOpened() {
                MyLog.i("onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                MyLog.i("onRewardedVideoStarted");

            }

            @Override
            public void onRewardedVideoAdClosed() {
                MyLog.i("onRewardedVideoAdClosed");
                // The next video is requested as soon as this one closes, so HasRewardVideo and
                // showRewardVideo can find a loaded ad later.
                mVideoAd.loadAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID",
                        new AdRequest.Builder().build());
                // onRewarded runs before close when the user earned the reward, so the flag here
                // separates the two outcomes: rewarded gives one onCompleteCallBack, skipped gives
                // one onCloseCallBack, never both.
                if (!IsVideoReward) {
                    _callBack.onCloseCallBack("video");
                }
                // Reset after every close so the next viewing starts as unrewarded.
                IsVideoReward = false;
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                MyLog.i("onRewarded");
                // Marks the viewing as rewarded before the close event arrives, which stops the
                // close handler from also reporting a cancel.
                IsVideoReward = true;
                _callBack.onCompleteCallBack("video");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                MyLog.i("onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                MyLog.i("onRewardedVideoAdFailedToLoad : " + errorCode);

            }
        });
    }

    /**
     * Returns whether a video is ready and also reports it through the callback: loaded means
     * onCompleteCallBack("video") and true; not loaded means onCloseCallBack("video"), a fresh
     * request, and false.
     */
    public static Boolean HasRewardVideo() {
        Boolean isReady = false;
        if (mVideoAd.isLoaded()) {
            isReady = true;
            _callBack.onCompleteCallBack("video");
        } else {
            isReady = false;
            _callBack.onCloseCallBack("video");
            // Starting a load on a miss lets a later call succeed without waiting for the next
            // close event.
            mVideoAd.loadAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID",
                    new AdRequest.Builder().build());
        }
        return isReady;
    }

    /**
     * Shows the video only when loaded; the outcome then arrives through the listener set in
     * InitRewardVideo, not through a return value.
     */
    public static void showRewardVideo() {

        if (mVideoAd.isLoaded()) {
            mVideoAd.show();
        }


    }


    /**
     * Binds one app-install ad to an inflated view for a given style: each case registers the
     * child views its layout has, fills their text and images, and then setNativeAd hands the
     * assets to the SDK; any other style registers no asset views.
     */
    private static void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView, int style) {
        switch (style) {
            // The lifecycle callback only passes video end to the default handler; the controller
            // is kept to test for video content below.
            case 6:
                VideoController vc5 = nativeAppInstallAd.getVideoController();

                vc5.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
                adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
                adView.setBodyView(adView.findViewById(R.id.appinstall_body));
                adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
                adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());


                MediaView mediaView5 = adView.findViewById(R.id.appinstall_media);
                ImageView mainImageView5 = adView.findViewById(R.id.appinstall_image);
                // Shows either the video media view or the first static image, never both, and
                // sets the unused one to GONE so it takes no space.
                if (vc5.hasVideoContent()) {
                    adView.setMediaView(mediaView5);
                    mainImageView5.setVisibility(View.GONE);
                } else {
                    adView.setImageView(mainImageView5);
                    mediaView5.setVisibility(View.GONE);
                    List<NativeAd.Image> images = nativeAppInstallAd.getImages();
                    // An ad with no images leaves the image view registered but empty.
                    if (images.size() > 0)
                        mainImageView5.setImageDrawable(images.get(0).getDrawable());
                }
                break;
            // Only headline, body, call-to-action and icon are registered here; this case sets no
            // button text and shows no media.
            case 13:
                adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
                adView.setBodyView(adView.findViewById(R.id.appinstall_body));
                adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
                adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
                ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
                break;
            case 11:
                VideoController vc4 = nativeAppInstallAd.getVideoController();

                vc4.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
                adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
                adView.setBodyView(adView.findViewById(R.id.appinstall_body));
                adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
                adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                // This style also registers price, stars and store views, so its layout must
                // contain all three ids or the later casts and visibility calls fail.
                adView.setPriceView(adView.findViewById(R.id.appinstall_price));
                adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
                adView.setStoreView(adView.findViewById(R.id.appinstall_store));
                ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
                ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());


                MediaView mediaView4 = adView.findViewById(R.id.appinstall_media);
                ImageView mainImageView4 = adView.findViewById(R.id.appinstall_image);
                if (vc4.hasVideoContent()) {
                    adView.setMediaView(mediaView4);
                    mainImageView4.setVisibility(View.GONE);
                } else {
                    adView.setImageView(mainImageView4);
                    mediaView4.setVisibility(View.GONE);
                    List<NativeAd.Image> images = nativeAppInstallAd.getImages();
                    if (images.size() > 0)
                        mainImageView4.setImageDrawable(images.get(0).getDrawable());
                }
                // Missing optional assets are set INVISIBLE, not GONE, so the surrounding layout
                // keeps its shape.
                if (nativeAppInstallAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
                }

                if (nativeAppInstallAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
                }


                // The rating is applied before the bar is made visible, so the bar never appears
                // with a stale value.
                if (nativeAppInstallAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(nativeAppInstallAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                break;

            // Only the call-to-action and icon are registered as assets, plus the media or image
            // view chosen below.
            case 12:
                VideoController vc3 = nativeAppInstallAd.getVideoController();

                vc3.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
                adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
                adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());


                MediaView mediaView3 = adView.findViewById(R.id.appinstall_media);
                ImageView mainImageView3 = adView.findViewById(R.id.appinstall_image);
                if (vc3.hasVideoContent()) {
                    adView.setMediaView(mediaView3);
                    mainImageView3.setVisibility(View.GONE);
                } else {
                    adView.setImageView(mainImageView3);
                    mediaView3.setVisibility(View.GONE);
                    List<NativeAd.Image> images = nativeAppInstallAd.getImages();
                    if (images.size() > 0)
                        mainImageView3.setImageDrawable(images.get(0).getDrawable());
                }

                break;

        }
        // Runs after the switch so every style registers its asset views with the SDK before the
        // ad is attached.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Same binding as populateAppInstallAdView but for content ads; only styles 11, 12 and 13
     * register asset views, and 12 and 13 set the same three fields, differing only in the layout
     * the caller inflates.
     */
    private static void populateContentAdView(NativeContentAd nativeContentAd,
                                              NativeContentAdView adView, int style) {
        switch (style) {
            case 13:
                adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
                adView.setBodyView(adView.findViewById(R.id.contentad_body));
                adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
                ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
                ((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

                break;
            case 11:
                adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
                adView.setImageView(adView.findViewById(R.id.contentad_image));
                adView.setBodyView(adView.findViewById(R.id.contentad_body));
                adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
                ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
                ((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

                // Only the first image is shown; an empty list leaves the image view blank.
                List<NativeAd.Image> images4 = nativeContentAd.getImages();
                if (images4.size() > 0)
                    ((ImageView) adView.getImageView()).setImageDrawable(images4.get(0).getDrawable());
                break;

            case 12:
                adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
                adView.setBodyView(adView.findViewById(R.id.contentad_body));
                adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
                ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
                ((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

                break;

        }
        // Hands the content ad to the SDK after its asset views are set, as the install variant
        // does.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Builds, or reuses, the loader for the non-game native slot and starts a request; loaded ads
     * are stored in mNativeappinstallAd or mNativeContentAd and stay there until a later load
     * replaces them.
     */
    public static void InitNativeAd() {
        // The builder is created once and kept, so later calls add options and listeners to the
        // same builder before building a new loader.
        if (mNativead_builder == null) {
            mNativead_builder = new AdLoader.Builder(mcontext, "YOUR_NATIVE_AD_UNIT_ID");
        }

        // A listener is added only while no install ad is held; once an ad is stored, later calls
        // skip this step and reuse what the builder already has.
        if (mNativeappinstallAd == null)
            mNativead_builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    mNativeappinstallAd = ad;
                    MyLog.i("on native_InstallAdLoaded");

                }
            });

        if (mNativeContentAd == null)
            mNativead_builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    mNativeContentAd = ad;
                    MyLog.i("on native_ContentAdLoaded");
                }
            });

        // Video native ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        // Asks for landscape images, matching the wide overlay sizes used by show_Nativead.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                .setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE)
                .build();

        mNativead_builder.withNativeAdOptions(adOptions);
        // A failed load only logs; the stored ads stay as they were, so an older ad can still be
        // shown.
        mNative_Adloader = mNativead_builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                MyLog.i("Failed to load native ad: " + errorCode);

            }
        }).build();

        mNative_Adloader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same flow as InitNativeAd with a separate builder and loader that request only app-install
     * ads, stored in mNative_gameinstallAd for style 6.
     */
    public static void InitNative_APPAd() {
        if (mNative_GAMEad_builder == null) {
            mNative_GAMEad_builder = new AdLoader.Builder(mcontext, "YOUR_NATIVE_GAME_AD_UNIT_ID");
        }

        // The listener is added only while no game ad is held, as in InitNativeAd.
        if (mNative_gameinstallAd == null)
            mNative_GAMEad_builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    mNative_gameinstallAd = ad;
                    MyLog.i("on native_Install_appAdLoaded");

                }
            });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                .setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE)
                .build();

        mNative_GAMEad_builder.withNativeAdOptions(adOptions);
        mNative_GAME_Adloader = mNative_GAMEad_builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                MyLog.i("Failed to load native game ad: " + errorCode);

            }
        }).build();

        mNative_GAME_Adloader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows a native ad in a new overlay container for a style: 6 uses the game install ad, while
     * 11, 12 and 13 prefer the install ad and fall back to the content ad. Each style has its own
     * layout and design-space position.
     */
    public static void show_Nativead(int nativestyle) {

        // With no ad for a non-6 style, a new request starts; control still reaches the else
        // branch below, where the switch finds both ads null and attaches nothing.
        if (nativestyle != 6 && mNativeappinstallAd == null && mNativeContentAd == null) {
            IsNativead_show = false;
            mNative_Adloader.loadAd(new AdRequest.Builder().build());
        }
        // A missing game ad for style 6 starts a game request and skips the show path, so the
        // current container stays in place.
        if (nativestyle == 6 && mNative_gameinstallAd == null) {
            IsNativead_show = false;
            mNative_GAME_Adloader.loadAd(new AdRequest.Builder().build());
        } else {
            // Every show detaches the previous container and creates a new one, so at most one
            // native ad is on screen and disshow_Nativead clears that one.
            if (mNativelayout != null && mNativelayout.getParent() != null) {
                ((ViewGroup) mNativelayout.getParent()).removeView(mNativelayout);
            }
            // A new container is created even when the switch ends up adding nothing, so the old
            // one is already gone by then.
            mNativelayout = new FrameLayout(mactivity);

            MyLog.d("show native ad");
            switch (nativestyle) {
                case 6:

                    if (mNative_gameinstallAd != null) {
                        MyLog.d("show native app installad");
                        mNativeInstalladView = (NativeAppInstallAdView) mactivity.getLayoutInflater()
                                .inflate(R.layout.ad_app_install_app, null);
                        populateAppInstallAdView(mNative_gameinstallAd, mNativeInstalladView, nativestyle);
                        mNativelayout.addView(mNativeInstalladView);
                        // The container gets size and position from getNativeAd_layoutParams in a
                        // 720x1280 design space, e.g. 527x590 at top 396, left 95 before scaling.
                        mactivity.addContentView(mNativelayout, getNativeAd_layoutParams(527, 590, 396, 95));
                        IsNativead_show = true;
                    }
                    break;
                case 13:

                    // The install ad wins when both kinds are loaded; the content ad is used only
                    // when no install ad is held.
                    if (mNativeappinstallAd != null) {
                        mNativeInstalladView = (NativeAppInstallAdView) mactivity.getLayoutInflater()
                                .inflate(R.layout.ad_app_install, null);
                        populateAppInstallAdView(mNativeappinstallAd, mNativeInstalladView, nativestyle);
                        mNativelayout.addView(mNativeInstalladView);
                        // On a 720x1280 screen the scale is 1, giving 680x239 at top 1041 and left
                        // 360 - (360 - 12) = 12 pixels.
                        mactivity.addContentView(mNativelayout, getNativeAd_layoutParams(680, 239, 1041, 12));
                        IsNativead_show = true;
                    } else {
                        // Both branches use the same size and margins, so the two ad kinds sit in
                        // the same spot.
                        if (mNativeContentAd != null) {
                            mNativeContentadView = (NativeContentAdView) mactivity.getLayoutInflater()
                                    .inflate(R.layout.ad_content, null);
                            populateContentAdView(mNativeContentAd, mNativeContentadView, nativestyle);
                            mNativelayout.addView(mNativeContentadView);
                            mactivity.addContentView(mNativelayout, getNativeAd_layoutParams(680, 239, 1041, 12));
                            IsNativead_show = true;
                        }
                    }

                    break;
                // Style 11 uses the layouts with price, rating and store slots, at 600x700 design
                // pixels.
                case 11:

                    if (mNativeappinstallAd != null) {
                        mNativeInstalladView = (NativeAppInstallAdView) mactivity.getLayoutInflater()
                                .inflate(R.layout.ad_app_install4, null);
                        populateAppInstallAdView(mNativeappinstallAd, mNativeInstalladView, nativestyle);
                        mNativelayout.addView(mNativeInstalladView);
                        mactivity.addContentView(mNativelayout, getNativeAd_layoutParams(600, 700, 200, 60));
                        IsNativead_show = true;
                    } else {
                        if (mNativeContentAd != null) {
                            mNativeContentadView = (NativeContentAdView) mactivity.getLayoutInflater()
                                    .inflate(R.layout.ad_content4, null);
                            populateContentAdView(mNativeContentAd, mNativeContentadView, nativestyle);
                            mNativelayout.addView(mNativeContentadView);
                            mactivity.addContentView(mNativelayout, getNativeAd_layoutParams(600, 700, 200, 60));
                            IsNativead_show = true;
                        }
                    }
                    break;

                // Style 12 places its install or content layout at 603x211 design pixels, top
                // 1069, left 60.
                case 12:

                    if (mNativeappinstallAd != null) {
                        mNativeInstalladView = (NativeAppInstallAdView) mactivity.getLayoutInflater()
                                .inflate(R.layout.ad_app_install3, null);
                        populateAppInstallAdView(mNativeappinstallAd, mNativeInstalladView, nativestyle);
                        mNativelayout.addView(mNativeInstalladView);
                        mactivity.addContentView(mNativelayout, getNativeAd_layoutParams(603, 211, 1069, 60));
                        IsNativead_show = true;
                    } else {
                        if (mNativeContentAd != null) {
                            mNativeContentadView = (NativeContentAdView) mactivity.getLayoutInflater()
                                    .inflate(R.layout.ad_content5, null);
                            populateContentAdView(mNativeContentAd, mNativeContentadView, nativestyle);
                            mNativelayout.addView(mNativeContentadView);
                            mactivity.addContentView(mNativelayout, getNativeAd_layoutParams(603, 211, 1069, 60));
                            IsNativead_show = true;
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Works only while an ad is shown; it empties the container but leaves it attached, and
     * show_Nativead removes it on the next show.
     */
    public static void disshow_Nativead() {
        if (IsNativead_show) {
            MyLog.i("disshow native ad");
            mNativelayout.removeAllViews();
            // Always refills from the non-game loader built in InitNativeAd, whichever style was
            // shown, so InitNativeAd must have run.
            mNative_Adloader.loadAd(new AdRequest.Builder().build());
            IsNativead_show = false;
        }
    }


    /**
     * Reports whether show_Nativead would find an ad for a location: 6 checks the game ad, every
     * other value checks the install or content ad.
     */
    public static Boolean HasNativead(int location) {
        Boolean isNative_loaded;
        // The remote-config lookup is the left operand, so it runs on every call for any location;
        // location 6 with a value of 0 reports no ad even if a game ad is loaded.
        if (GetNative_appAD_Style() == 0 && location == 6) {
            MyLog.i("GetNative_appAD_Style  = " + GetNative_appAD_Style());
            isNative_loaded = false;
        } else {
            // Either held ad counts as available, since show_Nativead can fall back from install
            // to content for these styles.
            if (location != 6 && (mNativeappinstallAd != null || mNativeContentAd != null)) {
                isNative_loaded = true;
                MyLog.i("native location = " + location + "  nativead loaded");
            } else if (location == 6 && mNative_gameinstallAd != null) {
                isNative_loaded = true;
                MyLog.i("native location = " + location + "  nativead loaded");
            } else {
                isNative_loaded = false;
                MyLog.i("native location = " + location + "  nativead not loaded");
            }
        }

        return isNative_loaded;
    }


    // Sizes and margins are given for a 720x1280 layout and scaled by the real screen height.
    private static FrameLayout.LayoutParams getNativeAd_layoutParams(int widthsize, int heightsize, int topMargin, int leftMargin) {
        // Turns design-space sizes and margins into pixel layout parameters for the overlay
        // container.
        Resources resources = mactivity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        // Adds the navigation bar height so scaling uses the full physical screen height, not just
        // the area above the bar.
        int height = dm.heightPixels + ScreenUtil.getNavigationBarHeight(mcontext);
        MyLog.i("width = " + width + " and height = " + height);
        // All sizes and offsets use the height ratio, so the ad keeps its shape on wider or
        // narrower screens; on a 1080x1920 screen the ratio is 1920 / 1280 = 1.5.
        float height_scale = (float) height / 1280;
        float width_scale = (float) width / 720;


        // With the 1.5 ratio, style 11's 600x700 becomes 900x1050 pixels and its top margin of 200
        // becomes 300.
        nativead_layoutparams = new FrameLayout.LayoutParams((int) (widthsize * height_scale), (int) (heightsize * height_scale));
        nativead_layoutparams.topMargin = (int) (topMargin * height_scale);
        // Both branches place the left edge at the screen centre plus (leftMargin - 360) scaled by
        // the height ratio; for leftMargin 60 on a 1080-pixel-wide screen that is 540 - 300 * 1.5
        // = 90.
        if (leftMargin <= 320) {
            nativead_layoutparams.leftMargin = (int) (width / 2 - (360 - leftMargin) * height_scale);
        } else if (leftMargin > 320) {
            nativead_layoutparams.leftMargin = (int) (width / 2 + (leftMargin - 360) * height_scale);
        }
        return nativead_layoutparams;
    }


    /**
     * The first call only initialises ExitView with the activity; later calls make the already
     * built view visible.
     */
    public static void show_ExitView() {
        if (isLoadExit) {
            ExitView.setVisible(View.VISIBLE);
        } else {
            isLoadExit = true;
            ExitView.init(mactivity);
        }
    }


    /**
     * Forwards to PurchaseApi with the stored activity, so Initadmob must have run.
     */
    public static void toRate() {
        PurchaseApi.toRating(mactivity);
    }

    /**
     * Returns the remote integer that turns the style 6 native ad on or off, reading the value
     * currently active in Firebase Remote Config or the bundled default.
     */
    public static int GetNative_appAD_Style() {

        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults come from the app's XML resource, so a value exists before any fetch has
        // finished.
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // Cached values are reused for up to 300 seconds; developer mode drops this to 0 so every
        // call fetches.
        long cacheExpiration = 300;
        if (firebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        // The fetch is asynchronous and activation happens in its callback, so the value returned
        // below comes from an earlier activation or the defaults, never from this fetch. The
        // listener is bound to the activity's lifecycle.
        firebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(mactivity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            MyLog.i("Fetch Succeeded");
                            // Once the config is successfully fetched it must be activated before newly fetched
                            // values are returned.
                            firebaseRemoteConfig.activateFetched();
                        } else {
                            MyLog.i("Fetch Failed");
                        }

                    }
                });

        // The parameter is stored as a string; a value that is not an integer makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(firebaseRemoteConfig.getString("farmharvestpop_promo"));


    }

    /**
     * Passes the stored activity to PurchaseApi.newGame.
     */
    public static void newGame() {
        PurchaseApi.newGame(mactivity);
    }

}
