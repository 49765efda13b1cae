/*
 * Runs the phone-number login screen, which has a password tab and an SMS-code tab, and the work
 * that follows a successful login. A login button tap or the Enter key goes to login2, which
 * checks the active tab's fields and calls loginWithPassword or loginWithCode. Both post JSON and,
 * on success, save the profile to preferences and start parseArea, loadUserInfo, the push alias,
 * the chat login and, if needed, registerHuanxin. loadUserInfo's reply goes to routeByUserType,
 * which picks the next screen and the stored user type. The loginType field ties together the tab
 * clicks, the button styling watchers and login2.
 */
package com.peltario.mayiangel.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.peltario.mayiangel.MainActivity;
import com.peltario.mayiangel.MyApplication;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.NewUserInfoBean;
import com.peltario.mayiangel.bean.NewUserLoginBean;
import com.peltario.mayiangel.bean.UserInfoBean;
import com.peltario.mayiangel.bean.UserLoginBean;
import com.peltario.mayiangel.util.BannerPreferences;
import com.peltario.mayiangel.util.net.NetworkUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.util.cache.UserCacheManager;
import com.peltario.mayiangel.util.SendCodeTimer;
import com.peltario.mayiangel.util.LoadingHelper;
import com.peltario.mayiangel.util.KeyboardUtils;
import com.peltario.mayiangel.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnKeyListener so that the password field can start a login from the Enter key;
 * onKey is registered on etPassword only.
 */
public class LoginActivity extends CommonActivity implements View.OnKeyListener {

    @BindView(R.id.tv_login_by_password)
    TextView tvLoginByPassword;          // 密码登录标签
    @BindView(R.id.tv_login_by_code)
    TextView tvLoginByCode;              // 验证码登录标签
    @BindView(R.id.et_tel_number_by_password)
    EditText etTelNumberByPassword;     // 密码登录账号
    @BindView(R.id.et_password)
    EditText etPassword;                // 密码
    @BindView(R.id.iv_isShow)
    ImageView ivIsShow;                 // 是否显示密码
    @BindView(R.id.ll_login_by_password)
    LinearLayout llLoginByPassword;     // 密码登陆模块
    @BindView(R.id.et_tel_number_by_code)
    EditText etTelNumberByCode;         // 验证码登录账号
    @BindView(R.id.ll_get_code)
    LinearLayout llGetCode;             // 获取验证码布局
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;                 // 获取验证码
    @BindView(R.id.et_code)
    EditText etCode;                    // 验证码
    @BindView(R.id.ll_login_by_code)
    LinearLayout llLoginByCode;         // 验证码登录模块
    @BindView(R.id.btn_login)
    Button btnLogin;                    // 登录
    @BindView(R.id.iv_tel_number_by_password_clear)
    ImageView ivTelNumberByPasswordClear;    // 密码登录手机号清除按钮
    @BindView(R.id.iv_tel_number_by_code_clear)
    ImageView ivTelNumberByCodeClear;        // 验证码登录手机号清除按钮

    /**
     * Set to this activity in initView and used as the Context for toasts, preferences, loading
     * dialogs and HTTP callbacks.
     */
    private Context context;
    /**
     * True means the next tap on the eye icon shows the password as plain text. It starts true
     * because the field begins masked, so the first tap switches to plain text.
     */
    private boolean passwordVisible = true;          // 密码状态
    /**
     * Fields that parseArea fills from the area JSON. They start as empty strings and keep their
     * last values when a later parse fails.
     */
    private String province = "", city = "", county = "", address = "";
    /**
     * Holds either "password" or "code". login2 and refreshLoginState switch on it, and the tab
     * clicks compare against it so that tapping the active tab does nothing.
     */
    private String loginType = "password";        // 登录方式

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initView() {
        // context must be set before fillPhoneNumber runs, because the saved-phone lookup reads it
        // when the intent has no extras.
        context = this;

        etPassword.setOnKeyListener(this);
        // The clear-icon watchers are added once here and work for both phone fields whichever tab
        // is active.
        addClearWatchers();
        fillPhoneNumber();
        // Styles the login button for the current field contents and attaches the text watchers
        // for the default password tab.
        refreshLoginState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that fillPhoneNumber reads the new extras, not the ones
        // the activity was first started with.
        setIntent(intent);
        fillPhoneNumber();
    }

