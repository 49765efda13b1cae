/*
 * Builds investor list rows showing name, company with position, introduction, follow count,
 * invested count, up to three direction tags and an avatar. getView reuses the ViewHolder stored
 * in the row tag and refills every view from getItem(position). It rebuilds the tag views inside
 * llTagContainer, then sets a click listener that opens InvestorDetailActivity with the investor's
 * member id.
 */
package com.peltario.mayiangel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.NewInvestorListBean;
import com.peltario.mayiangel.util.image.AvatarLoadListener;

import java.util.List;

/**
 * description: 投资人列表适配器
 */
public class InvestorsAdapter extends BaseListAdapter<NewInvestorListBean.DataBean> {

    public InvestorsAdapter(Context context, List<NewInvestorListBean.DataBean> Lists) {
        super(context, Lists);
    }

    /**
     * A new builder is created in each getView call that has a company, and it is read only within
     * that same call, so no text carries from one row to the next.
     */
    private StringBuilder positionBuilder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_investors, null);
            SupportMultipleScreensUtil.scale(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewInvestorListBean.DataBean investor = getItem(position);
        holder.tvUserName.setText(investor.getRealName());
        // With a company, the line is the company, four spaces, then the position if present; for
        // example, Acme and CEO give "Acme    CEO". Without a company the line is blank, even when
        // a position is set.
        if (!TextUtils.isEmpty(investor.getCompany())) {
            positionBuilder = new StringBuilder(investor.getCompany());
            positionBuilder.append("    ");
            if (!TextUtils.isEmpty(investor.getPosition())) {
                positionBuilder.append(investor.getPosition());
            }
            holder.tvUserPosition.setText(positionBuilder.toString());
        } else {
            holder.tvUserPosition.setText("");
        }
        // Only null falls back to the placeholder; an empty introduction shows as empty text.
        holder.tvUserDescription.setText((investor.getIntroduction() != null ? investor.getIntroduction() : "暂未填写个人简介"));
        holder.tvLikeNum.setText(String.valueOf(investor.getFollowCount()));
        holder.tvInvestmentNum.setText(String.valueOf(investor.getInvestedNum()));

        String tags = investor.getDirection();
        if (!TextUtils.isEmpty(tags)) {
            holder.llTagContainer.setVisibility(View.VISIBLE);
            // The class [;|,] splits on semicolon, pipe or comma, so "AI;Health,Fintech|Edu"
            // yields four names. split drops trailing empty parts but keeps inner ones, such as
            // the empty part in "a;;b".
            String[] tagsName = tags.split("[;|,]");
            // A recycled row still holds the previous investor's tags, so these are removed before
            // new ones are added. When direction is empty, the old tags stay in place, but the
            // container is hidden.
            holder.llTagContainer.removeAllViews();

            // 最多显示三个标签
            for (int i = 0; i < tagsName.length; i++) {
                // Only indices 0, 1 and 2 get an inflated tag view; later names are skipped.
                if (i <= 2) {
                    View tagView = inflater.inflate(R.layout.layout_project_tag, null);
                    SupportMultipleScreensUtil.scale(tagView);
                    TextView tvTagsName = tagView.findViewById(R.id.tv_tags_name);
                    tvTagsName.setText(tagsName[i]);
                    holder.llTagContainer.addView(tagView);
                }
            }

        } else {
            holder.llTagContainer.setVisibility(View.GONE);
        }
        Glide.with(context).load("http://file.demo-host.example/" + investor.getHeadImage()).placeholder(R.drawable.ease_default_avatar).transform(new AvatarLoadListener(context)).into(holder.ivUserIcon);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InvestorDetailActivity.class);
                final Bundle bundle = new Bundle();
                // The id sent is getMemberId(), passed under investor_id, the same key
                // InvestmentIntentionInvestorListAdapter uses.
                bundle.putInt("investor_id", investor.getMemberId());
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
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.tv_user_description)
        TextView tvUserDescription;
        @BindView(R.id.ll_tag_container)
        LinearLayout llTagContainer;
        @BindView(R.id.tv_investment_num)
        TextView tvInvestmentNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
