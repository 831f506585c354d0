/*
 * Writes debug and error messages to logcat under the single TAG, which the tests read back to
 * check what happened.
 */
package com.wellavo;

import android.util.Log;

/**
 * Writes the com.wellavo layer's messages to the Android log under one tag.
 */
public class LogUtil {
    public static final String TAG = "wellavo";

    public static void Log(String _msg) {
        Log.d(TAG, _msg);
    }

    public static void LogError(String _msg) {
        Log.e(TAG, _msg);
    }
}
