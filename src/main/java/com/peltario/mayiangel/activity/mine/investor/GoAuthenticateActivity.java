/*
 * Runs a single-screen investor certification wizard with four steps: a risk test, a professional
 * test, identity details and investment details. The string field state decides what the one start
 * button does. switchStep redraws the step indicator and panels for a step and sets state to
 * match. Test scores and editor results come back from child screens as EventBus events; these
 * arrive only between registration in initView and unregistration in onDestroy. Each step posts
 * its data to a numbered certification endpoint, and loadCertificationStatus asks the server where
 * the user left off, then jumps to that step.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import okhttp3.Call;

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
import com.peltario.mayiangel.activity.mine.EditContentActivity;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.InvestorCertificationStatusBean;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.event.AssetsStatusEvent;
import com.peltario.mayiangel.event.InvestmentCaseEvent;
import com.peltario.mayiangel.event.InvestmentClassEvent;
import com.peltario.mayiangel.event.InvestmentFavoriteEvent;
import com.peltario.mayiangel.event.InvestmentIdeaEvent;
import com.peltario.mayiangel.event.PersonalIntroductionEvent;
import com.peltario.mayiangel.event.ProfessionalTestEvent;
import com.peltario.mayiangel.event.RiskTestEvent;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.LogUtils;
import com.peltario.mayiangel.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All wizard progress lives in this activity's fields, so a new instance starts from the defaults
 * until the status request answers. Views are bound by ButterKnife from activity_go_authenticate.
 */
public class GoAuthenticateActivity extends CommonActivity {

    /**
     * Holds the activity itself. It serves as the Context for toasts, preferences and intents, and
     * as the EventBus subscriber object, so registration and unregistration must use this same
     * reference.
     */
    private Context context;

    @BindView(R.id.sl_view)
    ScrollView slView;

    @BindView(R.id.ll_risk_test)
    LinearLayout llRiskTest;
    @BindView(R.id.iv_risk_test)
    ImageView ivRiskTest;
    @BindView(R.id.tv_risk_test)
    TextView tvRiskTest;
    @BindView(R.id.iv_professional_test)
    ImageView ivProfessionalTest;
    @BindView(R.id.tv_professional_test)
    TextView tvProfessionalTest;
    @BindView(R.id.iv_identity_message)
    ImageView ivIdentityMessage;
    @BindView(R.id.tv_identity_message)
    TextView tvIdentityMessage;
    @BindView(R.id.ll_investment_message)
    LinearLayout llInvestmentMessage;
    @BindView(R.id.iv_investment_message)
    ImageView ivInvestmentMessage;
    @BindView(R.id.tv_investment_message)
    TextView tvInvestmentMessage;


