/*
 * Shows the settings screen: current cache size and app version, a cache-clearing row, a manual
 * update check, and one button that either logs in or logs out depending on the stored user type.
 * initView reads user_type once into userType, and onClick later branches on that cached value, so
 * a change to the stored type while the screen is open is not seen. Logging out clears local
 * preferences, removes the push alias and signs out of the chat service, then closes this screen
 * and the main activity.
 */
package com.peltario.mayiangel.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.MainActivity;
import com.peltario.mayiangel.MyApplication;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.login.LoginActivity;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.util.CacheUtils;
import com.peltario.mayiangel.util.LogUtils;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.UpdateChecker;

public class SettingsActivity extends CommonActivity {
    @BindView(R.id.ll_release_to_friends)
    LinearLayout llReleaseToFriends;
    @BindView(R.id.ll_clean_cache)
    LinearLayout llClearCache;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.ll_current_version)
    LinearLayout llCurrentVersion;
    /**
     * Set to this activity in initView and used as the Context for dialogs, preferences and
     * helpers.
     */
    private Context context;
    //用户类别
    private int userType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * A user_type of -1 marks a visitor. The logout button is relabelled to a login action, and
     * onClick then opens the login screen instead of asking to confirm logout.
     */
    @Override
    protected void initView() {
        context = this;
        setupTitleBar(true, "设置", true, false, "");
        userType = PreferenceUtils.getInt(context, "user_type");
        if (userType == -1){
            btnLogout.setText("登录");
        }
        // Reading the cache size may throw. The failure is only printed, and the size label keeps
        // its layout text.
        try {
            String cacheSize = CacheUtils.getCacheSize(context);
            tvCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The version label is the app version name prefixed with v; for example, 1.2.0 becomes
        // v1.2.0.
        String version = MyApplication.getInstance().getAppVersionName();
        tvCurrentVersion.setText("v" + version);
    }

    @Override
    protected void initData() {

    }

    /**
     * 退出环信
     */
    private void logout2() {
        // Asynchronous sign-out from the chat client. The result arrives later on a callback and
        // is only logged, so callers neither wait for it nor react to failure.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.logEvent("EMClient", "退出环信成功");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                LogUtils.logEvent("EMClient", "退出环信失败" + code + "," + message);
            }
        });
    }

    /**
     * Annotated for ButterKnife and also overriding the base handler, which runs first. The
     * release-to-friends row is bound and clickable, but its case takes no action here.
     */
    @Override
    @OnClick({R.id.ll_release_to_friends, R.id.ll_clean_cache, R.id.btn_logout, R.id.ll_current_version})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_release_to_friends:
                break;
            case R.id.ll_current_version:
                UpdateChecker.checkUpdateManually(context, MyApplication.getInstance().getAppVersionName());
                break;
            case R.id.ll_clean_cache:
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle("提示")
                        .setMessage("是否清除应用缓存信息")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The size label is refreshed after clearing so it shows what the
                                // cache holds now. If reading the size fails, the failure is
                                // printed and the old text stays.
                                CacheUtils.clearCache(context);
                                ToastUtils.show(context, "缓存清除成功");
                                try {
                                    tvCacheSize.setText(CacheUtils.getCacheSize(context));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                // show() returns the dialog, and outside-touch cancelling is turned off as it
                // appears, so the user must pick a button. The cancel button has no listener and
                // only closes the dialog.
                dialog.show().setCanceledOnTouchOutside(false);
                break;
            case R.id.btn_logout:
                if (userType == -1){
                    startActivity(new Intent(context, LoginActivity.class));
                }else {
                    AlertDialog.Builder dialog2 = new AlertDialog.Builder(context);
                    dialog2.setTitle("提示")
                            .setMessage("你确定退出蚂蚁天使吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Teardown order: the login screen is started first,
                                    // preferences are wiped at once, and the push alias is deleted
                                    // with sequence number 1024. The chat logout is then started
                                    // without waiting, and both this activity and the main
                                    // activity finish, so back navigation from login does not
                                    // return to them.
                                    startActivity(new Intent(context, LoginActivity.class));
                                    PreferenceUtils.clear(getApplicationContext());//立即清除
                                    JPushInterface.deleteAlias(context, 1024);
                                    logout2();
                                    finish();
                                    MainActivity.instance.finish();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create();
                    dialog2.show().setCanceledOnTouchOutside(false);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with BindView are filled only by this call, which runs after
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }

}
