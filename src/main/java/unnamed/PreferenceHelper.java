/*
 * Static helpers that read and write one string setting by key in the app's default shared
 * preferences, without the caller holding a preferences object.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes string settings in the default shared preferences.
 */
public class PreferenceHelper {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes them to disk in the background,
        // so it returns no success result.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
