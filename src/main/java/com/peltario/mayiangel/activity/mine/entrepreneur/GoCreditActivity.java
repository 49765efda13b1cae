/*
 * Runs a three-step personal credit check: personal details, signed authorization, then payment.
 * On start, loadCertificationStatus asks the server which step the user reached. It stores the
 * returned values in fields and calls showStep to show that step's panel. Each step's button posts
 * that step's data to the server, and a successful response moves the screen on through showStep.
 * EventBus handlers receive the chosen address, the manual-signature URLs and the payment result
 * from other screens. The step field tracks the current panel, and stepBack decrements it for both
 * the back key and the title bar.
 */
package com.peltario.mayiangel.activity.mine.entrepreneur;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.peltario.mayiangel.MyApplication;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.event.AddressSelectedEvent;
import com.peltario.mayiangel.event.PaySuccessEvent;
import com.peltario.mayiangel.event.ContractUrlsEvent;
import com.peltario.mayiangel.activity.mine.modifyuserdata.HomeAddressActivity;
import com.peltario.mayiangel.activity.webview.WebViewActivity;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.CertificationSignBean;
import com.peltario.mayiangel.bean.PersonalCertificationStatusBean;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.util.LoadingHelper;
import com.peltario.mayiangel.util.LogUtils;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.DialogBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人征信：个人信息、授权、支付三步流程
 */
