/*
 * Provides the shared test steps: clearing the static state of the ad classes and analytics,
 * launching AppActivity through the real launcher intent with the main looper drained, reading
 * tagged log lines, and reading or writing private fields by reflection. Tests call launch()
 * first, because Robolectric keeps static fields between tests in the same process.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fennotor.admob_ads.Admanager;
import com.fennotor.admob_ads.ExitView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Starts the game as the launcher does, with the static state of an earlier test cleared. */
public final class GameLaunch {

    public static ActivityController<AppActivity> launch() {
        for (Class<?> type : new Class<?>[] {Admanager.class, ExitView.class, FirebaseAnalytics.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only static non-final fields are reset: booleans become false, arrays become a
                // new array of four empty slots, and every other field becomes null, so a static
                // field of another primitive type would make set throw.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    Class<?> kind = field.getType();
                    set(type, field.getName(), kind == boolean.class ? Boolean.FALSE
                            : kind.isArray() ? Array.newInstance(kind.getComponentType(), 4) : null);
                }
            }
        }
        // The launcher intent is taken from the package manager, so the activity starts with the
        // same intent the launcher would send.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() drives the activity through create, start, resume and becoming visible.
        ActivityController<AppActivity> controller =
                Robolectric.buildActivity(AppActivity.class, launcher).setup();
        // Draining the main looper lets the ad and billing work posted during startup finish
        // before any test checks.
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the tag logged, in order. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * A Class as owner means a static field, read with a null receiver; any reflection failure
     * becomes an AssertionError that fails the test.
     */
    public static Object get(Object owner, String name) {
        try {
            return field(owner, name).get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner instanceof Class ? null : owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        // getDeclaredField looks only at the owner's own class, so an inherited field is not found
        // and throws NoSuchFieldException.
        Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
