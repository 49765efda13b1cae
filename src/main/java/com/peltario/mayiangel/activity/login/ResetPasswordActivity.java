/*
 * Lets a user set a new password for the phone number passed in the "phone" intent extra. initView
 * reads that extra, shows it, and attaches watchers to both password fields that restyle the
 * submit button whenever either field becomes empty or non-empty. A click on the submit button
 * checks that the new password is non-empty and matches the confirmation, then posts the phone and
 * password as JSON to the forget-password endpoint. On success it opens LoginActivity with the
 * phone in its extras. The context and phone fields are set in initView and read later by the
 * click handler and the network callbacks, so those rely on initView having run first.
 */
package com.peltario.mayiangel.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.util.KeyboardUtils;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends CommonActivity {
    /**
     * Set to this activity in initView and used for toasts, keyboard hiding and the Intent built
     * after a successful reset.
     */
    private Context context;
    /**
     * Phone number from the launching intent's "phone" extra, or null if the extra is absent; it
     * is displayed, sent as the account key in the reset request and forwarded to LoginActivity.
     */
    private String phone;

    public ResetPasswordActivity(){
    }
    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.tv_tel_number)
    TextView tvTelNumber;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_ensure_password)
    EditText etEnsurePassword;
    @BindView(R.id.btn_reset_and_login)
    Button btnResetAndLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView() {
        context = this;
        phone = getIntent().getStringExtra("phone");
        tvTelNumber.setText(phone);
        setPasswordWatchers();
    }



    /**
     * Both watchers apply the same rule: the button gets the ensure background only when neither
     * field is empty, otherwise the default one. Each watcher reads its own field from the
     * Editable and the other field directly, because an edit in either field can flip the result.
     * Only the background changes; clicks still reach onClick, which validates on its own.
     */
    private void setPasswordWatchers() {
        //设置密码框的监听
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPswd = s.toString();
                String ensurePswd = etEnsurePassword.getText().toString();
                // For example, new = "abc" and confirm = "" keeps the default background, and
                // typing one character into the confirm field switches to the ensure background.
                if (TextUtils.isEmpty(newPswd) || TextUtils.isEmpty(ensurePswd)) {
                    btnResetAndLogin.setBackgroundResource(R.drawable.shape_btn_new_login_default);
                }else {
                    btnResetAndLogin.setBackgroundResource(R.drawable.shape_btn_new_login_ensure);
                }
            }
        });

        etEnsurePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPswd = etNewPassword.getText().toString();
                String ensurePswd = s.toString();
                if (TextUtils.isEmpty(newPswd) || TextUtils.isEmpty(ensurePswd)) {
                    btnResetAndLogin.setBackgroundResource(R.drawable.shape_btn_new_login_default);
                }else {
                    btnResetAndLogin.setBackgroundResource(R.drawable.shape_btn_new_login_ensure);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs CommonActivity's own click handling first, then dispatches the three bound views by id.
     */
    @Override
    @OnClick({R.id.iv_go_back, R.id.btn_reset_and_login, R.id.root_view})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.root_view:
                // Tapping anywhere on the root view hides the soft keyboard.
                KeyboardUtils.hideKeyboard(context, etEnsurePassword);

                break;
            case R.id.iv_go_back:
                finish();

                break;
            case R.id.btn_reset_and_login:
                String password = etNewPassword.getText().toString();
                String ensurePswd = etEnsurePassword.getText().toString();
                // An empty new password is reported first. Otherwise the two fields must match
                // exactly under String.equals, so "abc" against "abc " is rejected as a mismatch,
                // and an empty confirmation under a non-empty password also gets the mismatch
                // toast.
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(context, "请输入新密码");
                } else if (password.equals(ensurePswd)){//两次密码一致
                    // Passing ensurePswd instead of password makes no difference here, because the
                    // two were just found equal.
                    requestResetPassword(ensurePswd);
                }else {
                    ToastUtils.show(context, "两次密码不一致，请重新输入");
                }

                break;

        }
    }

    /**
     * Builds the JSON body {"phone", "newPassword"} and posts it asynchronously through HttpUtils;
     * the outcome is reported only through the callbacks below.
     */
    private void requestResetPassword(String pswd) {
        JSONObject param = new JSONObject();
        try {
            // If phone is null, org.json's put removes the key rather than storing a value, so the
            // body would have no phone field.
            param.put("phone",phone);
            param.put("newPassword", pswd);
            HttpUtils.postString()
                    .url(HttpApiUrl.url +"member/forgetpassword/")
                    .content(param.toString())//请求数据
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))//参数应该是json 格式
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // Every failure gets the same reset-failed toast; the status code is
                            // not examined here.
                            ToastUtils.show(context, "重置密码失败");
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            // Success is decided by which callback runs; the response body is not
                            // parsed.
                            ToastUtils.show(context, "重置密码成功");
                            //进行跳转
                            Intent intent = new Intent(context, LoginActivity.class);
                            Bundle bundle = new Bundle();
                            // The phone goes under the same "phone" key in a Bundle; String is
                            // Serializable, so putSerializable accepts it.
                            bundle.putSerializable("phone", phone);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    });

        } catch (JSONException e) {
            // A JSON build failure is only logged: no request is sent and no toast is shown.
            e.printStackTrace();
        }
    }
}
