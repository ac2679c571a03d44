/*
 * Posts one system notification per call and sends both its tap and its swipe-away as broadcasts
 * to NotificationBroadcastReceiver. The int type goes into each intent's extras, and the receiver
 * uses it to cancel the notification and re-enable that kind. The type also serves as the
 * notification id, so a new notification of the same type replaces the earlier one.
 */
package com.fennotor.database;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.fennotor.farmharvest3.R;

public class GameNotification {

    private Context mcontext;
    public GameNotification(Context context){
        mcontext=context;
    }
    public void sendNotification(String Lable,String text,int type){
        NotificationManager notifyManager = (NotificationManager)mcontext.getSystemService(Context.NOTIFICATION_SERVICE);//先得到手机的通知管理器
        //点击消除通知需要另外一个Receiver来接受响应消息
        Intent intentClick = new Intent(mcontext,NotificationBroadcastReceiver.class);
        intentClick.setAction("notification_clicked");
        intentClick.putExtra(NotificationBroadcastReceiver.TYPE,type);
        // The request code is the type; the click and cancel intents share it but have different
        // actions, so they stay separate PendingIntents. FLAG_ONE_SHOT lets each one fire only
        // once.
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(mcontext,type,intentClick,PendingIntent.FLAG_ONE_SHOT);

        Intent intentCancel = new Intent(mcontext,NotificationBroadcastReceiver.class);
        intentCancel.setAction("notification_cancelled");
        intentCancel.putExtra(NotificationBroadcastReceiver.TYPE,type);
        PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(mcontext,type,intentCancel,PendingIntent.FLAG_ONE_SHOT);



        NotificationCompat.Builder builder = new NotificationCompat.Builder(mcontext)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mcontext.getResources(),
                R.mipmap.ic_launcher))
                .setContentTitle(Lable)
                .setContentText(text)
                .setAutoCancel(true)//点击消除通知，自动消失
                .setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE|Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntentClick).setDeleteIntent(pendingIntentCancel);//点击或者消除通知，就会做出意图的行为

        // The id equals the type, which is the value the receiver passes to cancel.
        notifyManager.notify(type,builder.build());


        // Runs after notify so the screen is woken only once the notification has been posted.
        if (DeviceUtils.isScreenLocked(mcontext))
            DeviceUtils.wakeScreen(mcontext);
    }
}
