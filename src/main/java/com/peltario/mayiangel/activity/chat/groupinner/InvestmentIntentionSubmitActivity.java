/*
 * A screen collects an investment amount in units of ten thousand and posts it to the server,
 * either as a first intention for a project or as an increase to an existing investment. The
 * "type" intent extra sets the mode. initView uses it to set the labels and read the mode's
 * extras, and onClick switches on it again to check the input and call addInvestIntention or
 * updateInvestMoney. Both requests send a JSON body through HttpUtils and close the screen on
 * success.
 */
package com.peltario.mayiangel.activity.chat.groupinner;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are filled once in initView from the intent and read later by onClick and the
 * request methods, so initView must run before any click.
 */
public class InvestmentIntentionSubmitActivity extends CommonActivity {

    private Context context;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.et_input_content)
    EditText etInputContent;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_investment_intention_prompt)
    TextView tvInvestmentIntentionPrompt;

    private String title;
    /**
     * Only the "first" mode sets projectId, targetInvestment, leastInvestment and minInvestment;
     * they stay 0 in "more" mode.
     */
    private int projectId;
    private int targetInvestment;
    private int leastInvestment;
    /**
     * Smallest accepted first intention, in units of ten thousand, compared directly against the
     * typed number.
     */
    private int minInvestment;
    private String type;
    /**
     * Only the "more" mode sets investId and currentInvestWan; investId identifies the existing
     * investment sent to the update endpoint.
     */
    private int investId;
    /**
     * Current investment converted to units of ten thousand by integer division, so any remainder
     * below 10000 is dropped, e.g. 155000 becomes 15.
     */
    private int currentInvestWan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_investment_intention_survey;
    }

    @Override
    protected void initView() {
        context = this;
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // The caller must supply the "type" extra, because switching on a null String throws
        // NullPointerException; any other value leaves title null and fills no fields.
        switch (type) {
            case "first":
                title = "意向调查填写";
                tvTip.setText("意向金额");
                etInputContent.setHint("请填写认购金额");
                tvInvestmentIntentionPrompt.setText(getString(R.string.investment_intention_prompt));
                targetInvestment = intent.getIntExtra("target_investment", 0);
                projectId = intent.getIntExtra("project_id", 0);
                leastInvestment = intent.getIntExtra("least_investment", 0);
                // Without a given minimum, the minimum is 1/50 of the target, at least 1
                if (leastInvestment != 0) {
                    minInvestment = leastInvestment;
                } else {
                    // Worked example: a target of 120 gives 120 / 50 = 2; a target of 30 gives 0,
                    // which the check below raises to 1.
                    int temp = targetInvestment / 50;
                    if (temp == 0) {
                        minInvestment = 1;
                    } else {
                        minInvestment = temp;
                    }
                }
                break;
            case "more":
                title = "追加投资意向";
                tvTip.setText("追加金额");
                etInputContent.setHint("请填写追加金额");
                investId = intent.getIntExtra("id", 0);
                currentInvestWan = intent.getIntExtra("current_invest_money", 0) / 10000;
                tvInvestmentIntentionPrompt.setText(getString(R.string.investment_intention_add_more_prompt));
                break;
            default:
                break;
        }
        setupTitleBar(true, title, true, false, "");
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.btn_ensure})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ensure:
                String content = etInputContent.getText().toString();
                // Same mode switch as initView, so the validation and the endpoint follow the
                // extra the screen was opened with.
                switch (type) {
                    case "first":
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.show(context, "请输入金额");
                            return;
                        }
                        // parseInt accepts only an optional sign followed by digits that fit in an
                        // int; the value is read as units of ten thousand.
                        final int amount = Integer.parseInt(content);
                        if (amount >= minInvestment) {
                            // amount * 10000 must still fit in an int: Integer.MAX_VALUE / 10000
                            // is 214748, so 214748 passes and 214749 is rejected before the
                            // multiplication can overflow.
                            if (amount > Integer.MAX_VALUE / 10000) {
                                ToastUtils.show(context, "输入金额过大");
                                return;
                            }
                            // Converts to the unit the server receives, e.g. an input of 5 posts
                            // 50000.
                            addInvestIntention(amount * 10000);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("提示")
                                    .setMessage("输入金额必须大于或等于最小起投金额" + minInvestment + "万元")
                                    .setPositiveButton("确定", null)
                                    .create();
                            // show() builds and displays the dialog; turning off outside-touch
                            // cancel leaves the button or back as the only ways to dismiss it.
                            AlertDialog dialog = builder.show();
                            dialog.setCanceledOnTouchOutside(false);
                        }
                        break;
                    case "more":
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.show(context, "请输入金额");
                            return;
                        }
                        final int addAmount = Integer.parseInt(content);
                        // The added amount is passed on in units of ten thousand with no minimum
                        // check; updateInvestMoney combines it with the current investment.
                        updateInvestMoney(addAmount);
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void updateInvestMoney (int addAmount) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", investId);
            // The server receives the new total, not the increment: a current 15 plus an added 3
            // posts 10000 * 18 = 180000.
            int targetInvestMoney = 10000 * (currentInvestWan + addAmount);
            jsonObject.put("money", targetInvestMoney);
            HttpUtils.postString().url(HttpApiUrl.url + "project/invest/update/").content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            ToastUtils.show(context, "追加意向金额失败");
                            // In this mode the screen closes after a failure as well as after a
                            // success.
                            finish();
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            ToastUtils.show(context, "已追加意向金额");
                            finish();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addInvestIntention(int amount) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The member id is read from stored preferences under "user_id", not from the intent.
            jsonObject.put("memberId", PreferenceUtils.getInt(context, "user_id"));
            jsonObject.put("projectId", projectId);
            jsonObject.put("money", amount);
            HttpUtils.postString().url(HttpApiUrl.url + "project/add/intentioninvest/").content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // Only status 422 produces a message; any other failure shows nothing
                            // and leaves the screen open so the user can retry.
                            if (status == 422) {
                                ToastUtils.show(context, "你已经添加过投资意向，不可重复添加");
                            }
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            ToastUtils.show(context, "添加投资意向成功");
                            finish();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
