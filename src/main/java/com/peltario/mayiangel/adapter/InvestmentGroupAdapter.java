/*
 * ListView adapter for investment groups. Each row shows name, introduction, member count,
 * founding date and city. getView inflates and scales item_investment_group only when no recycled
 * row is given, keeps the ViewHolder as the row tag, and binds the group at the given position. A
 * tap opens InvestmentGroupDetailActivity with the group id.
 */
package com.peltario.mayiangel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.DateUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.investor.InvestmentGroupDetailActivity;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.InvestmentGroupBean;

import java.util.List;

public class InvestmentGroupAdapter extends BaseListAdapter<InvestmentGroupBean.DataBean> {

    public InvestmentGroupAdapter(Context context, List<InvestmentGroupBean.DataBean> items) {
        super(context, items);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //复用convertView
        final ViewHolder holder;
        // Inflate, scale and bind happen only for brand-new rows. Recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_investment_group, null);
            SupportMultipleScreensUtil.scale(convertView);//屏幕适配
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InvestmentGroupBean.DataBean item = getItem(position);
        holder.tvInvestmentGroupName.setText(item.getInvestorGroupName());
        holder.tvInvestmentGroupIntroduction.setText(item.getInvestorGroupIntroduce());
        // The member count is converted with String.valueOf so that setText treats it as text, not
        // as a resource id.
        holder.tvInvestmentGroupNumberSum.setText(String.valueOf(item.getMemberCount()));
        // The build time is passed to getDateCustomStr as stored, with no unit conversion.
        holder.tvInvestmentGroupDate.setText(DateUtils.getDateCustomStr(item.getInvestorGroupBuildTime()));
        // This reads the city through the nested locale object, so a record whose locale object is
        // null fails here.
        holder.tvInvestmentGroupLocation.setText(item.getInvestorGroupLocaleObject().getCityFirstName());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //投资机构详情页面
                Intent intent = new Intent(context, InvestmentGroupDetailActivity.class);
                // The id travels as a direct extra under "investment_group_id". Because `item` is
                // final and captured per bind, a recycled row opens its current group.
                intent.putExtra("investment_group_id", item.getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_investment_group_name)
        TextView tvInvestmentGroupName;
        @BindView(R.id.tv_investment_group_date)
        TextView tvInvestmentGroupDate;
        @BindView(R.id.tv_investment_group_introduction)
        TextView tvInvestmentGroupIntroduction;
        @BindView(R.id.tv_investment_group_number_sum)
        TextView tvInvestmentGroupNumberSum;
        @BindView(R.id.tv_investment_group_location)
        TextView tvInvestmentGroupLocation;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
