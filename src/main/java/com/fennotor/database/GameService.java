/*
 * Runs a background service that, when started, schedules two repeating checks on one static
 * Timer. The checks are a life reminder every 30 minutes after a 2-minute delay, and a
 * daily-reward reminder every hour after a 10-minute delay. Each check reads the exit time that
 * onStop saved in the "GameExit_Time" preferences, plus a per-kind flag in the "Notification"
 * preferences. A notification is sent only while its flag is true, and sending clears the flag.
 * onStop or NotificationBroadcastReceiver sets it back to true, so each kind fires at most once
 * per reset. onDestroy cancels the Timer.
 */
package com.fennotor.database;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.fennotor.farmharvest3.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class GameService  extends Service{

    /**
     * Set only through the one-argument constructor; the check methods use the context passed to
     * them instead.
     */
    private static Context mcontext;
    public GameService() {
    }

    public GameService(Context context) {

        mcontext = context;
    }
    //    创建onCreate()方法，在Service第一次创建的时候调用。
    @Override
    public void onCreate() {
        Log.e("GameService", "===========create=======");
    }

    //    创建binder对象并返回实例，点击Bind的时候调用。
    @Override
    public IBinder onBind(Intent arg0) {
        Log.e("GameService", "===========onBind=======");
        return null;
    }
    //    onStartCommand()方法，Service开始的时候调用。
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("GameService", "===========onStartCommand=======");
        // Each start adds two more repeating tasks to the same Timer, and none are removed until
        // onDestroy.
        PushFullLife();
        PushGetDailyReward();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 推送生命满了的功能
     */
    static Timer timer=null;
    public void PushFullLife(){
        // 1000*60*30 = 1,800,000 ms between runs, after an initial 120,000 ms.
        long period = 1000*60*30 ;//每隔30分钟执行timer
        int delay = 120000; // 延迟两分钟执行
        if(timer==null){
            timer=new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread, using the service itself as the Context.
                PushLifeNotification(GameService.this);
            }
        }, delay,period);
    }
    public void PushGetDailyReward(){
        // 3,600,000 ms between runs, after an initial 600,000 ms.
        long period = 1000*60*60 ;//每隔60分钟执行timer
        int delay = 600000; // 延迟10分钟执行
        if(timer==null){
            timer=new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                PushDailyRewardNotification(GameService.this);
            }
        }, delay,period);
    }
    /**
     * These are the keys of the "Notification" preferences; a value of true means that kind may be
     * sent.
     */
    public static String isLifeNotification_Clean="Life";
    public static String isDailyRewadNotification_Clean="DailyReward";
    public void PushLifeNotification(Context context){
        Log.e("GameService", "===========PushLifeNotification=======");
        SharedPreferences sp = context.getSharedPreferences("GameExit_Time", Context.MODE_PRIVATE);
        if(sp==null){
            Log.e("GameService", "===========sp == null=======");
        }else{
            // 61 is outside every real value (month 0-11, day 1-31, hour 0-23, minute 0-59), so it
            // marks an exit time that was never saved.
            int GameExit_Time_Month = sp.getInt("Month", 61/*默认值*/);
            int GameExit_Time_Day   = sp.getInt("Day", 61);
            int GameExit_Time_Hour  = sp.getInt("Hour", 61);
            int GameExit_Time_Minutes = sp.getInt("Minutes", 61);
            Log.e("GameService", "Save_GameExit_Time ---  Month = "+GameExit_Time_Month
                    +"; Day = "+GameExit_Time_Day
                    +"; Hour = "+GameExit_Time_Hour
                    +"; Minutes = "+GameExit_Time_Minutes
            );
            // A life reminder is considered only when an exit time is saved and that exit happened
            // at hour 12 or later.
            if (GameExit_Time_Month!=61&&
                    GameExit_Time_Day!=61&&
                    GameExit_Time_Hour!=61&&
                    GameExit_Time_Minutes!=61&&
                    GameExit_Time_Hour>=12){
                // True only on the same calendar day (month and day) as the exit.
                if(GameExit_Time_Month!=61&&
                        GetDeviceTime_Month()-GameExit_Time_Month==0&&
                        GameExit_Time_Day!=61&&
                        GetDeviceTime_Day()-GameExit_Time_Day==0){
                    // Times of day in milliseconds; the maximum, 23:59, is 86,340,000, which fits
                    // in an int.
                    int device_millis = GetDeviceTime_Hour()*60*60*1000
                            +GetDeviceTime_Minutes()*60*1000;
                    int gameexit_millis = GameExit_Time_Hour*60*60*1000 +
                            GameExit_Time_Minutes*60*1000;
                    // Example: exit at 14:30 gives 52,200,000 and 16:00 gives 57,600,000; the
                    // difference of 5,400,000 is under 7,200,000, so it returns. At 16:30 the
                    // difference reaches 7,200,000 and sending goes ahead. On a different day this
                    // wait is skipped.
                    if(device_millis-gameexit_millis<1000*60*60*2){
                        Log.e("GameService", "===========PushLifeNotification===时间没到====");
                        return;
                    }
                }
                Log.e("GameService", "===========PushLifeNotification===时间到====");
                // Sending and then clearing the flag limits this to one life notification per
                // reset; id 1 tells the receiver which flag to restore.
                if(GetNotification_Boolean(context, isLifeNotification_Clean)){
                    Log.e("GameService", "===========开始推送生命提示====");
                    GameNotification mGN=new GameNotification(context);
                    mGN.sendNotification(context.getString(R.string.app_name),context.getString(R.string.push_life_text),1);
                    SetNotification_Boolean(context,isLifeNotification_Clean,false);
                }
            }
        }
    }
    public void PushDailyRewardNotification(Context context){
        Log.e("GameService", "===========PushDailyRewardNotification=======");
        SharedPreferences sp = context.getSharedPreferences("GameExit_Time", Context.MODE_PRIVATE);
        if(sp==null){
            Log.e("GameService", "===========sp == null=======");
        }else{
            int GameExit_Time_Month = sp.getInt("Month", 61/*默认值*/);
            int GameExit_Time_Day   = sp.getInt("Day", 61);
            int GameExit_Time_Hour  = sp.getInt("Hour", 61);
            int GameExit_Time_Minutes = sp.getInt("Minutes", 61);
            Log.e("GameService", "Save_GameExit_Time ---  Month = "+GameExit_Time_Month
                    +"; Day = "+GameExit_Time_Day
                    +"; Hour = "+GameExit_Time_Hour
                    +"; Minutes = "+GameExit_Time_Minutes
            );
            // Fires when the month differs, or when the day is later within the same month, and it
            // is now 12:00 or later. Example: exit on day 5, check at 11:00 on day 6 does nothing,
            // check at 12:00 on day 6 sends.
            if (GameExit_Time_Month!=61&&
                    GameExit_Time_Day!=61&&
                    GameExit_Time_Hour!=61&&
                    GameExit_Time_Minutes!=61&&
                    (GetDeviceTime_Month()!=GameExit_Time_Month||GetDeviceTime_Day()-GameExit_Time_Day>0)&&
                    GetDeviceTime_Hour()>=12)//中午12点开始推送
            {
                Log.e("GameService", "===========PushDailyRewardNotification===时间到====");
                if(GetNotification_Boolean(context, isDailyRewadNotification_Clean)){
                    Log.e("GameService", "===========开始推送签到提示====");
                    GameNotification mGN=new GameNotification(context);
                    // Type 2 is the id the receiver maps back to the daily-reward flag.
                    mGN.sendNotification(context.getString(R.string.app_name),context.getString(R.string.push_dailyreward_text),2);
                    SetNotification_Boolean(context,isDailyRewadNotification_Clean,false);
                }
            }
        }
    }

    /**
     * Only logs the current time; it reads Calendar.HOUR (the 12-hour clock), unlike
     * GetDeviceTime_Hour.
     */
    public void GetDeviceTime(){
        long time=System.currentTimeMillis();
        Calendar mCalendar= Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        int mMonth=mCalendar.get(Calendar.MONTH);
        int mDay=mCalendar.get(Calendar.DAY_OF_MONTH);
        int mHour=mCalendar.get(Calendar.HOUR);
        int mMinuts=mCalendar.get(Calendar.MINUTE);
        Log.e("GameService", "month : "+mMonth+"; day : "+mDay+"; hour : "+mHour+"; minutes : "+mMinuts);
    }
    /**
     * Calendar months are zero-based (0-11). Saving and comparing both use this method, so the
     * values stay consistent.
     */
    public static int  GetDeviceTime_Month(){
        long time=System.currentTimeMillis();
        Calendar mCalendar= Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        int mMonth=mCalendar.get(Calendar.MONTH);
        Log.e("GameService", "GetDeviceTime_Month : "+mMonth);
        return mMonth;
    }
    public static int  GetDeviceTime_Day(){
        long time=System.currentTimeMillis();
        Calendar mCalendar= Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        int mDay=mCalendar.get(Calendar.DAY_OF_MONTH);
        Log.e("GameService", "GetDeviceTime_Day : "+mDay);
        return mDay;
    }
    /**
     * HOUR_OF_DAY gives 0-23, which the 12-o'clock checks and the millisecond arithmetic rely on.
     */
    public static int GetDeviceTime_Hour(){
        long time=System.currentTimeMillis();
        Calendar mCalendar= Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        int mHour=mCalendar.get(Calendar.HOUR_OF_DAY);
        Log.e("GameService", "GetDeviceTime_Hour : "+mHour);
        return mHour;
    }
    public static  int GetDeviceTime_Minutes(){
        long time=System.currentTimeMillis();
        Calendar mCalendar= Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        int mMinuts=mCalendar.get(Calendar.MINUTE);
        Log.e("GameService", "GetDeviceTime_Minutes : "+mMinuts);
        return mMinuts;
    }
    /**
     * Each field comes from its own clock read, and all four are written under the keys the checks
     * read back.
     */
    public static void Save_GameExit_Time(Context context){
        //SharedPreferences(存储的文件名字，Activity.MODE)
        SharedPreferences sp = context.getSharedPreferences("GameExit_Time", Context.MODE_PRIVATE);//只有该应用能读取此文件
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("Month",GetDeviceTime_Month());
        editor.putInt("Day",GetDeviceTime_Day());
        editor.putInt("Hour",GetDeviceTime_Hour());
        editor.putInt("Minutes",GetDeviceTime_Minutes());
        // commit writes synchronously, so the saved time is in place before this returns.
        editor.commit();
    }
    /**
     * Writes the flag for one notification kind, then reads it back only to log it.
     */
    public static void SetNotification_Boolean(Context context,String notification_lable,Boolean bool){
        SharedPreferences sp = context.getSharedPreferences("Notification",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(notification_lable,bool);
        editor.commit();
        Log.e("GameService", "===SetNotification_Boolean=="+notification_lable+"===="+bool);
        GetNotification_Boolean(context,notification_lable);
    }
    public static Boolean GetNotification_Boolean(Context context,String notification_lable){
        // Defaults to true when there are no preferences or no key, so a kind never set is allowed
        // to send.
        Boolean istrue=true;
        SharedPreferences sp = context.getSharedPreferences("Notification",Context.MODE_PRIVATE);
        if(sp==null)
            Log.e("GameService", "=====GetNotification_Boolean==== null");
        else {
            istrue = sp.getBoolean(notification_lable, true);
            Log.e("GameService", "=====GetNotification_Boolean===="+notification_lable+"===="+istrue);
        }
        return istrue;
    }

    /**
     * onStop()时
     * 1、保存游戏退出时间信息
     * 2、设置通知为可推送状态
     * @param context
     */
    public static void onStop(Context context){
        // Records the exit time and re-enables both kinds, so after each stop every reminder can
        // fire once again.
        Save_GameExit_Time(context);
        SetNotification_Boolean(context,isLifeNotification_Clean,true);
        SetNotification_Boolean(context,isDailyRewadNotification_Clean,true);
    }
    //    onDestroy()方法，Service销毁的时候调用。
    @Override
    public void onDestroy() {
        Log.e("GameService", "===========destroy=======");
        // A cancelled Timer cannot accept new tasks, so it is nulled and the next start creates a
        // fresh one.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        super.onDestroy();
    }

}
