/*
 * Screen base that asks for the storage and camera permissions each time it resumes, until one
 * request comes back denied. Permissions that are missing or flagged for a rationale are requested
 * together under request code 0. If any result is not granted, a non-cancelable dialog offers
 * Cancel or the app's system settings page, which is started under code 100, and the screen
 * finishes when that page returns. While the dialog is up, the blocked flag makes onKeyDown
 * swallow key presses.
 */
package com.peltario.mayiangel.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Override")
public abstract class CheckCameraPermissionsActivity extends CommonActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    protected String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
    /**
     * Cleared after the first denied request, so later resumes never prompt again.
     */
    private boolean needCheck = true;
    /**
     * Differs from the code 0 used for the permission request; only this code finishes the screen
     * in onActivityResult.
     */
    private int requestCode = 100;
    private boolean blocked = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (needCheck) {
            requestMissingPermissions(permissions);
        }

    }

    private void requestMissingPermissions(String... permissions) {
        List<String> list = filterDenied(permissions);
        if (list != null && list.size() > 0) {
            ActivityCompat.requestPermissions(this, list.toArray(new String[list.size()]), 0); // 请求权限
        }
    }

    private List<String> filterDenied(String[] permissions) {
        List<String> list = new ArrayList<String>();
        for (String permission : permissions) {
            // A permission is asked for again when it is not granted or when the system says a
            // rationale should be shown, which happens after an earlier denial.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                list.add(permission);
            }
        }
        return list;
    }

    // 检查是否全部授权
    private boolean allGranted(int[] grantResults) {
        // Stops at the first result that is not granted. An empty array returns true, so a request
        // with no results shows no dialog.
        boolean flag = true;
        for (int result : grantResults) {
            flag = result == PackageManager.PERMISSION_GRANTED;
            if (!flag) {//如果授权失败，返回false
                return flag;
            }
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The parameter shadows the field of the same name, so this checks for 0, the code used by
        // requestMissingPermissions.
        if (requestCode == 0 && !allGranted(grantResults)) {
            showPermissionDialog();
            needCheck = false;
        }
    }

    private void showPermissionDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("提示");
        alert.setMessage("当前应用缺少相机或手机存储权限。\n请点击\"设置\"-\"权限\"-打开所需权限。");

        // 拒绝, 关闭提示
        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel lets keys through again but leaves needCheck false, so resuming brings no
                // further prompt.
                blocked = false;
            }
        });

        alert.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        alert.setCancelable(false);
        alert.show();
        // Until the dialog is cancelled, onKeyDown consumes every key, including Back.
        blocked = true;
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Whatever the user does on that page, the result returned under this code closes the
        // screen in onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (blocked) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
