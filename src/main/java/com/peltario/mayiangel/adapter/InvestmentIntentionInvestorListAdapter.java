/*
 * Renders each investor who stated an investment intention as a recycled list row showing name,
 * company and position, investment time and avatar. The subscribed amount appears only on the row
 * whose id matches the int stored under the user_id preference. getView reuses a row's ViewHolder
 * through the view tag and refills every field from getItem(position). It then attaches a click
 * listener that opens InvestorDetailActivity with that member's id. context, inflater and getItem
 * come from BaseListAdapter.
 */
package com.peltario.mayiangel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.DateUtils;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.InvestmentIntentionInvestorListBean;
import com.peltario.mayiangel.util.image.AvatarLoadListener;

import java.util.List;

/**
 * description: 投资意向投资人列表适配器
 */
public class InvestmentIntentionInvestorListAdapter extends BaseListAdapter<InvestmentIntentionInvestorListBean.DataBean.MemberExtDOSBean> {

    public InvestmentIntentionInvestorListAdapter(Context context, List<InvestmentIntentionInvestorListBean.DataBean.MemberExtDOSBean> Lists) {
        super(context, Lists);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_interactive, null);
            SupportMultipleScreensUtil.scale(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final InvestmentIntentionInvestorListBean.DataBean.MemberExtDOSBean member = getItem(position);
        holder.tvUserName.setText(member.getRealName());
        // 只有当前登录用户才显示认购金额
        if (member.getId() == PreferenceUtils.getInt(context, "user_id")) {
            // Integer division truncates to whole units of ten thousand: 125000 becomes 12, and
            // 9999 becomes 0.
            int investMoney = member.getInvestMoney() / 10000;
            holder.tvInvestmentMoney.setVisibility(View.VISIBLE);
            holder.tvInvestmentMoney.setText("认购：" + investMoney + "万元");
        } else {
            // INVISIBLE keeps the amount's space in the layout. Resetting visibility matters
            // because a recycled row may previously have shown the user's own amount.
            holder.tvInvestmentMoney.setVisibility(View.INVISIBLE);
        }

        // Company and position are joined with no separator. The placeholder is used if either one
        // is null or empty.
        if (!TextUtils.isEmpty(member.getCompany()) && !TextUtils.isEmpty(member.getPosition())) {
            holder.tvUserPosition.setText(member.getCompany() + member.getPosition());
        } else {
            holder.tvUserPosition.setText("未填写公司职位");
        }
        holder.tvInvestmentTime.setText(DateUtils.UpdatedAtValue(member.getInvestTime()));
        // Glide cancels any earlier request for the same ImageView, so a recycled row does not
        // finish loading the previous avatar. The placeholder shows until the new image arrives.
        Glide.with(context).load("http://file.demo-host.example/" + member.getHeadImage()).transform(new AvatarLoadListener(context)).placeholder(R.drawable.ic_test_user_icon).into(holder.ivUserIcon);

        // The listener is replaced on every bind, so a recycled row opens the member shown now,
        // not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, InvestorDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("investor_id", member.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_position)
        TextView tvUserPosition;
        @BindView(R.id.tv_investment_time)
        TextView tvInvestmentTime;
        @BindView(R.id.tv_investment_money)
        TextView tvInvestmentMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
