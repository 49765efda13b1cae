/*
 * ListView adapter that turns each recommended-project record into one row. A row shows logo,
 * name, date, summary, city, funding amount, status, counters and up to three tags. getView reuses
 * a recycled row and its tagged ViewHolder when one is given, then fills every field from the item
 * at that position. Tapping a row opens ProjectDetailActivity with the project id. `inflater`,
 * `context` and `getItem` come from BaseListAdapter.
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
import com.hyphenate.easeui.utils.DateUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.project.ProjectDetailActivity;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.RecommendProjectsBean;
import com.peltario.mayiangel.util.image.CircleTransform;

import java.util.List;

public class FeaturedAdapter extends BaseListAdapter<RecommendProjectsBean.BodyBean.DataBean> {

    public FeaturedAdapter(Context context, List<RecommendProjectsBean.BodyBean.DataBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //复用convertView
        final ViewHolder holder;
        // A null convertView means nothing can be recycled. The row is inflated and scaled once,
        // and its holder is stored as the view tag so later calls can skip findViewById.
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout params from XML are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.item_featured, null);
            SupportMultipleScreensUtil.scale(convertView);//屏幕适配
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each call, so a recycled row never shows stale values from its
        // previous item.
        final RecommendProjectsBean.BodyBean.DataBean item = getItem(position);
        holder.tvPjName.setText(item.getName());
        holder.tvPjDescription.setText(item.getShort_sentence());
        holder.tvPjLocation.setText(item.getCity());
        // The timestamp is multiplied by 1000 because the record stores it in seconds. The long
        // literal keeps the product from overflowing int; for example 1500000000 becomes
        // 1500000000000 ms.
        holder.tvPjDate.setText(DateUtils.getDateCustomStr(item.getCreate_time() * 1000L));
        StringBuilder sb = new StringBuilder();
        sb.append("融资:");
        // Divides the funding amount by 10000 so it reads in units of 万 (ten thousand).
        sb.append(String.valueOf(item.getMoney()/10000));
        sb.append("万");
        holder.tvPjMoney.setText(sb.toString());
        holder.tvPjStatus.setText(item.getStatus());
        holder.tvEyeNum.setText(String.valueOf(item.getView_count()));
        holder.tvCommentNum.setText(String.valueOf(item.getComment_num()));
        holder.tvLikeNum.setText(String.valueOf(item.getUp_count()));
        // The placeholder stays visible until the logo loads. CircleTransform crops it to a
        // circle.
        Glide.with(context)
                .load("http://cdn.example/" + item.getSmall_logo())
                .placeholder(R.drawable.ic_project_placeholder)
                .transform(new CircleTransform(context))
                .into(holder.ivPjIcon);
        // 处理小标签
        String tagNames = item.getInvest_direction();
        // 防止加载多个相同布局
        holder.llTagContainer.removeAllViews();
        // A null or empty direction string leaves the cleared container with no tags.
        if (!TextUtils.isEmpty(tagNames)) {
            // The character class splits on ';', '|' or ','. For example, "AI;教育,医疗|金融" yields
            // four names.
            String[] name = tagNames.split("[;|,]");
            for (int i = 0; i < name.length; i++) {
                // Only indexes 0 to 2 become tag views, so the example above shows three tags and
                // drops "金融". Later names are looped over but ignored.
                if (i <= 2) {
                    View tagItem = inflater.inflate(R.layout.layout_project_tag, null);
                    SupportMultipleScreensUtil.scale(tagItem);
                    ((TextView)tagItem.findViewById(R.id.tv_tags_name)).setText(name[i]);
                    holder.llTagContainer.addView(tagItem);
                }
            }
        }

        // The listener is replaced on every bind, so the final `item` it captures is always the
        // row's current record, not the one it showed before recycling.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //项目详情页面
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("project_id", item.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds direct references to the row's views. It lives as the row's tag and is filled by
     * ButterKnife.bind through the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.iv_pj_icon)
        ImageView ivPjIcon;
        @BindView(R.id.tv_pj_name)
        TextView tvPjName;
        @BindView(R.id.tv_pj_date)
        TextView tvPjDate;
        @BindView(R.id.tv_pj_description)
        TextView tvPjDescription;
        @BindView(R.id.tv_pj_location)
        TextView tvPjLocation;
        @BindView(R.id.tv_pj_money)
        TextView tvPjMoney;
        @BindView(R.id.tv_pj_status)
        TextView tvPjStatus;
        @BindView(R.id.ll_tag_container)
        LinearLayout llTagContainer;
        @BindView(R.id.tv_eye_num)
        TextView tvEyeNum;
        @BindView(R.id.iv_like_up)
        ImageView ivLikeUp;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.ll_like_up)
        LinearLayout llLikeUp;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
