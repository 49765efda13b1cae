package com.peltario.mayiangel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.peltario.mayiangel.activity.mine.investor.GoAuthenticateActivity;

import java.util.List;
import java.util.regex.Pattern;

/**
 * The application: shared checks, the version name, and the hub that tells the conversation list
 * of new chat messages.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    /**
     * The screen height in pixels, known from the start.
     */
    public static int screenHeight;

    private MessageArrivedListener messageListener;

    public interface MessageArrivedListener {
        void onMessageArrived();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        EMClient.getInstance().init(this);
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                if (messageListener != null) {
                    messageListener.onMessageArrived();
                }
            }
        });
    }

    public void setMessageListener(MessageArrivedListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and a network digit 3 to 9.
     */
    public boolean isPhoneNumber(String phone) {
        return phone != null && Pattern.matches("1[3-9]\\d{9}", phone);
    }

    public String getAppVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Tells the member that the action needs investor authentication and offers to start it.
     */
    public void showAuthenticateDialog(final Context context, String msg) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, GoAuthenticateActivity.class));
                    }
                }).show();
    }

    /**
     * True when the screen keeps a navigation bar below the content: the real display is taller
     * than the area the window may use.
     */
    public static boolean hasNavigationBar(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        return real.heightPixels > usable.heightPixels;
    }
}
