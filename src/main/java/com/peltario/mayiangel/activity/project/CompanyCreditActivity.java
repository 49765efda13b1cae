/*
 * Shows a company credit report. The screen reads a member id and a verify key from the intent
 * that launched it, posts them as JSON to the enterprise credit endpoint, and fills bound text
 * views from the reply. The reply's data object carries three nested payloads as JSON text. Basic
 * info is parsed into one bean and written to fixed views. Holder and manager info are JSON arrays
 * that are wrapped, parsed, and turned into one inflated row per entry inside their containers.
 * initView must run before initData, because the request and the callbacks use the context,
 * inflater and extras that initView sets.
 */
package com.peltario.mayiangel.activity.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.DateUtils;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.CompanyCreditBasicInfoBean;
import com.peltario.mayiangel.bean.CompanyCreditBean;
import com.peltario.mayiangel.bean.CompanyCreditHolderInfoBean;
import com.peltario.mayiangel.bean.CompanyCreditManagerInfoBean;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 企业征信
 */

public class CompanyCreditActivity extends CommonActivity {

    /**
     * Holds this activity so that the anonymous callback can pass it to toasts and initView can
     * build the inflater from it.
     */
    private Context context;
    @BindView(R.id.tv_report_code)
    TextView tvReportCode;
    @BindView(R.id.tv_inquire_time)
    TextView tvInquireTime;
    @BindView(R.id.tv_inquired_company_name)
    TextView tvInquiredCompanyName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_legal_person)
    TextView tvCompanyLegalPerson;
    @BindView(R.id.tv_social_credit_organization_code)
    TextView tvSocialCreditOrganizationCode;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.tv_registered_capital)
    TextView tvRegisteredCapital;
    @BindView(R.id.tv_business_date)
    TextView tvBusinessDate;
    @BindView(R.id.tv_currency_type)
    TextView tvCurrencyType;
    @BindView(R.id.tv_business_life)
    TextView tvBusinessLife;
    @BindView(R.id.tv_paid_in_capital)
    TextView tvPaidInCapital;
    @BindView(R.id.tv_company_type)
    TextView tvCompanyType;
    @BindView(R.id.tv_registration_authority)
    TextView tvRegistrationAuthority;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_national_economic_industry_name)
    TextView tvNationalEconomicIndustryName;
    @BindView(R.id.tv_license_project)
    TextView tvLicenseProject;
    @BindView(R.id.tv_general_project)
    TextView tvGeneralProject;
    @BindView(R.id.tv_business_scope)
    TextView tvBusinessScope;
    /**
     * Receives one inflated row per holder entry, in array order.
     */
    @BindView(R.id.ll_holder_info_container)
    LinearLayout llHolderInfoContainer;
    /**
     * Receives one inflated row per manager entry, in array order.
     */
    @BindView(R.id.ll_manager_info_container)
    LinearLayout llManagerInfoContainer;
    /**
     * Empty-state placeholder; it is hidden only when a reply with data arrives.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Created once in initView and reused for every holder and manager row.
     */
    private LayoutInflater inflater;

    // 需要传递过来的值
    private int memberId;
    /**
     * Company key from the launching intent, sent as verifyKey in the request; it is null when the
     * caller supplied no such extra.
     */
    private String verifyKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_credit;
    }

    @Override
    protected void initView() {
        context = this;
        inflater = LayoutInflater.from(context);

        setupTitleBar(true, "企业信用报告", true, false, null);

        // 得到活动传递过来的参数
        Intent intent = getIntent();
        // Falls back to 0 when the intent has no memberId extra, and that 0 is then sent to the
        // server as is.
        memberId = intent.getIntExtra("memberId", 0);
        verifyKey = intent.getStringExtra("verifyKey");
    }

    @Override
    protected void initData() {
        // Starts the only network request; all view filling happens later in its callback.
        requestCreditData();
    }

    private void requestCreditData() {
        // The body is one JSON object, e.g. memberId 12 gives {"memberId":12,"verifyKey":...};
        // org.json's put drops a key whose value is null, so a missing verifyKey is simply left
        // out.
        JSONObject requestParamsJson = new JSONObject();
        try {
            requestParamsJson.put("memberId", memberId);
            requestParamsJson.put("verifyKey", verifyKey);
            // Posts the JSON text as the raw body, with a UTF-8 JSON content type, to the
            // enterprise path appended to the configured base URL; JsonCallback with a
            // ResponseParser turns the reply into a CompanyCreditBean before onResponse runs.
            HttpUtils.postString().url(HttpApiUrl.url + "credit/haoxin/enterprise/").content(requestParamsJson.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new JsonCallback<CompanyCreditBean>(new ResponseParser()) {
                @Override
                public void onError(Call call, Exception e, int id, int status) {
                    // A failed request only shows a toast, and the placeholder and empty fields
                    // stay as they were.
                    ToastUtils.show(context, "请求失败，请稍后重试");
                }

                @Override
                public void onResponse(CompanyCreditBean companyCreditBean, int id, int status) {
                    CompanyCreditBean.DataBean data = companyCreditBean.getData();
                    // A reply without a data object means there is no report: the placeholder
                    // stays visible and a toast says so.
                    if (data != null) {
                        rlEmpty.setVisibility(View.GONE);
                        // 基本信息
                        tvInquireTime.setText(DateUtils.getDateStr(data.getCreateTime()));
                        tvReportCode.setText(data.getSeqNo());
                        // The verify key echoed back in the reply is what fills the
                        // inquired-company field.
                        tvInquiredCompanyName.setText(data.getVerifyKey());

                        // basicInc, holderInc and mgrPersonInc come as JSON text inside data, so
                        // each one is parsed again on its own below.
                        String basicInfo = data.getBasicInc();
                        fillBasicInfo(basicInfo);

                        String holderInfo = data.getHolderInc();
                        fillHolderInfo(holderInfo);

                        String managerInfo = data.getMgrPersonInc();
                        fillManagerInfo(managerInfo);
                    } else {
                        ToastUtils.show(context, "暂无企业征信");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the basicInc JSON object into a CompanyCreditBasicInfoBean and copies its getters'
     * strings into the fixed text views one to one.
     */
    private void fillBasicInfo(String basicInfo) {
        Gson gson = new Gson();
        final CompanyCreditBasicInfoBean companyCreditBasicInfoBean = gson.fromJson(basicInfo, CompanyCreditBasicInfoBean.class);

        tvCompanyName.setText(companyCreditBasicInfoBean.getEntName());// 公司名称
        tvCompanyLegalPerson.setText(companyCreditBasicInfoBean.getUserName());// 公司法人名字
        tvSocialCreditOrganizationCode.setText(companyCreditBasicInfoBean.getCreditCode());// 社会信用机构代码
        tvBusinessStatus.setText(companyCreditBasicInfoBean.getRunStatus());// 经营状态
        tvRegisteredCapital.setText(companyCreditBasicInfoBean.getRegCapAmt());// 注册资本
        tvBusinessDate.setText(companyCreditBasicInfoBean.getOpenDate());// 营业日期
        tvCurrencyType.setText(companyCreditBasicInfoBean.getRegCapCur());// 币种
        tvCompanyType.setText(companyCreditBasicInfoBean.getEntType());// 公司类型
        tvRegistrationAuthority.setText(companyCreditBasicInfoBean.getRegOrg());// 登记机关
        tvAddress.setText(companyCreditBasicInfoBean.getAddress());// 办公地址
        tvNationalEconomicIndustryName.setText(companyCreditBasicInfoBean.getIndustryName());// 国民经济门类
        tvLicenseProject.setText(companyCreditBasicInfoBean.getRunItem());// 许可项目
        // Only busiScope1 from the bean is shown as the business scope.
        tvBusinessScope.setText(companyCreditBasicInfoBean.getBusiScope1());// 经营范围

    }

    /**
     * Parses the holderInc array and appends one row per entry to llHolderInfoContainer in array
     * order.
     */
    private void fillHolderInfo(String holderInfo) {

        // 将数组包装成对象以便 Gson 解析
        holderInfo = "{\"results\":" + holderInfo + "}";
        // Gson reads the wrapped text: an array such as [{…},{…}] becomes {"results":[{…},{…}]},
        // which maps to a results list with two entries.
        Gson gson = new Gson();
        CompanyCreditHolderInfoBean companyCreditHolderInfoBean = gson.fromJson(holderInfo, CompanyCreditHolderInfoBean.class);
        List<CompanyCreditHolderInfoBean.ResultsBean> data = companyCreditHolderInfoBean.getResults();

        // An empty array adds no rows; rows are appended after whatever the container already
        // holds, and the container is never cleared first.
        if (data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                addHolderItem(data.get(i));
            }
        }
    }

    /**
     * Inflates one holder row and fills it with userName, subAmt, conRate, subCur and conDate from
     * the entry, then attaches the row to the holder container.
     */
    private void addHolderItem(CompanyCreditHolderInfoBean.ResultsBean resultsBean) {

        // Inflated with a null root so the row is not yet attached; the addView call at the end is
        // what places it.
        View view = inflater.inflate(R.layout.item_company_holder_info, null);

        TextView tvHolderName = view.findViewById(R.id.tv_holder_name);
        TextView tvSubAmount = view.findViewById(R.id.tv_sub_amount);
        TextView tvConRate = view.findViewById(R.id.tv_con_rate);
        TextView tvSubCur = view.findViewById(R.id.tv_sub_cur);
        TextView tvConDate = view.findViewById(R.id.tv_con_date);
        TextView tvConCountryType = view.findViewById(R.id.tv_con_country_type);

        tvHolderName.setText(resultsBean.getUserName());
        tvSubAmount.setText(resultsBean.getSubAmt());
        tvConRate.setText(resultsBean.getConRate());
        tvSubCur.setText(resultsBean.getSubCur());
        tvConDate.setText(resultsBean.getConDate());

        llHolderInfoContainer.addView(view);
    }

    /**
     * Follows the same wrap-and-parse path as fillHolderInfo, but for the mgrPersonInc array,
     * adding one row per manager entry.
     */
    private void fillManagerInfo(String managerInfo) {

        // 将数组包装成对象以便 Gson 解析
        managerInfo = "{\"results\":" + managerInfo + "}";
        Gson gson = new Gson();
        CompanyCreditManagerInfoBean companyCreditManagerInfoBean = gson.fromJson(managerInfo, CompanyCreditManagerInfoBean.class);
        List<CompanyCreditManagerInfoBean.ResultsBean> data = companyCreditManagerInfoBean.getResults();

        if (data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                addManagerItem(data.get(i));
            }
        }
    }

    /**
     * Each manager row shows the entry's userName and its dutyInc text; the row is inflated
     * unattached and then added to llManagerInfoContainer.
     */
    private void addManagerItem(CompanyCreditManagerInfoBean.ResultsBean resultsBean) {

        View view = inflater.inflate(R.layout.item_company_manager_info, null);

        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvPosition = view.findViewById(R.id.tv_position);

        tvName.setText(resultsBean.getUserName());
        tvPosition.setText(resultsBean.getDutyInc());

        llManagerInfoContainer.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns every @BindView field from the content view; code that touches those fields
        // depends on this bind having happened.
        ButterKnife.bind(this);
    }
}
