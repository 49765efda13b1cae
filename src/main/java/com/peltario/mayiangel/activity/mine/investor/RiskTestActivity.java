/*
 * Runs a paged multiple-choice questionnaire. initView loads the question list from an asset JSON
 * and seeds ten empty answers, initData shows the first page, and each radio selection writes its
 * letter into answers under currentIndex. Clicks on next, last and completed move currentIndex and
 * call refreshPage, which redraws the navigation buttons, the question texts and the stored
 * choice. currentIndex, answers and questions are the state these steps share, and completion runs
 * calculateScore before finish.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.event.RiskTestEvent;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.RiskTestBean;
import com.peltario.mayiangel.util.common.AssetFileUtils;
import com.peltario.mayiangel.util.LogUtils;
import com.peltario.mayiangel.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Ten-question risk quiz. It pages through questions read from risk_test.json and keeps one letter
 * per page. On completion it totals the letters and posts the score in a RiskTestEvent.
 */
public class RiskTestActivity extends CommonActivity {
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_a)
    RadioButton rbA;
    @BindView(R.id.rb_b)
    RadioButton rbB;
    @BindView(R.id.rb_c)
    RadioButton rbC;
    @BindView(R.id.rb_d)
    RadioButton rbD;
    @BindView(R.id.rg_content)
    RadioGroup rgContent;
    @BindView(R.id.btn_completed)
    Button btnCompleted;
    @BindView(R.id.tv_last)
    TextView tvLast;
    /**
     * Last letter picked. It is written by the radio listener, but answers is what navigation and
     * scoring read.
     */
    private String selectedOption = "";
    /**
     * Zero-based page index shared by the radio listener, navigation and rendering; both answers
     * and questions are looked up at this key.
     */
    private int currentIndex = 0;
    private int score = 0;
    private Context context;
    private ArrayList<RiskTestBean.DataBean> questions;
    /**
     * Maps page index to letter. Keys 0 to 9 are preset to the empty string, so an empty value
     * means unanswered and lookups for those pages never return null.
     */
    private HashMap<Integer, String> answers;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_test;
    }

    @Override
    protected void initView() {
        context = this;
        setupTitleBar(true, "风险测试题", true, false, "");

        questions = new ArrayList<>();
        // Gson maps the asset text into RiskTestBean; its data list supplies the per-page entries
        // that showQuestion indexes by currentIndex.
        String strJson = AssetFileUtils.readAsset(context, "risk_test.json");
        Gson gson = new Gson();
        RiskTestBean testBean = gson.fromJson(strJson, RiskTestBean.class);
        questions.addAll(testBean.getData());
        answers = new HashMap<>();
        // Ten slots are fixed here, independent of how many questions the JSON holds;
        // answers.size() later decides which page is last.
        for (int i = 0; i < 10; i++) {
            answers.put(i, "");
        }

        //单选按钮
        rgContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // clearCheck fires this with -1, which matches no case, so clearing the radios on
                // an unanswered page leaves its stored answer empty. The isChecked guards record a
                // letter only for the button that is actually checked.
                switch (checkedId) {
                    case R.id.rb_a:
                        if (rbA.isChecked()) {
                            selectedOption = "A";
                            answers.put(currentIndex, selectedOption);
                            LogUtils.logInfo("SSS", "当前页面" + currentIndex + ", 选中了" + selectedOption);
                        }
                        break;
                    case R.id.rb_b:
                        if (rbB.isChecked()) {
                            selectedOption = "B";
                            answers.put(currentIndex, selectedOption);
                            LogUtils.logInfo("SSS", "当前页面" + currentIndex + ", 选中了" + selectedOption);
                        }
                        break;
                    case R.id.rb_c:
                        if (rbC.isChecked()) {
                            selectedOption = "C";
                            answers.put(currentIndex, selectedOption);
                            LogUtils.logInfo("SSS", "当前页面" + currentIndex + ", 选中了" + selectedOption);
                        }
                        break;
                    case R.id.rb_d:
                        if (rbD.isChecked()) {
                            selectedOption = "D";
                            answers.put(currentIndex, selectedOption);
                            LogUtils.logInfo("SSS", "当前页面" + currentIndex + ", 选中了" + selectedOption);
                        }
                        break;

                }
            }
        });
    }

    @Override
    protected void initData() {
        //展示第一题
        showQuestion(currentIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Populates the @BindView fields from the layout and wires the @OnClick handler through
        // the generated binding.
        ButterKnife.bind(this);
    }

    /**
     * 上一步、下一步和完成按钮的点击
     */
    @OnClick({R.id.btn_completed, R.id.tv_next, R.id.tv_last})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_last:
                //上一步
                currentIndex--;
                refreshPage();
                break;
            case R.id.tv_next:
                //下一步
                if (TextUtils.isEmpty(answers.get(currentIndex))) {
                    //没选择任何答案
                    ToastUtils.show(context, "未选择任何选项");
                } else {
                    currentIndex++;
                    refreshPage();
                }
                break;
            case R.id.btn_completed:
                // Earlier pages had to be answered to advance, so once this page is answered all
                // ten slots are filled before scoring.
                if (TextUtils.isEmpty(answers.get(currentIndex))) {
                    //没选择任何答案
                    ToastUtils.show(context, "未选择任何选项");
                } else {
                    calculateScore();
                    finish();
                }
                break;

        }
    }

    /**
     * 计算分数
     */
    private void calculateScore() {
        // Reset so that a repeated call does not add onto an earlier total.
        score = 0;
        // Each letter adds its rank: A=1, B=2, C=3, D=4. With all ten answered the total runs from
        // 10 (all A) to 40 (all D); for example, six A and four C give 6 + 12 = 18. An empty
        // string matches no case and adds nothing.
        for (String answer : answers.values()) {
            switch (answer) {
                case "A":
                    score += 1;
                    break;
                case "B":
                    score += 2;
                    break;
                case "C":
                    score += 3;
                    break;
                case "D":
                    score += 4;
                    break;
            }
        }

        Log.i("SSS", "onClick:得分 " + score);

        // Posted on the default EventBus for RiskTestEvent subscribers; onClick finishes the
        // activity right after this returns.
        EventBus.getDefault().post(new RiskTestEvent(score));
    }

    /**
     * 翻页
     */
    private void refreshPage() {
        // The texts are swapped before the check is restored. Restoring a check fires the radio
        // listener, which only writes the same letter back for this page.
        updateNavButtons();
        showQuestion(currentIndex);
        String answer = answers.get(currentIndex);
        if (TextUtils.isEmpty(answer)) {
            // Without this, the button checked on the previous page would stay checked and show a
            // choice that was never made on this page.
            rgContent.clearCheck();
        } else {
            LogUtils.logInfo("SSS", currentIndex + "该页已选择" + answer);
            switch (answer) {
                case "A":
                    rbA.setChecked(true);
                    break;
                case "B":
                    rbB.setChecked(true);
                    break;
                case "C":
                    rbC.setChecked(true);
                    break;
                case "D":
                    rbD.setChecked(true);
                    break;
            }
        }
    }

    /**
     * 根据当前页数展示相应按钮
     */
    private void updateNavButtons() {
        if (currentIndex == 0) {
            tvLast.setVisibility(View.GONE);
            tvNext.setVisibility(View.VISIBLE);
            btnCompleted.setVisibility(View.GONE);
        } else if (currentIndex == answers.size() - 1) {
            btnCompleted.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
            btnCompleted.setVisibility(View.VISIBLE);
        } else {
            tvLast.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
            btnCompleted.setVisibility(View.GONE);
        }
        // Ten points per page: index 0 shows 10 and index 9 shows 100.
        progressBar.setProgress((currentIndex + 1) * 10);
    }

    private void showQuestion(int currentIndex) {
        // questions needs an entry for every page index reached, up to 9, or this lookup throws.
        tvTitle.setText(questions.get(currentIndex).getTitle());
        rbA.setText(questions.get(currentIndex).getOption_a());
        rbB.setText(questions.get(currentIndex).getOption_b());
        rbC.setText(questions.get(currentIndex).getOption_c());
        rbD.setText(questions.get(currentIndex).getOption_d());
    }
}
