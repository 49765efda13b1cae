/*
 * First step of password recovery: it collects a phone number and an SMS code, asks the server to
 * send the code, then asks the server to verify the pair. The send-code button posts the phone to
 * login/getCode/. On status "0" it starts a countdown on that same button. The next button sends
 * phone and code to login/checkCode/ with a GET. Only a "0" verification status passes both values
 * in a Bundle to ResetPasswordStep2Activity and finishes this screen. Any other status shows the
 * server's message.
 */
package com.peltario.mayiangel.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.CodeBean;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.SendCodeTimer;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;

public class ResetPasswordStep1Activity extends CommonActivity {

    /**
     * These view fields are assigned by ResetPasswordStep1Activity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.et_tel_number)
    EditText etTelNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * phone and code hold the values read at the latest click; each click rereads the fields, so
     * the phone checked is the one currently typed, not necessarily the one the code was sent to.
     */
    private String phone;
    private Context context;
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password_step1;
    }

    @Override
    protected void initView() {
        // Kept so the anonymous network callbacks can show toasts and build Intents, since inside
        // them "this" is the callback.
        context = this;
        setupTitleBar(true, "找回密码1/2", true, false, "");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_send_code, R.id.btn_next})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_send_code:
                phone = etTelNumber.getText().toString();
                // TextUtils.isEmpty only rejects null or "", so a phone of spaces passes this
                // check and goes to the server.
                if (!TextUtils.isEmpty(phone)) {
                    sendCode(phone);
                } else {
                    ToastUtils.show(context, "手机号不能为空");
                }
                break;
            case R.id.btn_next:
                phone = etTelNumber.getText().toString();
                code = etCode.getText().toString();
                // The phone is checked before the code, so with both empty only the phone message
                // appears.
                if (!TextUtils.isEmpty(phone)) {
                    if (!TextUtils.isEmpty(code)) {
                        checkCode(phone, code);
                    } else {
                        ToastUtils.show(context, "验证码不能为空");
                    }
                } else {
                    ToastUtils.show(context, "手机号不能为空");
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendCode(String phone) {
        // The response is parsed into a CodeBean by ResponseParser; a head status code of "0"
        // counts as success and anything else is shown to the user.
        HttpUtils.post()
                .url(HttpsApiUrl.url + "login/getCode/")
                .addParams("phone", phone)
                .build()
                .execute(new JsonCallback<CodeBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {

                    }

                    @Override
                    public void onResponse(CodeBean result, int id, int status) {
                        if("0".equals(result.getHead().get_statuscode())){
                            // Runs 59000 ms in 1000 ms ticks, about 59 ticks, on tvSendCode; the
                            // "register" argument is passed as given.
                            SendCodeTimer sendCodeTimer = new SendCodeTimer(tvSendCode, 59000, 1000, "register");
                            sendCodeTimer.start();
                        }else {
                            ToastUtils.show(context, result.getHead().get_statusmsg());
                        }
                    }
                });

    }

    /**
     * phone and code are final so the callback can forward exactly the values that were verified.
     */
    private void checkCode(final String phone, final String code) {
        HttpUtils.get()
                .url(HttpsApiUrl.url + "login/checkCode/")
                .addParams("phone", phone)
                .addParams("code", code)
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {

                    }

                    @Override
                    public void onResponse(PublicHeadBean result, int id, int status) {
                        if("0".equals(result.getHead().get_statuscode())){
                            // Both values go to step 2 because its reset request sends phone and
                            // code again.
                            Intent intent = new Intent(context, ResetPasswordStep2Activity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("phone",phone);
                            bundle.putString("code",code);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Finishing removes this step from the back stack, so Back from step 2
                            // does not land here.
                            finish();
                        }else {
                            ToastUtils.show(context, result.getHead().get_statusmsg());
                        }
                    }
                });
    }
}
