/*
 * Drives account sign-up: the user enters a phone number, requests an SMS code, fills in the code,
 * password, nickname and real name, then submits. Five text watchers recolour the register button
 * whenever every field is filled and the phone passes the application's isPhoneNumber check, while
 * onClick repeats those checks before sending any request. A successful register call returns a
 * user id that is used twice. It is posted with the nickname and real name to a second endpoint,
 * and it is passed with the typed values as extras to SelectUserTypeActivity before this screen
 * finishes. Every request posts a JSON body through HttpUtils, and every outcome is reported to
 * the user as a toast.
 */
package com.peltario.mayiangel.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltario.mayiangel.MyApplication;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.webview.WebViewActivity;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.RegisterBean;
import com.peltario.mayiangel.util.SendCodeTimer;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.util.net.NetworkUtils;
import com.peltario.mayiangel.util.common.ResponseParser;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */

public class RegisterActivity extends CommonActivity {


    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.et_tel_number)
    EditText etTelNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.ll_get_code)
    LinearLayout llGetCode;
    @BindView(R.id.et_set_password)
    EditText etSetPassword;
    @BindView(R.id.et_user_nickname)
    EditText etUserNickname;

    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_service_agreement)
    TextView tvServiceAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.sv)
    ScrollView sv;

    /**
     * Set to this activity in initView; every handler and callback passes it to ToastUtils or an
     * Intent, so it must be assigned before any of them runs.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        context = this;
        adjustForKeyboard(this, sv);
    }

    @Override
    protected void initData() {
        // The watchers are attached here, so the button's look only updates on edits made after
        // this call; until a field changes, the button keeps whatever background the layout gave
        // it.
        addTextWatchers();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_go_back, R.id.btn_register, R.id.tv_service_agreement, R.id.tv_privacy_policy, R.id.ll_get_code})
    @Override
    public void onClick(View view) {
        // The base class sees the click first; the Intent is created for every click, but only the
        // two agreement links use it.
        super.onClick(view);
        Intent intent = new Intent();
        switch (view.getId()) {
            //返回
            case R.id.iv_go_back:
                finish();
                break;
            //获取验证码
            case R.id.ll_get_code:
                // An empty number and a malformed one get different toasts; only a number that
                // passes isPhoneNumber triggers a request.
                String phoneNumber = etTelNumber.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show(context, "请输入手机号");
                } else {
                    if (MyApplication.getInstance().isPhoneNumber(phoneNumber)) {
                        sendVerifyCode(phoneNumber);
                    } else {
                        ToastUtils.show(context, "请输入正确的手机号");
                    }
                }
                break;
            //注册
            case R.id.btn_register:
                // These values are read only for validation; register and its callbacks read the
                // fields again themselves instead of taking these.
                String phone = etTelNumber.getText().toString();    //手机号
                String vCode = etCode.getText().toString();         //验证码
                String setPwd = etSetPassword.getText().toString(); //设置密码
                String nickName = etUserNickname.getText().toString(); //昵称
                String realName = etRealName.getText().toString(); //姓名

                // Checks stop at the first empty field, in the order phone, code, password,
                // nickname, real name. For example, with the phone filled and the code empty, only
                // the empty-code toast appears. The phone format is checked last, after all five
                // fields are non-empty.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(context, "手机号不能为空");
                } else if (TextUtils.isEmpty(vCode)) {
                    ToastUtils.show(context, "验证码不能为空");
                } else if (TextUtils.isEmpty(setPwd)) {
                    ToastUtils.show(context, "密码不能为空");
                } else if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.show(context, "昵称不能为空");
                } else if (TextUtils.isEmpty(realName)) {
                    ToastUtils.show(context, "姓名不能为空");
                } else {
                    if (MyApplication.getInstance().isPhoneNumber(phone)) {
                        register();
                    } else {
                        ToastUtils.show(context, "请输入正确的手机号");
                    }
                }
                break;
            //服务协议
            case R.id.tv_service_agreement:
                // The two agreement links differ only in the 'type' extra: 3 here, 4 for the
                // privacy link.
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            //隐私协议
            case R.id.tv_privacy_policy:
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(final String phoneNumber) {
        // The body is just the phone number under 'phone'; if put throws, the exception is only
        // printed and no request is built.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phoneNumber);

            HttpUtils.postString().url(HttpApiUrl.url + "sms/sendcode/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call request, Exception e, int id, int status) {
                    // On failure, connectivity decides the message: with a network it reports a
                    // failed send, and without one it shows the shared no-network string.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtils.show(context, "验证码发送失败");
                    } else {
                        ToastUtils.show(context, getResources().getString(R.string.no_network));
                    }
                }

                @Override
                public void onResponse(String response, int id, int status) {
                    ToastUtils.show(context, "验证码已发送");
                    // A timer is created only after a successful send and is given the code label
                    // and its container; each successful send starts a new one.
                    SendCodeTimer sendCodeTimer = new SendCodeTimer(context, tvGetCode, llGetCode, 59000L, 1000L, "login");
                    sendCodeTimer.start();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册
     */
    private void register() {
        // The register request carries only phone, code and password; the nickname and real name
        // go in a separate request once the user id is known.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", etTelNumber.getText().toString());
            jsonObject.put("securityCode", etCode.getText().toString());
            jsonObject.put("password", etSetPassword.getText().toString());

            HttpUtils.postString().url(HttpApiUrl.url + "member/register/app/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new JsonCallback<RegisterBean>(new ResponseParser()) {

                @Override
                public void onError(Call request, Exception e, int id, int status) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Status codes 422, 424, 426 and 428 each map to their own toast (wrong
                        // code, number already registered, code expired, code not yet requested);
                        // any other status gets a generic try-again toast. Statuses are only
                        // inspected when a network is available.
                        switch (status) {
                            case 422:
                                ToastUtils.show(context, "验证码错误");
                                break;
                            case 424:
                                ToastUtils.show(context, "该手机已经注册");
                                break;
                            case 426:
                                ToastUtils.show(context, "验证码过期");
                                break;
                            case 428:
                                ToastUtils.show(context, "请先获取验证码");
                                break;
                            default:
                                ToastUtils.show(context, "注册失败，稍后重试");
                                break;
                        }
                    } else {
                        ToastUtils.show(context, getResources().getString(R.string.no_network));
                    }
                }

                @Override
                public void onResponse(RegisterBean bean, int id, int status) {
                    // The id from the response's data object drives both the detail upload and the
                    // next screen.
                    int userId = bean.getData().getId();
                    // The detail upload is fired without waiting for it; navigation below goes
                    // ahead at once.
                    uploadUserDetail(userId);

                    // The extras are read from the fields when the response arrives, so they hold
                    // the fields' contents at that moment, not at submit time.
                    Intent intent = new Intent();
                    intent.setClass(context, SelectUserTypeActivity.class);
                    intent.putExtra("user_id", userId);
                    intent.putExtra("real_name", etRealName.getText().toString());
                    intent.putExtra("nick_name", etUserNickname.getText().toString());
                    intent.putExtra("user_password", etSetPassword.getText().toString());
                    intent.putExtra("user_phone", etTelNumber.getText().toString());
                    startActivity(intent);
                    // finish removes this screen, so going back from the next one does not return
                    // here.
                    finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传用户信息
     */
    private void uploadUserDetail(final int userId) {
        // The body pairs the new id with the real name and nickname, plus classType and
        // enterpriserType, both fixed at 1.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", userId);
            jsonObject.put("realName", etRealName.getText().toString());
            jsonObject.put("nickName", etUserNickname.getText().toString());
            jsonObject.put("classType", 1);
            jsonObject.put("enterpriserType", 1);

            HttpUtils.postString().url(HttpApiUrl.url + "member/register/detail/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new StringCallback() {

                // Both callbacks are empty, so neither success nor failure of this upload is shown
                // or acted on.
                @Override
                public void onError(Call request, Exception e, int id, int status) {

                }

                @Override
                public void onResponse(String response, int id, int status) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each field's watcher passes a number from 1 to 5 naming itself, matching the cases in
     * updateRegisterButton; only afterTextChanged does any work.
     */
    private void addTextWatchers() {
        etTelNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButton(1, editable.toString());
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButton(2, editable.toString());

            }
        });
        etSetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButton(3, editable.toString());

            }
        });

        etUserNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButton(4, editable.toString());

            }
        });

        etRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButton(5, editable.toString());

            }
        });
    }

    /**
     * type names the field that changed and et is its new text; the other four values are read
     * from their views. A type outside 1 to 5 leaves all five strings empty, so the button falls
     * back to the default background.
     */
    private void updateRegisterButton(int type, String et) {
        String phoneNumber = "";
        String code = "";
        String setPassword = "";
        String userNickname = "";
        String realName = "";

        switch (type) {
            case 1:
                //改变的是手机号
                phoneNumber = et;
                code = etCode.getText().toString();
                setPassword = etSetPassword.getText().toString();
                userNickname = etUserNickname.getText().toString();
                realName = etRealName.getText().toString();
                break;
            case 2:
                //改变的是验证码
                phoneNumber = etTelNumber.getText().toString();
                code = et;
                setPassword = etSetPassword.getText().toString();
                userNickname = etUserNickname.getText().toString();
                realName = etRealName.getText().toString();
                break;
            case 3:
                //改变的是密码
                phoneNumber = etTelNumber.getText().toString();
                code = etCode.getText().toString();
                setPassword = et;
                userNickname = etUserNickname.getText().toString();
                realName = etRealName.getText().toString();
                break;
            case 4:
                //改变的是昵称
                phoneNumber = etTelNumber.getText().toString();
                code = etCode.getText().toString();
                setPassword = etSetPassword.getText().toString();
                userNickname = et;
                realName = etRealName.getText().toString();
                break;
            case 5:
                //改变的是姓名
                phoneNumber = etTelNumber.getText().toString();
                code = etCode.getText().toString();
                setPassword = etSetPassword.getText().toString();
                userNickname = etUserNickname.getText().toString();
                realName = et;
                break;
        }

        // Only the background changes; this method never enables or disables the button, and
        // onClick validates again anyway. For example, with all five fields filled but a phone
        // number that isPhoneNumber rejects, the default background is shown.
        if (!TextUtils.isEmpty(phoneNumber) && MyApplication.getInstance().isPhoneNumber(phoneNumber)
                && !TextUtils.isEmpty(code)
                && !TextUtils.isEmpty(setPassword)
                && !TextUtils.isEmpty(userNickname)
                && !TextUtils.isEmpty(realName)) {
            btnRegister.setBackgroundResource(R.drawable.shape_btn_new_login_ensure);
        } else {
            btnRegister.setBackgroundResource(R.drawable.shape_btn_new_login_default);
        }
    }
}
