/*
 * Runs the first stage of a password reset as a two-step form on one screen, reusing a single
 * input field. In the sendCode step the field takes a phone number. Once the server accepts a
 * send-code request, the phone moves into tvTitle, the field is cleared and limited to 6
 * characters, the step becomes verify, and the verify button replaces the send button. In the
 * verify step the code from the field and the phone from tvTitle are posted for checking, and
 * success opens ResetPasswordActivity with the phone. The step field is shared by the text watcher
 * and the send callback, and it decides which button the watcher restyles.
 */
package com.peltario.mayiangel.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltario.mayiangel.MyApplication;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.util.KeyboardUtils;
import com.peltario.mayiangel.util.SendCodeTimer;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.net.NetworkUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordGetCodeActivity extends CommonActivity {
    /**
     * Set in initView and used for toasts, keyboard hiding and the connectivity checks in the
     * network callbacks.
     */
    private Context context;
    /**
     * 当前步骤：sendCode 或 verify
     */
    private String step = "sendCode";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password_get_code;
    }

    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_resend_code)
    TextView tvResendCode;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.btn_verify)
    Button btnVerify;

    @Override
    protected void initView() {
        context = this;
        // The resend link stays hidden until a first code has been sent successfully.
        tvResendCode.setVisibility(View.INVISIBLE);
        // Restyles the underline and the current step's button after every edit. A non-empty field
        // colors the underline main blue, and the button gets the ensure background only at the
        // exact length for the step: 11 characters for a phone, 6 for a code. For example, 10
        // digits in the sendCode step leave the send button on the default background, and the
        // 11th digit switches it.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入内容是否存在
                if (!TextUtils.isEmpty(s.toString())) {
                    underline.setBackgroundColor(getResources().getColor(R.color.main_blue));
                    switch (step) {
                        case "sendCode":
                            // Only the length is checked here; onClick applies isPhoneNumber
                            // before anything is sent.
                            if (s.toString().length() == 11) {
                                btnSendCode.setBackgroundResource(R.drawable.shape_btn_new_login_ensure);
                            } else {
                                btnSendCode.setBackgroundResource(R.drawable.shape_btn_new_login_default);
                            }
                            break;
                        case "verify":
                            if (s.toString().length() == 6) {
                                btnVerify.setBackgroundResource(R.drawable.shape_btn_new_login_ensure);
                            } else {
                                btnVerify.setBackgroundResource(R.drawable.shape_btn_new_login_default);
                            }
                            break;

                    }
                } else {
                    // An emptied field resets the underline to the hint color and the current
                    // step's button to the default background.
                    underline.setBackgroundColor(getResources().getColor(R.color.edit_hint_color));
                    switch (step) {
                        case "sendCode":
                            btnSendCode.setBackgroundResource(R.drawable.shape_btn_new_login_default);
                            break;
                        case "verify":
                            btnVerify.setBackgroundResource(R.drawable.shape_btn_new_login_default);
                            break;

                    }
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Runs CommonActivity's own click handling first, then dispatches the five bound views by id.
     */
    @Override
    @OnClick({R.id.iv_go_back, R.id.tv_resend_code, R.id.btn_send_code, R.id.btn_verify, R.id.root_view})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.root_view:
                KeyboardUtils.hideKeyboard(context, etInput);

                break;
            case R.id.iv_go_back:
                finish();

                break;
            case R.id.btn_send_code:
                //判断phone是否存在
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    ToastUtils.show(context, "请输入手机号");
                } else {
                    //判断电话格式是否合理
                    if (MyApplication.getInstance().isPhoneNumber(etInput.getText().toString())) {
                        sendCode(etInput.getText().toString());

                    } else {
                        ToastUtils.show(context, "请输入正确的手机号");
                    }
                }

                break;
            // Applies the same empty and isPhoneNumber checks as sending, but to the title text; a
            // passing number goes to resendCode, which leaves the step and the views as they are.
            case R.id.tv_resend_code:
                //验证步骤中输入框是验证码，手机号显示在标题上
                if (TextUtils.isEmpty(tvTitle.getText().toString())) {
                    ToastUtils.show(context, "请输入手机号");
                } else {
                    //判断电话格式是否合理
                    if (MyApplication.getInstance().isPhoneNumber(tvTitle.getText().toString())) {
                        resendCode(tvTitle.getText().toString());
                    } else {
                        ToastUtils.show(context, "请输入正确的手机号");
                    }
                }
                break;

            case R.id.btn_verify:
                // An empty field and a length other than 6 get different toasts; only exactly 6
                // characters are sent, with no check that they are digits.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    ToastUtils.show(context, "请输入验证码");
                } else {
                    //判断验证码长度是否正确
                    if (etInput.getText().toString().length() == 6) {
                        //1.是否正确
                        //2.下一步,跳到下一张设置密码的界面。

                        verifyCode(tvTitle.getText().toString(),etInput.getText().toString());
                    } else {
                        ToastUtils.show(context, "请输入正确的验证码");
                    }
                }
                break;

        }
    }

    /**
     * Posts {"phone", "securityCode"} as JSON to the check-code endpoint; phone is final so the
     * success callback can pass it on.
     */
    private void verifyCode(final String phone, String checkCode) {
        JSONObject param = new JSONObject();
        try {
            param.put("phone", phone);
            param.put("securityCode", checkCode);
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/checkcode/")
                    .content(param.toString())//请求数据
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))//参数应该是json 格式
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // Connectivity is checked first, so with no network the no-network
                            // string is shown whatever the status. With a network, 422 shows a
                            // wrong-code toast, 426 an expired-code toast, and any other status
                            // the server-error string; for example, status 500 falls to the
                            // default.
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                switch (status) {
                                    case 422:
                                        ToastUtils.show(context, "验证码错误");
                                        break;
                                    case 426:
                                        ToastUtils.show(context, "验证码过期");
                                        break;
                                    default:
                                        ToastUtils.show(context, getResources().getString(R.string.server_error));
                                }

                            } else {
                                ToastUtils.show(context, getResources().getString(R.string.no_network));

                            }
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                                //跳转到设置密码的界面
                                Intent i = new Intent(ResetPasswordGetCodeActivity.this,ResetPasswordActivity.class);
                                // ResetPasswordActivity reads this "phone" extra in its initView;
                                // this activity is not finished, so it stays beneath it on the
                                // back stack.
                                i.putExtra("phone",phone);
                                startActivity(i);
                        }
                    });

        } catch (JSONException e) {
            // A JSON build failure is only logged: no request is sent and no toast is shown.
            e.printStackTrace();
        }
    }

    /**
     * Requests an SMS code for phone and, on success, moves the screen into the verify step; a
     * failure leaves it in the sendCode step so the user can retry.
     */
    private void sendCode(final  String phone) {
        JSONObject param = new JSONObject();
        try {
            param.put("phone",phone);
            HttpUtils.postString()
                    .url(HttpApiUrl.url +"sms/sendcode/")
                    .content(param.toString())//请求数据
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))//参数应该是json 格式
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // A failure with a network shows a send-failed toast, and one without
                            // a network shows the no-network string; the status is not examined.
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                ToastUtils.show(context, "验证码发送失败");
                            } else {
                                ToastUtils.show(context, getResources().getString(R.string.no_network));

                            }
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            ToastUtils.show(context, "验证码已发送");
                                // Starts a SendCodeTimer on tvResendCode with 59000 ms and 1000 ms
                                // as its two durations, then reveals the link.
                                new SendCodeTimer(tvResendCode, 59000L, 1000L, "register").start();
                                tvResendCode.setVisibility(View.VISIBLE);
                                // The phone moves to the title because etInput is about to be
                                // cleared and reused for the code; resend and verify read it back
                                // from here.
                                tvTitle.setText(phone);
                                tvTip.setText("已发送验证码");
                                // Clearing the field before step changes fires the watcher while
                                // step is still sendCode, so it resets the underline and the send
                                // button's background rather than the verify button's.
                                etInput.setText("");
                                //设置长度为6
                                InputFilter[] filter = {new InputFilter.LengthFilter(6)};
                                // setFilters replaces any filters already on etInput with this
                                // single limit, so later typing or pasting stops at 6 characters.
                                etInput.setFilters(filter);
                                //此时需要进行下一步了。
                                step = "verify";
                                // From here on the watcher restyles btnVerify, and only the verify
                                // button is shown.
                                btnSendCode.setVisibility(View.GONE);
                                btnVerify.setVisibility(View.VISIBLE);
                            }

                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same send-code request as sendCode, but success only shows a toast and restarts
     * the timer; the step, title, input and buttons are unchanged.
     */
    private void resendCode(final String phone) {
        JSONObject param = new JSONObject();
        try {
            param.put("phone",phone);
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "sms/sendcode/")
                    .content(param.toString())//请求数据
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))//参数应该是json 格式
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                ToastUtils.show(context, "验证码发送失败");
                            } else {
                                ToastUtils.show(context, getResources().getString(R.string.no_network));

                            }
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            ToastUtils.show(context, "验证码已发送");
                            // Restarts the countdown on tvResendCode with the same durations as
                            // the first send.
                            new SendCodeTimer(tvResendCode, 59000L, 1000L, "register").start();
                        }

                    });

        } catch (JSONException e) {
            // A JSON build failure is only logged, so the resend request never goes out.
            e.printStackTrace();
        }
    }
}
