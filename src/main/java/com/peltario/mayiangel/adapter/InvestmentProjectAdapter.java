/*
 * Shows investment projects as list rows with title, tagline, city, end date and three amounts
 * scaled down by ten thousand. getView reuses the ViewHolder stored in the row tag and refills
 * every view from getItem(position). It wires two clicks, each passing the project's id under the
 * key project_id. The whole row opens ProjectDetailActivity. The examine-info text opens
 * MonthlyReportHistoryActivity.
 */
package com.peltario.mayiangel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.DateUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.mine.investor.MonthlyReportHistoryActivity;
import com.peltario.mayiangel.activity.project.ProjectDetailActivity;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.MyInvestmentProjectBean;
import com.peltario.mayiangel.util.image.CircleTransform;

import java.util.List;

/**
 * description: 我投资的项目列表适配器
 */
public class InvestmentProjectAdapter extends BaseListAdapter<MyInvestmentProjectBean.BodyBean.DataBean> {

    public InvestmentProjectAdapter(Context context, List<MyInvestmentProjectBean.BodyBean.DataBean> Lists) {
        super(context, Lists);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Only a fresh row is inflated and scaled. Recycled rows keep the ViewHolder created
            // for them here, so scaling is applied once per row view.
            convertView = inflater.inflate(R.layout.item_investment_project, null);
            SupportMultipleScreensUtil.scale(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MyInvestmentProjectBean.BodyBean.DataBean project = getItem(position);
        holder.tvProjectTitle.setText(project.getName());
        holder.tvProjectDescription.setText(project.getShort_sentence());
        holder.tvProjectLocation.setText(project.getCity());
        // 结束时间以秒为单位，转为毫秒
        holder.tvFinancingTime.setText(DateUtils.getDateCustomStr(project.getEnd_time() * 1000L));
        // Each amount is divided by 10000 before display. For integer values the quotient
        // truncates, so 2500000 shows as 250 and 5000 as 0. The empty string only turns the number
        // into text.
        holder.tvFinancingSum.setText(project.getTarget_investment() / 10000 + "");
        holder.tvInvestmentSum.setText(project.getMoney() / 10000 + "");
        holder.tvValuationSum.setText(project.getAmount() / 10000 + "");
        Glide.with(context).load("http://file.demo-host.example/" + project.getLogo()).transform(new CircleTransform(context)).placeholder(R.drawable.ic_project_placeholder).into(holder.ivProjectIcon);
        // The row listener is set on every bind, so a recycled row always opens the project it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putInt("project_id", project.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // putExtra and the Bundle above both end up as intent extras under project_id, so either
        // activity reads the id the same way. Because this listener makes the inner text view
        // clickable, taps on it go here rather than to the row listener.
        holder.tvExamineProjectInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MonthlyReportHistoryActivity.class);
                intent.putExtra("project_id", project.getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_project_icon)
        ImageView ivProjectIcon;
        @BindView(R.id.tv_project_title)
        TextView tvProjectTitle;
        @BindView(R.id.tv_project_location)
        TextView tvProjectLocation;
        @BindView(R.id.tv_project_description)
        TextView tvProjectDescription;
        @BindView(R.id.tv_investment_sum)
        TextView tvInvestmentSum;
        @BindView(R.id.tv_valuation_sum)
        TextView tvValuationSum;
        @BindView(R.id.tv_financing_sum)
        TextView tvFinancingSum;
        @BindView(R.id.ll_show_number)
        LinearLayout llShowNumber;
        @BindView(R.id.tv_financing_time)
        TextView tvFinancingTime;
        @BindView(R.id.tv_examine_project_info)
        TextView tvExamineProjectInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