public class GoCreditActivity extends CommonActivity {
    /**
     * Set to this activity in initView, and used as the Context for every preference read, toast,
     * Intent and HTTP callback, so initView must run before any request is sent.
     */
    private Context context;
    // 第一步--个人信息
    @BindView(R.id.tv_personal_info)
    TextView tvPersonalInfo;
    @BindView(R.id.iv_personal_info)
    ImageView ivPersonalInfo;
    @BindView(R.id.ll_personal_info)
    LinearLayout llPersonalInfo;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.tv_tel_number)
    TextView etTelNumber;
    @BindView(R.id.et_emergency_contact)
    EditText etEmergencyContact;
    @BindView(R.id.et_emergency_contact_tel)
    EditText etEmergencyContactTel;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.btn_personal_info_next)
    Button btnPersonalInfoNext;

    // 第二步--授权页面
    @BindView(R.id.tv_authorized)
    TextView tvAuthorized;
    @BindView(R.id.iv_authorized)
    ImageView ivAuthorized;
    @BindView(R.id.iv_survey_agreement)
    ImageView ivSurveyAgreement;
    @BindView(R.id.iv_survey_description)
    ImageView ivSurveyDescription;
    @BindView(R.id.btn_authorized_next)
    Button btnAuthorizedNext;
    @BindView(R.id.ll_authorized_ing)
    LinearLayout llAuthorizedIng;
    @BindView(R.id.btn_agreement)
    Button btnAgreement;
    @BindView(R.id.btn_go_sign)
    Button btnGoSign; // 调用签名接口（手动）
    @BindView(R.id.btn_preview_sign_document)
    Button btnPreviewSignDocument;
    @BindView(R.id.ll_authorized_done)
    LinearLayout llAuthorizedDone;
    @BindView(R.id.ll_authorized_content)
    LinearLayout llAuthorizedContent;
    @BindView(R.id.btn_authorized_done)
    Button btnAuthorizedDone;
    @BindView(R.id.ll_authorized)
    LinearLayout llAuthorized;

    // 第三步--支付页面
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.iv_pay_description)
    ImageView ivPayDescription;
    @BindView(R.id.et_pay_name)
    EditText etPayName;
    @BindView(R.id.et_pay_id_card)
    EditText etPayIdCard;
    @BindView(R.id.et_pay_bank_card)
    EditText etPayBankCard;
    @BindView(R.id.btn_go_pay)
    Button btnGoPay;
    @BindView(R.id.ll_pay_completed)
    LinearLayout llPayCompleted;
    @BindView(R.id.ll_pay_content)
    LinearLayout llPayContent;
    @BindView(R.id.btn_pay_completed)
    Button btnPayCompleted;
    @BindView(R.id.ll_pay_ing)
    LinearLayout llPayIng;

    @BindView(R.id.ll_personal_info_content)
    LinearLayout llPersonalInfoContent;
    @BindView(R.id.sl_view)
    ScrollView slView;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    /**
     * Address parts come from the status response or from onHomeAdressCallback, and
     * submitPersonalInfo sends them as they are.
     */
    private String locationText;
    private String province;
    private String city;
    private String county;
    private String address;

    /**
     * Current step index: the server sets it, showStep(1) and showStep(2) set it, and stepBack
     * decrements it; showStep(0) and showStep(3) leave it unchanged.
     */
    private int step; // 视图里会根据step判断

    /**
     * Both flags must be true for btnAuthorizedNext to be clickable, and showStep(1) resets them
     * whenever no signed document exists yet.
     */
    private boolean agreementChecked = false;
    private boolean surveyAgreementChecked = false;

    private boolean payCompleted = false;

    private String realName;
    private String idCardNum;
    public String emergencyContactName;
    public String emergencyContactPhone;
    public String bankCard;
    public String company;
    private String phone;
    /**
     * Preview URL of the signed document; once it is non-empty, showStep(1) shows the finished
     * authorization panel instead of the signing controls.
     */
    private String signPdfUrl;

    /**
     * Display form of the saved address, used only to refill tvLocation in step one.
     */
    private String fullAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_go_credit;
    }

    @Override
    protected void initView() {
        // Must be assigned before the EventBus registration and preference reads below, which all
        // use it.
        context = this;
        setupTitleBar(true, "个人征信", true, false, "");
        // Registering here lets the three @Subscribe handlers receive events while other screens
        // are open; onDestroy unregisters the same object.
        EventBus.getDefault().register(context);
        realName = PreferenceUtils.getString(context, "real_name");
        phone = PreferenceUtils.getString(context, "user_phone");
        Log.i("SSS", "initView: " + phone);
        adjustForKeyboard(this, slView);
    }

    @Override
    protected void initData() {
        // Sends the status request; the step panel stays as inflated until the response calls
        // showStep.
        loadCertificationStatus();
    }

    @OnClick
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the location case uses this Intent; the web-view cases replace it with a new one.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_location:
                // Type 1 is passed to the address screen; the chosen address reaches this activity
                // only through onHomeAdressCallback.
                intent.setClass(context, HomeAddressActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            // Toggles the survey checkbox, and changes btnAuthorizedNext only when the agreement
            // button is already on, so the next button is enabled exactly when both are on.
            case R.id.iv_survey_agreement:
                if (surveyAgreementChecked) {
                    ivSurveyAgreement.setImageResource(R.drawable.ic_correct_hook_default);
                    surveyAgreementChecked = false;
                    // For example, if agreement is on and the survey is unticked, the next button
                    // is greyed and made unclickable again.
                    if (agreementChecked) {
                        btnAuthorizedNext.setBackgroundResource(R.drawable.shape_btn_logout2);
                        btnAuthorizedNext.setClickable(false);
                    }
                } else {
                    ivSurveyAgreement.setImageResource(R.drawable.ic_correct_hook_selected);
                    surveyAgreementChecked = true;
                    if (agreementChecked) {
                        btnAuthorizedNext.setBackgroundResource(R.drawable.shape_btn_login);
                        btnAuthorizedNext.setClickable(true);
                    }
                }
                break;

            case R.id.iv_survey_description: // 授权调查协议
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("type", 8);
                startActivity(intent);
                break;

            // The agreement toggle swaps its own style; turning it off always disables the next
            // button, and turning it on enables it only if the survey box is also ticked.
            case R.id.btn_agreement:
                if (agreementChecked) {
                    btnAgreement.setBackgroundResource(R.drawable.shape_btn_register);
                    btnAgreement.setTextColor(getResources().getColor(R.color.main_blue));
                    agreementChecked = false;
                    btnAuthorizedNext.setBackgroundResource(R.drawable.shape_btn_logout2);
                    btnAuthorizedNext.setClickable(false);
                } else {
                    btnAgreement.setBackgroundResource(R.drawable.shape_btn_login);
                    btnAgreement.setTextColor(getResources().getColor(R.color.white));
                    agreementChecked = true;
                    if (surveyAgreementChecked) {
                        btnAuthorizedNext.setBackgroundResource(R.drawable.shape_btn_login);
                        btnAuthorizedNext.setClickable(true);
                    }
                }
                break;

            case R.id.btn_go_sign:
                // 跳转签名页面
                if (surveyAgreementChecked) {
                    requestSignature(0);
                } else {
                    ToastUtils.show(context, "请勾选确认授权");
                }
                break;

            case R.id.btn_authorized_next:
                // 默认签名
                requestSignature(1);
                break;

            case R.id.btn_preview_sign_document:
                // Type 7 previews the signed document; signPdfUrl is set by the status load,
                // automatic signing or the manual-sign event.
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("url", signPdfUrl);
                startActivity(intent);
                break;

            case R.id.btn_authorized_done:
                // Moves to payment with no server call, because the authorization step is already
                // recorded.
                showStep(2);
                break;

            case R.id.iv_pay_description:
                // Dialog type 3 explains the payment step.
                new DialogBuilder(context, 3).build().show();
                break;

            case R.id.btn_go_pay:
                // Payment is submitted only when all three payment fields are non-empty; their
                // format is not checked here.
                if (!TextUtils.isEmpty(etPayName.getText().toString()) && !TextUtils.isEmpty(etPayIdCard.getText().toString()) && !TextUtils.isEmpty(etPayBankCard.getText().toString())) {
                    submitPayment();
                } else {
                    ToastUtils.show(context, "以上信息请填写完整");
                }
                break;
            case R.id.btn_pay_completed:
                finish();
                break;

            case R.id.btn_personal_info_next:
                // 进行上传数据的判断和操作
                phone = etTelNumber.getText().toString();
                idCardNum = etIdCard.getText().toString();

                // All eight inputs, including the picked location, must be non-empty before the
                // format checks run.
                if (!TextUtils.isEmpty(etName.getText().toString()) &&
                        !TextUtils.isEmpty(idCardNum) &&
                        !TextUtils.isEmpty(phone) &&
                        !TextUtils.isEmpty(etEmergencyContact.getText().toString()) &&
                        !TextUtils.isEmpty(etEmergencyContactTel.getText().toString()) &&
                        !TextUtils.isEmpty(etBankCard.getText().toString()) &&
                        !TextUtils.isEmpty(etCompanyName.getText().toString()) &&
                        !TextUtils.isEmpty(tvLocation.getText().toString())) {
                    // Only the length is checked, so any 18-character string passes this test; the
                    // phone number is then checked by the application helper.
                    if (idCardNum.length() != 18) {
                        ToastUtils.show(context, "请输入正确的身份证号码");
                    } else if (!MyApplication.getInstance().isPhoneNumber(phone)) {
                        ToastUtils.show(context, "请输入正确的手机号");
                    } else {
                        submitPersonalInfo();
                    }
                } else {
                    ToastUtils.show(context, "以上信息请填写完整");
                }
                break;
        }
    }

    /**
     * Switches the visible panel, the step indicator colours and the icons for step 0, 1, 2, or 3
     * for payment finished; any other value changes nothing.
     */
    private void showStep(int step) {
        switch (step) {
            // 第一步
            case 0:

                tvPersonalInfo.setTextColor(getResources().getColor(R.color.main_blue));
                tvAuthorized.setTextColor(getResources().getColor(R.color.edit_hint_color));
                tvPay.setTextColor(getResources().getColor(R.color.edit_hint_color));
                llPersonalInfoContent.setVisibility(View.VISIBLE);
                llAuthorizedContent.setVisibility(View.GONE);
                llAuthorizedIng.setVisibility(View.GONE);
                ivPersonalInfo.setImageResource(R.drawable.test_step1_selected);
                ivAuthorized.setImageResource(R.drawable.test_step2_default);
                ivPay.setImageResource(R.drawable.test_step3_default);

                Log.i("SSS", "changeTopStatus: " + phone);

                // Name and phone are always refilled, from preferences or from the last status
                // response.
                etName.setText(realName);
                // The cursor is placed after the last character of the name.
                etName.setSelection(etName.getText().length());
                etTelNumber.setText(phone);
                // The other fields are refilled all together, and only when all six saved values
                // are non-empty; if any is missing, the inputs keep what they show.
                if (!TextUtils.isEmpty(idCardNum)
                        && !TextUtils.isEmpty(fullAddress)
                        && !TextUtils.isEmpty(emergencyContactName)
                        && !TextUtils.isEmpty(emergencyContactPhone)
                        && !TextUtils.isEmpty(bankCard)
                        && !TextUtils.isEmpty(company)) {

                    etIdCard.setText(idCardNum);
                    tvLocation.setText(fullAddress);
                    etEmergencyContact.setText(emergencyContactName);
                    etEmergencyContactTel.setText(emergencyContactPhone);
                    etBankCard.setText(bankCard);
                    etCompanyName.setText(company);

                }
                break;
            // 第二步
            case 1:
                this.step = 1;
                // Hides the keyboard first so it does not stay over the authorization panel after
                // leaving the form.
                hideKeyboard();
                tvPersonalInfo.setTextColor(getResources().getColor(R.color.edit_hint_color));
                tvAuthorized.setTextColor(getResources().getColor(R.color.main_blue));
                tvPay.setTextColor(getResources().getColor(R.color.edit_hint_color));
                llPersonalInfoContent.setVisibility(View.GONE);
                llPayContent.setVisibility(View.GONE);
                llPayIng.setVisibility(View.GONE);

                // No signed document yet: both checkboxes start cleared and the next button starts
                // disabled, even if they were ticked before leaving this step.
                if (TextUtils.isEmpty(signPdfUrl)) {
                    llAuthorizedContent.setVisibility(View.VISIBLE);
                    llAuthorizedIng.setVisibility(View.VISIBLE);
                    llAuthorizedDone.setVisibility(View.GONE);
                    btnAuthorizedNext.setClickable(false);

                    agreementChecked = false;
                    surveyAgreementChecked = false;
                    ivSurveyAgreement.setImageResource(R.drawable.ic_correct_hook_default);
                    btnAgreement.setBackgroundResource(R.drawable.shape_btn_register);
                    btnAgreement.setTextColor(getResources().getColor(R.color.main_blue));
                    btnAuthorizedNext.setBackgroundResource(R.drawable.shape_btn_logout2);

                    ivAuthorized.setImageResource(R.drawable.test_step2_selected);
                } else {
                    // A document already exists, so the done panel is shown and signing is
                    // skipped.
                    llAuthorizedContent.setVisibility(View.VISIBLE);
                    ivAuthorized.setImageResource(R.drawable.test_step_completed);
                    llAuthorizedIng.setVisibility(View.GONE);
                    llAuthorizedDone.setVisibility(View.VISIBLE);
                }
                ivPersonalInfo.setImageResource(R.drawable.test_step_completed);
                ivPay.setImageResource(R.drawable.test_step3_default);

                break;
            // 第三步
            case 2:
                this.step = 2;
                // Hides the keyboard that may still be open from step one.
                hideKeyboard();
                tvPersonalInfo.setTextColor(getResources().getColor(R.color.edit_hint_color));
                tvAuthorized.setTextColor(getResources().getColor(R.color.edit_hint_color));
                tvPay.setTextColor(getResources().getColor(R.color.main_blue));
                llPersonalInfoContent.setVisibility(View.GONE);
                llAuthorizedContent.setVisibility(View.GONE);
                llPayContent.setVisibility(View.VISIBLE);
                llPayIng.setVisibility(View.VISIBLE);

                ivPersonalInfo.setImageResource(R.drawable.test_step_completed);
                ivAuthorized.setImageResource(R.drawable.test_step_completed);
                ivPay.setImageResource(R.drawable.test_step3_selected);

                // Prefills the payment form from saved values; realName must be non-null here
                // because its length sets the cursor position.
                etPayName.setText(realName);
                etPayName.setSelection(realName.length());
                etPayIdCard.setText(idCardNum);
                etPayBankCard.setText(bankCard);

                break;
            // Shown only after the payment event; step stays 2, so a back press after payment goes
            // to showStep(1).
            case 3: // 完成
                llPayIng.setVisibility(View.GONE);
                llPayCompleted.setVisibility(View.VISIBLE);
                ivPay.setImageResource(R.drawable.test_step_completed);
                break;
        }
    }

    /**
     * POSTING runs this on the thread that posted the event, so the view changes in showStep
     * depend on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPaySuccessCallback(PaySuccessEvent event) {
        payCompleted = true;
        showStep(3);
    }

    /**
     * Handles the end of manual signing: stores the preview URL, reports both URLs to the server,
     * and switches the authorization panel to done without calling showStep.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSignSuccessCallback(ContractUrlsEvent event) {
        signPdfUrl = event.getViewPdfUrl();
        // The server gets the download and preview URLs; any failure response is only logged in
        // submitSignUrls.
        submitSignUrls(event.getDownloadUrl(), event.getViewPdfUrl()); // 提交签名文件地址
        LogUtils.logInfo("SSS", "回调得到download_url " + event.getDownloadUrl());
        LogUtils.logInfo("SSS", "回调得到viewpdf_url " + event.getViewPdfUrl());
        ivAuthorized.setImageResource(R.drawable.test_step_completed);
        llAuthorizedIng.setVisibility(View.GONE);
        llAuthorizedDone.setVisibility(View.VISIBLE);
    }

    /**
     * 拿个人地址
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHomeAdressCallback(AddressSelectedEvent event) {
        // Only updates the label and the four parts; nothing is sent until the step-one button is
        // pressed.
        locationText = event.getLocation();
        tvLocation.setText(event.getLocation());
        province = event.getProvince();
        city = event.getCity();
        county = event.getCounty();
        address = event.getAddress();

    }

    /**
     * 加载个人征信步骤状态
     */
    public void loadCertificationStatus() {
        // Fetches the saved certification record and restores all step fields from the first entry
        // of body.data.
        HttpUtils
                .post()
                .url(HttpsApiUrl.url + "memberCertification/certificationStatus/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .build()
                .execute(new JsonCallback<PersonalCertificationStatusBean>(new ResponseParser()) {

                    @Override
                    public void onResponse(PersonalCertificationStatusBean response, int id, int status) {
                        // With no record, the method returns before setting step, so step stays at
                        // its current value, 0 on a fresh start, and a back press then finishes
                        // the activity.
                        if (response.getBody().getData() == null || response.getBody().getData().size() == 0) {
                            return;
                        }

                        PersonalCertificationStatusBean.BodyBean.DataBean object = response
                                .getBody()
                                .getData()
                                .get(0);

                        // The server's step decides which panel opens, and it is also the starting
                        // point for stepBack.
                        step = object.getStep();
                        realName = object.getReal_name();

                        // URL, phone and bank card keep their current values when the server sends
                        // them empty; the other fields are always overwritten, even with null.
                        if (!TextUtils.isEmpty(object.getUrl())) {
                            signPdfUrl = object.getUrl();
                        }
                        if (!TextUtils.isEmpty(object.getPhone())) {
                            phone = object.getPhone();
                        }

                        if (!TextUtils.isEmpty(object.getBank_card())) {
                            bankCard = object.getBank_card();
                        }
                        LogUtils.logInfo("AAA", "status " + bankCard);
                        idCardNum = object.getIdcard_num();

                        province = object.getProvince();
                        city = object.getCity();
                        county = object.getCounty();
                        address = object.getAddress();

                        // Java string concatenation turns a null part into the text "null", so a
                        // missing county gives something like "ProvinceCitynullStreet". The "0"
                        // placeholders (no province for a municipality, no county) are left out.
                        fullAddress =
                                ("0".equals(province) ? "" : province) + city + ("0".equals(county) ? "" : county) + address;
                        emergencyContactName = object.getEmergency_contact_name();
                        emergencyContactPhone = object.getEmergency_contact_phone();

                        company = object.getCompany();

                        // 根据step显示对应步骤
                        switch (step) {
                            // Only steps 0 to 2 are shown; any other server value leaves the
                            // layout as inflated while step still holds that value.
                            case 0:
                                showStep(0);
                                break;
                            case 1:
                                showStep(1);
                                break;
                            case 2:
                                showStep(2);
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                    }

                });
    }

    /**
     * 提交个人信息
     */
    public void submitPersonalInfo() {
        // Logs the address parts that are about to be sent, since they come from fields and not
        // from the visible label.
        Log.i("SSS", "certificationStep1: " + province);
        Log.i("SSS", "certificationStep1: " + city);
        Log.i("SSS", "certificationStep1: " + county);
        Log.i("SSS", "certificationStep1: " + address);
        // Sends the typed form values plus the stored address parts, which come from the status
        // load or the last address pick.
        HttpUtils
                .post()
                .url(HttpsApiUrl.url + "memberCertification/step1/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("real_name", etName.getText().toString())
                .addParams("idcard_num", etIdCard.getText().toString())
                .addParams("phone", etTelNumber.getText().toString())
                .addParams("emergency_contact_name", etEmergencyContact.getText().toString())
                .addParams("emergency_contact_phone", etEmergencyContactTel.getText().toString())
                .addParams("bank_card", etBankCard.getText().toString())
                .addParams("company", etCompanyName.getText().toString())
                .addParams("province", province)
                .addParams("city", city)
                .addParams("county", county)
                .addParams("address", address)
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
                    @Override
                    public void onResponse(PublicHeadBean response, int id, int status) {
                        // Status code "0" means success; only then are the typed values copied
                        // into the fields that showStep(0) uses to refill the form later.
                        if ("0".equals(response.getHead().get_statuscode())) {
                            realName = etName.getText().toString();
                            idCardNum = etIdCard.getText().toString();
                            phone = etTelNumber.getText().toString();
                            // Stores the label text as the display address, so a later return to
                            // step one shows exactly what was picked.
                            fullAddress = tvLocation.getText().toString();
                            emergencyContactName = etEmergencyContact.getText().toString();
                            emergencyContactPhone = etEmergencyContactTel.getText().toString();
                            bankCard = etBankCard.getText().toString();
                            company = etCompanyName.getText().toString();

                            // Moves to authorization; signPdfUrl is still empty on a first pass,
                            // so the signing controls are shown.
                            showStep(1);
                        } else {
                            // Code 402001 gets a fixed login message; any other failure shows the
                            // server's own message.
                            if ("402001".equals(response.getHead().get_statuscode())) {
                                ToastUtils.show(context, "需要登录");
                            } else {
                                ToastUtils.show(context, response.getHead().get_statusmsg());
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                    }
                });
    }

    /**
     * 调用签名接口
     */
    public void requestSignature(final int isAutoSign) {
        // The loading indicator is hidden at the start of onResponse and in onError.
        LoadingHelper.showLoading(context);
        LogUtils.logInfo("SSS", "是否是默认签名 " + isAutoSign);
        // Asks the server to sign; isAutoSign 1 returns the finished document and 0 returns a page
        // for manual signing.
        HttpUtils
                .post()
                .url(HttpsApiUrl.url + "memberCertification/step2/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("isAuto", String.valueOf(isAutoSign))
                .build()
                .execute(new JsonCallback<CertificationSignBean>(new ResponseParser()) {
                    @Override
                    public void onResponse(CertificationSignBean response, int id, int status) {
                        LoadingHelper.hideLoading(context);
                        if ("0".equals(response.getHead().get_statuscode())) {
                            String url;
                            // Only 0 and 1 are handled; both read the URL from the first element
                            // of body.data.
                            switch (isAutoSign) {
                                case 1: // 如果是自动填充调用的接口
                                    // Automatic signing finishes here: the URL is stored for
                                    // preview and the panel switches to done, matching
                                    // onSignSuccessCallback.
                                    signPdfUrl = response.getBody().getData().get(0).getUrl();
                                    ivAuthorized.setImageResource(R.drawable.test_step_completed);
                                    llAuthorizedIng.setVisibility(View.GONE);
                                    llAuthorizedDone.setVisibility(View.VISIBLE);
                                    break;
                                case 0: // 如果是手动签调用的接口
                                    // For manual signing this URL is the signing page, not the
                                    // document; the document URL arrives later through
                                    // ContractUrlsEvent.
                                    url = response.getBody().getData().get(0).getUrl();
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("type", 6);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                    break;
                            }
                        } else {
                            if ("402001".equals(response.getHead().get_statuscode())) {
                                ToastUtils.show(context, "需要登录");
                            } else {
                                ToastUtils.show(context, response.getHead().get_statusmsg());
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        LoadingHelper.hideLoading(context);
                    }
                });
    }

    /**
     * 调用支付接口
     */
    public void submitPayment() {

        // Sends the three payment fields and parses the reply by hand as JSON with head and
        // body.data[0].
        HttpUtils.post()
                .url(HttpsApiUrl.url + "memberCertification/step3/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("bank_card", String.valueOf(etPayBankCard.getText().toString()))
                .addParams("idcard_num", String.valueOf(etPayIdCard.getText().toString()))
                .addParams("real_name", String.valueOf(etPayName.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id, int statusCode) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject headObj = jsonObject.getJSONObject("head");
                            String status = headObj.getString("_statuscode");
                            // Only "0" counts as success; any other code shows _statusmsg from the
                            // head.
                            if (status.equals("0")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("body");
                                JSONArray data = jsonObject1.getJSONArray("data");
                                JSONObject data0 = data.getJSONObject(0);
                                String url = data0.getString("url");
                                String llpay_data = data0.getString("llpay_data");
                                data0.getString("money");
                                // The pay page URL gets the server's request data as a query
                                // parameter: url A and llpay_data B give A?req_data=B, which opens
                                // in web view type 5.
                                String urlllpay = url + "?req_data=" + llpay_data;
                                LogUtils.logInfo("SSS", urlllpay);
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("type", 5);
                                intent.putExtra("url", urlllpay);
                                startActivity(intent);
                            } else {
                                String statusmsg = headObj.getString("_statusmsg");
                                ToastUtils.show(context, statusmsg);
                            }
                        } catch (JSONException e) {
                            // Any missing key or malformed JSON ends here, so no page opens and no
                            // message is shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {

                    }
                });
    }

    /**
     * 手动签名成功后提交签名文件的下载链接和预览链接
     */
    public void submitSignUrls(final String downloadUrl, final String pdfviewUrl) {

        // Records the manual-signature URLs on the server; the UI has already switched to done
        // before this reply arrives.
        HttpUtils.
                post()
                .url(HttpsApiUrl.url + "memberCertification/signext/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("download_url", downloadUrl)
                .addParams("viewpdf_url", pdfviewUrl)
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
                    @Override
                    public void onResponse(PublicHeadBean response, int id, int status) {
                        // Failures are only logged, so the user is never told if this record
                        // fails.
                        if (!"0".equals(response.getHead().get_statuscode())) {
                            if ("402001".equals(response.getHead().get_statuscode())) {
                                LogUtils.logInfo("signNext手动签补录 : ", "需要登录");
                            } else {
                                LogUtils.logInfo("signNext手动签补录 : ", response.getHead().get_statusmsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {

                    }
                });
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a window token, and every view attached to this window
        // gives the same one, so the keyboard closes whichever field has focus.
        inputMethodManager.hideSoftInputFromWindow(etCompanyName.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same object registered in initView, so events are not delivered after
        // destroy.
        EventBus.getDefault().unregister(context);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous step instead of closing at once.
        stepBack();
    }

    @Override
    public void finishPage() {
        // The title bar back action uses the same step logic as the back key.
        stepBack();
    }

    /**
     * Moves back one step: from step 2 it shows step 1, from 1 it shows 0, and from 0 it reaches
     * -1 and finishes.
     */
    private void stepBack() {
        step--;
        LogUtils.logInfo("SSS", step + "");
        // Only -1 finishes; after step 0 is reached, showStep(0) leaves step at 0, so the next
        // back press reaches -1.
        if (step == -1) {
            finish();
        } else {
            showStep(step);
        }
    }

}
