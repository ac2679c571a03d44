/* Stand-in for Firebase Remote Config (not served here; there is no config server): defaults come
 * from the app's XML, a fetch completes with nothing new, and activateFetched() makes the fetched
 * values the ones that getString() gives before the defaults. */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Reads &lt;defaultsMap&gt;&lt;entry&gt;&lt;key/&gt;&lt;value/&gt;&lt;/entry&gt;&lt;/defaultsMap&gt; from the app's resources. */
    public synchronized void setDefaults(int xmlResId) {
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(xmlResId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText().trim());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable remote config defaults", e);
        }
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }

    /**
     * The cacheExpirationSeconds argument is ignored here, whereas the library uses it to decide
     * whether cached values are fresh enough to skip a server request.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forResult(null);
    }

    public synchronized boolean activateFetched() {
        boolean changed = !fetched.equals(activated);
        activated.clear();
        activated.putAll(fetched);
        return changed;
    }

    public synchronized String getString(String key) {
        if (activated.containsKey(key)) {
            return activated.get(key);
        }
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }

    public static class FirebaseRemoteConfigInfo {
        private final FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings();

        public FirebaseRemoteConfigSettings getConfigSettings() {
            return settings;
        }
    }

    public static class FirebaseRemoteConfigSettings {
        /**
         * This stub always gives false, whereas the library reports the developer-mode setting
         * that the app applied.
         */
        public boolean isDeveloperModeEnabled() {
            return false;
        }
    }
}
