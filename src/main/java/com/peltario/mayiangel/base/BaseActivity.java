/*
 * Gives every screen one creation sequence. onCreate sets up the status bar, the layout and screen
 * scaling, then calls beforeBind, binds views with ButterKnife, and runs initView and then
 * initData. Subclasses supply the layout id and the two init steps. Each resume and pause is
 * reported to ActivityTracker.
 */
package com.peltario.mayiangel.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.analytics.agent.ActivityTracker;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;

/**
 * activity基类
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips the status bar, content view and scaling, but binding and both
        // init hooks still run against whatever content exists.
        if (getLayoutId() != 0) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.StatusBarLightMode(this);
            setContentView(getLayoutId());
            SupportMultipleScreensUtil.scale(findViewById(android.R.id.content));
        }
        beforeBind();//视图加载前的操作
        // Binding comes after setContentView so that the bound views already exist in the
        // hierarchy.
        ButterKnife.bind(this);
        initView();
        //初始化数据
        initData();
    }

    /**
     * 初始化设置
     *
     * @return 具体的layout
     */
    protected abstract int getLayoutId();

    public void beforeBind() {
    }


    /**
     * 必须初始化的控件
     */
    protected abstract void initView();

    /**
     * 数据初始化
     */
    protected abstract void initData();


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
    }
}
