/*
 * Stores and reads strings in a private preferences file kept apart from AppPreferences. Its keys
 * cannot clash with that file's keys, and AppPreferences.clearAll does not remove them.
 */
package com.peltario.mayiangel.util;

import android.content.Context;
import android.content.SharedPreferences;

public class BannerPreferences {
    public static void saveString(Context c, String key, String value) {
        //1.利用获得SharedPreferences
        //参数1是存放数据文件的名字,参数2 是文件的权限
        SharedPreferences sharedPreferences = c.getSharedPreferences(
                "com.banner.preferences", Context.MODE_PRIVATE);
        //2.得到Editor对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //3.存放数据
        editor.putString(key, value);
        //4.完成提交
        editor.commit();
    }


    public static String getString(Context c, String key) {
        //1.利用getSharedPreferences方法 得到SharedPreferences对象
        SharedPreferences sharedPreferences = c.getSharedPreferences(
                "com.banner.preferences", Context.MODE_PRIVATE);
        // A missing key reads as an empty string.
        return sharedPreferences.getString(key, "");
    }
}
