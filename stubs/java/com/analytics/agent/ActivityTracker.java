// Stand-in for the analytics agent's activity tracker: it records the pages it is told of in the log.
package com.analytics.agent;

import android.app.Activity;
import android.util.Log;

public class ActivityTracker {

    public static void onResume(Activity activity) {
        Log.i("ActivityTracker", "resume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        Log.i("ActivityTracker", "pause " + activity.getClass().getName());
    }
}
