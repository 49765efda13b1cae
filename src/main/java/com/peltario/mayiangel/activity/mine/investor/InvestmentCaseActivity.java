/*
 * Edits a list of free-text investment cases shown as views in a FlowLayout and returns it through
 * EventBus. initData loads the previous list from a comma-separated extra, and the add button
 * takes the text field; both go through addCase, which rejects empty or duplicate text. The views
 * themselves hold the list: a long press asks for confirmation and removes one view. submitCases
 * reads the remaining texts back, joins them with commas, posts an InvestmentCaseEvent and
 * finishes, while the no-project option posts an empty string instead.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.event.InvestmentCaseEvent;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.FlowLayout;

import org.greenrobot.eventbus.EventBus;

public class InvestmentCaseActivity extends CommonActivity {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_completed)
    Button btnCompleted;
    @BindView(R.id.tv_no_investment_project)
    TextView tvNoInvestmentProject;
    @BindView(R.id.fl_container)
    FlowLayout flContainer;

    /**
     * 已添加的投资案例，以逗号分隔
     */
    private StringBuilder selectedCases = new StringBuilder();

    private Context context;
    private LayoutInflater inflater;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_investment_case;
    }

    @Override
    protected void initView() {
        context = this;
        inflater = LayoutInflater.from(context);
        setupTitleBar(true,"投资案例",true,false,"");
    }

    @Override
    protected void initData() {
        String investment_case = getIntent().getStringExtra("last_time_investment_case");
        // A missing or empty extra leaves the list empty; "a,b" adds two cases, and a repeated
        // entry is refused with a toast, like a typed duplicate.
        if (TextUtils.isEmpty(investment_case)) return;
        String[] investmentCases = investment_case.split(",");
        if (investmentCases.length == 0) return;
        for (int i = 0; i < investmentCases.length; i++) {
            addCase(investmentCases[i]);
        }

    }


    @OnClick
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_no_investment_project:
                // The empty string tells the receiver there is no case; this finishes without
                // looking at the list.
                EventBus.getDefault().post(new InvestmentCaseEvent(""));
                finish();
                break;
            case R.id.btn_add:
                content = etContent.getText().toString();
                // The text field is cleared only when the case is added, so rejected text stays in
                // place for editing.
                addCase(content);
                break;
            case R.id.btn_completed:
                submitCases();
                break;
        }
    }

    /**
     * 当完成后，提交案例
     */
    private void submitCases() {
        // Cleared first so that repeated taps, e.g. after the empty-list toast, do not pile up
        // text; cases "A" and "B" give "A,B," and then "A,B".
        selectedCases.setLength(0);
        for (int i = 0; i < flContainer.getChildCount(); i++) {
            TextView items_name = flContainer.getChildAt(i).findViewById(R.id.tv_items_name);
            selectedCases.append(items_name.getText().toString()+",");
        }

        if (TextUtils.isEmpty(trimTrailingComma(selectedCases))){
            ToastUtils.show(context,"未添加任何投资案例");
        }else {//如果不为空，就发送事件
            EventBus.getDefault().post(new InvestmentCaseEvent(trimTrailingComma(selectedCases)));
            finish();
        }
    }

    /**
     * 移除尾部的分隔符
     */
    private String trimTrailingComma(StringBuilder selectedCases) {
        String content = selectedCases.toString();
        if (!TextUtils.isEmpty(selectedCases.toString())) {
            content = selectedCases.toString().substring(0, selectedCases.toString().length() - 1);
        }
        return content;
    }

    /**
     * Empty text only shows a toast. Otherwise the text is checked against the views' labels, and
     * each new view gets its own long-press dialog, which removes exactly that view.
     */
    private void addCase(String investmentCase) {
        if (TextUtils.isEmpty(investmentCase)){
            ToastUtils.show(context,"输入内容不能为空");
        }else {
            if (isCaseExists(investmentCase)){
                ToastUtils.show(context,"添加案例已存在");
            }else {
                final View inflate = inflater.inflate(R.layout.item_investment_case, null);
                SupportMultipleScreensUtil.scale(inflate);
                TextView items_name = inflate.findViewById(R.id.tv_items_name);
                items_name.setText(investmentCase);
                flContainer.addView(inflate);

                inflate.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("提示")
                                .setMessage("是否删除该投资案例？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        flContainer.removeView(inflate);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create();
                        // show() builds and shows the dialog, and touching outside it does not
                        // dismiss it.
                        builder.show().setCanceledOnTouchOutside(false);
                        // Returning false leaves the long press unconsumed; no click listener is
                        // set on this view.
                        return false;
                    }
                });
                etContent.setText("");
            }
        }

    }

    /**
     * 判断案例是否已经存在
     */
    private boolean isCaseExists(String investmentCase) {
        // Exact, case-sensitive comparison against each shown label, so "A" and "a" count as
        // different cases.
        boolean isExists = false;
        for (int i = 0; i < flContainer.getChildCount(); i++) {
            TextView textView = flContainer.getChildAt(i).findViewById(R.id.tv_items_name);
            String content = textView.getText().toString();
            if (investmentCase.equals(content)) {
                isExists = true;
                break;
            }
        }
        return isExists;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and the @OnClick handler after super.onCreate.
        ButterKnife.bind(this);
    }
}
