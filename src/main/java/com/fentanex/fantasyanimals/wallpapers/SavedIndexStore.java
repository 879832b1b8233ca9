package com.fentanex.fantasyanimals.wallpapers;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The gallery index kept in the app's shared preferences.
 */
final class SavedIndexStore {
    private static final String KEY = "saved_index";

    private SavedIndexStore() {
    }

    /**
     * -1 when no index has been kept.
     */
    static int load(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY, -1);
    }
}
