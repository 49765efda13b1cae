/*
 * Second registration screen, also reached from login. The user enters a real name and an optional
 * nickname, accepts the agreement and chooses investor or entrepreneur. initView reads the token
 * and the "type" extra, prefills the names when the type is login, and makes part of the agreement
 * text tappable. On register, an entrepreneur is submitted at once through submitRealNameDetail,
 * while an investor first goes to TagsSelectedV2Activity and onActivityResult sends the returned
 * answers through submitProjectDetail. Both requests post to the same endpoint and, on success,
 * open LoginActivity and close this screen.
 */
package com.peltario.mayiangel.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.webview.WebViewActivity;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.SpannableUtils;
import com.peltario.mayiangel.util.ToastUtils;

public class RegisterStep2Activity extends CommonActivity {


    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_private_item)
    TextView tvPrivateItem;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.iv_entrepreneur)
    ImageView ivEntrepreneur;
    @BindView(R.id.tv_entrepreneur)
    TextView tvEntrepreneur;
    @BindView(R.id.ll_entrepreneur)
    LinearLayout llEntrepreneur;
    @BindView(R.id.iv_investors)
    ImageView ivInvestors;
    @BindView(R.id.tv_investors)
    TextView tvInvestors;
    @BindView(R.id.ll_investors)
    LinearLayout llInvestors;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;

    private Context context;
    /**
     * Starts false, so the agreement must be ticked before registering succeeds. Each tap on the
     * checkbox icon flips it.
     */
    private boolean agreementChecked = false;
    /**
     * After any click, at most one of entrepreneurSelected and investorSelected is true. Both may
     * be false, which the register check rejects.
     */
    private boolean entrepreneurSelected = false;
    private boolean investorSelected = false;
    /**
     * Set only when register passes its checks: 1 for investor and 2 for entrepreneur, the same
     * values each request sends as usertype. It is -1 before that.
     */
    private int userType = -1;
    //注册时候的token
    private String registerToken = "";
    //注册类型：register(注册)或者login(登录)
    private String registerType;
    //上个页面传递的真实姓名和用户名
    private String realName;
    private String nickName;

    //投资人的信息
    private String projectCity;
    /**
     * Like projectCity above, these are filled from the tag screen's result in onActivityResult
     * and read only by submitProjectDetail. They stay null if that result never arrived.
     */
    private String projectAge;
    private String projectEducation;
    private String projectWork;
    private String projectProcess;
    private String projectMoney;
    private String projectOther;
    private String projectIndustry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_step2;
    }

    @Override
    protected void initView() {
        context = this;
        setupTitleBar(true, "注册2/2", true, false, "");
        Intent intent = getIntent();
        // Only a non-null extra replaces the field's initial value.
        String tokenStr = intent.getStringExtra("register_token");
        if (tokenStr != null) {
            registerToken = tokenStr;
        }
        registerType = intent.getStringExtra("type");
        // Only "register" and "login" have cases. Any other type string skips the prefill but
        // still reaches setupAgreementText.
        switch (registerType) {
            case "register":
                //注册页面
                break;
            case "login":
                //登录页面跳转，从登录页面跳转过来的，保存上个页面传递的值
                realName = intent.getStringExtra("real_name");
                nickName = intent.getStringExtra("nick_name");

                Log.i("SSS", "initView: " + realName + "/" + nickName);
                //设置初始化的真实姓名和昵称的值
                if (!TextUtils.isEmpty(realName)) {
                    // Names from login are applied only when non-empty, and the cursor is placed
                    // after the real name so typing continues at its end.
                    etUserName.setText(realName);
                    etUserName.setSelection(realName.length());
                }

                if (!TextUtils.isEmpty(nickName)) {
                    etNickName.setText(nickName);
                }

                break;
        }

        //设置同意蚂蚁天使用户协议的文本
        setupAgreementText();

    }


    /**
     * Turns part of the agreement label into a link. makeClickable gets start 13 and end length -
     * 1. For example, a 20-character label gives 13 and 19. The span paints its text main_blue
     * and, when tapped, opens WebViewActivity with type 3.
     */
    private void setupAgreementText(){
        String oriTVStr = tvAgreement.getText().toString();
        SpannableString spannableString = SpannableUtils.makeClickable(new SpannableUtils.ClickSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.main_blue));
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("type", 3);
                RegisterStep2Activity.this.startActivity(intent);
            }
        }, oriTVStr, 13, oriTVStr.length() - 1);

        tvAgreement.setText(spannableString);
        // Without LinkMovementMethod, the TextView does not pass taps on to the clickable span.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_entrepreneur, R.id.ll_investors, R.id.btn_register, R.id.iv_selected, R.id.tv_private_item})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_selected:
                //点击是否同意协议
                if (agreementChecked) {
                    //已经选中了
                    ivSelected.setImageResource(R.drawable.ic_login_unselected);
                } else {
                    ivSelected.setImageResource(R.drawable.ic_login_selected);
                }
                // The icon is chosen from the old value, then the flag flips, so the icon and
                // agreementChecked stay in step.
                agreementChecked = !agreementChecked;
                break;
            case R.id.tv_private_item:
                //隐私协议
                intent.setClass(context, WebViewActivity.class);
                // Same web screen as the agreement span, but with type 4 instead of 3.
                intent.putExtra("type", 4);
                this.startActivity(intent);
                break;
            case R.id.ll_entrepreneur:
                //创业者
                if (entrepreneurSelected) {
                    ivEntrepreneur.setImageResource(R.drawable.ic_login_entrepreneur_default);
                } else {
                    // Choosing entrepreneur first clears investor, which keeps the two roles
                    // exclusive. Tapping a role that is already chosen only clears it. The
                    // investor case below mirrors this.
                    if (investorSelected) {
                        //取消选中投资者
                        ivInvestors.setImageResource(R.drawable.ic_login_investor_default);
                        investorSelected = false;
                    }
                    ivEntrepreneur.setImageResource(R.drawable.ic_login_entrepreneur_selected);
                }

                entrepreneurSelected = !entrepreneurSelected;
                break;
            case R.id.ll_investors:
                //投资者
                if (investorSelected) {
                    ivInvestors.setImageResource(R.drawable.ic_login_investor_default);
                } else {
                    if (entrepreneurSelected) {
                        //取消创业者的选择
                        ivEntrepreneur.setImageResource(R.drawable.ic_login_entrepreneur_default);
                        entrepreneurSelected = false;
                    }
                    ivInvestors.setImageResource(R.drawable.ic_login_investor_selected);
                }
                investorSelected = !investorSelected;
                break;
            case R.id.btn_register:
                //注册
                String realName = etUserName.getText().toString();
                // Checks run in the order real name, agreement, role. The first failure shows a
                // toast and returns. The nickname is never required.
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.show(context, "真实姓名不能为空");
                    return;
                }
                if (!agreementChecked) {
                    ToastUtils.show(context, "请勾选蚂蚁天使用户协议");
                    return;
                }
                if (!investorSelected && !entrepreneurSelected) {
                    ToastUtils.show(context, "请选择用户类型");
                    return;
                }
                // Because the roles are exclusive, investorSelected alone decides the type:
                // investor gives 1, and anything else gives 2.
                if (investorSelected) {
                    userType = 1;
                } else {
                    userType = 2;
                }
                String nickName = etNickName.getText().toString();

                if (userType == 1) {
                    intent.setClass(context, TagsSelectedV2Activity.class);
                    intent.putExtra("type", "register");
                    // Request code 1 is the value onActivityResult matches when the tag screen
                    // returns.
                    startActivityForResult(intent, 1);
                } else {
                    submitRealNameDetail(realName, nickName);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Submission happens only when request 1 returns result code 2. Any other result, such as
        // backing out with a cancelled result, sends nothing and leaves the screen as it was.
        if (requestCode == 1 && resultCode == 2) {
            Bundle bundle = data.getExtras();
            projectCity = bundle.getString("ProjectCity");
            projectAge = bundle.getString("ProjectAge");
            projectEducation = bundle.getString("ProjectEducation");
            projectWork = bundle.getString("ProjectWork");
            projectProcess = bundle.getString("ProjectProcess");
            projectMoney = bundle.getString("ProjectMoney");
            projectOther = bundle.getString("ProjectOther");
            projectIndustry = bundle.getString("ProjectIndustry");

            // The names are read again here, so the current field values are what get sent along
            // with the tag answers.
            String statup_userName = etUserName.getText().toString();
            String statup_nickName = etNickName.getText().toString();
            submitProjectDetail(statup_userName, statup_nickName);
        }
    }

    /**
     * 提交创业者的真实姓名以及昵称
     *
     * @param userName 真是姓名
     * @param nickName 昵称
     */
    private void submitRealNameDetail(String userName, String nickName) {
        String nick_name;
        // A null or empty nickname becomes "", so the nick_name parameter always gets a non-null
        // string.
        if (TextUtils.isEmpty(nickName)) {
            nick_name = "";
        } else {
            nick_name = nickName;
        }
        // Posts the step-one token, the names and usertype 2. submitProjectDetail uses the same
        // endpoint with usertype 1 plus the investor fields.
        HttpUtils.postForm()
                .url(HttpsApiUrl.url + "login/detail/")
                .addParams("_token", registerToken)
                .addParams("real_name", userName)
                .addParams("nick_name", nick_name)
                .addParams("usertype", String.valueOf(2))
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        ToastUtils.show(context, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(PublicHeadBean bean, int id, int status) {
                        String code = bean.getHead().get_statuscode();
                        if ("0".equals(code)) {
                            // Only the toast depends on how the screen was reached. Both paths
                            // then open LoginActivity and finish this screen.
                            switch (registerType) {
                                case "register":
                                    //注册页面
                                    ToastUtils.show(context, "注册成功");
                                    break;
                                case "login":
                                    ToastUtils.show(context, "设置成功，请重新登录");
                                    break;
                            }
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            RegisterStep2Activity.this.startActivity(intent);
                            RegisterStep2Activity.this.finish();
                        } else {
                            ToastUtils.show(context, bean.getHead().get_statusmsg());
                        }
                    }
                });
    }

    /**
     * 提交投资者的信息
     *
     * @param username 真实姓名
     * @param nickname 昵称
     */
    private void submitProjectDetail(String username, String nickname) {
        String nick_name;
        if (TextUtils.isEmpty(nickname)) {
            nick_name = "";
        } else {
            nick_name = nickname;
        }
        // Sends the eight values stored by onActivityResult along with the names and token. The
        // success and failure handling matches submitRealNameDetail.
        HttpUtils.postForm()
                .url(HttpsApiUrl.url + "login/detail/")
                .addParams("_token", registerToken)
                .addParams("real_name", username)
                .addParams("nick_name", nick_name)
                .addParams("usertype", String.valueOf(1))
                .addParams("ProjectCity", projectCity)
                .addParams("ProjectAge", projectAge)
                .addParams("ProjectEducation", projectEducation)
                .addParams("ProjectWork", projectWork)
                .addParams("ProjectProcess", projectProcess)
                .addParams("ProjectMoney", projectMoney)
                .addParams("ProjectOther", projectOther)
                .addParams("ProjectIndustry", projectIndustry)
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        ToastUtils.show(context, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(PublicHeadBean bean, int id, int status) {
                        String code = bean.getHead().get_statuscode();
                        if ("0".equals(code)) {
                            switch (registerType) {
                                case "register":
                                    //注册页面
                                    ToastUtils.show(context, "注册成功");
                                    break;
                                case "login":
                                    ToastUtils.show(context, "设置成功，请重新登录");
                                    break;
                            }
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            RegisterStep2Activity.this.startActivity(intent);
                            RegisterStep2Activity.this.finish();
                        } else {
                            ToastUtils.show(context, bean.getHead().get_statusmsg());
                        }
                    }
                });

    }
}
