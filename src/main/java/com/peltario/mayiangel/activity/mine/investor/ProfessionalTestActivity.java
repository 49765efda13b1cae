/*
 * Runs an eight-question, two-option quiz loaded from the professional_test.json asset. The radio
 * group listener stores the chosen letter for currentIndex in answersByPage. The last and next
 * buttons move currentIndex, and refreshPage redraws the question, the navigation buttons and any
 * saved choice. On submit, the stored answers are compared in order with each question's
 * correct_answer, and the number of mismatches is posted on the EventBus as a
 * ProfessionalTestEvent before the screen closes.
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
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.ProfessionalTestBean;
import com.peltario.mayiangel.event.ProfessionalTestEvent;
import com.peltario.mayiangel.util.common.AssetFileUtils;
import com.peltario.mayiangel.util.LogUtils;
import com.peltario.mayiangel.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/** 专业测试页面，带有选择题 */
public class ProfessionalTestActivity extends CommonActivity{
    
    @BindView(R.id.rb_a)
    RadioButton rbA;
    @BindView(R.id.rb_b)
    RadioButton rbB;
    @BindView(R.id.rg_content)
    RadioGroup rgContent;
    @BindView(R.id.tv_title)
    TextView    tvTitle;
    @BindView(R.id.tv_last)
    TextView    tvLast;
    @BindView(R.id.tv_next)
    TextView    tvNext;
    @BindView(R.id.btn_completed)
    Button      btnCompleted;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private Context                          context;
    private ArrayList<ProfessionalTestBean.DataBean> questions;
    /**
     * Keyed by page index 0 to 7 and pre-filled with "", so an empty string means unanswered.
     * LinkedHashMap keeps that key order, and the submit loop relies on it when reading values().
     */
    private LinkedHashMap<Integer,String> answersByPage;
    private ArrayList<String> userAnswers;
    private ArrayList<String> correctAnswers;
    /**
     * Zero-based index of the question on screen; the navigation code treats 7 as the last page.
     */
    private int currentIndex = 0;
    private String selectedOption = "";
    private int wrongCount = 0;
    
    /** 获取当前activity 的layout 资源id */
    @Override
    protected int getLayoutId(){
        return R.layout.activity_professional_test;
    }
    
    /** 初始化视图 */
    @Override
    protected void initView(){
        context = this;
        setupTitleBar(true,"专业测试题",true,false,"");
        questions = new ArrayList<>();
        userAnswers = new ArrayList<>();
        correctAnswers = new ArrayList<>();
        answersByPage = new LinkedHashMap<Integer,String>();
        // The asset must supply at least 8 questions, since bindQuestion and the submit loop index
        // them by page 0 to 7.
        for(int i = 0;i < 8;i++){
            answersByPage.put(i,"");
        }
        Log.i("SSS","initView: " + AssetFileUtils.readAsset(context,"professional_test.json"));
        questions.addAll(new Gson().fromJson(AssetFileUtils.readAsset(context,"professional_test.json"),
                ProfessionalTestBean.class).getData());
        rgContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group,@IdRes int checkedId){
                // clearCheck also fires this listener, with -1, which matches neither case, so
                // clearing a page never overwrites its saved answer.
                switch(checkedId){
                    case R.id.rb_a:
                        if(rbA.isChecked()){
                            selectedOption = "A";
                            answersByPage.put(currentIndex,selectedOption);
                            LogUtils.logInfo("SSS","当前页面" + currentIndex + ", 选中了" + selectedOption);
                        }
                        break;
                    case R.id.rb_b:
                        if(rbB.isChecked()){
                            selectedOption = "B";
                            answersByPage.put(currentIndex,selectedOption);
                            LogUtils.logInfo("SSS","当前页面" + currentIndex + ", 选中了" + selectedOption);
                        }
                        break;
                }
            }
        });
    }
    
    /** 初始化数据 */
    @Override
    protected void initData(){
        bindQuestion(currentIndex);
        // Appends to correctAnswers, so it must run only once; a second call would add every entry
        // twice.
        getCorrectAnswers();
    }
    
    /** 获取到正确答案的arraylist */
    private ArrayList<String> getCorrectAnswers(){
        for(int i = 0;i < questions.size();i++){
            correctAnswers.add(questions.get(i).getCorrect_answer());
        }
        return correctAnswers;
    }
    
    /** 按钮监听，提交，上一题，下一题 */
    @Override
    @OnClick({R.id.btn_completed,R.id.tv_last,R.id.tv_next})
    public void onClick(View v){
        super.onClick(v);
        switch(v.getId()){
            case R.id.btn_completed:
                // Only the current page is checked here, because earlier pages had to be answered
                // before next would move on.
                if(TextUtils.isEmpty(answersByPage.get(currentIndex))){
                    ToastUtils.show(context,"未选择任何选项");
                }else{
                    // Values come out in key order 0 to 7, so userAnswers at index i lines up with
                    // correctAnswers at index i; e.g. if only pages 2 and 5 differ from the key,
                    // wrongCount ends at 2.
                    for(String value : answersByPage.values()){
                        Log.i("SSS","map " + value);
                        userAnswers.add(value);
                    }
                    for(int i = 0;i < userAnswers.size();i++){
                        Log.i("SSS","onClick: " + userAnswers.get(i));
                        if(!correctAnswers.get(i).equals(userAnswers.get(i))){
                            wrongCount++;
                        }
                    }
                    Log.i("SSS","onClick: 错了 " + wrongCount + " 道题目");
                    EventBus.getDefault().post(new ProfessionalTestEvent(wrongCount));
                    finish();
                }
                break;
            case R.id.tv_last:
                // No lower bound is needed, since updateNavigation hides this button on page 0.
                currentIndex--;
                refreshPage();
                break;
            case R.id.tv_next:
                if(TextUtils.isEmpty(answersByPage.get(currentIndex))){
                    ToastUtils.show(context,"未选择任何选项");
                }else{
                    currentIndex++;
                    refreshPage();
                }
                break;
        }
    }
    
    /** 刷新页面，若该页已选择则标记已选的答案，若未选择则不标记选项 */
    private void refreshPage(){
        // The navigation buttons are refreshed first, then the question is bound and the saved
        // choice restored.
        updateNavigation();
        bindQuestion(currentIndex);
        String option = answersByPage.get(currentIndex);
        if(TextUtils.isEmpty(option)){
            rgContent.clearCheck();
        }else{
            LogUtils.logInfo("SSS",currentIndex + "该页已选择" + option);
            // setChecked fires the group listener, which stores the same letter again for this
            // page.
            switch(option){
                case "A":
                    rbA.setChecked(true);
                    break;
                case "B":
                    rbB.setChecked(true);
                    break;
            }
        }
    }
    
    /** 刷新提交、上一页、下一页按钮 */
    private void updateNavigation(){
        if(currentIndex == 0){
            tvLast.setVisibility(View.GONE);
            tvNext.setVisibility(View.VISIBLE);
            btnCompleted.setVisibility(View.GONE);
        }else if(currentIndex == 7){
            btnCompleted.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
            btnCompleted.setVisibility(View.VISIBLE);
        }else{
            tvLast.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
            btnCompleted.setVisibility(View.GONE);
        }
        // Each page adds 13 to the progress; e.g. index 3 shows 52.
        progressBar.setProgress((currentIndex + 1) * 13);
    }
    
    /** 绑定当前页面的问题 */
    private void bindQuestion(int i){
        tvTitle.setText(questions.get(i).getTitle());
        rbA.setText(questions.get(i).getAnswer_a());
        rbB.setText(questions.get(i).getAnswer_b());
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