    /**
     * Chooses the phone number to pre-fill. It takes the "phone" extra when the intent has any
     * extras, and otherwise the "user_phone" value that each successful login saves through
     * BannerPreferences. The same number goes into both tabs, and the password and code fields are
     * cleared.
     */
    private void fillPhoneNumber() {
        Bundle bundle = getIntent().getExtras();
        String phone;
        if (bundle == null) {
            phone = BannerPreferences.getString(context, "user_phone");
        } else {
            phone = bundle.getString("phone");
        }
        etTelNumberByPassword.setText(phone);
        // Puts the cursor after the last digit so that typing continues at the end of the number.
        etTelNumberByPassword.setSelection(phone.toString().length());
        etPassword.setText("");

        etTelNumberByCode.setText(phone);
        etTelNumberByCode.setSelection(phone.toString().length());
        etCode.setText("");
    }

    @Override
    protected void initData() {
    }

    /**
     * A single handler serves every clickable view in the layout; ButterKnife binds these ids to
     * it.
     */
    @OnClick({R.id.root_view, R.id.iv_go_back, R.id.tv_login_by_password, R.id.tv_login_by_code,
            R.id.iv_tel_number_by_password_clear, R.id.iv_isShow, R.id.iv_tel_number_by_code_clear, R.id.ll_get_code,
            R.id.tv_forget, R.id.btn_login, R.id.tv_register})
    @Override
    public void onClick(View view) {
        // Only the forgot-password and register cases use this intent; the other cases ignore it.
        Intent intent = new Intent();
        switch (view.getId()) {
            // 键盘消失
            case R.id.root_view:
                KeyboardUtils.hideKeyboard(context, etCode);
                break;
            // 返回
            case R.id.iv_go_back:
                finish();
                break;
            //密码登录
            case R.id.tv_login_by_password:
                //避免重复点击
                if (!loginType.equals("password")) {
                    // The field is updated before refreshLoginState so that it styles the button
                    // from, and attaches watchers to, the fields of the tab being switched to.
                    loginType = "password";
                    refreshLoginState();
                    //更改字体颜色
                    tvLoginByPassword.setTextColor(getResources().getColor(R.color.main_color));
                    tvLoginByCode.setTextColor(getResources().getColor(R.color.edit_hint_color));
                    //显示控件
                    llLoginByPassword.setVisibility(View.VISIBLE);
                    //入场效果
                    TranslateAnimation translateAnimation1 = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    // The password panel slides in from one full width of itself to the left (-1
                    // to 0 relative to self) over 200 ms, and fill-after is off, so the view stays
                    // where its layout puts it.
                    translateAnimation1.setDuration(200);
                    translateAnimation1.setFillAfter(false);
                    llLoginByPassword.setAnimation(translateAnimation1);
                    llLoginByPassword.startAnimation(translateAnimation1);
                    //出场效果
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    // At the same time the code panel slides right by its own width (0 to 1) over
                    // 200 ms before it is set to GONE.
                    translateAnimation.setDuration(200);
                    translateAnimation.setFillAfter(false);
                    llLoginByCode.setAnimation(translateAnimation);
                    llLoginByCode.startAnimation(translateAnimation);
                    //隐藏
                    llLoginByCode.setVisibility(View.GONE);
                }
                break;
            //验证码登录
            case R.id.tv_login_by_code:
                //避免重复点击
                if (!loginType.equals("code")) {
                    // This mirrors the password-tab case in the other direction: the password
                    // panel leaves to the left and the code panel enters from the right.
                    loginType = "code";
                    refreshLoginState();
                    //更改字体颜色
                    tvLoginByCode.setTextColor(getResources().getColor(R.color.main_color));
                    tvLoginByPassword.setTextColor(getResources().getColor(R.color.edit_hint_color));
                    //出场效果
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    translateAnimation.setDuration(200);
                    translateAnimation.setFillAfter(false);
                    llLoginByPassword.setAnimation(translateAnimation);
                    llLoginByPassword.startAnimation(translateAnimation);
                    //隐藏
                    llLoginByPassword.setVisibility(View.GONE);
                    //显示控件
                    llLoginByCode.setVisibility(View.VISIBLE);
                    //入场效果
                    TranslateAnimation translateAnimation1 = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    translateAnimation1.setDuration(200);
                    translateAnimation1.setFillAfter(false);
                    llLoginByCode.setAnimation(translateAnimation1);
                    llLoginByCode.startAnimation(translateAnimation1);
                }
                break;
            //密码登录电话清除
            case R.id.iv_tel_number_by_password_clear:
                etTelNumberByPassword.setText("");
                break;
            //是否显示密码
            case R.id.iv_isShow:
                // Swaps the transformation method to show or mask the text, then moves the cursor
                // to the end, since changing the method can leave the selection elsewhere.
                if (passwordVisible) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // 显示明文
                    ivIsShow.setImageResource(R.drawable.ic_login_eyes_up);
                    etPassword.setSelection(etPassword.getText().toString().length());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 显示密文
                    ivIsShow.setImageResource(R.drawable.ic_login_eyes_closed);
                    etPassword.setSelection(etPassword.getText().toString().length());
                }
                // Flipped after the branch so that the next tap takes the other path.
                passwordVisible = !passwordVisible;
                break;
            //验证码登录电话清除
            case R.id.iv_tel_number_by_code_clear:
                etTelNumberByCode.setText("");
                break;
            //获取验证码
            case R.id.ll_get_code:
                // This reads only the code tab's phone field. An empty number and a number that
                // fails isPhoneNumber each get their own toast, and no request is sent in either
                // case.
                String tel = etTelNumberByCode.getText().toString();
                //判断输入的手机号是否为空
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.show(context, "请输入手机号");
                } else if (!MyApplication.getInstance().isPhoneNumber(tel)) {
                    //判断输入的手机号是否正确
                    ToastUtils.show(context, "请输入正确的手机号");
                } else {
                    // Reached only for a number that is non-empty and passes the phone check.
                    sendSmsCode(tel);
                }
                break;
            //忘记密码
            case R.id.tv_forget:
                intent.setClass(this, ResetPasswordGetCodeActivity.class);
                startActivity(intent);
                break;
            //登录
            case R.id.btn_login:
                // Checks and submits the active tab's fields; the Enter key on the password field
                // takes the same path through onKey.
                login2();
                break;
            //注册
            case R.id.tv_register:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode(String tel) {
        // Posts {"phone": tel} as JSON. On a reply it shows a confirmation and starts the
        // countdown on the get-code views; on an error it shows a send-failure toast, or the
        // no-network message when the device is offline. A JSONException while building the body
        // is only printed, and no request is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", tel);

            HttpUtils.postString()
                    .url(HttpApiUrl.url + "sms/sendcode/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception exception, int id, int status) {
                            // 判断网络
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                ToastUtils.show(context, "验证码发送失败");
                            } else {
                                ToastUtils.show(context, getResources().getString(R.string.no_network));
                            }
                        }

