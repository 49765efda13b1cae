/*
 * Activity screen where a member fills in and submits a new investor group: leader details,
 * region, founding date, investment direction and cases, and three free texts. Leader info,
 * direction and cases are edited in separate screens opened from onClick, which send their results
 * back as EventBus events to the @Subscribe methods. Region comes from a shared CityPickerView and
 * the date from a DatePickerDialog. submit posts everything as JSON. A draft of the form is kept
 * in AppPreferences: restoreDraft loads it at start, saveDraft writes it from the save dialogs,
 * and AppPreferences.clearAll runs on a successful submit or when the user declines to save.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.event.InvestmentCaseEvent;
import com.peltario.mayiangel.event.InvestmentClassEvent;
import com.peltario.mayiangel.event.LeaderInfoEvent;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.TagsBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.AppPreferences;
import com.peltario.mayiangel.util.LogUtils;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建投资团体
 */
public class CreateInvestmentGroupActivity extends CommonActivity {

    /**
     * Tapping these rows runs the matching branch of onClick; the tv_ views beside them either
     * show the chosen value (location, build time) or are only made visible as a marker that a
     * value exists (leader, direction, case).
     */
    @BindView(R.id.ll_investment_group_leader_name)
    LinearLayout llInvestmentGroupLeaderName;
    @BindView(R.id.ll_investment_group_location)
    LinearLayout llInvestmentGroupLocation;
    @BindView(R.id.ll_investment_group_build_time)
    LinearLayout llInvestmentGroupBuildTime;
    @BindView(R.id.et_investment_group_introduction)
    EditText etInvestmentGroupIntroduction;
    /**
     * Live character counters for the introduction, activity and notice inputs, updated by the
     * watchers in initTextWatchers.
     */
    @BindView(R.id.tv_et_investment_group_introduction_changing)
    TextView tvEtInvestmentGroupIntroductionChanging;
    @BindView(R.id.et_investment_group_activity)
    EditText etInvestmentGroupActivity;
    @BindView(R.id.et_investment_group_notice)
    EditText etInvestmentGroupNotice;
    @BindView(R.id.tv_investment_group_leader_name)
    TextView tvInvestmentGroupLeaderName;
    @BindView(R.id.tv_investment_group_location)
    TextView tvInvestmentGroupLocation;
    @BindView(R.id.tv_investment_group_build_time)
    TextView tvInvestmentGroupBuildTime;
    @BindView(R.id.tv_et_investment_group_activity)
    TextView tvInvestmentGroupActivity;
    @BindView(R.id.tv_et_investment_group_notice)
    TextView tvEtInvestmentGroupNotice;
    @BindView(R.id.ll_investment_group_direction)
    LinearLayout llInvestmentGroupDirection;
    @BindView(R.id.ll_investment_group_case)
    LinearLayout llInvestmentGroupCase;
    @BindView(R.id.tv_investment_group_direction)
    TextView tvInvestmentGroupDirection;
    @BindView(R.id.tv_investment_group_case)
    TextView tvInvestmentGroupCase;
    @BindView(R.id.et_investment_group_name)
    EditText etInvestmentGroupName;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Leader fields start as "" and are filled by LeaderInfoEvent or by restoreDraft;
     * isFormComplete needs all four non-empty.
     */
    private String leaderIcon = "";
    private String leaderName = "";
    private String leaderCompany = "";
    private String leaderPosition = "";
    //所在区域
    private String cityFirstId;
    private String cityFirstName;
    private String citySecondId;
    private String citySecondName;
    private String districtId;
    private String districtName;
    private String address;
    //成立时间
    private String buildTime = "";
    //时间选择器
    private DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Starting date for the DatePickerDialog, set once to the current date in initDatePicker;
     * month is the 0-based Calendar value.
     */
    private int year;
    private int month;
    private int day;

    //投资方向
    private String investmentClass;
    private String industryTags;
    //投资案例
    private String investmentCase;
    //其他
    private String groupName;
    private String introductionText;
    private String activityText;
    private String noticeText;

