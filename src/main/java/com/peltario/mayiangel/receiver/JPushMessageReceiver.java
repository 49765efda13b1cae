/*
 * Handles broadcasts from the push SDK. Each intent's action is first mapped to a small type code,
 * and a second switch then acts on that code. Every intent's extras are turned into a log string
 * by buildExtrasString. That method also parses the extra JSON payload and stores its target
 * fields in preferences, so those values are saved whether or not the action is handled. Custom
 * messages are passed on to MainActivity through a local broadcast, and an opened notification
 * starts DynamicActivity. Any exception during handling is caught and logged.
 */
package com.peltario.mayiangel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.MainActivity;
import com.peltario.mayiangel.activity.dynamic.DynamicActivity;
import com.peltario.mayiangel.util.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stays -1 when the action matches none of the cases. That sends the second switch to its
        // default branch, which logs the action as unhandled.
        int type = -1;
        try {
            Log.i("JiGuang-receiver", "onReceive: 接收消息");
            Bundle bundle = intent.getExtras();
            // The extras string is built before the action is checked, so the preference writes
            // inside buildExtrasString happen for every action that carries an extra payload. An
            // intent with no extras gives a null bundle here, and the resulting exception ends
            // handling in the catch below.
            LogUtils.logEvent("JiGuang-receiver", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + buildExtrasString(bundle, context));
            switch (intent.getAction()) {
                case "cn.jpush.android.intent.REGISTRATION":
                    type = 0;
                    break;
                case "cn.jpush.android.intent.MESSAGE_RECEIVED":
                    type = 1;
                    break;
                case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                    type = 2;
                    break;
                case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                    type = 3;
                    break;
                case "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK":
                    type = 4;
                    break;
                case "cn.jpush.android.intent.CONNECTION":
                    type = 5;
                    break;
                default:
                    break;
            }
            switch (type) {
                case 0:
                    LogUtils.logEvent("JiGuang-receiver", "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
                    break;
                case 1:
                    LogUtils.logEvent("JiGuang-receiver", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                    // The message is only forwarded, not shown by this receiver. The forward is
                    // dropped when MainActivity is not in the foreground.
                    forwardMessageBroadcast(context, bundle);
                    break;
                case 2:
                    LogUtils.logEvent("JiGuang-receiver", "[MyReceiver] 接收到推送下来的通知");
                    LogUtils.logEvent("JiGuang-receiver", "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                    break;
                case 3:
                    LogUtils.logEvent("JiGuang-receiver", "[MyReceiver] 用户点击打开了通知");
                    // The incoming intent is reused and only retargeted, so DynamicActivity
                    // receives all the push extras it carried.
                    intent.setClass(context, DynamicActivity.class); // 打开自定义的Activity
                    // NEW_TASK is required because a receiver's context is not an activity.
                    // CLEAR_TOP removes any activities above an existing DynamicActivity in the
                    // task instead of stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    PreferenceUtils.setInt(context, "message_number", 1);
                    break;
                case 4:
                    LogUtils.logEvent("JiGuang-receiver", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
                    break;
                case 5:
                    // Defaults to false when the extra is missing, so an absent flag is logged as
                    // a change to false.
                    boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                    LogUtils.logDetail("JiGuang-receiver", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
                    break;
                default:
                    LogUtils.logEvent("JiGuang-receiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
                    break;
            }
        } catch (Exception e) {
            Log.e("JiGuang-receiver", "onReceive: failed to handle push intent", e);
        }
    }

    // 打印所有的 intent extra 数据
    private String buildExtrasString(Bundle bundle, Context context) {
        // Builds one "\nkey:..., value:..." line per extra. Each known key is read with its own
        // type, since the notification ID is an int and the connection change a boolean; all other
        // keys are read as strings.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            switch (key) {
                case "cn.jpush.android.NOTIFICATION_ID":
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                    break;
                case "cn.jpush.android.EXTRA":
                    // An empty or missing payload is skipped with continue, adding nothing to the
                    // string for this key.
                    if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                        LogUtils.logInfo("JiGuang-receiver", "This message has no Extra data");
                        continue;
                    }

                    try {
                        // Expects an object whose "json" field is itself a JSON string, e.g.
                        // {"json":"{\"isproject\":1,\"target\":42,\"targetType\":\"news\"}"}. All
                        // three inner fields are read before any is stored, so if one is missing
                        // or has the wrong type, none are saved and the catch below logs the
                        // error.
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it = json.keys();
                        String jsonString = json.getString("json");
                        Log.i("SSS", "json----->" + jsonString);
                        JSONObject json1 = new JSONObject(jsonString);
                        int isProject = json1.getInt("isproject");//判断是项目还是其他
                        int target = json1.getInt("target");
                        String targetType = json1.getString("targetType");
                        PreferenceUtils.setInt(context, "target", target);
                        PreferenceUtils.setInt(context, "isproject", isProject);
                        PreferenceUtils.setString(context, "targetType", targetType);
                        Log.i("SSS", "SSS-----> " + isProject + "," + target + "," + targetType);
                        Log.i("SSS", "SSS-----> " + bundle.getString("cn.jpush.android.EXTRA"));

                        // Lists the top-level keys of the outer payload, not the inner fields.
                        // This runs only when the inner parse above succeeded, so a bad payload
                        // adds no lines.
                        while (it.hasNext()) {
                            String myKey = it.next();
                            sb.append("\nkey:" + key + ", value: [" +
                                    myKey + " - " + json.optString(myKey) + "]");
                        }
                    } catch (JSONException e) {
                        LogUtils.logEvent("JiGuang-receiver", "Get message extra JSON error!");
                    }
                    break;
                default:
                    sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                    break;
            }
        }
        return sb.toString();
    }

    // forward the custom message as a local broadcast while MainActivity is in foreground
    private void forwardMessageBroadcast(Context context, Bundle bundle) {
        // isForeground is static state owned by MainActivity. When it is false the message is
        // dropped, with no queueing for later.
        if (MainActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // extras is attached only if it parses as a JSON object with at least one key. An
            // unparsable or empty object leaves it off, while the message is still sent.
            if (!TextUtils.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {
                }

            }
            // A local broadcast reaches only receivers registered inside this app.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
