/*
 * Keeps app settings and the stored user in one private SharedPreferences file, reached through
 * one shared instance tied to the application context; users are stored and read back as Gson JSON
 * strings.
 */
package mivevan;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PrefManager {
    private static PrefManager instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private PrefManager(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** One instance per application (a new application, e.g. a new test run, gets a new one). */
    public static synchronized PrefManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new PrefManager(appContext);
        }
        return instance;
    }

    public String getString(String key) {
        // Returns null when the key is absent, and getUser passes that null straight to Gson.
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, but reads through the same SharedPreferences
        // see the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    public AdminUser getUser(String key) {
        // Gson returns null for null input, so an absent key gives a null user rather than an
        // exception.
        return new Gson().fromJson(getString(key), AdminUser.class);
    }

    public void putUser(String key, AdminUser user) {
        putString(key, new Gson().toJson(user));
    }
}