                        @Override
                        public void onResponse(String content, int id, int status) {
                            // Any onResponse counts as success here; the reply body is not
                            // inspected.
                            ToastUtils.show(context, "验证码已发送");
                            // 开始倒计时
                            new SendCodeTimer(context, tvGetCode, llGetCode, 59000, 1000, "login").start();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     */
    private void login2() {
        // In both cases a fully filled form with a number that fails isPhoneNumber gets the
        // invalid-number toast. If a field is empty, an empty phone is reported before an empty
        // password or code, so with both fields empty only "手机号不能为空" appears.
        switch (loginType) {
            case "password":
                // 密码、手机号都不为空
                String password = etPassword.getText().toString();
                String phone = etTelNumberByPassword.getText().toString();
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(phone)) {
                    // 判断手机号是否合法
                    if (MyApplication.getInstance().isPhoneNumber(phone)) {
                        // The token request and the password login are both sent here without
                        // waiting for each other, so either reply may come back first. The
                        // code-login path does not request a token.
                        requestLoginToken(password, phone);
                        loginWithPassword(password, phone);
                    } else {
                        ToastUtils.show(context, "请输入正确的手机号");
                    }
                } else if (TextUtils.isEmpty(phone)) {
                    //判断手机号是否为空
                    ToastUtils.show(context, "手机号不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    //判断密码是否为空
                    ToastUtils.show(context, "密码不能为空");
                }
                break;
            case "code":
                // 验证码、手机号都不为空
                String code = etCode.getText().toString();
                String tel = etTelNumberByCode.getText().toString();
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(tel)) {
                    // 判断手机号是否合法
                    if (MyApplication.getInstance().isPhoneNumber(tel)) {
                        loginWithCode(tel, code);
                    } else {
                        ToastUtils.show(context, "请输入正确的手机号");
                    }
                } else if (TextUtils.isEmpty(tel)) {
                    //判断手机号是否为空
                    ToastUtils.show(context, "手机号不能为空");
                } else if (TextUtils.isEmpty(code)) {
                    //判断验证码是否为空
                    ToastUtils.show(context, "验证码不能为空");
                }
                break;
        }
    }

