/*
 * Asks the server whether a newer Android build exists and offers to download it. Both checks POST
 * {"type":"Android"} to the renewal endpoint and parse the reply into CheckUpdateBean. They build
 * the APK URL from a fixed base plus the returned file name and compare versions with isNewer.
 * checkUpdate stays silent on errors and when already current, while checkUpdateManually reports
 * both with toasts. Accepting the dialog hands the URL to UpdateAppService for download and
 * install.
 */
package com.peltario.mayiangel.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import okhttp3.Call;
import okhttp3.MediaType;

import com.peltario.mayiangel.bean.CheckUpdateBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.service.UpdateAppService;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.common.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {
    /**
     * @param context        上下文
     * @param version        当前版本
     */
    public static void checkUpdate(final Context context, final String version) {
        // The body carries only the platform type; the current version is not sent and is compared
        // locally instead.
        JSONObject object = new JSONObject();
        try {
            object.put("type", "Android");
            HttpUtils.post().url(HttpApiUrl.url + "common/app/renewal/")
                    .content(object.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<CheckUpdateBean>(new ResponseParser()) {
                        // On this automatic path a failed request shows nothing to the user.
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {

                        }

                        @Override
                        public void onResponse(CheckUpdateBean response, int id, int status) {
                            CheckUpdateBean.DataBean data = response.getData();
                            // A reply without data is dropped with no message, in both variants.
                            if (data != null) {
                                String newVersion = data.getVersion();
                                String url = "http://files.app.example/apk/" + data.getApk();
                                String remark = data.getRemark();
                                // Only a strictly newer server version opens the dialog; equal
                                // versions do nothing here.
                                if (isNewer(newVersion, version)) {
                                    showUpdateDialog(context, newVersion, remark, url);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void checkUpdateManually(final Context context, final String version) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", "Android");
            HttpUtils.post().url(HttpApiUrl.url + "common/app/renewal/")
                    .content(object.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<CheckUpdateBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // Unlike checkUpdate, the manual check tells the user when the request
                            // fails.
                            ToastUtils.show(context, "检查更新失败");
                        }

                        @Override
                        public void onResponse(CheckUpdateBean response, int id, int status) {
                            CheckUpdateBean.DataBean data = response.getData();
                            if (data != null) {
                                String newVersion = data.getVersion();
                                String url = "http://files.app.example/apk/" + data.getApk();
                                String remark = data.getRemark();
                                if (isNewer(newVersion, version)) {
                                    showUpdateDialog(context, newVersion, remark, url);
                                } else {
                                    // Shown only in the manual variant, and only when data is
                                    // present; a reply with no data still gives no message.
                                    ToastUtils.show(context, "已经是最新版本");
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the versions part by part, so 2.0 is newer than 1.9.9.
     */
    private static boolean isNewer(String newVersion, String version) {
        // split takes a regex, so the dot is escaped, and each part is parsed as a plain integer.
        String[] newParts = newVersion.split("\\.");
        String[] parts = version.split("\\.");
        // Missing parts count as 0, so "1.2" against "1.2.0" ends the loop equal and gives false.
        // "1.10" against "1.9" compares 10 with 9 and gives true, where a plain string comparison
        // would not.
        for (int i = 0; i < Math.max(newParts.length, parts.length); i++) {
            int newPart = i < newParts.length ? Integer.parseInt(newParts[i]) : 0;
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            if (newPart != part) {
                return newPart > part;
            }
        }
        return false;
    }

    /**
     * Builds a dialog titled with the new version, with the server's remark as its text. The
     * context must be an activity context that can show a dialog.
     */
    public static void showUpdateDialog(final Context context, String newVersion, String remark, final String url) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("有新版本-" + newVersion)
                .setMessage(remark)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.show(context, "开始下载");
                        // Starts UpdateAppService with the fixed app name used as its notification
                        // title and the APK URL it downloads.
                        Intent intent = new Intent(context, UpdateAppService.class);
                        intent.putExtra("appName", "蚂蚁天使");
                        intent.putExtra("url", url);
                        context.startService(intent);
                    }
                })
                .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        dialog.show();
    }
}
