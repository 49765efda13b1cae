/*
 * Lets the user enter a financing amount and the share percentage offered, shows the valuation
 * these imply, and posts them to open an investment-intention survey. initView reads the valuation
 * and the project id from the Intent. initData shows that valuation and registers the Done-key and
 * keyboard-hide listeners. Both listeners and the button call updateValuationResult, which parses
 * the two fields into financingAmount, transferRatio and computedValuation. submitIntention sends
 * those stored fields rather than re-reading the text.
 */
package com.peltario.mayiangel.activity.chat.groupinner;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.util.KeyboardUtils;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 调整融资金额界面
* */
public class ReviseFinancingAmountActivity extends CommonActivity {

    @BindView(R.id.tv_valuation_result)
    TextView tvValuationResult;
    @BindView(R.id.ll_valuation_result)
    LinearLayout llValuationResult;
    @BindView(R.id.et_financing_amount)
    EditText etFinancingAmount;
    @BindView(R.id.et_transfer_ratio)
    EditText etTransferRatio;
    @BindView(R.id.tv_pop_valuation_result)
    TextView tvPopValuationResult;
    @BindView(R.id.ll_pop_valuation_result)
    LinearLayout llPopValuationResult;
    @BindView(R.id.btn_open_investment_intention)
    Button btnOpenInvestmentIntention;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.sl_view)
    ScrollView slView;

    /**
     * 外部传递估值金额
     */
    private int valuationMoney;
    private int projectId;
    private String financingAmountText;
    private int financingAmount;
    private String transferRatioText;
    private int transferRatio;
    /**
     * Starts at 0 and is changed only by updateValuationResult, and only when both fields are
     * filled and the ratio is non-zero.
     */
    private int computedValuation = 0;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_project_valuation;
    }

    @Override
    protected void initView() {
        setupTitleBar(true, "调整融资金额", true, false, "");
        context = this;
        Intent intent = getIntent();
        // This value is only displayed in tvValuationResult; the amount that gets submitted is
        // computedValuation.
        valuationMoney = intent.getIntExtra("valuation_money",0);
        projectId = intent.getIntExtra("project_id",0);
        adjustForKeyboard(this, slView);
    }

    @Override
    protected void initData() {
        tvValuationResult.setText(String.valueOf(valuationMoney));
        bindListeners();
    }

    private void bindListeners() {
        etTransferRatio.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean edit = false;
                // Returning true consumes the action, so the default Done handling doesn't also
                // run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    updateValuationResult();
                    edit = true;
                }
                return edit;
            }
        });

        // Closing the keyboard by any means, not just the Done key, refreshes the computed
        // valuation.
        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShow(int i) {
            }
            @Override
            public void onKeyboardHide(int i) {
                updateValuationResult();
            }
        });
    }

    @OnClick(R.id.btn_open_investment_intention)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_open_investment_intention:
                financingAmountText = etFinancingAmount.getText().toString();
                transferRatioText = etTransferRatio.getText().toString();
                // This checks that both fields are filled and the ratio is not 0, then
                // recalculates from the current text before the numbers are sent.
                if (!TextUtils.isEmpty(financingAmountText) && !TextUtils.isEmpty(transferRatioText)
                        && Integer.parseInt(transferRatioText) != 0){
                    updateValuationResult();
                    submitIntention();
                }else {
                    ToastUtils.show(context,"信息未填写完整");
                }
                break;
        }
    }
    /**
     * 刷新估值结果
     */
    private void updateValuationResult() {
        financingAmountText = etFinancingAmount.getText().toString();
        transferRatioText = etTransferRatio.getText().toString();
        // If either field is empty the popup is hidden. If both are filled but the ratio is 0, the
        // popup keeps its previous visibility and the stored numbers keep their old values.
        if (!TextUtils.isEmpty(financingAmountText) && !TextUtils.isEmpty(transferRatioText)){
            // 比例为0时不计算，避免除以0
            if (Integer.parseInt(transferRatioText) != 0){
                financingAmount = Integer.parseInt(financingAmountText);  //融资金额
                transferRatio = Integer.parseInt(transferRatioText);   //转让股比例
                // The ratio is a percentage, so 500 at 10 gives 500 * 100 / 10 = 5000. Integer
                // division truncates, so 500 at 30 gives 1666.
                computedValuation = financingAmount * 100 / transferRatio;
                Log.i("SSS", "onTextChanged: " + computedValuation);
                llPopValuationResult.setVisibility(View.VISIBLE);
                tvPopValuationResult.setText("您的当前所填写估值为" + String.valueOf(computedValuation) + "万元");
                // Both the Done key and the keyboard-hide listener lead here, so the keyboard is
                // closed after each successful recompute.
                hideKeyboard();
            }
        }else {
            llPopValuationResult.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etTransferRatio.getWindowToken(),0);
    }

    private void submitIntention(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",projectId);
            // The product is computed as a long, so 500 becomes 5000000 and large entries do not
            // overflow int after scaling.
            jsonObject.put("targetInvestment",financingAmount * 10000L);
            // The stock value is sent as the entered percentage, without scaling.
            jsonObject.put("stock",transferRatio);
            jsonObject.put("amount",computedValuation * 10000L);
            HttpUtils.postString().url(HttpApiUrl.url + "project/open/investmentintention/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        // Failures show a message, and the screen stays open with the entered
                        // values.
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            ToastUtils.show(context,"发起失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            ToastUtils.show(context,"已发起意向调查");
                            // Every response that reaches onResponse is treated as success; the
                            // status is not checked here.
                            finish();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