    /**
     * 登录时请求接口获取token，并将token保存在缓存
     */
    private void requestLoginToken(String password, String phone) {
        // Unlike the other calls, this one sends form parameters to the HttpsApiUrl base. The
        // token is saved to "user_token" only when the reply head's status code is the string "0"
        // and the body data is non-null. Errors are only logged, so a failed token fetch does not
        // stop the login.
        HttpUtils.post()
                .url(HttpsApiUrl.url + "login/login/")
                .addParams("password", password)
                .addParams("phone", phone)
                .build()
                .execute(new JsonCallback<UserLoginBean>(new ResponseParser()) {
                    @Override
                    public void onError(okhttp3.Call call, Exception exception, int id, int status) {
                        Log.e("LoginActivity", "获取token失败 " + status, exception);
                    }

                    @Override
                    public void onResponse(UserLoginBean response, int id, int statusCode) {
                        String status = response.getHead().get_statuscode();
                        if ("0".equals(status)) {
                            if (response.getBody().getData() != null) {
                                UserLoginBean.BodyBean.DataBean dataBean = response.getBody().getData();
                                // token，保存到缓存
                                PreferenceUtils.setString(context, "user_token", dataBean.getToken());
                            }
                        }
                    }
                });
    }

    /**
     * 手机验证码登录
     */
    private void loginWithCode(String phone, String code) {
        // A loading dialog is shown here, and both callbacks hide it before doing anything else.
        // Requests with the same flow also run for password login, so changes to the success
        // handling below should be made in both methods.
        LoadingHelper.showLoading(context);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("securityCode", code);

            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/login2/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewUserLoginBean>(new ResponseParser()) {
                        @Override
                        public void onError(okhttp3.Call call, Exception exception, int id, int status) {
                            LoadingHelper.hideLoading(context);
                            // 判断网络
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                // Online, server status 422 means a wrong code, 426 an expired
                                // code and 428 that no code was requested; any other status gets
                                // the generic retry message. Offline, the no-network string is
                                // shown whatever the status.
                                switch (status) {
                                    default:
                                        ToastUtils.show(context, "登录失败，稍后重试");
                                        break;
                                    case 422:
                                        ToastUtils.show(context, "验证码错误");
                                        break;
                                    case 426:
                                        ToastUtils.show(context, "验证码过期");
                                        break;
                                    case 428:
                                        ToastUtils.show(context, "请先获取验证码");
                                        break;
                                }
                            } else {
                                ToastUtils.show(context, getResources().getString(R.string.no_network));
                            }
                        }

                        @Override
                        public void onResponse(NewUserLoginBean response, int id, int status) {
                            LoadingHelper.hideLoading(context);

                            NewUserLoginBean.DataBean dataBean = response.getData();
                            // The returned id keys the rest of the session. It is stored as
                            // "user_id", becomes the push alias as a decimal string, and with a
                            // fixed prefix becomes the chat account name used by loginHuanxin,
                            // registerHuanxin and UserCacheManager. The phone is written to both
                            // preference stores, so fillPhoneNumber can pre-fill it next time. The
                            // chat login is started before the check for an empty chat id, and
                            // registerHuanxin logs in again once registration replies. Moving to
                            // another screen is left to loadUserInfo.
                            int userId = dataBean.getId();
                            // 用户id保存到缓存
                            PreferenceUtils.setInt(context, "user_id", userId);
                            // 用户头像
                            PreferenceUtils.setString(context, "user_head_image", dataBean.getHeadImage());
                            // 真实姓名
                            PreferenceUtils.setString(context, "real_name", dataBean.getRealName());
                            // 昵称
                            PreferenceUtils.setString(context, "nick_name", dataBean.getNickName());
                            // 用户手机
                            PreferenceUtils.setString(context, "user_phone", dataBean.getPhone());
                            // 用户手机
                            BannerPreferences.saveString(context, "user_phone", dataBean.getPhone());
                            // 微信
                            PreferenceUtils.setString(context, "weixin", dataBean.getWeixin());
                            // 用户公司名称
                            PreferenceUtils.setString(context, "user_company", dataBean.getCompany());
                            // 用户职务名称
                            PreferenceUtils.setString(context, "user_position", dataBean.getPosition());
                            // 个人介绍
                            PreferenceUtils.setString(context, "user_introduction", dataBean.getIntroduction());
                            // 工作经验
                            PreferenceUtils.setString(context, "work_experience", dataBean.getWorks());
                            // 教育经历
                            PreferenceUtils.setString(context, "education_experience", dataBean.getDiploma());
                            // 省市区，登录时判断如果被保存为0就不要拿来用
                            parseArea(dataBean);
                            // 获取用户信息
                            loadUserInfo(dataBean.getId());

                            // 极光推送设置别名
                            JPushInterface.setAlias(context, 1024, String.valueOf(userId));

                            // 登录环信
                            loginHuanxin(userId);

                            //  登录成功后缓存环信账号信息，供聊天界面使用
                            UserCacheManager.save("mayiangel_" + userId, dataBean.getRealName(), "http://file.example/" + dataBean.getHeadImage());

                            //  如果没有环信id，注册环信id
                            if (TextUtils.isEmpty(dataBean.getHuanxinId())) {
                                // 注册环信账号
                                registerHuanxin(userId);
                            }
                        }

                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 密码登录
     */
    private void loginWithPassword(String password, String phone) {
        LoadingHelper.showLoading(context);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
            jsonObject.put("phone", phone);
            // loginSource is always sent as an empty string.
            jsonObject.put("loginSource", "");

            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/login/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewUserLoginBean>(new ResponseParser()) {
                        @Override
                        public void onError(okhttp3.Call call, Exception exception, int id, int status) {
                            LoadingHelper.hideLoading(context);
                            // 判断网络
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                // Only 422 has its own message (wrong account or password). Every
                                // other status while online gets the generic server-error string.
                                switch (status) {
                                    default:
                                        ToastUtils.show(context, getResources().getString(R.string.server_error));
                                        break;
                                    case 422:
                                        ToastUtils.show(context, "账号或密码错误");
                                        break;
                                }
                            } else {
                                ToastUtils.show(context, getResources().getString(R.string.no_network));
                            }
                        }

                        @Override
                        public void onResponse(NewUserLoginBean response, int id, int status) {
                            LoadingHelper.hideLoading(context);

                            NewUserLoginBean.DataBean dataBean = response.getData();
                            // The steps that follow match loginWithCode's success handler step for
                            // step, including saving the phone to both stores, the push alias, the
                            // chat login with later registration, and the navigation started
                            // through loadUserInfo.
                            int userId = dataBean.getId();
                            // 用户id保存到缓存
                            PreferenceUtils.setInt(context, "user_id", userId);
                            // 用户头像
                            PreferenceUtils.setString(context, "user_head_image", dataBean.getHeadImage());
                            // 真实姓名
                            PreferenceUtils.setString(context, "real_name", dataBean.getRealName());
                            // 昵称
                            PreferenceUtils.setString(context, "nick_name", dataBean.getNickName());
                            // 用户手机
                            PreferenceUtils.setString(context, "user_phone", dataBean.getPhone());
                            // 用户手机
                            BannerPreferences.saveString(context, "user_phone", dataBean.getPhone());
                            // 微信
                            PreferenceUtils.setString(context, "weixin", dataBean.getWeixin());
                            // 用户公司名称
                            PreferenceUtils.setString(context, "user_company", dataBean.getCompany());
                            // 用户职务名称
                            PreferenceUtils.setString(context, "user_position", dataBean.getPosition());
                            // 个人介绍
                            PreferenceUtils.setString(context, "user_introduction", dataBean.getIntroduction());
                            // 工作经验
                            PreferenceUtils.setString(context, "work_experience", dataBean.getWorks());
                            // 教育经历
                            PreferenceUtils.setString(context, "education_experience", dataBean.getDiploma());
                            // 省市区，登录时判断如果被保存为0就不要拿来用
                            parseArea(dataBean);
                            // 获取用户信息
                            loadUserInfo(dataBean.getId());

                            // 极光推送设置别名
                            JPushInterface.setAlias(context, 1024, String.valueOf(userId));

                            // 登录环信
                            loginHuanxin(userId);

                            // 登录成功后缓存环信账号信息，供聊天界面使用
                            UserCacheManager.save("mayiangel_" + userId, dataBean.getRealName(), "http://file.example/" + dataBean.getHeadImage());

                            // 如果没有环信id，注册环信id
                            if (TextUtils.isEmpty(dataBean.getHuanxinId())) {
                                // 注册环信账号
                                registerHuanxin(userId);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 登录时保存省市区，为0的字段不使用
     */
    private void parseArea(NewUserLoginBean.DataBean response) {
        try {
            // getArea1 is expected to hold a JSON object string with province, city, county and
            // address keys. A missing key, a non-JSON value or a null throws and is caught below,
            // and every field assigned before the failure keeps its new value.
            JSONObject jsonObject = new JSONObject(response.getArea1());
            province = jsonObject.getString("province");
            city = jsonObject.getString("city");
            county = jsonObject.getString("county");
            address = jsonObject.getString("address");
        } catch (Exception e) {
            // 解析失败时沿用原值
        }
        // A "0" part means that part is unset. Example: province "0", city "A", county "B" saves
        // "AB". Province "P", city "A", county "0" saves "PA". When both province and county are
        // "0", the province check comes first, so only the city is saved. After a failed first
        // parse all fields are "", none equals "0", and the saved value is the empty string.
        if (!"0".equals(province) && !"0".equals(county)) {
            // 省市区
            PreferenceUtils.setString(context, "province_city_county", province + city + county);
        } else {
            if ("0".equals(province)) {
                // 市区
                PreferenceUtils.setString(context, "province_city_county", city + ("0".equals(county) ? "" : county));
            } else if ("0".equals(county)) {
                // 省市
                PreferenceUtils.setString(context, "province_city_county", province + city);
            }
        }
    }

    /**
     * 注册环信账号
     */
    private void registerHuanxin(int userId) {
        // Posts {"id": userId} to create the chat account for a user whose login reply had no chat
        // id. Errors are ignored silently.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", userId);

            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/register/huanxin/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception exception, int id, int status) {
                        }

                        // The login attempt made earlier in the success handler can run before the
                        // account exists, so this second attempt runs only after registration has
                        // replied.
                        @Override
                        public void onResponse(String response, int id, int status) {
                            // 新注册的环信账号此时才能登录
                            loginHuanxin(userId);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo(int userId) {
        // Fetches the full profile for the logged-in id. Its reply is the only place that moves on
        // from this screen, through routeByUserType, so if this call fails the user stays here and
        // sees the server-error or no-network toast.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", userId);

            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/info/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewUserInfoBean>(new ResponseParser()) {
                        @Override
                        public void onError(okhttp3.Call call, Exception exception, int id, int status) {
                            // 判断网络
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                ToastUtils.show(context, getResources().getString(R.string.server_error));
                            } else {
                                ToastUtils.show(context, getResources().getString(R.string.no_network));
                            }
                        }

                        @Override
                        public void onResponse(NewUserInfoBean response, int id, int status) {
                            // A null data object is skipped with no message. Any exception thrown
                            // while saving these values or while routing is caught and dropped.
                            NewUserInfoBean.DataBean dataBean = response.getData();
                            if (dataBean != null) {
                                try {
                                    // 投资方向
                                    PreferenceUtils.setString(context, "investment_direction", dataBean.getDirection());
                                    // 线上项目id
                                    PreferenceUtils.setInt(context, "online_project_id", dataBean.getOnlineProjectId());
                                    // 区分用户类型
                                    routeByUserType(dataBean);
                                } catch (Exception e) {
                                    // 忽略异常
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 区分用户类型
     */
    private void routeByUserType(NewUserInfoBean.DataBean dataBean) {
        // classType and enterpriserType together decide the stored user_type, the verification
        // flags and the next screen. Example: classType 4 with enterpriserType 2 first sets
        // user_type to 2, then the investor branch changes it to 1 and marks the investor as
        // verified (status 2).
        int classType = dataBean.getClassType();
        int enterpriserType = dataBean.getEnterpriserType();
        // 用户id
        int userId = dataBean.getId();
        // 真实姓名
        String realName = dataBean.getRealName();
        // 当前用户昵称
        String nickName = dataBean.getNickName();
        // 当前用户电话
        String userPhone = dataBean.getPhone();

        // The pair 1 and 1 means no type has been chosen yet. user_type is stored as -1, the id,
        // names and phone go to SelectUserTypeActivity as extras, and this activity is not
        // finished, so back returns to the login screen.
        if (classType == 1 && enterpriserType == 1) {
            // 需要先选择用户类型
            PreferenceUtils.setInt(context, "user_type", -1);
            ToastUtils.show(context, "需要选择用户类型");
            Intent intent = new Intent(context, SelectUserTypeActivity.class);
            intent.putExtra("user_id", userId);
            intent.putExtra("real_name", realName);
            intent.putExtra("nick_name", nickName);
            intent.putExtra("user_phone", userPhone);
            startActivity(intent);
        } else {
            // 进入主页面
            startActivity(new Intent(context, MainActivity.class));
            // In every case except the pair above, the main screen is started and this activity
            // finishes before the flags are written; the preference writes still happen after
            // finish() because the method keeps running.
            finish();
            // Greater than 1 takes the entrepreneur-side branch; 0 or 1 takes the investor-side
            // branch. This includes enterpriserType 1 with any classType other than 1.
            if (enterpriserType > 1) {
                PreferenceUtils.setInt(context, "user_type", 2);
                // Value 3 marks a verified entrepreneur, and the detailed status is still fetched.
                // Any classType in 2, 4 or 5 that is not caught by this check is treated as a
                // verified investor, so the stored type ends up as 1.
                if (enterpriserType == 3) {
                    // 是否认证为创业者
                    PreferenceUtils.setBoolean(context, "entrepreneur_status", true);
                    // 请求认证状态
                    loadUserStatus(userId);
                } else if (classType == 2 || classType == 4 || classType == 5) {
                    // This overwrites the 2 stored just above.
                    PreferenceUtils.setInt(context, "user_type", 1);
                    // 认证为投资人
                    PreferenceUtils.setBoolean(context, "investor_Status", true);
                    // 投资人已认证
                    PreferenceUtils.setInt(context, "investor_authentication_status", 2);
                } else {
                    PreferenceUtils.setBoolean(context, "entrepreneur_status", false);
                    // 请求认证状态
                    loadUserStatus(userId);
                }
            } else {
                // Value 1 marks the investor-side type. Only classType 2, 4 or 5 counts as
                // verified here, and any other value falls through to the status request.
                PreferenceUtils.setInt(context, "user_type", 1);
                if (classType == 2 || classType == 4 || classType == 5) {
                    // 认证为投资人
                    PreferenceUtils.setBoolean(context, "investor_Status", true);
                    // 投资人已认证
                    PreferenceUtils.setInt(context, "investor_authentication_status", 2);
                } else {
                    PreferenceUtils.setBoolean(context, "investor_Status", false);
                    // 请求认证状态
                    loadUserStatus(userId);
                }
            }
        }

    }

    /**
     * 刷新登录状态
     */
    private void refreshLoginState() {
        // Styles the button from the fields of the active tab and attaches that tab's watchers, so
        // that later edits restyle the button from the same pair of fields.
        switch (loginType) {
            case "password":
                updateLoginButton(etTelNumberByPassword.getText().toString(), etPassword.getText().toString());
                // Each call adds new listeners without removing earlier ones, and initView plus
                // every tab switch calls this method.
                addPasswordWatchers();
                break;
            case "code":
                updateLoginButton(etTelNumberByCode.getText().toString(), etCode.getText().toString());
                addCodeWatchers();
                break;
        }
    }

    /**
     * 清除
     */
    private void addClearWatchers() {
        // 密码登录手机号
        etTelNumberByPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the phone field has text, including when the
                // text is set by fillPhoneNumber or removed by the clear button.
                if (!TextUtils.isEmpty(editable.toString())) {
                    ivTelNumberByPasswordClear.setVisibility(View.VISIBLE);
                } else {
                    ivTelNumberByPasswordClear.setVisibility(View.GONE);
                }
            }
        });

        // 验证码登录手机号
        etTelNumberByCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    ivTelNumberByCodeClear.setVisibility(View.VISIBLE);
                } else {
                    ivTelNumberByCodeClear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 密码登录
     */
    private void addPasswordWatchers() {
        // Each watcher reads the other field at change time, so the button always reflects the
        // current phone and password together.
        etTelNumberByPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String password = etPassword.getText().toString();
                updateLoginButton(editable.toString(), password);
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = etTelNumberByPassword.getText().toString();
                updateLoginButton(phone, editable.toString());
            }
        });
    }

    /**
     * 验证码登录
     */
    private void addCodeWatchers() {
        // The same pairing applies on the code tab: the number field and the code field each
        // restyle the button from both current values.
        etTelNumberByCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = etCode.getText().toString();
                updateLoginButton(editable.toString(), code);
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
                String phone = etTelNumberByCode.getText().toString();
                updateLoginButton(phone, editable.toString());
            }
        });
    }

    /**
     * 更新登陆按钮状态
     */
    private void updateLoginButton(String s1, String s2) {
        // 内容为空或手机号不是11位时为默认样式
        if (TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2) || s1.length() != 11) {
            // Uses the default style when either string is empty or the phone (s1) is not exactly
            // 11 characters, and the ready style otherwise. Example: a 10-digit number with a
            // password keeps the default style, and an 11-digit number with any non-empty second
            // field gets the ready style. Only the background changes; the button stays clickable,
            // and login2 still does its own checks.
            btnLogin.setBackgroundResource(R.drawable.shape_btn_new_login_default);
        } else {
            btnLogin.setBackgroundResource(R.drawable.shape_btn_new_login_ensure);
        }
    }