    /**
     * Set to this activity in initView and used by dialogs, toasts, preferences and the network
     * callbacks.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_investment_team;
    }

    @Override
    protected void initView() {
        context = this;
        // Registered here and unregistered in onDestroy, so events posted by the child editor
        // screens reach this activity while it exists.
        EventBus.getDefault().register(context);
        initDatePicker();
        setupTitleBar(true, "创建投资团体", true, true, "保存");
        initTextWatchers();
    }

    @Override
    protected void initData() {
        restoreDraft();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the shared picker's config and listener are set back to this
        // screen each time it returns to the front.
        initCityPicker();
    }

    @OnClick({R.id.ll_investment_group_leader_name, R.id.ll_investment_group_location, R.id.ll_investment_group_build_time, R.id.ll_investment_group_direction,
            R.id.ll_investment_group_case, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh Intent per click; only the branches that open another screen use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_investment_group_leader_name:
                intent.setClass(context, InvestmentGroupLeaderInfoEditActivity.class);
                // The current leader values go to the editor screen, which answers with a
                // LeaderInfoEvent.
                intent.putExtra("icon", leaderIcon);
                intent.putExtra("name", leaderName);
                intent.putExtra("position", leaderPosition);
                intent.putExtra("company", leaderCompany);
                startActivity(intent);
                break;
            case R.id.ll_investment_group_location:
                // Shows the picker with the config and listener set in initCityPicker.
                CityPickerView.getInstance().showCityPicker(context);
                break;
            case R.id.ll_investment_group_build_time:
                // Opens on the stored year/month/day; those fields never change after
                // initDatePicker, so each time the dialog opens on the date the screen was
                // created.
                new DatePickerDialog(context, dateSetListener, year, month, day).show();
                break;
            case R.id.ll_investment_group_direction:
                intent.setClass(context, InvestmentAboutActivity.class);
                intent.putExtra("type", "class");
                // Passes the current id list so the direction screen gets the previous choice; the
                // result comes back as InvestmentClassEvent.
                intent.putExtra("last_time_investment_class", investmentClass);
                startActivity(intent);
                break;
            case R.id.ll_investment_group_case:
                intent.setClass(context, InvestmentCaseActivity.class);
                // The current case value goes along; the answer comes back as InvestmentCaseEvent.
                intent.putExtra("last_time_investment_case", investmentCase);
                startActivity(intent);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * POSTING mode runs this on the thread that posted the event. Only the marker view is shown;
     * the leader values are kept in fields and used by submit and saveDraft.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLeaderInfoSuccessCallback(LeaderInfoEvent event) {
        tvInvestmentGroupLeaderName.setVisibility(View.VISIBLE);
        leaderIcon = event.getIcon();
        leaderName = event.getName();
        leaderCompany = event.getCompany();
        leaderPosition = event.getPosition();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onInvestmentClassCallback(InvestmentClassEvent holder) {
        // A null value is ignored and keeps the previous selection.
        if (holder.getValue() != null) {
            tvInvestmentGroupDirection.setVisibility(View.VISIBLE);
            investmentClass = holder.getValue();
            // One builder per event, captured by the callback below; investmentClass is set at
            // once, while industryTags keeps its previous value until the dictionary response
            // arrives.
            final StringBuilder sb = new StringBuilder();
            //获取投资方向的值
            HttpUtils.get()
                    .url(HttpsApiUrl.url + "dictionary/IndustryTags/")
                    .build()
                    .execute(new JsonCallback<TagsBean>(new ResponseParser()) {

                        @Override
                        public void onResponse(TagsBean response, int id, int status) {
                            // An empty or missing dictionary list returns early and leaves
                            // industryTags as it was.
                            List<TagsBean.BodyBean.DataBean> indestriList = response.getBody().getData();
                            if (indestriList == null || indestriList.size() == 0) {
                                return;
                            }
                            String target = holder.getValue();
                            // Every comma-separated token is parsed with Integer.parseInt and
                            // matched against each dictionary id; ids with no match add nothing,
                            // and names come out in the order of the ids.
                            String[] ids = target.split(",");
                            for (int i = 0; i < ids.length; i++) {
                                for (int j = 0; j < indestriList.size(); j++) {
                                    if (indestriList.get(j).getId() == Integer.parseInt(ids[i])) {
                                        sb.append(indestriList.get(j).getValue() + ",");
                                    }
                                }
                            }
                            // Drops the trailing comma: ids "3,7" matching names A and B build
                            // "A,B," and become "A,B"; no matches give "".
                            industryTags = sb.length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "";
                            Log.i("SSS", "onInvestmentClassCallback: -------" + industryTags);
                        }


                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // Clearing both fields makes isFormComplete fail until the user picks
                            // a direction again.
                            investmentClass = null;
                            industryTags = null;
                            ToastUtils.show(context, "获取投资方向失败");
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onInvestmentCaseCallback(InvestmentCaseEvent holde) {
        // Shows the marker and stores the case value as given, null included.
        tvInvestmentGroupCase.setVisibility(View.VISIBLE);
        investmentCase = holde.getValue();
    }

    private void submit() {
        // Nothing is read or sent unless every required field passes isFormComplete.
        if (!isFormComplete()) {
            ToastUtils.show(context, "信息未填写完整");
            return;
        }
        groupName = etInvestmentGroupName.getText().toString();
        introductionText = etInvestmentGroupIntroduction.getText().toString();
        activityText = etInvestmentGroupActivity.getText().toString();
        noticeText = etInvestmentGroupNotice.getText().toString();
        JSONObject params = new JSONObject();
        try {
            // memberId is the int stored under "user_id" in PreferenceUtils, not a value from this
            // form.
            params.put("memberId", PreferenceUtils.getInt(context, "user_id"));
            params.put("leaderImage", leaderIcon);
            params.put("leaderName", leaderName);
            params.put("leaderCompany", leaderCompany);
            params.put("leaderPosition", leaderPosition);
            params.put("investorGroupName", groupName);
            // The region is sent as a JSON string built by hand inside the outer object, with ids
            // and names for the first two levels only; "省" is removed from the first-level name,
            // so "广东省" is sent as "广东".
            params.put("investorGroupLocale", "{\"cityFirstId\":\"" + cityFirstId + "\",\"cityFirstName\":\"" + cityFirstName.replace("省", "") +
                    "\",\"citySecondId\":\"" + citySecondId + "\",\"citySecondName\":\"" + citySecondName + "\"}");
            params.put("investorGroupIntroduce", introductionText);
            // The direction is sent as the resolved names in industryTags, not the ids in
            // investmentClass.
            params.put("investorGroupDirection", industryTags);
            params.put("investorGroupCase", investmentCase);
            params.put("investorGroupActivity", activityText);
            params.put("investorGroupNotice", noticeText);
            // Sent in the unpadded year-month-day form built by the date listener, or the restored
            // draft text.
            params.put("investorGroupBuildTime", buildTime);
            // Posts the JSON body to the investorgroup/add/ endpoint on HttpApiUrl; the dictionary
            // lookup above uses HttpsApiUrl instead.
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "investorgroup/add/")
                    .content(params.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // Transport failures only show a toast; the form and draft stay as
                            // they are.
                            ToastUtils.show(context, "创建失败");
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int err = object.getInt("err");
                                // Only err == 0 means success. Any other value logs msg and shows
                                // a failure toast. A response that is not JSON shows nothing to
                                // the user.
                                if (err == 0) {
                                    ToastUtils.show(context, "提交成功，等待审核");
                                    AppPreferences.clearAll(context);
                                    finish();
                                } else {
                                    LogUtils.logEvent("创建投资团体 ", object.getString("msg"));
                                    ToastUtils.show(context, "创建失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initDatePicker() {
        // The listener's parameters shadow the year/month/day fields, so picking a date changes
        // only buildTime and the label.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker gives a 0-based month, so it is shifted to 1-based for display and
                // submission.
                month = month + 1;
                // Month index 2 and day 5 give "<year>-3-5"; month and day are not zero-padded.
                buildTime = year + "-" + month + "-" + day;
                tvInvestmentGroupBuildTime.setText(buildTime);
            }
        };
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DATE);
    }

    private void initCityPicker() {
        // Picker shows province, city and district wheels, starting at 上海/上海/长宁区, with every wheel
        // cyclic and a custom row layout.
        CityConfig cityConfig = new CityConfig.Builder(context)
                .title("选择地区")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("确认")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(5)
                .province("上海")
                .city("上海")
                .district("长宁区")
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .build();
        // getInstance() returns one shared picker, so the config and listener set here are what
        // any later showCityPicker call uses.
        CityPickerView.getInstance().setConfig(cityConfig);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                Log.i("SSS", "province: " + province.getId() + "///" + province.getZipcode());
                Log.i("SSS", "city: " + city.getId() + "///" + city.getZipcode());
                // For province "直辖市", the city name fills both name levels while the ids still
                // come from province and city; city 上海 with district 长宁区 gives the address
                // "上海市长宁区".
                if ("直辖市".equals(province.getName())) {
                    address = city.getName() + "市" + district.getName();
                    cityFirstName = city.getName();
                    citySecondName = city.getName();
                    districtName = district.getName();
                    cityFirstId = province.getId();
                    citySecondId = city.getId();
                    districtId = district.getId();
                } else if (district != null) {
                    address = province.getName() + city.getName() + "市" + district.getName();
                    cityFirstName = province.getName();
                    citySecondName = city.getName();
                    districtName = district.getName();
                    cityFirstId = province.getId();
                    citySecondId = city.getId();
                    districtId = district.getId();
                } else {
                    address = province.getName() + city.getName();
                    cityFirstName = province.getName();
                    citySecondName = city.getName();
                    districtName = "";
                    cityFirstId = province.getId();
                    citySecondId = city.getId();
                    districtId = "";
                }
                // The label text is what isFormComplete, isFormEmpty and saveDraft read as the
                // location.
                tvInvestmentGroupLocation.setText(address);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    private void initTextWatchers() {
        // 简介输入计数控制
        etInvestmentGroupIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the String length of the whole text after every change, so pasting or
                // deleting updates the counter too.
                tvEtInvestmentGroupIntroductionChanging.setText(String.valueOf(s.toString().length()));
            }
        });
        // 活动输入计数控制
        etInvestmentGroupActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counting for the activity text.
                tvInvestmentGroupActivity.setText(String.valueOf(s.toString().length()));
            }
        });
        // 注意输入计数控制
        etInvestmentGroupNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counting for the notice text.
                tvEtInvestmentGroupNotice.setText(String.valueOf(s.toString().length()));
            }
        });
    }

    /**
     * Shown when leaving a form that has content: save writes the draft and closes, don't-save
     * clears AppPreferences and closes; the screen stays open until a button is chosen.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示")
                .setMessage("信息还未提交，是否保存？")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 保存数据
                        saveDraft();
                        // 结束发布页面
                        finish();
                    }
                }).setNegativeButton("不保存", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // 清空之前保存的数据
                AppPreferences.clearAll(context);
                // 结束发布页面
                finish();
            }
        }).create();
        // A tap outside the dialog does not dismiss it, so the user has to choose to save or not.
        builder.show().setCanceledOnTouchOutside(false);
    }

    /**
     * Shown from the title-bar save button: saves the draft and stays on the screen, or clears
     * AppPreferences without closing.
     */
    private void showSaveConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示")
                .setMessage("是否需要保存当前页面信息")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 保存数据
                        saveDraft();
                        ToastUtils.show(context, "已保存");
                    }
                }).setNegativeButton("不保存", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // 清空之前保存的数据
                AppPreferences.clearAll(context);
            }
        }).create();
        builder.show().setCanceledOnTouchOutside(false);
    }

    /**
     * Shown instead of the save prompt when isFormEmpty finds nothing to save.
     */
    private void showEmptyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示")
                .setMessage("当前页面未填写内容")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).create();
        builder.show().setCanceledOnTouchOutside(false);
    }

    /**
     * Loads the draft written by saveDraft; empty saved values leave the views unchanged.
     */
    private void restoreDraft() {
        String savedGroupName = AppPreferences.getString(context, "teamName");
        String savedTeamLocation = AppPreferences.getString(context, "teamLocation");
        String savedTeamBuildTime = AppPreferences.getString(context, "teamBuildTime");
        String savedTeamIntroduction = AppPreferences.getString(context, "teamIntroduction");
        String savedTeamActivity = AppPreferences.getString(context, "teamActivity");
        String savedTeamNotice = AppPreferences.getString(context, "teamNotice");
        if (!TextUtils.isEmpty(savedGroupName)) {
            etInvestmentGroupName.setText(savedGroupName);
        }
        if (!TextUtils.isEmpty(savedTeamLocation)) {
            tvInvestmentGroupLocation.setText(savedTeamLocation);
        }
        if (!TextUtils.isEmpty(savedTeamBuildTime)) {
            tvInvestmentGroupBuildTime.setText(savedTeamBuildTime);
        }
        // Assigned even when empty, so a missing draft leaves buildTime equal to whatever
        // getString returned rather than "".
        buildTime = savedTeamBuildTime;
        if (!TextUtils.isEmpty(savedTeamIntroduction)) {
            etInvestmentGroupIntroduction.setText(savedTeamIntroduction);
        }
        if (!TextUtils.isEmpty(savedTeamActivity)) {
            etInvestmentGroupActivity.setText(savedTeamActivity);
        }
        if (!TextUtils.isEmpty(savedTeamNotice)) {
            etInvestmentGroupNotice.setText(savedTeamNotice);
        }

        // The class ids and resolved names are restored together, so submit can send industryTags
        // without a new dictionary lookup.
        investmentClass = AppPreferences.getString(context, "investmentClass");
        investmentCase = AppPreferences.getString(context, "investmentCase");
        industryTags = AppPreferences.getString(context, "industryTags");
        if (!TextUtils.isEmpty(investmentCase)) {
            tvInvestmentGroupCase.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(investmentClass)) {
            tvInvestmentGroupDirection.setVisibility(View.VISIBLE);
        }

        // Region ids and names are restored apart from the label text, which keeps the region sent
        // by submit matching the saved label.
        cityFirstId = AppPreferences.getString(context, "cityFirstId");
        cityFirstName = AppPreferences.getString(context, "cityFirstName");
        citySecondId = AppPreferences.getString(context, "citySecondId");
        citySecondName = AppPreferences.getString(context, "citySecondName");

        leaderIcon = AppPreferences.getString(context, "leaderIcon");
        leaderName = AppPreferences.getString(context, "leaderName");
        leaderCompany = AppPreferences.getString(context, "leaderCompany");
        leaderPosition = AppPreferences.getString(context, "leaderPosition");
        // The leader marker only shows when all four leader values were saved non-empty, the same
        // rule isFormComplete applies.
        if (!TextUtils.isEmpty(leaderIcon) &&
                !TextUtils.isEmpty(leaderName) &&
                !TextUtils.isEmpty(leaderCompany) &&
                !TextUtils.isEmpty(leaderPosition)) {
            tvInvestmentGroupLeaderName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Location and build time are saved as their displayed text, and the investment class as the
     * raw id list with its names.
     */
    private void saveDraft() {
        AppPreferences.saveString(context, "teamName", etInvestmentGroupName.getText().toString());
        AppPreferences.saveString(context, "teamLocation", tvInvestmentGroupLocation.getText().toString());
        AppPreferences.saveString(context, "teamBuildTime", tvInvestmentGroupBuildTime.getText().toString());
        AppPreferences.saveString(context, "teamIntroduction", etInvestmentGroupIntroduction.getText().toString());
        AppPreferences.saveString(context, "teamActivity", etInvestmentGroupActivity.getText().toString());
        AppPreferences.saveString(context, "teamNotice", etInvestmentGroupNotice.getText().toString());
        AppPreferences.saveString(context, "teamNotice", etInvestmentGroupNotice.getText().toString());
        AppPreferences.saveString(context, "teamNotice", etInvestmentGroupNotice.getText().toString());

        // These fields may still be null if never chosen; they are passed to saveString as they
        // are.
        AppPreferences.saveString(context, "investmentClass", investmentClass);
        AppPreferences.saveString(context, "investmentCase", investmentCase);
        AppPreferences.saveString(context, "industryTags", industryTags);

        AppPreferences.saveString(context, "cityFirstId", cityFirstId);
        AppPreferences.saveString(context, "cityFirstName", cityFirstName);
        AppPreferences.saveString(context, "citySecondId", citySecondId);
        AppPreferences.saveString(context, "citySecondName", citySecondName);

        AppPreferences.saveString(context, "leaderIcon", leaderIcon);
        AppPreferences.saveString(context, "leaderName", leaderName);
        AppPreferences.saveString(context, "leaderCompany", leaderCompany);
        AppPreferences.saveString(context, "leaderPosition", leaderPosition);
    }

    /**
     * True only when all twelve checks pass: six view texts, the case, the class id list and the
     * four leader values. industryTags and the region fields are not checked directly; the
     * location label stands in for the region.
     */
    private boolean isFormComplete() {
        return !TextUtils.isEmpty(etInvestmentGroupName.getText().toString())
                && !TextUtils.isEmpty(tvInvestmentGroupLocation.getText().toString())
                && !TextUtils.isEmpty(tvInvestmentGroupBuildTime.getText().toString())
                && !TextUtils.isEmpty(etInvestmentGroupIntroduction.getText().toString())
                && !TextUtils.isEmpty(etInvestmentGroupActivity.getText().toString())
                && !TextUtils.isEmpty(etInvestmentGroupNotice.getText().toString())

                && !TextUtils.isEmpty(investmentCase)
                && !TextUtils.isEmpty(investmentClass)

                && !TextUtils.isEmpty(leaderIcon)
                && !TextUtils.isEmpty(leaderName)
                && !TextUtils.isEmpty(leaderCompany)
                && !TextUtils.isEmpty(leaderPosition);
    }

    /**
     * True only when all twelve values are empty; any single filled value makes the form non-empty
     * and triggers the save prompts.
     */
    private boolean isFormEmpty() {
        return TextUtils.isEmpty(etInvestmentGroupName.getText().toString())
                && TextUtils.isEmpty(tvInvestmentGroupLocation.getText().toString())
                && TextUtils.isEmpty(tvInvestmentGroupBuildTime.getText().toString())
                && TextUtils.isEmpty(etInvestmentGroupIntroduction.getText().toString())
                && TextUtils.isEmpty(etInvestmentGroupActivity.getText().toString())
                && TextUtils.isEmpty(etInvestmentGroupNotice.getText().toString())

                && TextUtils.isEmpty(investmentCase)
                && TextUtils.isEmpty(investmentClass)

                && TextUtils.isEmpty(leaderIcon)
                && TextUtils.isEmpty(leaderName)
                && TextUtils.isEmpty(leaderCompany)
                && TextUtils.isEmpty(leaderPosition);
    }

    /**
     * Same rule as onBackPressed: prompt to save when anything is filled, otherwise close at once.
     */
    @Override
    public void finishPage() {
        // 检测输入框内容是否不为空
        if (!isFormEmpty()) {
            showSaveDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onRightClick() {
        // The title-bar save button offers to save only when there is content; otherwise it only
        // reports that the page is empty.
        if (!isFormEmpty()) {
            showSaveConfirmDialog();
        } else {
            showEmptyDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back closes the screen only through finish here or
        // through the save dialog's buttons.
        if (!isFormEmpty()) {
            showSaveDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; after this the activity no longer gets leader,
        // class or case events.
        EventBus.getDefault().unregister(context);
    }
}
