/*
 * Collects a phone number, SMS code and password for the first registration screen, asks the
 * server for the code and then submits the account. Taps arrive in onClick, which checks the
 * inputs for emptiness and only then calls sendSmsCode or submitRegister. Both methods post form
 * parameters and read the status code from the response head. A status of "0" is the success case:
 * the code request starts a countdown on the send-code label, and registration passes the token
 * from the response body to RegisterStep2Activity and closes this screen. Any other status shows
 * the server's message as a toast.
 */
package com.peltario.mayiangel.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.CodeBean;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.SendCodeTimer;
import com.peltario.mayiangel.util.ToastUtils;

/**
 * Step one of two, as its title shows. The view fields below are assigned by
 * RegisterStep1Activity_ViewBinding, which also sends clicks on the send-code label, eye icon and
 * next button to onClick.
 */
public class RegisterStep1Activity extends CommonActivity {

    @BindView(R.id.et_tel_number)
    EditText etTelNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_isShow)
    ImageView ivIsShow;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Set to this activity in initView. It is used for toasts and intents inside the network
     * callbacks, where this refers to the callback object.
     */
    private Context context;
    /**
     * Starts true. While it is true, the next eye tap switches the password to plain text, and
     * each tap flips it. So the name describes what the next tap does, not what is shown now.
     */
    private boolean passwordVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_step1;
    }

    @Override
    protected void initView() {
        context = this;
        setupTitleBar(true, "注册1/2", true, false, "");
    }

    @Override
    protected void initData() {

    }

    /**
     * 发送短信验证码
     * @param phoneNumber 手机号
     */
    private void sendSmsCode(String phoneNumber){
        HttpUtils.post()
                .url(HttpsApiUrl.url + "login/getCode/")
                .addParams("phone",phoneNumber)
                .build()
                .execute(new JsonCallback<CodeBean>(new ResponseParser()){
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {

                    }

                    @Override
                    public void onResponse(CodeBean bean, int id, int status) {
                        // The status is compared as the string "0" with "0".equals, so a null
                        // status goes to the else branch instead of throwing.
                        String statuscode = bean.getHead().get_statuscode();

                        if ("0".equals(statuscode)){
                            //验证码发送成功
                            SendCodeTimer sendCodeTimer = new SendCodeTimer(tvSendCode,59000L,1000L,"register");
                            sendCodeTimer.start();
                        }else {
                            ToastUtils.show(context, bean.getHead().get_statusmsg());
                        }
                    }
                });
    }

    /**
     * 提交注册
     * @param password 密码
     * @param phone 手机号
     * @param code 验证码
     */
    private void submitRegister(String password, String phone, String code){
        // Sends password, phone and code as form parameters. Nothing is sent unless onClick has
        // found all three non-empty.
        HttpUtils.post()
                .url(HttpsApiUrl.url + "login/resgister/")
                .addParams("password", password)
                .addParams("phone", phone)
                .addParams("code", code)
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        // A network failure only shows a toast and keeps the form filled in, so
                        // the user can tap next again.
                        ToastUtils.show(context, "注册失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(PublicHeadBean bean, int id, int status) {
                        String statuscode = bean.getHead().get_statuscode();
                        if ("0".equals(statuscode)){
                            // The body data is the token that step two sends as _token with its
                            // detail request. The "type" value register tells step two it was
                            // reached from here and not from login.
                            String registerToken = bean.getBody().getData();
                            Intent intent = new Intent();
                            intent.setClass(context, RegisterStep2Activity.class);
                            intent.putExtra("register_token", registerToken);
                            intent.putExtra("type","register");
                            RegisterStep1Activity.this.startActivity(intent);
                            // Finishing removes this screen from the back stack, so pressing back
                            // in step two does not return to this form.
                            RegisterStep1Activity.this.finish();
                        }else {
                            ToastUtils.show(context, bean.getHead().get_statusmsg());
                        }
                    }
                });
    }

    @OnClick({R.id.tv_send_code, R.id.iv_isShow, R.id.btn_next})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_isShow:
                //点击眼睛的显示，切换输入框为密码和明文的控制
                if (passwordVisible){
                    //设置为明文显示
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //设置切换按钮的图标
                    ivIsShow.setImageResource(R.drawable.ic_login_eyes_up);
                    //将光标的位置设置到输入框最后面
                    etPassword.setSelection(etPassword.getText().toString().length());
                }else {
                    //设置成密码输入
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //设置切换按钮的图标
                    ivIsShow.setImageResource(R.drawable.ic_login_eyes_closed);
                    //将光标的位置设置到输入框最后面
                    etPassword.setSelection(etPassword.getText().toString().length());
                }
                //切换标识位
                passwordVisible = !passwordVisible;
                break;
            case R.id.tv_send_code:
                //发送验证码
                String phone = etTelNumber.getText().toString();
                // Only emptiness is checked. The number is sent exactly as typed, with no format
                // check here.
                if (!TextUtils.isEmpty(phone)) {
                    sendSmsCode(phone);
                }else {
                    ToastUtils.show(context, "手机号不能为空");
                }
                break;
            case R.id.btn_next:
                //注册
                String phoneNumber = etTelNumber.getText().toString();
                String code = etCode.getText().toString();
                String pwd = etPassword.getText().toString();
                // All three fields must be non-empty. Otherwise only the first empty one, in the
                // order phone, code, password, is reported. Example: with the phone filled and
                // both code and password empty, only the code message appears.
                if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(pwd)) {
                    submitRegister(pwd, phoneNumber, code);
                }else {
                    if (TextUtils.isEmpty(phoneNumber)){
                        ToastUtils.show(context, "手机号不能为空");
                    }else if (TextUtils.isEmpty(code)){
                        ToastUtils.show(context, "验证码不能为空");
                    }else if (TextUtils.isEmpty(pwd)){
                        ToastUtils.show(context, "密码不能为空");
                    }
                }

                break;
        }
    }
}
