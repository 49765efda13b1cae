/*
 * Runs an APK download in the background. onStartCommand reads the app name and URL, posts a
 * progress notification and starts the download; the download callbacks then update that same
 * notification. Every notify call uses id 111, so each update replaces the one notification
 * instead of adding another. When the file arrives, the service opens the package installer on it
 * and stops itself; a failure shows a toast and also stops it. The builder, manager and
 * lastProgress fields are shared between onStartCommand and the callbacks.
 */
package com.peltario.mayiangel.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import okhttp3.Call;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.FileCallback;

import java.io.File;

/**
 * @description: app更新服务
 */
public class UpdateAppService extends Service {

    private NotificationManager notificationManager;
    private Notification.Builder builder;
    private Notification notification;
    private Intent intent;
    private PendingIntent pendingIntent;
    private String url;
    private String appName;
    private double lastProgress = 0.0;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind and must start the service instead.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent with no URL, so it stops at once instead
        // of posting an empty notification.
        if (intent == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        appName = intent.getStringExtra("appName");
        url = intent.getStringExtra("url");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new Notification.Builder(this);
        this.intent = new Intent();
        this.intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping the progress notification opens the app's launcher activity. If the package has
        // no launch intent, the component stays unset.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent != null) {
            this.intent.setComponent(launchIntent.getComponent());
        }
        pendingIntent = PendingIntent.getActivity(this, 0, this.intent, PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.mipmap.ic_launcher).setTicker("蚂蚁天使正在下载")
                .setContentTitle(appName).setContentText("正在下载:")
                .setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notification = builder.build();
        notificationManager.notify(111, notification);
        // With no URL the notification is still posted, but no download starts.
        if (!TextUtils.isEmpty(url)) {
            downloadApk(url);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void downloadApk(String url) {
        // The file is written under the fixed name mayiangel.apk in the app's internal cache
        // directory.
        HttpUtils.get().url(url).build().execute(new FileCallback(getCacheDir().getAbsolutePath(), "mayiangel.apk") {
            @Override
            public void onProgress(float progress, long total, int id) {
                super.onProgress(progress, total, id);
                // progress is a fraction from 0 to 1. For example, 0.4567 becomes floor(45.67) =
                // 45.0 and is shown as "正在下载:45.0%".
                double curr = Math.floor(progress * 100);
                if (curr == 100) {
                    builder.setContentText("下载完成，点击安装");
                    notification = builder.build();
                    notificationManager.notify(111, notification);
                    ToastUtils.show(getApplicationContext(), "下载完成");
                } else if (curr > lastProgress) {
                    builder.setContentText("正在下载:" + curr + "%");
                    notification = builder.build();
                    notificationManager.notify(111, notification);
                }
                lastProgress = curr;
            }

            @Override
            public void onError(Call call, Exception e, int id, int status) {
                ToastUtils.show(getApplicationContext(), "下载失败");
                builder.setContentText("下载失败");
                notification = builder.build();
                notificationManager.notify(111, notification);
                stopSelf();
            }

            @Override
            public void onResponse(File response, int id, int status) {
                //安装apk
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(getApplicationContext(), "com.peltario.mayiangel.fileprovider", response.getAbsoluteFile());
                } else {
                    // The installer is another app, so the package in this app's cache is made
                    // readable to it.
                    response.setReadable(true, false);
                    uri = Uri.fromFile(response.getAbsoluteFile());
                }
                i.setDataAndType(uri, "application/vnd.android.package-archive");
                // The finished notification opens the installer as well.
                builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE));
                notificationManager.notify(111, builder.build());
                // The installer is started from a service, which is why NEW_TASK was added above.
                startActivity(i);
                stopSelf();
            }
        });
    }
}
