/*
 * Shows a full-screen exit overlay over the activity's content and keeps a native ad in step with
 * it. init inflates the layout, adds it on top of the content and wires three buttons: quit exits
 * the app, cancel hides the overlay, and more calls PurchaseApi.toMore. setVisible is the shared
 * path that changes the overlay's visibility and shows or dismisses the ad. The static isShow flag
 * records whether the ad is up, so that a dismissal is requested only once.
 */
package com.fennotor.admob_ads;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fennotor.farmharvest3.R;
import com.fennotor.purchase.PurchaseApi;

import org.cocos2dx.cpp.MyApplication;

public class ExitView {
    /**
     * Static fields, so there is one overlay per process; calling init again adds another view and
     * replaces these references.
     */
    private static Activity _activity;
    private static View view;

    private static String TAG = "ExitView";
    private static boolean isShow = false;

    public static void init(Activity activity)
    {
        _activity = activity;

        LinearLayout.LayoutParams layLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        view = LayoutInflater.from(_activity).inflate(R.layout.exitview, null);
        // MATCH_PARENT in both directions makes the overlay cover the whole content area on top of
        // what is already there.
        _activity.addContentView(view,layLayoutParams);

        // Swallow touches so they do not reach the views underneath
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        hscrollLayout = view.findViewById(R.id.hscrollContainer);

        Button quitButton = view.findViewById(R.id.exit_yes_button);
        Button cancelButton = view.findViewById(R.id.exit_cancel_button);
        Button moreButton = view.findViewById(R.id.more_game_button);
        quitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                Log.i(TAG,"quit");
                MyApplication.getInstance().exit();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                Log.i(TAG,"cancel");
                // Hides through setVisible rather than the view directly, so the native ad is
                // dismissed along with the overlay.
                setVisible(View.GONE);


            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                Log.i(TAG,"more");
                PurchaseApi.toMore(_activity);
            }
        });

        // The overlay is visible right after inflation, so the ad is shown at once and the flag is
        // set to match.
        isShow = true;

        Admanager.show_Nativead(11);
    }

    /**
     * Accepts a View visibility constant; GONE dismisses the ad, VISIBLE shows it, and other
     * values such as INVISIBLE change only the view.
     */
    public static void setVisible(int isVisble){
        MyLog.i("exitview setvisible =" + isVisble);
        if(view != null)
            view.setVisibility(isVisble);
        if (isVisble == View.GONE)
        {
            MyLog.i( "exitview isVisble = gone");

            // The isShow guard means repeated GONE calls request dismissal only once.
            if(isShow )
                Admanager.disshow_Nativead();
            isShow=false;
        }
        else if(isVisble == View.VISIBLE){
            MyLog.i("exitview isVisble =" + isVisble);
            // Shows the ad on every VISIBLE call, whatever isShow holds.
            Admanager.show_Nativead(11);
            isShow = true;
        }
    }
    private static LinearLayout hscrollLayout;



}
