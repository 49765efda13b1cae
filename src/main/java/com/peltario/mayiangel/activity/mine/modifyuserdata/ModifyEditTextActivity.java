/*
 * Lets the user edit one text value, picked by the int extra "type" (1 to 10), and then either
 * saves it to the server or hands it back to the calling screen. initView reads the type, sets the
 * title and hint and, for types 1, 2, 8, 9 and 10, prefills the field from preferences.
 * onRightClick rejects empty input and dispatches on the same type. Types 1 and 2 send form fields
 * with the stored token and keep the value only when the response head status code is "0". Types 8
 * to 10 send a JSON body with the user id and keep the value on any response. Types 3 to 7 make no
 * request and post an EducationEditEvent or JobInfoEvent on EventBus instead; every path except
 * updateWeixin's onError ends with finish().
 */
package com.peltario.mayiangel.activity.mine.modifyuserdata;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.event.EducationEditEvent;
import com.peltario.mayiangel.event.JobInfoEvent;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyEditTextActivity extends CommonActivity {

    @BindView(R.id.et_content)
    EditText etContent;

    private Context context;
    /**
     * Set once in initView from the intent and read again in onRightClick, so both switches must
     * keep the same numbering.
     */
    private int type;
    /**
     * Chosen in the initView switch; it stays null if type is outside 1 to 10.
     */
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_edittext;
    }

    @Override
    protected void initView() {
        context = this;
        // getExtras() must be non-null; a missing "type" key reads as 0, which matches no case
        // below.
        type = getIntent().getExtras().getInt("type");
        // The nickname, WeChat ID, name, company and position cases prefill from the same
        // preference key their save method writes on success, so a reopened editor shows the last
        // saved value. The school, major, degree, job-company and job-position cases start empty
        // and show only a hint.
        switch (type) {
            case 1:
                title = "修改昵称";
                String nickName = PreferenceUtils.getString(context, "nick_name");
                etContent.setHint("请输入昵称");
                if (!TextUtils.isEmpty(nickName)) {
                    etContent.setText(nickName);
                    // setSelection with the text length puts the cursor at the end, e.g. after a
                    // prefilled "abc" at index 3.
                    etContent.setSelection(nickName.length());
                }
                break;
            case 2:
                title = "修改微信号";
                String weixin = PreferenceUtils.getString(context, "weixin");
                etContent.setHint("请输入微信号");
                if (!TextUtils.isEmpty(weixin)) {
                    etContent.setText(weixin);
                    etContent.setSelection(weixin.length());
                }
                break;
            case 3:
                title = "学校";
                etContent.setHint("请填写学校名称");
                break;
            case 4:
                title = "专业";
                etContent.setHint("请填写专业名称");
                break;
            case 5:
                title = "学历";
                etContent.setHint("请填写学历信息");
                break;
            case 6:
                title = "公司";
                etContent.setHint("请填写公司名称");
                break;
            case 7:
                title = "职位";
                etContent.setHint("请填写职位信息");
                break;
            case 8:
                title = "修改姓名";
                String real_name = PreferenceUtils.getString(context, "real_name");
                etContent.setHint("请输入姓名");
                if (!TextUtils.isEmpty(real_name)) {
                    etContent.setText(real_name);
                    etContent.setSelection(real_name.length());
                }
                break;
            case 9:
                title = "修改公司";
                String user_company = PreferenceUtils.getString(context, "user_company");
                etContent.setHint("请输入公司名");
                if (!TextUtils.isEmpty(user_company)) {
                    etContent.setText(user_company);
                    etContent.setSelection(user_company.length());
                }
                break;
            case 10:
                title = "修改职位";
                String user_position = PreferenceUtils.getString(context, "user_position");
                etContent.setHint("请输入职位");
                if (!TextUtils.isEmpty(user_position)) {
                    etContent.setText(user_position);
                    etContent.setSelection(user_position.length());
                }
                break;
        }
        // Runs after the switch so the title chosen there is passed in.
        setupTitleBar(true, title, true, true, "保存");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // TextUtils.isEmpty only rejects null or zero length, so input made only of spaces passes
        // and is sent.
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(context, "内容不能为空");
            return;
        } else {
            // Same numbering as initView: 1, 2 and 8 to 10 go to the server and 3 to 7 go out as
            // events. A type outside 1 to 10 does nothing, and the screen stays open.
            switch (type) {
                case 1:
                    updateNickName(content);
                    break;
                case 2:
                    updateWeixin(content);
                    break;
                case 3:
                    postSchool(content);
                    break;
                case 4:
                    postMajor(content);
                    break;
                case 5:
                    postEducation(content);
                    break;
                case 6:
                    postJobCompany(content);
                    break;
                case 7:
                    postJobPosition(content);
                    break;
                case 8:
                    saveRealName(content);
                    break;
                case 9:
                    saveCompany(content);
                    break;
                case 10:
                    savePosition(content);
                    break;
            }
        }
    }

    /**
     * Sends {"id": stored user_id, "position": value} as a JSON body to member/info/update/ on
     * HttpApiUrl.url. Any delivered response counts as success without its body being read, and
     * the value is stored under "user_position", the key initView reads for type 10. The parameter
     * is final because the anonymous callback captures it.
     */
    private void savePosition(final String position) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("id", PreferenceUtils.getInt(context, "user_id"));
            jsonParam.put("position", position);
            HttpUtils
                    .postString()
                    .url(HttpApiUrl.url + "member/info/update/")
                    .content(jsonParam.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id, int status) {
                            ToastUtils.show(context, "修改职位失败");
                            // A failed request also closes the screen, and the typed value is
                            // dropped.
                            finish();
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            PreferenceUtils.setString(context, "user_position", position);
                            ToastUtils.show(context, "修改职位成功");
                            finish();
                        }
                    });
        } catch (JSONException e) {
            // With a non-null key and an int or String value, put does not throw, so this catch
            // only satisfies the checked exception; if it did run, no request would be sent.
            e.printStackTrace();
        }
    }

    /**
     * Same request shape as savePosition with the JSON key "company"; success stores it under
     * "user_company", which type 9 reads back.
     */
    private void saveCompany(final String company) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("id", PreferenceUtils.getInt(context, "user_id"));
            jsonParam.put("company", company);
            HttpUtils
                    .postString()
                    .url(HttpApiUrl.url + "member/info/update/")
                    .content(jsonParam.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id, int status) {
                            ToastUtils.show(context, "修改公司失败");
                            finish();
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            PreferenceUtils.setString(context, "user_company", company);
                            ToastUtils.show(context, "修改公司成功");
                            finish();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request shape with the JSON key "realName", while the preference key is "real_name",
     * which type 8 reads back.
     */
    private void saveRealName(final String realName) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("id", PreferenceUtils.getInt(context, "user_id"));
            jsonParam.put("realName", realName);
            HttpUtils
                    .postString()
                    .url(HttpApiUrl.url + "member/info/update/")
                    .content(jsonParam.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id, int status) {
                            ToastUtils.show(context, "修改姓名失败");
                            finish();
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            PreferenceUtils.setString(context, "real_name", realName);
                            ToastUtils.show(context, "修改姓名成功");
                            finish();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Types 3 to 7 make no request. Each posts an event that holds only the edited value, with the
     * other slots null so a receiver can tell which field changed, then closes the screen.
     * WorkExperienceActivity's JobInfoEvent handler depends on this by skipping empty fields.
     */
    private void postSchool(String school) {
        EventBus.getDefault().post(new EducationEditEvent(school, null, null));
        finish();
    }

    private void postMajor(String major) {
        EventBus.getDefault().post(new EducationEditEvent(null, major, null));
        finish();
    }

    private void postEducation(String education) {
        EventBus.getDefault().post(new EducationEditEvent(null, null, education));
        finish();
    }

    private void postJobCompany(String company) {
        // Company goes in the first JobInfoEvent slot; position, below, goes in the second.
        EventBus.getDefault().post(new JobInfoEvent(company, null));
        finish();
    }

    private void postJobPosition(String position) {
        EventBus.getDefault().post(new JobInfoEvent(null, position));
        finish();
    }

    /**
     * Sends nick_name and the stored user_token as form fields to me/editName/ on HttpsApiUrl.url,
     * and ResponseParser turns the reply into a PublicHeadBean. Only a head status code of "0"
     * stores the new nickname, and every outcome closes the screen.
     */
    private void updateNickName(final String nickName) {
        HttpUtils
                .post()
                .url(HttpsApiUrl.url + "me/editName/")
                .addParams("nick_name", nickName)
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id, int status) {
                        ToastUtils.show(context, "修改昵称失败");
                        finish();
                    }

                    @Override
                    public void onResponse(PublicHeadBean response, int id, int status) {
                        // Putting the literal first means a null status code counts as failure
                        // instead of throwing.
                        if ("0".equals(response.getHead().get_statuscode())) {
                            PreferenceUtils.setString(context, "nick_name", nickName);
                            ToastUtils.show(context, "修改昵称成功");
                            finish();
                        } else {
                            ToastUtils.show(context, "修改昵称失败");
                            finish();
                        }
                    }
                });
    }

    /**
     * Same flow as updateNickName against me/weixin/ with the field "weixin"; success stores it
     * under the "weixin" key that type 2 prefills from.
     */
    private void updateWeixin(final String weixin) {
        HttpUtils
                .post()
                .url(HttpsApiUrl.url + "me/weixin/")
                .addParams("weixin", weixin)
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id, int status) {
                        // Unlike the other error handlers here, this one leaves the screen open
                        // with the typed text.
                        ToastUtils.show(context, "修改微信号失败");
                    }

                    @Override
                    public void onResponse(PublicHeadBean response, int id, int status) {
                        if ("0".equals(response.getHead().get_statuscode())) {
                            PreferenceUtils.setString(context, "weixin", weixin);
                            ToastUtils.show(context, "修改微信号成功");
                            finish();
                        } else {
                            ToastUtils.show(context, "修改微信号失败");
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches etContent through ModifyEditTextActivity_ViewBinding; initView and onRightClick
        // read that field.
        ButterKnife.bind(this);
    }
}
