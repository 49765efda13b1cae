/*
 * After the intro, offers three choices: register, log in or browse without an account. Each click
 * opens the matching screen and finishes this one, so Back does not return to it.
 */
package com.peltario.mayiangel.activity.splash;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.peltario.mayiangel.MainActivity;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.login.LoginActivity;
import com.peltario.mayiangel.activity.login.RegisterActivity;
import com.peltario.mayiangel.base.CommonActivity;

/**
 * @Description: 引导页之后选择注册、登录或直接浏览的界面
 */
public class SplashEndActivity extends CommonActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_end;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_go_register,R.id.btn_go_login,R.id.tv_go_viewer})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        // Only the three ids in the OnClick annotation are routed here by the binding, and each
        // one picks its own target class.
        switch (v.getId()){
            case R.id.btn_go_register:
                intent.setClass(this, RegisterActivity.class);
                break;
            case R.id.btn_go_login:
                intent.setClass(this, LoginActivity.class);
                break;
            case R.id.tv_go_viewer:
                intent.setClass(this, MainActivity.class);
                break;
        }
        startActivity(intent);
        finish();
    }
}
