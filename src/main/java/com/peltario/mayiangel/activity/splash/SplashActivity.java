/*
 * Launch screen that waits one second and then routes the user. If the first-launch flag has never
 * been stored, it goes to the intro pager, and otherwise straight to MainActivity. Each path
 * finishes this screen. The pending delayed task is removed in onDestroy, so it cannot start a
 * screen after this one is gone.
 */
package com.peltario.mayiangel.activity.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.MainActivity;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.BaseActivity;
import com.peltario.mayiangel.util.BannerPreferences;

/**
 * @Description: 软件启动界面
 */
public class SplashActivity extends BaseActivity {
    private Context context;
    private String token;
    private String firstLoginFlag;

    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        context = this;
        token = PreferenceUtils.getString(context, "user_token");
        firstLoginFlag = BannerPreferences.getString(context, "is_first_login");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // An empty or missing flag means the intro has not been shown. BannerActivity
                // stores "false" as soon as it opens, so any later launch finds a non-empty value
                // and goes to MainActivity.
                if(TextUtils.isEmpty(firstLoginFlag)){
                    intent.setClass(context, BannerActivity.class);
                }else{
                    intent.setClass(context, MainActivity.class);
                }
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
