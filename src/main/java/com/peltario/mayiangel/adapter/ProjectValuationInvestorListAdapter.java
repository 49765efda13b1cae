/*
 * Shows one row per investor with an avatar, a name and a company-plus-position line, and opens
 * that investor's detail screen when the row is tapped. getView reuses recycled rows through a
 * holder kept in the view's tag, and each time rebinds the text, the image and the click listener
 * to the current item.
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
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.ValuationInvestorListBean;
import com.peltario.mayiangel.util.image.AvatarLoadListener;

import java.util.List;

/**
 * 描述：项目估值的投资人列表
 */
public class ProjectValuationInvestorListAdapter extends BaseListAdapter<ValuationInvestorListBean.DataBean.ProjectValuationDOSBean> {


    public ProjectValuationInvestorListAdapter(Context context, List<ValuationInvestorListBean.DataBean.ProjectValuationDOSBean> data) {
        super(context, data);
    }

    /**
     * Inflating with a null parent and scaling happen only for new rows; a reused row gets its
     * holder back from the tag.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_interactive, null);
            SupportMultipleScreensUtil.scale(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ValuationInvestorListBean.DataBean.ProjectValuationDOSBean item = getItem(i);

        holder.tvUserName.setText(item.getRealName());

        // Both parts must be non-empty and are joined with no separator, so company "A" and
        // position "B" show "AB". If either part is empty, a fixed text replaces both.
        if (!TextUtils.isEmpty(item.getCompany()) && !TextUtils.isEmpty(item.getPosition())) {
            holder.tvUserPosition.setText(item.getCompany() + item.getPosition());
        } else {
            holder.tvUserPosition.setText("未填写公司职位");
        }
        // The avatar URL is the fixed host prefix followed by headImage; the placeholder drawable
        // shows while the image loads.
        Glide.with(context)
                .load("http://file.example/" + item.getHeadImage())
                .transform(new AvatarLoadListener(context))
                .placeholder(R.drawable.ic_test_user_icon)
                .into(holder.ivUserIcon);


        // The whole row is the click target. The listener is replaced on every bind, so a recycled
        // row opens the member id of the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看详情
                Intent intent = new Intent();
                intent.setClass(context, InvestorDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("investor_id", item.getMemberId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


        return convertView;
    }


    /**
     * Fields are package-private so the binding class can set them when ButterKnife.bind runs in
     * the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_position)
        TextView tvUserPosition;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
