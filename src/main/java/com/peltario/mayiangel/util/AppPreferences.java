/*
 * Wraps one private preferences file with string saves, reads and a full clear. Every method opens
 * the same file by name.
 */
package com.peltario.mayiangel.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    public static void saveString(Context c, String key, String value){
        //1.利用getSharedPreferences方法 得到SharedPreferences对象
        SharedPreferences sharedPreferences = c.getSharedPreferences(
                "com.sample.investor_team_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, so the value is on disk when this
        // returns.
        editor.commit();
    }

    public static String getString(Context c, String key) {
        SharedPreferences sharedPreferences = c.getSharedPreferences(
                "com.sample.investor_team_preferences",Context.MODE_PRIVATE);
        // Returns an empty string for a missing key, so callers cannot tell an absent value from a
        // saved empty one.
        return sharedPreferences.getString(key, "");
    }
    public static void clearAll(Context context) {
        //1.利用getSharedPreferences方法 得到SharedPreferences对象
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.sample.investor_team_preferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in this one file only; other preference files are untouched.
        editor.clear();
        editor.commit();
    }

}
