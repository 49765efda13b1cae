/*
 * Each method opens the same private preferences file and either reads a key with a fixed default
 * or writes it with commit; string lists are stored as JSON text through Gson.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's settings and session values, kept in one preferences file that logout clears.
 */
public class PreferenceUtils {
    private static final String FILE_NAME = "mayiangel_preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Keys never written read as "" for strings and false for booleans.
        return preferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // commit blocks the calling thread until the file is written.
        preferences(context).edit().putString(key, value).commit();
    }

    /**
     * A key never written answers -1: "user_type" -1 is the visitor.
     */
    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, -1);
    }

    public static void setInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).commit();
    }

    public static List<String> getDataList(Context context, String key) {
        // A null default, rather than "", tells a key that was never written apart from a stored
        // value.
        String json = preferences(context).getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The TypeToken carries the generic list type to Gson; a list saved as null is stored as
        // the JSON text null and comes back as null, not as an empty list.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void setDataList(Context context, String key, List<String> list) {
        preferences(context).edit().putString(key, new Gson().toJson(list)).commit();
    }

    public static void clear(Context context) {
        // Removes every key in this file only, so afterwards getInt on user_type answers -1.
        preferences(context).edit().clear().commit();
    }
}
