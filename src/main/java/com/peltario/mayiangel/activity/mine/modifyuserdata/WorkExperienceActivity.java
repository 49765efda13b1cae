/*
 * Edits a list of work experiences, one row per entry. Each row is an inflated
 * item_work_experience view inside llContent, with a company cell and a position cell. initData
 * rebuilds the rows from the "work_experience" preference, or adds one blank row. Tapping a cell
 * opens ModifyEditTextActivity with type 6 or 7, and the JobInfoEvent it posts reaches
 * onWorkExperienceModifyCallback, which writes into the row held by tvCompany and tvPosition.
 * onRightClick checks every row and builds a JSON array, which saveWorkExperience sends and, on
 * response, stores back in the preference; the EventBus registration from initView is removed in
 * onDestroy.
 */
package com.peltario.mayiangel.activity.mine.modifyuserdata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.event.JobInfoEvent;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkExperienceActivity extends CommonActivity {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_add)
    Button btnAdd;

    private Context context;
    /**
     * Copies of the last values loaded, added or edited; the save path reads the row views
     * instead.
     */
    private String company;
    private String position;

    /**
     * Point at the row whose cells receive the next edit result; addExperienceItem resets them to
     * the new row, and onClick resets them to the tapped row.
     */
    private TextView tvCompany;
    private TextView tvPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_experience;
    }

    @Override
    protected void initView() {
        setupTitleBar(true, "工作经历", true, true, "保存");
        context = this;
        btnAdd.setText("添加工作经历");
        // Registers before any cell can be tapped, so the JobInfoEvent posted by the editor is
        // delivered here.
        EventBus.getDefault().register(context);
    }

    @Override
    protected void initData() {
        String workExperience = PreferenceUtils.getString(context, "work_experience");
        if (!TextUtils.isEmpty(workExperience)) {
            try {
                // Escaped quotes become plain ones before parsing, e.g. [{\"company\":...}] is
                // read as [{"company":...}].
                JSONArray jsonArray = new JSONArray(workExperience.replace("\\\"", "\""));
                // An empty stored array still gets one blank row, so there is always a row to
                // edit.
                if (jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getString throws if a key is missing. Rows already added stay, and the
                        // catch adds a blank row only when none was added.
                        company = jsonObject.getString("company");
                        position = jsonObject.getString("position");
                        addExperienceItem(company, position);
                    }
                } else {
                    addExperienceItem(null, null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (llContent.getChildCount() == 0) {
                    addExperienceItem(null, null);
                }
            }
        } else {
            addExperienceItem(null, null);
        }
    }

    @Override
    @OnClick(R.id.btn_add)
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        super.onClick(v);
        // A tapped cell's row is the one its edit fills in.
        if (v.getParent() != null && v.getParent().getParent() == llContent) {
            View row = (View) v.getParent();
            tvCompany = row.findViewById(R.id.tv_company);
            tvPosition = row.findViewById(R.id.tv_position);
        }
        // The bottom row is what the add button checks; it is fetched before the switch on every
        // click.
        View lastRow = llContent.getChildAt(llContent.getChildCount() - 1);
        switch (v.getId()) {
            // Cell taps open the editor as type 6 (company) or 7 (position). The result comes back
            // later through onWorkExperienceModifyCallback, not as an activity result.
            case R.id.ll_company:
                intent.setClass(context, ModifyEditTextActivity.class);
                bundle.putInt("type", 6);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_position:
                intent.setClass(context, ModifyEditTextActivity.class);
                bundle.putInt("type", 7);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_add:
                // A new row is added only when the bottom row has both values; e.g. a company with
                // an empty position shows a toast and adds nothing.
                if (TextUtils.isEmpty(((TextView) lastRow.findViewById(R.id.tv_company)).getText())
                        || TextUtils.isEmpty(((TextView) lastRow.findViewById(R.id.tv_position)).getText())) {
                    ToastUtils.show(context, "请先完善该条信息,再添加新的工作经历");
                    return;
                } else {
                    addExperienceItem(null, null);
                }
                break;
        }
    }

    /**
     * Inflates a row without a parent, scales it through SupportMultipleScreensUtil and sends both
     * cells' clicks to onClick. It also points tvCompany and tvPosition at the new row, so an edit
     * arriving before any other tap fills this newest row. Null or empty values leave a cell
     * blank.
     */
    private void addExperienceItem(String company, String position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_experience, null);
        SupportMultipleScreensUtil.scale(view);
        LinearLayout llCompany = view.findViewById(R.id.ll_company);
        LinearLayout llPosition = view.findViewById(R.id.ll_position);
        llCompany.setOnClickListener(this);
        llPosition.setOnClickListener(this);
        tvCompany = view.findViewById(R.id.tv_company);
        tvPosition = view.findViewById(R.id.tv_position);
        this.company = company;
        this.position = position;
        if (!TextUtils.isEmpty(company)) {
            tvCompany.setText(company);
        }
        if (!TextUtils.isEmpty(position)) {
            tvPosition.setText(position);
        }
        llContent.addView(view);
    }

    // Applies an edit result to the entry last added or last tapped
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onWorkExperienceModifyCallback(JobInfoEvent event) {
        String company = event.getCompany();
        String position = event.getPosition();
        // The editor sends null for the field it did not edit, so empty values are skipped and the
        // other cell keeps its text.
        if (!TextUtils.isEmpty(company)) {
            tvCompany.setText(company);
            this.company = company;
        }
        if (!TextUtils.isEmpty(position)) {
            tvPosition.setText(position);
            this.position = position;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        String company;
        String position;
        JSONArray datas = new JSONArray();
        // Every row must have both values; the first empty one shows a toast and stops the whole
        // save. Valid rows become [{"company":"A","position":"B"}, ...].
        for (int i = 0; i < llContent.getChildCount(); i++) {
            try {
                View childAt = llContent.getChildAt(i);
                TextView tvCompany = childAt.findViewById(R.id.tv_company);
                TextView tvPosition = childAt.findViewById(R.id.tv_position);
                company = tvCompany.getText().toString();
                position = tvPosition.getText().toString();
                if (TextUtils.isEmpty(company)) {
                    ToastUtils.show(context, "公司不能为空");
                    return;
                } else if (TextUtils.isEmpty(position)) {
                    ToastUtils.show(context, "职位不能为空");
                    return;
                } else {
                    JSONObject jsonParam = new JSONObject();
                    jsonParam.put("company", company);
                    jsonParam.put("position", position);
                    datas.put(jsonParam);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        saveWorkExperience(datas);
    }


    /**
     * The array is serialised first and sent as the string value of "works", so the body looks
     * like {"id":5,"works":"[{\"company\":\"A\",\"position\":\"B\"}]"}. Any delivered response
     * stores that unescaped string under "work_experience", which initData parses on the next
     * open.
     */
    private void saveWorkExperience(final JSONArray data) {
        JSONObject jsonParam = new JSONObject();
        final String string = data.toString();
        try {
            jsonParam.put("id", PreferenceUtils.getInt(context, "user_id"));
            jsonParam.put("works", string);
            HttpUtils
                    .postString()
                    .url(HttpApiUrl.url + "member/info/update/")
                    .content(jsonParam.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id, int status) {
                            // A failed request leaves the screen open with its rows intact.
                            ToastUtils.show(context, "修改工作经历失败");
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            PreferenceUtils.setString(context, "work_experience", string);
                            ToastUtils.show(context, "修改工作经历成功");
                            finish();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops holding and delivering to
        // this activity after it is destroyed.
        EventBus.getDefault().unregister(context);
    }
}
