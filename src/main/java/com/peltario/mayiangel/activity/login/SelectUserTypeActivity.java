/*
 * Lets a newly signed-up user pick a role, investor or entrepreneur, behind a confirmation dialog.
 * The user id and names arrive as intent extras in initData and are only passed along. The
 * investor choice forwards them to SelectInvestmentDirectionActivity. The entrepreneur choice
 * posts them to the register endpoint, then on success fetches the profile, saves it to
 * preferences and lets routeByUserType decide whether to open MainActivity. The context field, set
 * in initView, must be assigned before any click handler or network callback runs, because all of
 * them use it.
 */
package com.peltario.mayiangel.activity.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.MainActivity;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.NewUserInfoBean;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectUserTypeActivity extends CommonActivity {

    /**
     * Both role panels are bound here and share the single onClick handler below. The click wiring
     * itself is done by SelectUserTypeActivity_ViewBinding.
     */
    @BindView(R.id.ll_investor)
    LinearLayout llInvestor;
    @BindView(R.id.ll_entrepreneur)
    LinearLayout llEntrepreneur;

    /**
     * Set to the activity itself in initView. Dialogs, toasts, preference writes and intents all
     * use it, so it must be non-null before the first click.
     */
    private Context context;
    /**
     * Read from the intent in initData. It is 0 when the extra is absent, and that 0 is then sent
     * as the id in both requests.
     */
    private int userId;
    private String realName;
    private String nickName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_user_type;
    }

    @Override
    protected void initView() {
        context = this;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userId = intent.getIntExtra("user_id", 0);
        realName = intent.getStringExtra("real_name");
        nickName = intent.getStringExtra("nick_name");
    }

    @Override
    @OnClick({R.id.ll_investor, R.id.ll_entrepreneur})
    public void onClick(View v) {
        super.onClick(v);

        // Any other view id falls through with no action.
        switch (v.getId()) {
            case R.id.ll_entrepreneur:
                // Confirming only starts the registration request. Cancelling closes the dialog
                // with nothing sent.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setTitle("提示")
                        .setMessage("您选择的身份为 [创业者]\n身份一旦确认，将无法修改，是否确认选择？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                registerUser();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .create();
                // show() returns the dialog. Turning off touch-outside cancelling means a stray
                // tap beside it does not dismiss it, so the buttons remain the way out.
                builder1.show().setCanceledOnTouchOutside(false);
                break;
            case R.id.ll_investor:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示")
                        .setMessage("您选择的身份为 [投资人]\n身份一旦确认，将无法修改，是否确认选择？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The investor path registers nothing here. It forwards the three
                                // values unchanged to the direction screen and does not finish
                                // this activity, so going back returns to the role choice.
                                Intent intent = new Intent();
                                intent.setClass(context, SelectInvestmentDirectionActivity.class);
                                intent.putExtra("user_id", userId);
                                intent.putExtra("real_name", realName);
                                intent.putExtra("nick_name", nickName);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .create();
                builder.show().setCanceledOnTouchOutside(false);
                break;
        }
    }

    /**
     * 提交创业者注册信息
     */
    private void registerUser() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", userId);
            jsonObject.put("realName", realName);
            jsonObject.put("nickName", nickName);
            // classType 1 with enterpriserType 2 is the fixed pair sent for this registration.
            // routeByUserType later acts on the pair read back from the fetched profile, not on
            // these values.
            jsonObject.put("classType", 1);
            jsonObject.put("enterpriserType", 2);
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/register/detail/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // A failed request only shows a retry toast. The dialog is already
                            // closed, so the user retries by tapping the entrepreneur panel again.
                            ToastUtils.show(context, "注册失败，请重试");
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            // Any response that reaches onResponse is treated as success here. Its
                            // body is not read, and the profile is fetched to learn the stored
                            // role.
                            fetchUserInfo(userId);
                        }
                    });
        } catch (JSONException e) {
            // Reached only if building the JSON fails. In that case no request goes out and the
            // user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * 获取个人信息
     */
    private void fetchUserInfo(int userId) {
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
                        public void onError(Call call, Exception e, int id, int status) {

                        }

                        @Override
                        public void onResponse(NewUserInfoBean response, int id, int status) {
                            // A null data part ends the flow, leaving the user on this screen.
                            NewUserInfoBean.DataBean dataBean = response.getData();
                            if (dataBean != null) {
                                try {
                                    // These preferences are written before routing, so
                                    // MainActivity can read the id, names and phone. An exception
                                    // thrown anywhere in this block, including during routing, is
                                    // caught and ignored.
                                    PreferenceUtils.setString(context, "investment_direction", dataBean.getDirection());
                                    PreferenceUtils.setInt(context, "user_id", dataBean.getId());
                                    PreferenceUtils.setString(context, "real_name", dataBean.getRealName());
                                    PreferenceUtils.setString(context, "nick_name", dataBean.getNickName());
                                    PreferenceUtils.setString(context, "user_phone", dataBean.getPhone());

                                    int classType = dataBean.getClassType();
                                    int enterpriserType = dataBean.getEnterpriserType();
                                    routeByUserType(classType, enterpriserType);
                                } catch (Exception e1) {

                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据用户类型保存身份并进入主页
     */
    private void routeByUserType(int classType, int enterpriserType) {
        // Only the pair classType 1 with enterpriserType 1 keeps the user here. Every other pair
        // opens MainActivity and closes this screen. Example: a profile with classType 1 and
        // enterpriserType 2 passes the test, takes the first branch and stores user_type 2 with
        // entrepreneur_status false.
        if (classType != 1 || enterpriserType != 1) {
            if (enterpriserType == 2) {
                PreferenceUtils.setInt(context, "user_type", 2);
                PreferenceUtils.setBoolean(context, "entrepreneur_status", false);
            } else if (classType == 6) {
                PreferenceUtils.setInt(context, "user_type", 1);
                PreferenceUtils.setBoolean(context, "investor_Status", false);
            }

            startActivity(new Intent(context, MainActivity.class));
            // Finishing removes the role screen, so pressing back from MainActivity does not
            // return to it.
            finish();
        }
    }
}
