/*
 * All three methods write at info level with the given tag and skip null or empty messages; they
 * differ only in name.
 */
package com.peltario.mayiangel.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    public static void logInfo(String tag,String msg){
        if (!TextUtils.isEmpty(msg)){
            Log.i(tag,msg);
        }
    }
    public static  void logDetail(String tag,String msg){
        if (!TextUtils.isEmpty(msg)){
            Log.i(tag,msg);
        }
    }
    public static void logEvent(String tag,String msg){
        if (!TextUtils.isEmpty(msg)){
            Log.i(tag,msg);
        }
    }
}
