/*
 * Lets the user build a list of education entries (school, major, degree), with one inflated row
 * per entry inside llContent, and saves the whole list to the server. initData rebuilds the rows
 * from a cached JSON array or adds one blank row. Tapping a row's cell opens
 * ModifyEditTextActivity, and the edited value comes back as an EducationEditEvent that fills the
 * current target row. The title bar's right button validates every row and submits them as one
 * JSON string, which is cached only on success.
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
import com.peltario.mayiangel.event.EducationEditEvent;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EducationExperienceActivity extends CommonActivity {


    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_add)
    Button btnAdd;
    private Context context;
    /**
     * Hold the values last passed to addExperienceItem or read in initData; the saved data is read
     * from the row views, not from these.
     */
    private String school, major, degree;

    /**
     * These point to the TextViews of the row last added or last tapped, so edit events change
     * only that row.
     */
    private TextView schoolView, professionView, educationView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_experience;
    }

    @Override
    protected void initView() {
        setupTitleBar(true, "教育经历", true, true, "保存");

        context = EducationExperienceActivity.this;
        btnAdd.setText("添加教育经历");
        // Registration lets onEducationModifyCallback receive edits made in the field editor;
        // onDestroy unregisters the same object.
        EventBus.getDefault().register( context );
    }

    @Override
    protected void initData() {
        String education_experience = PreferenceUtils.getString(context, "education_experience");
        if (!TextUtils.isEmpty(education_experience)) {
            try {
                // The cached string may contain escaped quotes; if it does not parse as is, they
                // are unescaped before parsing, e.g. [{\"school\":\"A\"}] becomes [{"school":"A"}].
                JSONArray array;
                try {
                    array = new JSONArray(education_experience);
                } catch (JSONException raw) {
                    array = new JSONArray(education_experience.replace("\\\"", "\""));
                }
                // A cached [] still yields one blank row.
                if (array.length() != 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // getString throws for a missing key, which ends the loop and leaves only
                        // the rows added so far.
                        school = object.getString("school");
                        major = object.getString("major");
                        degree = object.getString("degree");

                        addExperienceItem(school, major, degree);
                    }
                } else {
                    addExperienceItem(null, null, null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            addExperienceItem(null, null, null);
        }

    }

    /**
     * Handles the add button and the three cells of every row, because addExperienceItem registers
     * this activity as the click listener for those cells.
     */
    @Override
    @OnClick(R.id.btn_add)
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        super.onClick(v);
        // A tapped cell's row is the one its edit fills in.
        if (v.getParent() != null && v.getParent().getParent() == llContent) {
            View row = (View) v.getParent();
            schoolView = row.findViewById(R.id.tv_school);
            professionView = row.findViewById(R.id.tv_profession);
            educationView = row.findViewById(R.id.tv_education);
        }
        // Null only when llContent has no children, in which case adding is allowed.
        View lastRow = llContent.getChildAt(llContent.getChildCount() - 1);
        switch (v.getId()) {
            case R.id.btn_add:
                // The last row must be filled in before another is added.
                if (lastRow == null || (!TextUtils.isEmpty(((TextView) lastRow.findViewById(R.id.tv_school)).getText())
                        && !TextUtils.isEmpty(((TextView) lastRow.findViewById(R.id.tv_profession)).getText())
                        && !TextUtils.isEmpty(((TextView) lastRow.findViewById(R.id.tv_education)).getText()))) {
                    addExperienceItem(null, null, null);
                } else {
                    ToastUtils.show(context, "请先完善该条信息,再添加新的教育经历");
                }
                break;
            // All three cells open the same editor with a different type code in the extras; the
            // result comes back through onEducationModifyCallback, not through onActivityResult.
            case R.id.ll_school:
                intent.setClass(context, ModifyEditTextActivity.class);
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_profession:
                intent.setClass(context, ModifyEditTextActivity.class);
                bundle.putInt("type", 4);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_education:
                intent.setClass(context, ModifyEditTextActivity.class);
                bundle.putInt("type", 5);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates one row, wires its three cells to onClick and makes the row the current target for
     * edit events, so a newly added blank row is the one the next event fills. Null or empty
     * arguments leave that text unset, which gives the blank row that the add button and initData
     * use.
     */
    private void addExperienceItem(String school, String major, String degree) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_education_experience, null);
        SupportMultipleScreensUtil.scale(view);
        LinearLayout llSchool = view.findViewById(R.id.ll_school);
        LinearLayout llProfession = view.findViewById(R.id.ll_profession);
        LinearLayout llEducation = view.findViewById(R.id.ll_education);

        llSchool.setOnClickListener(this);
        llProfession.setOnClickListener(this);
        llEducation.setOnClickListener(this);

        schoolView = view.findViewById(R.id.tv_school);
        professionView = view.findViewById(R.id.tv_profession);
        educationView = view.findViewById(R.id.tv_education);

        this.school = school;
        this.major = major;
        this.degree = degree;

        if (!TextUtils.isEmpty(school)) {
            schoolView.setText(school);
        }
        if (!TextUtils.isEmpty(major)) {
            professionView.setText(major);
        }
        if (!TextUtils.isEmpty(degree)) {
            educationView.setText(degree);
        }

        llContent.addView(view);
    }

    /**
     * POSTING delivers on the thread that posted the event. Only non-empty values overwrite, so an
     * event that carries only a school leaves major and degree unchanged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEducationModifyCallback(EducationEditEvent educationEditEvent) {
        String school = educationEditEvent.getSchool();
        String major = educationEditEvent.getMajor();
        String degree = educationEditEvent.getDegree();

        if (!TextUtils.isEmpty(school)) {
            schoolView.setText(school);
        }
        if (!TextUtils.isEmpty(major)) {
            professionView.setText(major);
        }
        if (!TextUtils.isEmpty(degree)) {
            educationView.setText(degree);
        }

    }


    /**
     * Rows are checked in order, and the first empty field ends the whole save with a toast. For
     * example, if row A is complete and row B has no major, the major toast shows and no request
     * is made. With no rows, an empty array is submitted.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        JSONArray array = new JSONArray();
        for (int i = 0; i < llContent.getChildCount(); i++) {
            try {
                View view = llContent.getChildAt(i);
                TextView schoolView = view.findViewById(R.id.tv_school);
                TextView majorView = view.findViewById(R.id.tv_profession);
                TextView degreeView = view.findViewById(R.id.tv_education);

                String schoolResult = schoolView.getText().toString();
                String majorResult = majorView.getText().toString();
                String degreeResult = degreeView.getText().toString();

                // an incomplete entry aborts the save
                if (TextUtils.isEmpty(schoolResult)) {
                    ToastUtils.show(context, "学校不能为空");
                    return;
                } else if (TextUtils.isEmpty(majorResult)) {
                    ToastUtils.show(context, "专业不能为空");
                    return;
                } else if (TextUtils.isEmpty(degreeResult)) {
                    ToastUtils.show(context, "学历不能为空");
                    return;
                }

                JSONObject object = new JSONObject();
                object.put("school", schoolResult);
                object.put("major", majorResult);
                object.put("degree", degreeResult);

                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        submitExperiences(array);

    }


    /**
     * The array goes in as a string value, so the body nests escaped JSON: two rows become
     * {"id":…,"diploma":"[{\"school\":\"A\",…},…]"}. arrayStr keeps the unescaped form for the
     * success callback to cache, and initData can parse that form directly.
     */
    private void submitExperiences(JSONArray array) {
        JSONObject object = new JSONObject();
        final String arrayStr = array.toString();

        try {
            object.put("id", PreferenceUtils.getInt(context, "user_id"));
            object.put("diploma", array.toString());

            HttpUtils.postString().url(HttpApiUrl.url + "member/info/update/")
                    .content(object.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id, int status) {
                            // Failure keeps the cache and success replaces it; the screen closes
                            // in both cases.
                            ToastUtils.show(context, "修改学历失败");
                            finish();
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            PreferenceUtils.setString(context, "education_experience", arrayStr);
                            ToastUtils.show(context, "修改学历成功");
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
        // Balances the register in initView; without it the bus would keep a reference to, and
        // deliver events to, a destroyed activity.
        EventBus.getDefault().unregister( context );
    }

}
