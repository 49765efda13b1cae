/*
 * Lets the user pick a project valuation on a discrete seek bar and submit it after a confirm
 * dialog. initView reads the original valuation, the project id and a first-investor string from
 * the launching Intent. initData then derives a range from 20% to 120% of the original and sets up
 * the bar. Each slider move updates tvMyValuation, rounded to the nearest 50, and that displayed
 * text is what the dialog shows and what submitValuation parses and posts. When a first-investor
 * string was passed, a successful submit also posts a request to open valuation for the project.
 */
package com.peltario.mayiangel.activity.chat.groupinner;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.widget.discreteseekbar.DiscreteSeekBar;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 项目估值界面
* */
public class ProjectValuationSubmitActivity extends CommonActivity {

    @BindView(R.id.discrete)
    DiscreteSeekBar discreteSeekBar;
    @BindView(R.id.tv_valuation_max)
    TextView tvValuationMax;
    @BindView(R.id.tv_valuation_min)
    TextView tvValuationMin;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.tv_my_valuation)
    TextView tvMyValuation;
    @BindView(R.id.tv_original_valuation)
    TextView tvOriginalValuation;

    /**
     * Comes from the "project_valuation" extra and is 0 if that extra is absent; the slider range
     * and its starting position are both derived from it.
     */
    private int originalValuation;
    private int minValuation;
    private int maxValuation;
    /**
     * Holds the last unrounded value computed from the slider; the number that gets submitted
     * comes from tvMyValuation's rounded text, not from this field.
     */
    private int myValuation;
    private int projectId;
    private Context context;
    /**
     * Is non-empty only when the caller passed "first_investor", and it decides whether a
     * successful submit also calls openValuation.
     */
    private String firstInvestor;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_valuation_submit;
    }

    @Override
    protected void initView() {
        context = this;
        setupTitleBar(true,"估值填写",true,false,"");
        Intent intent = getIntent();
        originalValuation = intent.getIntExtra("project_valuation",0);
        projectId = intent.getIntExtra("project_id",0);
        firstInvestor = intent.getStringExtra("first_investor");
        Log.i("SSS", "initView: "+firstInvestor );
    }

    @Override
    protected void initData() {
        setupSeekBar();
    }

    @OnClick(R.id.btn_ensure)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_ensure:
                // The message reads tvMyValuation, so the dialog shows the same rounded number
                // that submitValuation will parse and send.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示")
                .setMessage("是否确认估值为" + tvMyValuation.getText().toString() + "万元？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitValuation();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
                AlertDialog alertDialog = builder.show();
                // Only the dialog buttons close it; cancel does nothing, so the screen stays open
                // for another choice.
                alertDialog.setCanceledOnTouchOutside(false);
                break;
        }
    }

    /**
     * 初始化seekbar
     */
    private void setupSeekBar() {
        tvOriginalValuation.setText(String.valueOf(originalValuation));
        tvMyValuation.setText(String.valueOf(originalValuation)); //我的估值数字，默认为原估值
        // Both bounds are truncated to int: an original of 1003 gives 200 (from 200.6) and 1203
        // (from 1203.6).
        minValuation = (int) (originalValuation * 0.2);
        maxValuation = (int) (originalValuation * 1.2);

        tvValuationMax.setText(String.valueOf(maxValuation));
        tvValuationMin.setText(String.valueOf(minValuation));
        discreteSeekBar.setMax(maxValuation);
        discreteSeekBar.setMin(minValuation);
        // The bar runs mirrored, so position p stands for max + min - p. With an original of 1000,
        // min is 200 and max is 1200, so the starting progress is 1400 - 1000 = 400, which maps
        // back to 1000.
        discreteSeekBar.setProgress(Math.abs(maxValuation + minValuation - originalValuation));
        discreteSeekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int i) {
                return i;
            }
        });
        discreteSeekBar.setPressed(false);
        discreteSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Uses the same mirroring as the starting progress: at value 200 the valuation is
                // 1200, and at value 1200 it is 200.
                myValuation = Math.abs(maxValuation + minValuation - value);
                Log.i("SSS", "mValue: "+myValuation );
                // Rounds to the nearest multiple of 50, with halves going up: 1020 becomes 1000,
                // while 1025 and 1030 become 1050.
                if ((myValuation % 50) < 25){
                    tvMyValuation.setText(String.valueOf(myValuation - myValuation % 50));
                }else if ((myValuation % 50) >= 25){
                    tvMyValuation.setText(String.valueOf(myValuation + (50 - myValuation % 50)));
                }

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
    }

    /*
    * 提交估值
    * */
    private void submitValuation(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("projectId",projectId);
            jsonObject.put("memberId",PreferenceUtils.getInt(context,"user_id"));
            // Sends the rounded on-screen number; if the bar never moved, this is the unrounded
            // original set in setupSeekBar.
            jsonObject.put("money", Integer.parseInt(tvMyValuation.getText().toString()));
            HttpUtils.postString().url(HttpApiUrl.url + "project/add/projectvaluation/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // Status 422 maps to "valuation has ended" and 401 to "cannot value
                            // twice"; every other status gets the generic failure toast.
                            switch (status){
                                case 422:
                                    ToastUtils.show(context, "估值失败，估值已结束");
                                    break;
                                case 401:
                                    ToastUtils.show(context,"估值失败，不可重复估值");
                                    break;
                                default:
                                    ToastUtils.show(context,"估值失败");
                            }
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            // The open-valuation request is only started here. The toast and
                            // finish below run without waiting for its result, and its own success
                            // callback also calls finish.
                            if (!TextUtils.isEmpty(firstInvestor)){
                                openValuation();
                            }
                            ToastUtils.show(context,"估值成功");
                            finish();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /*
    * 开启估值
    * */
    private void openValuation(){
        JSONObject jsonObject = new JSONObject();
        try {
            // The project is sent under the key "id" here, not "projectId" as in submitValuation.
            jsonObject.put("id",projectId);
            HttpUtils.postString().url(HttpApiUrl.url + "project/open/projectvaluation/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            ToastUtils.show(context, "估值开启失败");
                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            // A response counts as success only with status 200; any other status
                            // that reaches onResponse shows the failure toast and keeps the screen
                            // open.
                            if (status == 200) {
                                ToastUtils.show(context, "估值已开启");
                                finish();
                            } else {
                                ToastUtils.show(context, "估值开启失败");
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through the matching binding
        // class.
        ButterKnife.bind(this);
    }
}
