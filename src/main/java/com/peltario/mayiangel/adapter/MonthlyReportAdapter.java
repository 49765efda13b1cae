/*
 * Lists monthly project reports as rows with a round logo, title and description; tapping a row
 * opens its report file in WebViewActivity. getView reuses the ViewHolder kept in the row tag and
 * refills the text. It loads or clears the logo, then replaces the click listener so it points at
 * the current report.
 */
package com.peltario.mayiangel.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.peltario.mayiangel.activity.webview.WebViewActivity;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.LatestMonthlyReportBean;
import com.peltario.mayiangel.util.image.CircleTransform;

import java.util.List;

/**
 * description: 项目月报列表适配器
 */

public class MonthlyReportAdapter extends BaseListAdapter<LatestMonthlyReportBean.BodyBean.DataBean> {

    /**
     * The list passed in goes to BaseListAdapter, which supplies getItem, context and inflater to
     * getView.
     */
    public MonthlyReportAdapter(Context context, List<LatestMonthlyReportBean.BodyBean.DataBean> podcastList) {
        super(context, podcastList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_latest_monthly_report, null);
            SupportMultipleScreensUtil.scale(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LatestMonthlyReportBean.BodyBean.DataBean report = getItem(position);
        holder.tvTitle.setText(report.getTitle());
        holder.tvContent.setText(report.getDescription());
        // With an empty logo no load starts; any pending load is cleared and the image view is emptied.
        if (!TextUtils.isEmpty(report.getLogo())) {
            Glide.with(context).load("http://file.demo-host.example/" + report.getLogo()).transform(new CircleTransform(context)).into(holder.ivIcon);
        } else {
            Glide.clear(holder.ivIcon);
            holder.ivIcon.setImageDrawable(null);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // WebViewActivity receives type 9 and a url built from the same file host prefix
                // used for logos plus getFile_url().
                intent.putExtra("type", 9);
                intent.putExtra("url", "http://file.demo-host.example/" + report.getFile_url());
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    /**
     * Holds the three views found by ButterKnife.bind through
     * MonthlyReportAdapter$ViewHolder_ViewBinding; one instance lives in each row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
