/*
 * Second step of password recovery: it reads the phone and code passed by
 * ResetPasswordStep1Activity and takes a new password typed twice. On submit the two fields are
 * compared, and the server is called only when they match exactly. The request posts phone, code
 * and password to login/resetPass/. On status "0" it opens LoginActivity with the phone and
 * finishes; otherwise it shows the server's message.
 */
package com.peltario.mayiangel.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;

/**
 * 重设密码
 */
public class ResetPasswordStep2Activity extends CommonActivity {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_ensure_password)
    EditText etEnsurePassword;
    /**
     * Filled in initView from the intent extras; both are sent again with the reset request.
     */
    private String phone;
    private Context context;
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password_step2;
    }

    @Override
    protected void initView() {
        context = this;
        setupTitleBar(true, "找回密码2/2", true, false, "");
        // Requires the launching Intent to carry extras with "phone" and "code";
        // ResetPasswordStep1Activity adds both.
        Bundle bundle = getIntent().getExtras();
        phone = bundle.getString("phone");
        code = bundle.getString("code");
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.btn_submit)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                // first comes from the confirm field and second from the new-password field; the
                // only rule is exact equality, so two empty fields match and "" is submitted.
                String first = etEnsurePassword.getText().toString();
                String second = etNewPassword.getText().toString();

                if (first.equals(second)) {
                    resetPassword(first);
                } else {
                    ToastUtils.show(context, "两次密码不一致");

                }
                break;
        }
    }

    /**
     * 调用重设密码接口
     */
    private void resetPassword(String xmm) {
        // The new password is sent under the parameter name "xmm", alongside the phone and code
        // carried over from step 1.
        HttpUtils.post()
                .url(HttpsApiUrl.url + "login/resetPass/")
                .addParams("phone", phone)
                .addParams("code", code)
                .addParams("xmm", xmm)
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {

                    }

                    @Override
                    public void onResponse(PublicHeadBean result, int id, int status) {
                        if ("0".equals(result.getHead().get_statuscode())) {
                            // The phone goes to LoginActivity as a "phone" extra.
                            Intent intent = new Intent(context, LoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("phone",phone);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.show(context, result.getHead().get_statusmsg());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick submit handler to this activity's views.
        ButterKnife.bind(this);
    }
}
