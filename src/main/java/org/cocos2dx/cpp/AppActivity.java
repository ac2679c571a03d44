/*
 * Runs once per launch: after the engine's own setup it initialises the banner, four interstitial
 * slots, rewarded video and two native ad kinds, registers itself for ad and purchase events,
 * starts billing, analytics and the reminder service, and on stop hands over to GameService. Every
 * ad or purchase event it receives only becomes a MyLog line, which is the form in which the tests
 * observe these flows.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.GoogleBillingUtil;
import com.fennotor.admob_ads.Admanager;
import com.fennotor.admob_ads.ICallBack;
import com.fennotor.admob_ads.MyLog;
import com.fennotor.database.DatabaseUtil;
import com.fennotor.database.GameService;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: sets up ads, billing, analytics and the reminder service before the
 * game's C++ side calls Admanager and GoogleBillingUtil, and hands their events on through MyLog.
 */
public class AppActivity extends Cocos2dxActivity implements ICallBack, GoogleBillingUtil.OnPurchaseFinishedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The engine's onCreate runs first, so its content view exists before the ad code adds
        // views to it.
        super.onCreate(savedInstanceState);
        // Initadmob is the only ad call given the activity, and it runs before every other ad
        // call.
        Admanager.Initadmob(this);
        Admanager.Initbanner();
        // Slots 0 to 3 are the four interstitial locations that Loadinters and showInters later
        // take as their argument.
        for (int location = 0; location < 4; location++) {
            Admanager.Initinters(location);
        }
        Admanager.InitRewardVideo();
        Admanager.InitNativeAd();
        Admanager.InitNative_APPAd();
        Admanager.setCallBack(this);
        // The listener is set before init, so any purchase result reported once the connection
        // starts already has a receiver.
        GoogleBillingUtil.getInstance().setOnPurchaseFinishedListener(this);
        GoogleBillingUtil.getInstance().init(this);
        DatabaseUtil.InitFirebase(this);
        startService(new Intent(this, GameService.class));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // AppStartTest shows the effect: today's day and month are saved under GameExit_Time and
        // both reminder flags are set back to true.
        GameService.onStop(this);
    }

    @Override
    public void onCompleteCallBack(String type) {
        MyLog.i("onCompleteCallBack " + type);
    }

    @Override
    public void onCloseCallBack(String type) {
        MyLog.i("onCloseCallBack " + type);
    }

    @Override
    public void onPurchaseSuccess() {
        MyLog.i("onPurchaseSuccess");
    }

    @Override
    public void onPurchaseError() {
        MyLog.i("onPurchaseError");
    }

    @Override
    public void onPurchaseFail(int responseCode) {
        MyLog.i("onPurchaseFail " + responseCode);
    }
}
