/*
 * One text-entry screen serves four modes chosen by the "type" extra: investment idea and personal
 * introduction are prefilled with the previous text and handed back through EventBus events, user
 * feedback is form-posted with the stored token, and chat complaints are posted as JSON naming the
 * reporter, the reported user and the complaint type. initView reads the mode and its extras, and
 * onClick later validates the text and dispatches on the same contentType. A counter shows the
 * current length as the user types.
 */
package com.peltario.mayiangel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.peltario.mayiangel.event.InvestmentIdeaEvent;
import com.peltario.mayiangel.event.PersonalIntroductionEvent;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.util.LogUtils;
import com.peltario.mayiangel.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditContentActivity extends CommonActivity implements TextWatcher {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_et_changing)
    TextView tvEtChanging;

    /**
     * Set from the "type" extra in initView and matched again in onClick, so both switches must
     * list the same mode strings.
     */
    private String contentType;
    private String title;

    private Context context;
    /**
     * Both complaint fields fall back to -1 when their extras are missing, and that value is sent
     * as-is.
     */
    private int complaintUserId; // 被举报人的id
    private int complaintType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_content;
    }

    @Override
    protected void initView() {
        context = this;
        Intent intent = getIntent();
        contentType = intent.getStringExtra("type");
        switch (contentType) {
            case "investment_idea":
                title = "投资理念";
                String investmentIdea = intent.getStringExtra("last_time_investment_idea");
                if (!TextUtils.isEmpty(investmentIdea)) {
                    etContent.setText(investmentIdea);
                    // Moving the cursor to the end of the prefilled text lets the user keep typing
                    // after it.
                    etContent.setSelection(investmentIdea.length());
                } else {
                    etContent.setHint(getString(R.string.investment_idea));
                }
                btnSubmit.setText("确定");
                break;
            case "personal_introduction":
                title = "个人介绍";
                String introduction = intent.getStringExtra("last_time_personal_introduction");
                if (!TextUtils.isEmpty(introduction)) {
                    etContent.setText(introduction);
                    etContent.setSelection(introduction.length());
                } else {
                    etContent.setHint(getString(R.string.personal_introduction));
                }
                btnSubmit.setText("确定");
                break;
            case "user_feedback": // 用户反馈
                title = "用户反馈";
                etContent.setHint(getString(R.string.user_feedback_hint));
                btnSubmit.setText("提交");
                break;
            case "chat_complaints":
                title = "提交举报信息";
                complaintUserId = intent.getIntExtra("to_complain_user_id", -1);
                complaintType = intent.getIntExtra("complaints_type", -1);
                etContent.setHint(getString(R.string.chat_complaints_hint));
                btnSubmit.setText("提交");
                break;
        }
        setupTitleBar(true, title, true, false,"");
        // Added after the prefill, so the counter changes only from the first edit onward, not for
        // the text set above.
        etContent.addTextChangedListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.btn_reset, R.id.btn_submit})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_reset:
                // Clearing the text fires afterTextChanged, which resets the counter to 0.
                etContent.setText("");
                break;
            case R.id.btn_submit:
                String text = etContent.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    // Length is checked without trimming, so spaces count: nine characters are
                    // rejected and ten pass.
                    if (text.length() >= 10) {
                        switch (contentType) {
                            case "personal_introduction":  // 个人介绍
                                // The two profile modes return their text by event and close at
                                // once without any server call.
                                EventBus.getDefault().post(new PersonalIntroductionEvent(text));
                                finish();
                                break;
                            case "investment_idea":  // 投资理念
                                EventBus.getDefault().post(new InvestmentIdeaEvent(text));
                                finish();
                                break;
                            case "user_feedback":  // 用户反馈
                                // The two network modes close the screen only on a successful
                                // reply, so after a failure the text stays for another try.
                                submitFeedback(text);
                                break;
                            case "chat_complaints":  // 举报
                                submitComplaint(text);
                                break;
                        }
                    } else {
                        ToastUtils.show(context, "字数不能小于10");
                    }
                } else {
                    ToastUtils.show(context, "输入内容不能为空");
                }
                break;
        }
    }

    /**
     * 提交举报
     *
     * @param text content
     */
    private void submitComplaint(String text) {
        LogUtils.logEvent("SSS", "举报类型 = " + complaintType);
        LogUtils.logEvent("SSS", "被举报人id = " + complaintUserId);
        LogUtils.logEvent("SSS", "我的id = " + PreferenceUtils.getInt(context, "user_id"));
        LogUtils.logEvent("SSS", "举报内容 = " + text);
        JSONObject jsonObject = new JSONObject();
        try {
            // The reporter is the user_id saved in preferences; the server gets the reporter, the
            // reported user, the type and the text as JSON.
            jsonObject.put("memberId", PreferenceUtils.getInt(context, "user_id"));
            jsonObject.put("complaintsId", complaintUserId);
            jsonObject.put("complaintsType", complaintType);
            jsonObject.put("complaintsContent", text);
            // Posted as a raw JSON body with an explicit UTF-8 JSON media type, unlike feedback,
            // which goes as form parameters.
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/addcomplaints/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call,
                                            Exception e,
                                            int id,
                                            int status) {
                            ToastUtils.show(context, "提交举报信息失败");
                        }

                        @Override
                        public void onResponse(String s, int id, int status) {
                            ToastUtils.show(context, "已提交举报信息");
                            // Any response that reaches onResponse counts as success here; its
                            // body is not inspected.
                            finish();
                        }
                    });
        } catch (JSONException e) {
            // If building the JSON fails, nothing is sent and the user sees no message.
            e.printStackTrace();
        }
    }


    private void submitFeedback(String text) {
        // Sent to the HTTPS base URL with the text and the stored user_token as form fields.
        HttpUtils.post()
                .url(HttpsApiUrl.url + "me/advise/")
                .addParams("content", text)
                .addParams("_token",
                        PreferenceUtils.getString(context, "user_token"))
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        ToastUtils.show(context, "提交失败");
                    }

                    @Override
                    public void onResponse(PublicHeadBean publicHeadBean, int id, int status) {
                        // Status "0" means success and closes the screen; "402001" asks the user
                        // to log in; any other code shows the server's own message. Comparing from
                        // the literal side keeps a null code out of equals.
                        if ("0".equals(publicHeadBean.getHead().get_statuscode())) {
                            ToastUtils.show(context, "提交成功");
                            finish();
                        } else if ("402001".equals(publicHeadBean.getHead().get_statuscode())) {
                            ToastUtils.show(context, "需要登录");
                        } else {
                            ToastUtils.show(context, publicHeadBean.getHead().get_statusmsg());
                        }
                    }
                });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // Length counts UTF-16 characters, so "你好" shows 2.
        tvEtChanging.setText(String.valueOf(content.length()));
    }
}
