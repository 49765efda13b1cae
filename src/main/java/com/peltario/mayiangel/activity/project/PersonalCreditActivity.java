/*
 * Shows a member's personal background credit report. The screen reads a member id from the intent
 * that launched it, posts it as JSON to the member credit endpoint, and copies the reply's fields
 * into bound text views. The reply's investment and position data arrives as a JSON array string,
 * which is wrapped, parsed with Gson and rendered as one inflated row per entry. initView must run
 * before initData, because the request and its callbacks use the id, context and inflater that
 * initView sets.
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
import com.peltario.mayiangel.bean.PersonalCreditBean;
import com.peltario.mayiangel.bean.PersonalCreditEntAndPositionBean;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 个人征信
 */

public class PersonalCreditActivity extends CommonActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_inquire_code)
    TextView tvInquireCode;
    @BindView(R.id.tv_inquired_time)
    TextView tvInquiredTime;
    @BindView(R.id.tv_basic_name)
    TextView tvBasicName;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_bnk_amount)
    TextView tvBnkAmount;
    @BindView(R.id.tv_cnss_amount)
    TextView tvCnssAmount;
    @BindView(R.id.tv_p2p_amount)
    TextView tvP2pAmount;
    @BindView(R.id.tv_query_amt)
    TextView tvQueryAmt;
    @BindView(R.id.tv_query_amt3)
    TextView tvQueryAmt3;
    @BindView(R.id.tv_query_amt6)
    TextView tvQueryAmt6;
    @BindView(R.id.ll_ent_and_position_container)
    LinearLayout llEntAndPositionContainer;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Holds this activity so the callback can pass it to toasts and initView can build the
     * inflater from it.
     */
    private Context context;
    /**
     * Built once in initView and reused for every investment and position row.
     */
    private LayoutInflater inflater;

    /**
     * The member whose report is requested; it is 0 when the launching intent carried no memberId
     * extra.
     */
    private int memberId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_credit;
    }

    @Override
    protected void initView() {
        context = this;
        inflater = LayoutInflater.from(context);

        setupTitleBar(true, "个人背景信息", true, false, null);

        // 得到活动传递过来的参数
        Intent intent = getIntent();
        memberId = intent.getIntExtra("memberId", 0);
    }

    @Override
    protected void initData() {
        // Sends the only request; every view is filled later from its callback.
        requestPersonalData();
    }

    private void requestPersonalData() {
        // The body has a single field, e.g. memberId 7 yields {"memberId":7}.
        JSONObject requestParamsJson = new JSONObject();
        try {
            requestParamsJson.put("memberId", memberId);
            // Posts the JSON text with a UTF-8 JSON content type to the member path under the
            // configured base URL; JsonCallback with a ResponseParser turns the reply into a
            // PersonalCreditBean.
            HttpUtils.postString().url(HttpApiUrl.url + "credit/haoxin/member/").content(requestParamsJson.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new JsonCallback<PersonalCreditBean>(new ResponseParser()) {

                @Override
                public void onError(Call call, Exception e, int id, int status) {
                    // A failed request only shows a toast; the placeholder stays visible.
                    ToastUtils.show(context, "网络异常，请稍后重试");
                }

                @Override
                public void onResponse(PersonalCreditBean personalCreditBean, int id, int status) {
                    PersonalCreditBean.DataBean data = personalCreditBean.getData();

                    // A null data object means there is no report for this member, so the
                    // placeholder stays and a toast is shown instead.
                    if (data != null) {
                        rlEmpty.setVisibility(View.GONE);
                        // 头部个人背景信息
                        tvName.setText(data.getName());
                        tvInquireCode.setText(data.getSeqNo());
                        // createTime is formatted by DateUtils.getDateStr rather than shown raw.
                        tvInquiredTime.setText(DateUtils.getDateStr(data.getCreateTime()));
                        // 基本信息
                        tvBasicName.setText(data.getName());
                        tvIdNumber.setText(data.getIdNo());// 身份证号
                        tvPhoneNumber.setText(data.getMobileNo());// 电话号码
                        // 在营企业汇总信息
                        tvAmount.setText(data.getAmount());
                        // 银行贷款信息
                        tvBnkAmount.setText(data.getBnkAmount());
                        // 担保代偿信息
                        tvCnssAmount.setText(data.getCnssAmount());
                        // P2P平台信息
                        tvP2pAmount.setText(data.getP2pAmount());
                        // 查询信息
                        tvQueryAmt.setText(data.getQueryAmt());
                        // The three query views show queryAmt, queryAmtM3 and queryAmtM6 exactly
                        // as the reply gives them.
                        tvQueryAmt3.setText(data.getQueryAmtM3());
                        tvQueryAmt6.setText(data.getQueryAmtM6());
                        // 对外投资及任职信息
                        String entAndPosition = data.getExtInvstAndPosition();
                        // extInvstAndPosition is JSON text inside data, so it is parsed on its
                        // own.
                        fillEntAndPosition(entAndPosition);

                    } else {
                        ToastUtils.show(context, "暂无个人征信");
                    }
                }
            });
        } catch (JSONException e) {
            // A JSONException from put is only printed, and the request is then never sent.
            e.printStackTrace();
        }
    }

    /**
     * Wraps the array so Gson can map it, e.g. [{…},{…}] becomes {"results":[{…},{…}]} with two
     * results; each entry is appended as a row in order, and earlier rows are not cleared.
     */
    private void fillEntAndPosition(String entAndPosition) {
        // 将数组包装成对象以便 Gson 解析
        entAndPosition = "{\"results\":" + entAndPosition + "}";
        Gson gson = new Gson();
        PersonalCreditEntAndPositionBean personalCreditEntAndPositionBean = gson.fromJson(entAndPosition, PersonalCreditEntAndPositionBean.class);
        List<PersonalCreditEntAndPositionBean.ResultsBean> data = personalCreditEntAndPositionBean.getResults();

        if (data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                addEntAndPositionItem(data.get(i));
            }
        }
    }

    /**
     * Inflates one row and fills it with the entry's entName, registerNo, registerCap, entType,
     * registerCapCur, relation, content and entStatus, then attaches it to
     * llEntAndPositionContainer.
     */
    private void addEntAndPositionItem(PersonalCreditEntAndPositionBean.ResultsBean negterminalBean) {
        View view = inflater.inflate(R.layout.item_personal_credit_extinvst_and_position, null);

        TextView tvEntName = view.findViewById(R.id.tv_ent_name);
        TextView tvRegisterNo = view.findViewById(R.id.tv_register_no);
        TextView tvRegisterCap = view.findViewById(R.id.tv_register_cap);
        TextView tvEntType = view.findViewById(R.id.tv_ent_type);
        TextView tvRegisterCapCur = view.findViewById(R.id.tv_register_cap_cur);
        TextView tvRelation = view.findViewById(R.id.tv_relation);
        TextView tvContentTitle = view.findViewById(R.id.tv_content_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvEntStatus = view.findViewById(R.id.tv_entStatus);

        tvEntName.setText(negterminalBean.getEntName());
        tvRegisterNo.setText(negterminalBean.getRegisterNo());
        tvRegisterCap.setText(negterminalBean.getRegisterCap());
        tvEntType.setText(negterminalBean.getEntType());
        tvRegisterCapCur.setText(negterminalBean.getRegisterCapCur());
        // The relation text decides what the content field means, so the title above the content
        // is chosen from it.
        String relation = negterminalBean.getRelation();
        tvRelation.setText(relation);
        // A shareholder-contribution relation titles the content as the contribution ratio, and a
        // position-held relation titles it as position info; any other relation keeps the layout's
        // default title while the content is still shown.
        if (relation.equals("股东出资")) {
            tvContentTitle.setText("出资比例");
        } else if (relation.equals("就任职务")) {
            tvContentTitle.setText("职务信息");
        }
        tvContent.setText(negterminalBean.getContent());
        tvEntStatus.setText(negterminalBean.getEntStatus());// 存续状态

        llEntAndPositionContainer.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns every @BindView field from the content view; code that touches those fields
        // depends on this bind having happened.
        ButterKnife.bind(this);
    }
}
