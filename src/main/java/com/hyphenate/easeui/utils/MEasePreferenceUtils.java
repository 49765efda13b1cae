/*
 * Each call opens the same private preferences file and either reads a key with a fixed default or
 * writes it with commit.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the chat rows remember about their messages (keyed by message id), in a preferences file
 * of their own.
 */
public class MEasePreferenceUtils {
    /**
     * Differs from the file PreferenceUtils uses, so PreferenceUtils.clear leaves these values in
     * place.
     */
    private static final String FILE_NAME = "mease_preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A key never written reads as "", and in getBoolean as false.
        return preferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // commit writes to disk on the calling thread before returning; its result is not checked.
        preferences(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).commit();
    }
}
