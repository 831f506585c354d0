/*
 * Stores one consent flag in a private preferences file; every getInstance call makes a new
 * wrapper over the same file, so all instances see the same value.
 */
package com.wellavo.expand;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the player's consent to the privacy protocol in SharedPreferences.
 */
public class SharedInfoService {
    private static final String PREFS_NAME = "wellavo_shared_info";
    private static final String KEY_AGREE_PROTOCOL = "isAgreeProtocol";

    private final SharedPreferences preferences;

    private SharedInfoService(Context _context) {
        preferences = _context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context _context) {
        return new SharedInfoService(_context);
    }

    public boolean getIsAgreeProtocol() {
        // Returns false until consent has been saved, so a fresh install reads as not agreed.
        return preferences.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocl(boolean _agree) {
        // apply() writes to disk in the background, but the new value is visible to readers of the
        // same file at once.
        preferences.edit().putBoolean(KEY_AGREE_PROTOCOL, _agree).apply();
    }
}
