/*
 * Keeps a process-wide handle to itself and a list of live activities, kept current by lifecycle
 * callbacks, so exit() can finish every open screen and then kill the process.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities so that exit() can finish them and end the process.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null only before the application has been created.
     */
    private static MyApplication instance;
    /**
     * Holds only activities that are created and not yet destroyed; onActivityCreated and
     * onActivityDestroyed are the only writers.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public void exit() {
        // Iterates a copy so that removals made by onActivityDestroyed cannot change the list
        // during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Kills the process straight away, without waiting for the finished activities to be
        // destroyed.
        Process.killProcess(Process.myPid());
    }
}
