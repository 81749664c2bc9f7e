// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: no server; values come only from setDefaultsAsync.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** How a test gives values: getString reads them. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** Succeeds at once, fetching nothing; listeners hear of it on the main looper. */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so nothing new is activated. */
    public boolean activateFetched() {
        return false;
    }

    /** The value given for key, or "" when there is none. */
    public String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
