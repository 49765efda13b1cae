/*
 * ListView adapter for the nested replies under a project comment. Each reply renders as avatar,
 * name, relative time and a collapsible text body. getView reuses a recycled row and its tagged
 * holder, otherwise inflates item_project_comment. It then binds the reply at the given position.
 * Rows have no click handling.
 */
package com.peltario.mayiangel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.DateUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.timqi.collapsibletextview.CollapsibleTextView;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.ProjectCommentListBean;
import com.peltario.mayiangel.util.image.AvatarLoadListener;

import java.util.List;

public class InnerCommentListAdapter extends BaseListAdapter<ProjectCommentListBean.BodyBean.DataBean.ZcommentBean> {

    public InnerCommentListAdapter(Context context, List<ProjectCommentListBean.BodyBean.DataBean.ZcommentBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //复用convertView
        final ViewHolder holder;
        // New rows are inflated, bound and scaled once. Their holder is kept as the tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_project_comment, null);
            holder = new ViewHolder(convertView);
            SupportMultipleScreensUtil.scale(convertView); //屏幕适配
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProjectCommentListBean.BodyBean.DataBean.ZcommentBean item = getItem(position);
        Glide.with(context)
                .load("http://cdn.example/" + item.getHeadImage())
                .placeholder(R.drawable.ease_default_avatar)
                .transform(new AvatarLoadListener(context))
                .into(holder.ivUserIcon);
        holder.tvUserName.setText(item.getReal_name());
        // The creation time arrives as a string. It is first parsed to a long by
        // DateUtils.getDateLongByStr and then formatted by UpdatedAtValue as an elapsed-time
        // label.
        holder.tvTime.setText(DateUtils.UpdatedAtValue(DateUtils.getDateLongByStr(item.getCreate_time())));
        // setFullString gives the whole text to the collapsible view, which decides itself whether
        // to show it folded.
        holder.tvCommentContent.setFullString(item.getContent());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment_content)
        CollapsibleTextView tvCommentContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
