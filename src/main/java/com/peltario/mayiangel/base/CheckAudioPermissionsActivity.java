/*
 * Splits permission handling by request code: 0 marks the runtime request made from onResume, and
 * 100 the settings page opened from the dialog. needCheck stops further requests after the first
 * refusal. blocked makes onKeyDown swallow keys while the dialog is up. initView only forwards to
 * initViews.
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

/**
 * Works like CheckCameraPermissionsActivity for the microphone and storage (voice messages): asks
 * on every resume until a denial, then shows a blocking dialog that leads to the app settings;
 * coming back from there finishes the activity. Subclasses build their views in initViews().
 */
@SuppressLint("Override")
public abstract class CheckAudioPermissionsActivity extends CommonActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Read on every resume, so a subclass may replace the list before then.
     */
    protected String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private boolean needCheck = true;
    private int requestCode = 100;
    private boolean blocked = false;

    @Override
    protected void initView() {
        initViews();
    }

    protected abstract void initViews();

    @Override
    protected void onResume() {
        super.onResume();
        if (needCheck) {
            List<String> list = new ArrayList<String>();
            for (String permission : permissions) {
                // A permission is requested again if it is missing or Android says a rationale
                // should be shown.
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    list.add(permission);
                }
            }
            // When all are granted nothing is requested, so no result callback follows.
            if (list.size() > 0) {
                ActivityCompat.requestPermissions(this, list.toArray(new String[list.size()]), 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results under any other request code, such as a subclass's own requests, are ignored
        // here.
        if (requestCode != 0) {
            return;
        }
        for (int result : grantResults) {
            // One refusal among the results is enough to show the dialog and stop asking.
            if (result != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
                needCheck = false;
                return;
            }
        }
    }

    private void showPermissionDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("提示");
        alert.setMessage("当前应用缺少麦克风或手机存储权限。\n请点击\"设置\"-\"权限\"-打开所需权限。");
        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only frees the keys again; needCheck stays false, so later resumes ask
                // nothing.
                blocked = false;
            }
        });
        alert.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, requestCode);
            }
        });
        // Tapping outside or pressing back does not close the dialog.
        alert.setCancelable(false);
        alert.show();
        blocked = true;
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
        // Returning true consumes the key, so back cannot leave the screen while the dialog blocks
        // it.
        if (blocked) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
