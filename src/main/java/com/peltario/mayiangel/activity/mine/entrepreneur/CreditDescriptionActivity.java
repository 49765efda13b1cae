/*
 * Shows the personal credit explanation with a title bar; its start button opens GoCreditActivity.
 */
package com.peltario.mayiangel.activity.mine.entrepreneur;

import android.content.Intent;
import android.view.View;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;

/**
 * 个人征信说明：征信的用途和三个步骤，从这里开始征信
 */
public class CreditDescriptionActivity extends CommonActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_description;
    }

    @Override
    protected void initView() {
        setupTitleBar(true, "个人征信", true, false, "");
        findViewById(R.id.btn_start_credit).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_start_credit) {
            startActivity(new Intent(this, GoCreditActivity.class));
            // Finishing takes this page off the back stack, so backing out of the credit flow does
            // not return here.
            finish();
        }
    }
}
