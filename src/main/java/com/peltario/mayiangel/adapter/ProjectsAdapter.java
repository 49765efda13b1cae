/*
 * Shows recommended projects as list rows. Each row gets the project's name, date, summary, city,
 * funding amount, status, view count, round logo and up to three investment-direction tags. Rows
 * are reused through a ViewHolder kept as the view's tag. Tapping a row opens
 * ProjectDetailActivity with the project's id.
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

/***项目列表****/
public class ProjectsAdapter extends BaseListAdapter<RecommendProjectsBean.BodyBean.DataBean> {

    public ProjectsAdapter(Context context, List<RecommendProjectsBean.BodyBean.DataBean> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated, scaled and given a holder only when there is no recycled view. A
        // recycled view already carries its holder in its tag.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_projects, null);
            SupportMultipleScreensUtil.scale(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RecommendProjectsBean.BodyBean.DataBean project = getItem(position);
        holder.tvPjName.setText(project.getName());
        // create_time is in seconds and DateUtils expects milliseconds, so 1500000000 becomes
        // 1500000000000.
        holder.tvPjDate.setText(DateUtils.getDateCustomStr(project.getCreate_time() * 1000L));
        holder.tvPjDescription.setText(project.getShort_sentence());
        holder.tvPjLocation.setText(project.getCity());
        // Dividing by 10000 shows the amount in units of 万 (ten thousand), so a value of 50000
        // reads as 5万.
        holder.tvPjMoney.setText("融资:" + String.valueOf(project.getMoney() / 10000) + "万");
        holder.tvPjStatus.setText(project.getStatus());
        holder.tvViewCount.setText(String.valueOf(project.getView_count()));
        // The logo path is appended to a fixed file host. The placeholder shows until the image
        // loads, and CircleTransform crops it to a circle.
        Glide.with(context).load("http://file.example/" + project.getSmall_logo()).placeholder(R.drawable.ic_project_placeholder).transform(new CircleTransform(context)).into(holder.ivPjIcon);
        String tags = project.getInvest_direction();
        // A recycled row still holds the previous project's tag views. Clearing them first keeps
        // tags from piling up.
        holder.llTagContainer.removeAllViews();
        if (!TextUtils.isEmpty(tags)) {
            // The character class splits on ';', '|' or ','. For example, "AI;教育,医疗|金融" yields
            // four tags.
            final String[] tagsArr = tags.split("[;|,]");
            for (int i = 0; i < tagsArr.length; i++) {
                // Only indexes 0 to 2 are shown, so at most three tags appear. In the four-tag
                // example, 金融 is dropped.
                if (i <= 2) {
                    View tagsView = inflater.inflate(R.layout.layout_project_tag, null);
                    SupportMultipleScreensUtil.scale(tagsView);
                    TextView tvTagName = tagsView.findViewById(R.id.tv_tags_name);
                    tvTagName.setText(tagsArr[i]);
                    holder.llTagContainer.addView(tagsView);
                }
            }
        }
        // The listener is replaced on every bind, so the captured project always matches the data
        // now shown in the row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //转项目详情
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                Bundle dataBundle = new Bundle();
                dataBundle.putInt("project_id", project.getId());
                intent.putExtras(dataBundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from the row's view ids.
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
        @BindView(R.id.tv_view_count)
        TextView tvViewCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
