/*
 * Lets the user edit a profile introduction of at least 10 characters and save it to the server.
 * initView fills the editor from the locally cached text and starts a live character counter. The
 * title bar's right button validates the text and posts it as JSON. Only a successful response
 * updates the cache and broadcasts a completion event.
 */
package com.peltario.mayiangel.activity.mine.modifyuserdata;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.MediaType;

import butterknife.BindView;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.event.UserIntroductionCompletedEvent;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditIntroductionActivity extends CommonActivity implements TextWatcher{

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_et_changing)
    TextView tvEtChanging;
    private Context context;
    /**
     * Holds the cached introduction, read only in initView; onRightClick saves its own local copy
     * taken from the editor, not this field.
     */
    private String introduction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_introduction;
    }

    @Override
    protected void initView() {
        context = EditIntroductionActivity.this;
        setupTitleBar(true, "个人简介", true, true, "保存");
        introduction = PreferenceUtils.getString(context, "user_introduction");

        if (!TextUtils.isEmpty(introduction)) {
            etContent.setText(introduction);
            // The cursor and counter are set by hand here because the text is set before the
            // watcher is attached below, so afterTextChanged does not fire for this initial text.
            etContent.setSelection(introduction.length());
            tvEtChanging.setText(String.valueOf(introduction.length()));
        }
        etContent.addTextChangedListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Length counts the raw characters, spaces included: a 9-character text gets the too-short
        // toast and 10 characters pass. Whitespace-only text is not empty to TextUtils.isEmpty, so
        // it reaches the length check.
        String introduction = etContent.getText().toString();
        if (!TextUtils.isEmpty(introduction)) {
            if (introduction.length() >= 10){
                saveIntroduction(introduction);
            } else {
                ToastUtils.show(context, "字数不能小于10");
            }
        } else {
            ToastUtils.show(context, "输入内容不能为空");
        }
    }

    private void saveIntroduction(final String introduction){
        JSONObject object = new JSONObject();
        try {
            // The body carries only the user id stored under user_id and the text, e.g.
            // {"id":7,"introduction":"..."}.
            object.put("id", PreferenceUtils.getInt(context, "user_id"));
            object.put("introduction", introduction);
            HttpUtils.postString().url(HttpApiUrl.url + "member/info/update/")
                    .content(object.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id, int status) {
                            // On failure the cached introduction is kept, and the screen closes
                            // in both outcomes.
                            ToastUtils.show(context, "修改个人简介失败");
                            finish();
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            // Writes to the same user_introduction key that initView reads, so
                            // reopening the screen shows the saved text.
                            PreferenceUtils.setString(context, "user_introduction", introduction);
                            ToastUtils.show(context, "修改个人简介成功");
                            EventBus.getDefault().post(new UserIntroductionCompletedEvent());
                            finish();
                        }
                    });
        } catch (JSONException e) {
            // If building the body fails, no request is sent and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recomputed after every edit, e.g. deleting one character from 12 shows 11.
        tvEtChanging.setText(String.valueOf(s.toString().length()));
    }
}
