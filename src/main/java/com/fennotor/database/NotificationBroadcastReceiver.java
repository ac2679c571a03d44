/*
 * Handles the tap and swipe-away broadcasts from GameNotification. It cancels the notification
 * whose id is the carried type and sets that kind's GameService flag back to true, so the reminder
 * may be sent again. A tap also opens AppActivity.
 */
package com.fennotor.database;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.cocos2dx.cpp.AppActivity;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public static final String TYPE = "type";

    @Override
    public void onReceive(Context context, Intent intent) {
        //获取Intent的key和value
        String action = intent.getAction();
        // -1 is the default for a missing extra; it skips the cancel and matches no case below.
        int type = intent.getIntExtra(TYPE, -1);
        if (type != -1) {
            //取消该通知
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id was set equal to the type when it was posted.
            notificationManager.cancel(type);
        }

        if (action.equals("notification_clicked")) {//如果通知被点击,启动应用程序
            Log.e("notification", "notification_clicked");
            Intent mintent = new Intent(context, AppActivity.class);
            // NEW_TASK is required when starting an activity from a receiver's context.
            mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mintent);
            switch (type){
                case 1:
                    // Type 1 is the life reminder and type 2 the daily reward, matching the types
                    // GameService sends.
                    GameService.SetNotification_Boolean(context,GameService.isLifeNotification_Clean,true);
                    break;
                case 2:
                    GameService.SetNotification_Boolean(context,GameService.isDailyRewadNotification_Clean,true);
                    break;
                default:
                    break;
            }
        }
        //如果通知没有点击，被移除执行的操作
        if (action.equals("notification_cancelled")) {
            Log.e("notification", "notification_cancelled");
            // A dismissal re-enables the kind just as a tap does, so either outcome allows another
            // reminder.
            switch (type){
                case 1:
                    GameService.SetNotification_Boolean(context,GameService.isLifeNotification_Clean,true);
                    break;
                case 2:
                    GameService.SetNotification_Boolean(context,GameService.isDailyRewadNotification_Clean,true);
                    break;
                default:
                    break;
            }
        }
    }
}