    /**
     * Each start-button click is dispatched on this value. It begins at "risk_test_start", so the
     * button opens the risk test until the server status or a test event moves it on. The value is
     * set by the test handlers and by switchStep(1), switchStep(2) and switchStep(3).
     */
    private String state = "risk_test_start";
    /**
     * Tracks the step for back navigation, from 0 to 3. switchStep sets it and the server status
     * overwrites it. goBackStep decrements it. The test-result handlers do not change it.
     */
    private int currentStep;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.ll_message_content)
    LinearLayout llMessageContent;

    @BindView(R.id.ll_identity_message)
    LinearLayout llIdentityMessage;
    @BindView(R.id.ll_identity_content)
    LinearLayout llIdentityContent;

    @BindView(R.id.tv_test_score)
    TextView tvTestScore;
    @BindView(R.id.tv_investors_type)
    TextView tvInvestorsType;
    @BindView(R.id.tv_investors_suggestion)
    TextView tvInvestorsSuggestion;
    @BindView(R.id.tv_test_result_title)
    TextView tvTestResultTitle;
    @BindView(R.id.ll_professional_test)
    LinearLayout llProfessionalTest;
    @BindView(R.id.ll_professional_test_results)
    LinearLayout llProfessionalTestResults;
    @BindView(R.id.tv_professional_test_results)
    TextView tvProfessionalTestResults;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;

    //测试结果
    @BindView(R.id.ll_test_result)
    LinearLayout llTestResult;

    //个人/投资信息设置
    @BindView(R.id.ll_investment_content)
    LinearLayout llInvestmentContent;
    @BindView(R.id.ll_personal_introduction)
    LinearLayout llPersonalIntroduction;
    @BindView(R.id.tv_personal_info_completed)
    TextView tvPersonalInfoCompleted;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_investment_class)
    LinearLayout llInvestmentClass;
    @BindView(R.id.tv_investment_class_completed)
    TextView tvInvestmentClassCompleted;
    @BindView(R.id.ll_investment_favorite)
    LinearLayout llInvestmentFavorite;
    @BindView(R.id.tv_investment_favorite_completed)
    TextView tvInvestmentFavoriteCompleted;
    @BindView(R.id.ll_investment_case)
    LinearLayout llInvestmentCase;
    @BindView(R.id.tv_investment_case_completed)
    TextView tvInvestmentCaseCompleted;
    @BindView(R.id.ll_investment_idea)
    LinearLayout llPersonalIdea;
    @BindView(R.id.tv_investment_idea_completed)
    TextView tvInvestmentIdeaCompleted;
    @BindView(R.id.ll_assets_status)
    LinearLayout llAssetsStatus;
    @BindView(R.id.tv_assets_status_completed)
    TextView tvAssetsStatusCompleted;


    //重新进行专业测试的次数
    private int testCount = 0;
    //专业测试结果页中成绩行的可见性
    private int resultRowsVisibility = View.GONE;
    //专业测试结果说明的可见性
    private int professionalResultVisibility = View.VISIBLE;

    /**
     * Completion flags for the six investment-info rows. Only the event handlers set them, always
     * to true, and nothing here resets them. checkAllCompleted enables the finish button only when
     * all six are true.
     */
    private boolean personalIntroductionDone = false;
    private boolean investmentClassDone = false;
    private boolean investmentFavoriteDone = false;
    private boolean investmentCaseDone = false;
    private boolean investmentIdeaDone = false;
    private boolean assetsStatusDone = false;

    /**
     * Last values received from the editor screens. They are sent back to those screens as
     * "last_time_*" extras and submitted together in step 4. Each stays null until its event
     * arrives.
     */
    private String personalIntroduction, investmentClass, investmentFavorite, investmentCase, investmentIdea, assetsStatus;

    /**
     * Read from preferences at start-up. The server status overwrites realName, and overwrites
     * phone only when the server phone is non-empty. A successful identity submit overwrites both.
     * switchStep(2) copies both into the form unconditionally.
     */
    private String realName, phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_go_authenticate;
    }

    @Override
    protected void initView() {

        context = this;
        setupTitleBar(true, "投资人认证", true, false, "");

        // Registration must come before any child screen posts a result, or that result is dropped
        // for this screen.
        EventBus.getDefault().register(this.context);

        realName = PreferenceUtils.getString(context, "real_name");
        phone = PreferenceUtils.getString(context, "user_phone");

        adjustForKeyboard(this, slView);

        btnStart.setOnClickListener(this);

        // The request is asynchronous. Until it answers, the screen shows the default risk-test
        // state, and a click in that window still opens the risk test.
        loadCertificationStatus();
    }

    @Override
    protected void initData() {
        // Configures the shared CityPickerView singleton and its selection listener once. The
        // location row later only calls show on that same instance.
        initCityPicker();
    }

    /**
     * Sent as-is with the identity details. The value "0" marks a level that does not apply: the
     * province for a municipality, or the county when no district was picked. They are filled by
     * the picker or by the server status.
     */
    private String province, city, county;

    @Override
    @OnClick({R.id.btn_start, R.id.ll_personal_introduction, R.id.ll_location, R.id.ll_investment_case,
            R.id.ll_investment_class, R.id.ll_investment_favorite, R.id.ll_investment_idea, R.id.ll_assets_status})
    public void onClick(View view) {

        super.onClick(view);
        Intent intent = new Intent();

        switch (view.getId()) {
            // The start button has no fixed meaning. Its action depends on state, which the test
            // handlers and switchStep keep in step with the visible panel.
            case R.id.btn_start:
                switch (state) {
                    case "risk_test_start":
                        intent.setClass(context, RiskTestActivity.class);
                        startActivity(intent);
                        break;
                    case "professional_test_explanation":
                        switchStep(1);
                        break;
                    case "professional_test_start":
                        intent.setClass(context, ProfessionalTestActivity.class);
                        startActivity(intent);
                        break;
                    case "professional_test_restart":
                        // The count rises before each retake. onProfessionalTestCompleted switches
                        // to the "come back later" state once a failure arrives with testCount at
                        // 3. Traced: the first attempt fails at 0, then the retakes raise it to 1,
                        // 2 and 3, so the fourth failed attempt ends the test.
                        testCount++;
                        intent.setClass(context, ProfessionalTestActivity.class);
                        startActivity(intent);
                        break;
                    case "professional_test_broken":
                        finish();
                        break;
                    case "personal_info_set_start":
                        switchStep(2);
                        break;
                    case "investment_info_set_start":
                        // All seven form fields and the location must be non-empty. The check
                        // reads the location field, which only the picker, the server status or a
                        // successful submit set, not the text shown in tvLocation.
                        if (!TextUtils.isEmpty(etName.getText().toString()) &&
                                !TextUtils.isEmpty(etCompany.getText().toString()) &&
                                !TextUtils.isEmpty(etPosition.getText().toString()) &&
                                !TextUtils.isEmpty(etIdentity.getText().toString()) &&
                                !TextUtils.isEmpty(etEmergencyContact.getText().toString()) &&
                                !TextUtils.isEmpty(etEmergencyContactTel.getText().toString()) &&
                                !TextUtils.isEmpty(etTelephone.getText().toString()) &&
                                !TextUtils.isEmpty(location)) {
                            submitIdentityInfo();
                        } else {
                            ToastUtils.show(context, "以上信息请填写完整");
                        }

                        break;
                    // switchStep(3) makes the button unclickable, and only checkAllCompleted
                    // re-enables it. Through a normal click, this path therefore runs once all six
                    // rows have reported a value.
                    case "investment_info_set_finish":
                        submitInvestmentInfo();
                        break;
                    default:
                        break;
                }
                break;
            // Each row opens its editor with the last value received, under a "last_time_*" extra.
            // The edited value returns through the matching @Subscribe handler below, not through
            // an activity result.
            case R.id.ll_personal_introduction:
                intent.setClass(context, EditContentActivity.class);
                intent.putExtra("type", "personal_introduction");
                intent.putExtra("last_time_personal_introduction", personalIntroduction);
                startActivity(intent);
                break;
            case R.id.ll_location:
                // Shows the picker configured in initCityPicker. The choice is handled by the
                // listener registered there, which fills location and the three region fields.
                CityPickerView cityPicker = CityPickerView.getInstance();
                cityPicker.showCityPicker(context);
                break;
            case R.id.ll_investment_case:
                intent.setClass(context, InvestmentCaseActivity.class);
                intent.putExtra("last_time_investment_case", investmentCase);
                startActivity(intent);
                break;
            case R.id.ll_investment_class:

                // One screen serves both the class row and the favorite row. The "type" extra,
                // "class" or "favorite", tells them apart, and each returns through its own event.
                intent.setClass(context, InvestmentAboutActivity.class);
                intent.putExtra("type", "class");
                intent.putExtra("last_time_investment_class", investmentClass);
                startActivity(intent);
                break;
            case R.id.ll_investment_favorite:
                intent.setClass(context, InvestmentAboutActivity.class);
                intent.putExtra("type", "favorite");
                intent.putExtra("last_time_investment_favorite", investmentFavorite);
                startActivity(intent);
                break;
            case R.id.ll_investment_idea:
                intent.setClass(context, EditContentActivity.class);
                intent.putExtra("type", "investment_idea");
                intent.putExtra("last_time_investment_idea", investmentIdea);
                startActivity(intent);
                break;
            case R.id.ll_assets_status:
                intent.setClass(context, AssetsStatusActivity.class);
                intent.putExtra("last_time_assets_status", assetsStatus);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Builds a province, city and district wheel that opens on Shanghai / Changning. It installs a
     * listener that turns a selection into the display string and the three region codes sent in
     * step 3.
     */
    private void initCityPicker() {

        CityConfig cityConfig = new CityConfig.Builder(context)
                .title("选择地区")                          //标题
                .titleTextSize(18)                         //标题文字大小
                .titleTextColor("#585858")                 //标题文字颜色
                .titleBackgroundColor("#E9E9E9")          //标题栏背景色
                .confirTextColor("#585858")
                //确认按钮文字颜色
                .confirmText("确认")                     //确认按钮文字
                .confirmTextSize(16)                       //确认按钮文字大小
                .cancelTextColor("#585858")               //取消按钮文字颜色
                .cancelText("取消")                       //取消按钮文字
                .cancelTextSize(16)                        //取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS) //显示类别
                .showBackground(true)                      //是否显示半透明背景
                .visibleItemsCount(5)                    //显示item的数量
                .province("上海")               //默认显示的省份
                .city("上海")                            //默认显示省份下面的城市
                .district("长宁区")                       //默认显示省市下面的区县数据
                .provinceCyclic(true)                      //省份滚轮是否可以循环滚动
                .cityCyclic(true)                          //城市滚轮是否可以循环滚动
                .districtCyclic(true)                      //区县滚轮是否循环滚动
                .setCustomItemLayout(R.layout.item_city)           //自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)   //自定义item布局里面的textViewid
                .build();

        CityPickerView.getInstance().setConfig(cityConfig);

        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean provinceBean, CityBean cityBean, DistrictBean districtBean) {

                // A municipality group has no real province. Province is therefore sent as "0" and
                // the city doubles as the top level. For example, city "上海" and district "长宁区"
                // give the location "上海市长宁区", with province "0", city "上海" and county "长宁区".
                if ("直辖市".equals(provinceBean.getName())) {
                    location = cityBean.getName() + "市" + districtBean.getName();
                    province = "0";
                    city = cityBean.getName();
                    county = districtBean.getName();

                } else {
                    // With a district, all three names are kept. Without one, province is set to
                    // the city name and county to "0", and the location is just province plus
                    // city.
                    if (districtBean != null) {
                        location = provinceBean.getName() + cityBean.getName() + "市" + districtBean.getName();
                        province = provinceBean.getName();
                        city = cityBean.getName();
                        county = districtBean.getName();

                    } else {
                        location = provinceBean.getName() + cityBean.getName();
                        province = cityBean.getName();
                        city = cityBean.getName();
                        county = "0";
                    }
                }
                // Only the label is updated here. The step-2 check and the submit read the
                // location, province, city and county fields.
                tvLocation.setText(location);
            }
        });
    }


    /**
     * Called after every row event and at the end of switchStep(3). When a flag is still false it
     * does nothing, so it can enable the button but never disable it.
     */
    private void checkAllCompleted() {
        if (personalIntroductionDone && investmentCaseDone && investmentClassDone && investmentIdeaDone
                && investmentFavoriteDone && assetsStatusDone) {
            ivInvestmentMessage.setImageResource(R.drawable.test_step_completed);
            btnStart.setClickable(true);
            btnStart.setBackgroundResource(R.drawable.shape_btn_login);
        }
    }

    /**
     * ThreadMode.POSTING runs the handler on the thread that posted the event. An empty value is
     * ignored without clearing an earlier one, yet the completion check still runs.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPersonalIntroductionCallback(PersonalIntroductionEvent event) {
        if (!TextUtils.isEmpty(event.getValue())) {
            personalIntroductionDone = true;
            tvPersonalInfoCompleted.setVisibility(View.VISIBLE);
            personalIntroduction = event.getValue();
        }
        checkAllCompleted();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onInvestmentClassCallback(InvestmentClassEvent event) {
        // The class and favorite rows only reject null, so an empty string counts as done.
        // Introduction, idea and assets status require non-empty text.
        if (event.getValue() != null) {
            investmentClassDone = true;
            tvInvestmentClassCompleted.setVisibility(View.VISIBLE);
            investmentClass = event.getValue();
        }
        checkAllCompleted();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onInvestmentFavoriteCallback(InvestmentFavoriteEvent event) {
        if (event.getValue() != null) {
            investmentFavoriteDone = true;
            tvInvestmentFavoriteCompleted.setVisibility(View.VISIBLE);
            investmentFavorite = event.getValue();
        }
        checkAllCompleted();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onInvestmentCaseCallback(InvestmentCaseEvent event) {
        // Unlike the other rows, any value counts here, including null or empty. The row is marked
        // done as soon as the event arrives.
        investmentCaseDone = true;
        tvInvestmentCaseCompleted.setVisibility(View.VISIBLE);
        investmentCase = event.getValue();
        checkAllCompleted();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onInvestmentIdeaCallback(InvestmentIdeaEvent event) {
        if (!TextUtils.isEmpty(event.getValue())) {
            investmentIdeaDone = true;
            tvInvestmentIdeaCompleted.setVisibility(View.VISIBLE);
            investmentIdea = event.getValue();
        }
        checkAllCompleted();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAssetsStatusCallback(AssetsStatusEvent event) {
        if (!TextUtils.isEmpty(event.getValue())) {
            assetsStatusDone = true;
            tvAssetsStatusCompleted.setVisibility(View.VISIBLE);
            assetsStatus = event.getValue();
        }
        checkAllCompleted();
    }


    /**
     * 专业测试结果
     *
     * @param professionalTestEvent
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onProfessionalTestCompleted(ProfessionalTestEvent professionalTestEvent) {

        // Reuses the shared result panel. The risk-result title is hidden, the explanation panel
        // gives way to the result panel, and the pass-or-fail message row is shown.
        llTestResult.setVisibility(View.VISIBLE);
        llMessageContent.setVisibility(View.GONE);
        tvTestResultTitle.setVisibility(View.GONE);
        // The score rows used by the risk result are hidden, and the pass or fail message is shown.
        ll1.setVisibility(resultRowsVisibility);
        ll2.setVisibility(resultRowsVisibility);
        ll3.setVisibility(resultRowsVisibility);
        llProfessionalTestResults.setVisibility(professionalResultVisibility);

        // A positive value means at least one answer was wrong. Zero is the only passing value.
        if (professionalTestEvent.getValue() > 0) {
            if (testCount >= 3) {
                btnStart.setText("下次再来");
                tvProfessionalTestResults.setText("还是没有全部答对，别着急，先学习下，请明天再来吧！");
                state = "professional_test_broken";

            } else {
                btnStart.setText("重新测试");
                tvProfessionalTestResults.setText("很遗憾，您有题目答错了，请再答一遍！");
                state = "professional_test_restart";
            }
        } else {
            // Passing moves state to "personal_info_set_start", so the next click calls
            // switchStep(2). This branch only runs with value 0, so the upload below always sends
            // a score of 100.
            btnStart.setText("下一步");
            tvProfessionalTestResults.setText("恭喜您全部答对，专业测试已通过！");
            ivProfessionalTest.setImageResource(R.drawable.test_step_completed);
            state = "personal_info_set_start";
            //将成绩发送至服务器
            uploadProfessionalScore(professionalTestEvent.getValue());
        }
    }

    /**
     * 风险测试结果
     *
     * @param riskTestEvent
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRiskTestCompleted(RiskTestEvent riskTestEvent) {

        // A completed risk test marks step one done. It sets state to
        // "professional_test_explanation", so the next click runs switchStep(1) to show the
        // professional-test instructions.
        llTestResult.setVisibility(View.VISIBLE);
        llMessageContent.setVisibility(View.GONE);
        tvTestResultTitle.setVisibility(View.VISIBLE);
        btnStart.setText("下一步");
        ivRiskTest.setImageResource(R.drawable.test_step_completed);
        state = "professional_test_explanation";

        int score = riskTestEvent.getValue();
        tvTestScore.setText(String.valueOf(score));

        //将成绩发送至服务器
        uploadRiskScore(String.valueOf(score));

        // Scores fall into three bands: 10 to 21, 22 to 29 and 30 to 40. A score outside all
        // three, such as 9 or 41, updates only the number and leaves the type and suggestion text
        // as they were.
        if (score >= 10 && score <= 21) {
            tvInvestorsType.setText("保守型");
            tvInvestorsSuggestion.setText("天使投资风险非常高，您目前不可以参与天使投资。建议您先学习，在90天之后再进行测试。");
        } else if (score >= 22 && score <= 29) {
            tvInvestorsType.setText("稳健型");
            String suggestion = "建议您每年的天使投资金额，不超过您年收入的10%，请谨慎投资。";
            // The span indices count back from the end. The last 7 characters are "，请谨慎投资。", so
            // the range from length-10 to length-7 covers exactly "10%". That enlarged figure is
            // the same for both suggestion texts.
            setHighlightSpan(suggestion, tvInvestorsSuggestion, suggestion.length() - 10, suggestion.length() - 7);
        } else if (score >= 30 && score <= 40) {
            tvInvestorsType.setText("进取型");
            String suggestion = "建议您在天使投资的资产配置，不超过您家庭金融资产的10%，请谨慎投资。";
            setHighlightSpan(suggestion, tvInvestorsSuggestion, suggestion.length() - 10, suggestion.length() - 7);
        }

    }

    /**
     * Redraws the wizard for a step and records it in currentStep. Step 0 only recolors the labels
     * and leaves the panels and state alone. Steps 1 to 3 also swap panels and set state.
     */
    private void switchStep(int position) {

        switch (position) {
            case 0:
                currentStep = 0;
                tvRiskTest.setTextColor(getResources().getColor(R.color.main_blue));
                tvProfessionalTest.setTextColor(getResources().getColor(R.color.edit_hint_color));
                tvIdentityMessage.setTextColor(getResources().getColor(R.color.edit_hint_color));
                tvInvestmentMessage.setTextColor(getResources().getColor(R.color.edit_hint_color));
                break;
            case 1:
                currentStep = 1;
                tvRiskTest.setTextColor(getResources().getColor(R.color.edit_hint_color));
                tvProfessionalTest.setTextColor(getResources().getColor(R.color.main_blue));
                tvIdentityMessage.setTextColor(getResources().getColor(R.color.edit_hint_color));
                tvInvestmentMessage.setTextColor(getResources().getColor(R.color.edit_hint_color));

                // Entering the professional step also marks the risk step completed. This matters
                // when the server status jumps straight here and onRiskTestCompleted never ran.
                ivProfessionalTest.setImageResource(R.drawable.test_step2_selected);
                ivRiskTest.setImageResource(R.drawable.test_step_completed);

                llTestResult.setVisibility(View.GONE);
                llMessageContent.setVisibility(View.VISIBLE);

                tvTitle.setText("专业测试说明");
                tvContent.setText(getString(R.string.professional_test));

                state = "professional_test_start";
                break;
            case 2:

                currentStep = 2;
                tvRiskTest.setTextColor(getResources().getColor(R.color.edit_hint_color));
                tvProfessionalTest.setTextColor(getResources().getColor(R.color.edit_hint_color));
                tvIdentityMessage.setTextColor(getResources().getColor(R.color.main_blue));
                tvInvestmentMessage.setTextColor(getResources().getColor(R.color.edit_hint_color));

                ivIdentityMessage.setImageResource(R.drawable.test_step3_selected);
                ivInvestmentMessage.setImageResource(R.drawable.test_step4_default);

                // Name and phone are copied every time, even when null.
                etName.setText(realName);
                etTelephone.setText(phone);

                Log.i("SSS", "companyName: " + TextUtils.isEmpty(companyName));
                Log.i("SSS", "position: " + TextUtils.isEmpty(this.position));
                Log.i("SSS", "idCardNum: " + TextUtils.isEmpty(idCardNum));
                Log.i("SSS", "emergencyContactName: " + TextUtils.isEmpty(emergencyContactName));
                Log.i("SSS", "emergencyContactPhone: " + TextUtils.isEmpty(emergencyContactPhone));
                Log.i("SSS", "mLocation: " + TextUtils.isEmpty(location));

                // The other fields are prefilled all-or-nothing. If any one of the six stored
                // values is empty, none of company, position, ID number, location or contacts is
                // copied.
                if (!TextUtils.isEmpty(companyName) &&
                        !TextUtils.isEmpty(this.position) &&
                        !TextUtils.isEmpty(idCardNum) &&
                        !TextUtils.isEmpty(emergencyContactName) &&
                        !TextUtils.isEmpty(emergencyContactPhone) &&
                        !TextUtils.isEmpty(location)) {

                    etCompany.setText(companyName);
                    etPosition.setText(this.position);
                    etIdentity.setText(idCardNum);
                    tvLocation.setText(location);
                    etEmergencyContact.setText(emergencyContactName);
                    etEmergencyContactTel.setText(emergencyContactPhone);
                }

                // Both test steps are drawn as done here, because the server status can jump
                // straight to this step without either test running in this session.
                ivRiskTest.setImageResource(R.drawable.test_step_completed);
                ivProfessionalTest.setImageResource(R.drawable.test_step_completed);

                llMessageContent.setVisibility(View.GONE);
                llIdentityContent.setVisibility(View.VISIBLE);
                llTestResult.setVisibility(View.GONE);
                llInvestmentContent.setVisibility(View.GONE);

                state = "investment_info_set_start";
                // The button is re-enabled here because switchStep(3) disables it. Stepping back
                // from step 3 would otherwise leave the identity form with a dead button.
                btnStart.setClickable(true);
                btnStart.setBackgroundResource(R.drawable.shape_btn_login);
                btnStart.setText("下一步");
                break;
            case 3:
                currentStep = 3;
                tvRiskTest.setTextColor(getResources().getColor(R.color.edit_hint_color));
                tvProfessionalTest.setTextColor(getResources().getColor(R.color.edit_hint_color));
                tvIdentityMessage.setTextColor(getResources().getColor(R.color.edit_hint_color));
                tvInvestmentMessage.setTextColor(getResources().getColor(R.color.main_blue));

                ivInvestmentMessage.setImageResource(R.drawable.test_step4_selected);

                ivRiskTest.setImageResource(R.drawable.test_step_completed);
                ivProfessionalTest.setImageResource(R.drawable.test_step_completed);
                ivIdentityMessage.setImageResource(R.drawable.test_step_completed);

                llMessageContent.setVisibility(View.GONE);
                llIdentityContent.setVisibility(View.GONE);
                llInvestmentContent.setVisibility(View.VISIBLE);

                // Each "completed" label follows its done flag and the button is disabled. Only
                // checkAllCompleted enables it again, once all six flags are true.
                tvPersonalInfoCompleted.setVisibility(personalIntroductionDone ? View.VISIBLE : View.GONE);
                tvInvestmentClassCompleted.setVisibility(investmentClassDone ? View.VISIBLE : View.GONE);
                tvInvestmentFavoriteCompleted.setVisibility(investmentFavoriteDone ? View.VISIBLE : View.GONE);
                tvInvestmentCaseCompleted.setVisibility(investmentCaseDone ? View.VISIBLE : View.GONE);
                tvInvestmentIdeaCompleted.setVisibility(investmentIdeaDone ? View.VISIBLE : View.GONE);
                tvAssetsStatusCompleted.setVisibility(assetsStatusDone ? View.VISIBLE : View.GONE);

                // From now on, a click submits the investment info. That can only happen after
                // checkAllCompleted makes the button clickable again.
                state = "investment_info_set_finish";
                btnStart.setText("完成");
                btnStart.setBackgroundResource(R.drawable.shape_btn_logout2);
                btnStart.setClickable(false);
                checkAllCompleted();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the risk score with the stored login token. Status "0" is silent success. Status
     * "402001" shows a login prompt, and any other status shows the server's message. None of
     * these outcomes changes the wizard state.
     */
    public void uploadRiskScore(String score) {
        HttpUtils.post().url(HttpsApiUrl.url + "investorCertification/certification_step1/")
                .addParams("fxcs_score", score)
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .build().execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id, int status) {
                ToastUtils.show(context, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(PublicHeadBean publicHeadBean, int id, int status) {
                if (!"0".equals(publicHeadBean.getHead().get_statuscode())) {
                    if ("402001".equals(publicHeadBean.getHead().get_statuscode())) {
                        ToastUtils.show(context, "需要登录");
                    } else {
                        ToastUtils.show(context, publicHeadBean.getHead().get_statusmsg());
                    }
                }
            }
        });
    }

    /**
     * Turns a wrong-answer count out of 8 into a whole-number percentage using integer division.
     * For example, 0 wrong gives 100 and 1 wrong gives 700/8 = 87.
     */
    public void uploadProfessionalScore(int wrongCount) {
        HttpUtils.post().url(HttpsApiUrl.url + "investorCertification/certification_step2/")
                .addParams("zycs_score", String.valueOf((8 - wrongCount) * 100 / 8))
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .build().execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id, int status) {
                ToastUtils.show(context, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(PublicHeadBean publicHeadBean, int id, int status) {
                if (!"0".equals(publicHeadBean.getHead().get_statuscode())) {
                    if ("402001".equals(publicHeadBean.getHead().get_statuscode())) {
                        ToastUtils.show(context, "需要登录");
                    } else {
                        ToastUtils.show(context, publicHeadBean.getHead().get_statusmsg());
                    }
                }
            }
        });
    }

    /**
     * The human-readable region. It is set by the picker, rebuilt from the server status, or
     * copied from tvLocation after a successful identity submit. The step-2 validation and prefill
     * depend on it being non-empty.
     */
    private String location;

    /**
     * 个人信息
     */
    public void submitIdentityInfo() {
        // The form fields are sent as typed. The region goes out as the province, city and county
        // fields rather than the display string, so a location that came only from the server uses
        // the server's codes.
        HttpUtils.post().url(HttpsApiUrl.url + "investorCertification/certification_step3/")
                .addParams("real_name", etName.getText().toString())
                .addParams("company", etCompany.getText().toString())
                .addParams("position", etPosition.getText().toString())
                .addParams("idcard_num", etIdentity.getText().toString())
                .addParams("phone", etTelephone.getText().toString())
                .addParams("emergency_contact_name", etEmergencyContact.getText().toString())
                .addParams("emergency_contact_phone", etEmergencyContactTel.getText().toString())
                .addParams("province", province)
                .addParams("city", city)
                .addParams("county", county)
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        ToastUtils.show(context, "网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(PublicHeadBean publicHeadBean, int id, int status) {

                        // Only on success are the submitted values copied into the fields.
                        // switchStep(2) reads those fields, so stepping back from step 3 refills
                        // the form with what was actually accepted.
                        if ("0".equals(publicHeadBean.getHead().get_statuscode())) {
                            realName = etName.getText().toString();
                            companyName = etCompany.getText().toString();
                            position = etPosition.getText().toString();
                            idCardNum = etIdentity.getText().toString();
                            phone = etTelephone.getText().toString();
                            location = tvLocation.getText().toString();
                            emergencyContactName = etEmergencyContact.getText().toString();
                            emergencyContactPhone = etEmergencyContactTel.getText().toString();

                            switchStep(3);
                            hideKeyboard();

                        } else if ("402001".equals(publicHeadBean.getHead().get_statuscode())) {
                            ToastUtils.show(context, "需要登录");
                        } else {
                            ToastUtils.show(context, publicHeadBean.getHead().get_statusmsg());
                        }
                    }
                });
    }

    /**
     * Sends the six row values collected through events. Class and favorite are joined into one
     * "direction" value with a comma, so a null one is sent as the text "null".
     */
    public void submitInvestmentInfo() {

        LogUtils.logInfo("SSS", investmentClass + "," + investmentFavorite + "," + assetsStatus);

        HttpUtils.post().url(HttpsApiUrl.url + "investorCertification/certification_step4/")
                .addParams("introduction", personalIntroduction)
                .addParams("direction", investmentClass + "," + investmentFavorite)
                .addParams("investment_case", investmentCase)
                .addParams("experience", investmentIdea)
                .addParams("zczk", assetsStatus)
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {

                    }

                    @Override
                    public void onResponse(PublicHeadBean publicHeadBean, int id, int status) {

                        if ("0".equals(publicHeadBean.getHead().get_statuscode())) {

                            // A successful final submit closes the wizard. On a network failure
                            // the screen stays as it is and shows no message.
                            finish();

                        } else if ("402001".equals(publicHeadBean.getHead().get_statuscode())) {
                            ToastUtils.show(context, "需要登录");
                        } else {
                            ToastUtils.show(context, publicHeadBean.getHead().get_statusmsg());
                        }
                    }
                });
    }


    /**
     * Asks the server for saved progress and profile data, then resumes the wizard at the returned
     * step. Only the first entry of the data list is used. A null or empty list, or a network
     * failure, leaves the default risk-test state in place.
     */
    public void loadCertificationStatus() {
        HttpUtils.post().url(HttpsApiUrl.url + "investorCertification/certificationStatus/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .build()
                .execute(new JsonCallback<InvestorCertificationStatusBean>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {

                    }

                    @Override
                    public void onResponse(InvestorCertificationStatusBean investorCertificationStatusBean, int id, int status) {

                        if (investorCertificationStatusBean.getBody().getData() == null ||
                                investorCertificationStatusBean.getBody().getData().size() == 0) {

                        } else {

                            InvestorCertificationStatusBean.BodyBean.DataBean dataBean =
                                    investorCertificationStatusBean.getBody().getData().get(0);


                            // Copied before any check, so a step outside 0 to 3 still becomes the
                            // back-navigation counter even though the switch below ignores it.
                            currentStep = dataBean.getStep();



                            // These fields must be filled before switchStep runs below, because
                            // switchStep(2) prefills the form from them.
                            realName = dataBean.getReal_name();
                            companyName = dataBean.getCompany();
                            position = dataBean.getPosition();
                            idCardNum = dataBean.getIdcard_num();
                            emergencyContactName = dataBean.getEmergency_contact_name();
                            emergencyContactPhone = dataBean.getEmergency_contact_phone();
                            if (!TextUtils.isEmpty(dataBean.getPhone())) {
                                phone = dataBean.getPhone();
                            }
                            province = dataBean.getProvince();
                            city = dataBean.getCity();
                            county = dataBean.getCounty();
                            // Rebuilt only when all three parts are present, dropping any part
                            // that is "0". For example, province "0", city "上海" and county "长宁区"
                            // give "上海长宁区". This display differs from the picker's, which inserts
                            // "市".
                            if (!TextUtils.isEmpty(province) &&
                                    !TextUtils.isEmpty(city) &&
                                    !TextUtils.isEmpty(county)) {
                                location = ("0".equals(province) ? "" : province) + city + ("0".equals(county) ? "" : county);
                            }

                            // Steps 0 to 3 map directly onto switchStep. Any other value leaves
                            // the screen in its default state.
                            switch (dataBean.getStep()) {
                                case 0:
                                    switchStep(0);
                                    break;
                                case 1:
                                    switchStep(1);
                                    break;
                                case 2:
                                    switchStep(2);
                                    break;
                                case 3:
                                    switchStep(3);
                                    break;
                                default:
                                    break;
                            }

                            dataBean.getIslock();
                        }
                    }
                });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // All form fields share one window, so etName's token is enough to close the keyboard for
        // the whole form.
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
    }

    /**
     * Enlarges the characters from begin up to, but not including, last to 1.78 times the normal
     * text size. The span flags only affect text inserted later at the edges, which does not
     * happen here.
     */
    private void setHighlightSpan(String content, TextView textView, int begin, int last) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.78f), begin, last, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.et_identity)
    EditText etIdentity;
    /**
     * A TextView under an EditText-style name. The user cannot edit the phone, which always comes
     * from the stored phone value, yet it is still validated and submitted like the other fields.
     */
    @BindView(R.id.tv_telephone)
    TextView etTelephone;
    @BindView(R.id.et_emergency_contact)
    EditText etEmergencyContact;
    @BindView(R.id.et_emergency_contact_tel)
    EditText etEmergencyContactTel;

    /**
     * Saved identity details. The server status and successful submits fill them, and
     * switchStep(2) uses them for its all-or-nothing prefill.
     */
    private String idCardNum, companyName, position;

    public String emergencyContactName, emergencyContactPhone;

    /**
     * The page's finish action is turned into a back step, so it behaves exactly like the system
     * back key.
     */
    @Override
    public void finishPage() {
        goBackStep();
    }

    @Override
    public void onBackPressed() {
        goBackStep();
    }

    /**
     * Moves back one step, or closes the wizard once the counter reaches 1 or below. Traced: step
     * 3 goes to step 2, step 2 closes, and steps 0 and 1 also close. Back therefore never returns
     * to either test screen.
     */
    private void goBackStep() {
        currentStep--;
        LogUtils.logInfo("SSS", currentStep + "");
        if (currentStep <= 1) {
            finish();
        } else {
            switchStep(currentStep);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same object registered in initView, so events posted after this are no
        // longer delivered here.
        EventBus.getDefault().unregister(context);
    }
}