    /**
     * 登录环信
     */
    private void loginHuanxin(int userId) {
        // The account name is a fixed prefix plus the numeric user id, and the password is a
        // shared constant string. The result is only logged; a failed login does not affect the
        // app login that has already succeeded.
        EMClient.getInstance().login("mayiangel_" + userId, "IM_USER_PASSWORD", new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e("EMClient", "登录成功");
                try {
                    // Loads the joined groups from the server after the login succeeds. A
                    // HyphenateException is printed and ignored.
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.e("EMClient", "登录失败 " + i + "," + s);
            }

            @Override
            public void onProgress(int i, String s) {
                Log.e("EMClient", "onProgress: " + i + "," + s);
            }
        });
    }

    /**
     * 请求UserStatus
     */
    private void loadUserStatus(int userId) {
        // Posts {"id": userId} and stores the two status codes from the reply: zxStatus as
        // "entrepreneur_credit_status" and rzStatus as "investor_authentication_status". Errors
        // and a null data object leave the existing values unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", userId);

            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/info/status/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<UserInfoBean>(new ResponseParser()) {
                        @Override
                        public void onError(okhttp3.Call call, Exception exception, int id, int status) {
                        }

                        @Override
                        public void onResponse(UserInfoBean response, int id, int status) {
                            UserInfoBean.DataBean dataBean = response.getData();
                            if (dataBean != null) {
                                // 投资人认证状态
                                int rzStatus = dataBean.getRzStatus();
                                // 创业者认证状态
                                int zxStatus = dataBean.getZxStatus();
                                // 创业者认证状态
                                PreferenceUtils.setInt(context, "entrepreneur_credit_status", zxStatus);
                                // 投资人认证状态
                                PreferenceUtils.setInt(context, "investor_authentication_status", rzStatus);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 密码输入框按下回车键时登录
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the key-down half of Enter starts a login, so one press does not submit twice.
        // Returning true consumes the event, so the field does not also handle Enter itself.
        if (KeyEvent.KEYCODE_ENTER == i && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            login2();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; the fields
        // are null until this has run.
        ButterKnife.bind(this);
    }
}
