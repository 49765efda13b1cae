/*
 * Renders the user's released projects as list rows with a coloured process badge. It reuses rows
 * through a tag-stored holder and fills the same texts, round logo and up to three tag chips as
 * the followed-projects list, but shows no date and has no long-press action. A tap opens the
 * detail screen with only the project id, unless the first segment of the process string equals
 * "已下线", in which case a toast is shown instead. No network calls are made here.
 */
package com.peltario.mayiangel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.project.ProjectDetailActivity;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.RecommendProjectsBean;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.image.CircleTransform;

import java.util.List;

public class MyReleasedProjectsAdapter extends BaseListAdapter<RecommendProjectsBean.BodyBean.DataBean> {

    public MyReleasedProjectsAdapter(Context context, List<RecommendProjectsBean.BodyBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // A new row is inflated and scaled only when no recycled view is offered; reuse reads
            // the holder back from the tag.
            view = inflater.inflate(R.layout.item_released_projects, null);
            SupportMultipleScreensUtil.scale(view);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final RecommendProjectsBean.BodyBean.DataBean project = getItem(i);

        holder.tvPjName.setText(project.getName());
        holder.tvPjDescription.setText(project.getShort_sentence());
        holder.tvPjLocation.setText(project.getCity());
        // The amount is shown in units of ten thousand, so an integer 250000 is shown as 25.
        StringBuilder builder = new StringBuilder("融资:");
        builder
                .append(String.valueOf(project.getMoney() / 10000))
                .append("万");
        holder.tvPjMoney.setText(builder.toString());
        holder.tvPjStatus.setText(project.getStatus());
        holder.tvViewCount.setText(String.valueOf(project.getView_count()));

        Glide
                .with(context)
                .load("http://file.projects.example/" + project.getSmall_logo())
                .placeholder(R.drawable.ic_project_placeholder)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into(holder.ivPjIcon);

        //设置Tag容器
        String tagBeans = project.getInvest_direction();

        // Old chips from a recycled row are removed before the new item's tags are added.
        holder.llTagContainer.removeAllViews();
        if (!TextUtils.isEmpty(tagBeans)) {
            // The split is on ';', '|' or ',', and only the first three pieces become chips.
            String[] tempTags = tagBeans.split("[;|,]");

            for (int j = 0; j < tempTags.length; j++) {
                if (j <= 2) {
                    View layout = inflater.inflate(R.layout.layout_project_tag, null);
                    SupportMultipleScreensUtil.scale(layout);
                    TextView tvInboxContent = layout.findViewById(R.id.tv_tags_name);
                    tvInboxContent.setText(tempTags[j]);
                    holder.llTagContainer.addView(layout);
                }

            }
        }

        // The process string is split on ':' into label, background hex and text hex. For example
        // "Label: 3A8EE6 : FFFFFF" shows "Label" on #3A8EE6 with #FFFFFF text. Fewer than three
        // parts throws ArrayIndexOutOfBoundsException, and a non-hex colour makes parseColor throw
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(project.getProcess())) {
            String[] tmp = project.getProcess().split(":");
            holder.tvPjProcess.setVisibility(View.VISIBLE);
            holder.tvPjProcess.setText(tmp[0]);
            String bgColor = "#" + tmp[1].trim();
            String textColor = "#" + tmp[2].trim();
            // The cast requires the badge background to be a GradientDrawable. mutate gives this
            // view its own drawable state, so recolouring one row does not recolour other views
            // that share the same background resource.
            GradientDrawable drawable = (GradientDrawable) holder.tvPjProcess.getBackground().mutate();
            drawable.setColor(Color.parseColor(bgColor));
            holder.tvPjProcess.setTextColor(Color.parseColor(textColor));
        } else {
            // Without a process value the badge is cleared and hidden, so a reused row cannot keep
            // the previous item's badge.
            holder.tvPjProcess.setText("");
            holder.tvPjProcess.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.i("SSS", "onClick: " + project.getProcess());
                // The check repeats the split at tap time on the captured project; only the label
                // segment is compared.
                if (!TextUtils.isEmpty(project.getProcess()) && project.getProcess().split(":")[0].equals("已下线")) {
                    ToastUtils.show(context, "该项目已下线");
                } else {
                    Intent intent = new Intent(context, ProjectDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Unlike the followed list, only the id is passed to the detail screen.
                    bundle.putInt("project_id", project.getId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * Holder fields are filled by ButterKnife.bind from the matching ids in the row view.
     */
    static class ViewHolder {
        @BindView(R.id.iv_pj_icon)
        ImageView ivPjIcon;
        @BindView(R.id.tv_pj_name)
        TextView tvPjName;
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
        @BindView(R.id.tv_pj_process)
        TextView tvPjProcess;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
