/*
 * Shows dynamic messages as rows with sender name, avatar, title, content, relative time and an
 * unread badge. Tapping a row marks the message read and opens an investor or project page.
 * getView binds fields from the item bean and its ext_info, shows the badge only for unread items,
 * and installs a click listener. The listener updates the bean and badge locally, then posts the
 * read mark to me/read/ with the stored user token. getIsproject chooses the target screen.
 * Project pages for comment or reply messages also get a flag to open at the comment area.
 */
package com.peltario.mayiangel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.hyphenate.easeui.utils.DateUtils;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.activity.project.ProjectDetailActivity;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.DynamicListBean;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.image.AvatarLoadListener;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.widget.BadgeView;

import java.util.List;

/**
 * Description: 动态消息列表适配器
 */
public class DynamicListAdapter extends BaseListAdapter<DynamicListBean.BodyBean.DataBean> {

    /**
     * The base adapter keeps context and list, and supplies the inflater, context and getItem that
     * getView uses.
     */
    public DynamicListAdapter(Context context, List<DynamicListBean.BodyBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dynamic, null);
            SupportMultipleScreensUtil.scale(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DynamicListBean.BodyBean.DataBean bean = getItem(position);
        holder.tvUserName.setText(bean.getExt_info().getUsername());
        holder.tvMessageType.setText(bean.getTitle());
        holder.tvMessageContent.setText(bean.getContent());
        // getCreate_at is treated as seconds and multiplied into milliseconds for DateUtils. The
        // long literal keeps an int value from overflowing. For example, 2147484 * 1000 already
        // exceeds the int range.
        holder.tvMessageDate.setText(DateUtils.UpdatedAtValue(bean.getCreate_at() * 1000L));
        Glide
                .with(context)
                .load("http://file.example/" + bean.getExt_info().getUserimg())
                .placeholder(R.drawable.ease_default_avatar)
                .transform(new BitmapTransformation[]{new AvatarLoadListener(context)})
                .into(holder.ivUserIcon);

        // Both branches set visibility so a recycled row never keeps the badge state of its
        // previous item.
        if (bean.isIs_read()) {
            holder.bvNewMessage.setVisibility(View.GONE);
        } else {
            holder.bvNewMessage.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind, so the holder and bean it captures always belong
        // to the item this row currently shows.
        final ViewHolder holderRef = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean and badge are marked read before the request is sent. The row stays
                // read on screen even if the server call fails.
                bean.setIs_read(true);
                holderRef.bvNewMessage.setVisibility(View.GONE);
                markMessageRead(bean.getId());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // isproject 0 opens the investor page with ext_id parsed as an int, so a
                // non-numeric ext_id throws NumberFormatException. 1 opens the project page for
                // target. Any other value only marks the message read.
                switch (bean.getIsproject()) {
                    case 0:
                        intent.setClass(context, InvestorDetailActivity.class);
                        bundle.putInt("investor_id", Integer.parseInt(bean.getExt_id()));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;

                    case 1:
                        intent.setClass(context, ProjectDetailActivity.class);
                        bundle.putInt("project_id", bean.getTarget());
                        // A target_type of comment or reply (评论, 回复) adds need_to_comment_area =
                        // 1. Other strings leave the flag out. A null target_type throws in this
                        // string switch.
                        switch (bean.getTarget_type()) {
                            case "评论":
                            case "回复":
                                bundle.putInt("need_to_comment_area", 1);
                                break;
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * 标记消息已读
     */
    private void markMessageRead(int id) {
        // Posts the message id as a form field with the user_token preference as _token. Both
        // callbacks are empty, so the local read state stays set whatever the server answers.
        HttpUtils.postForm()
                .url(HttpsApiUrl.url + "me/read/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("id", String.valueOf(id))
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
                    @Override
                    public void onResponse(PublicHeadBean publicHeadBean, int id, int status) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {

                    }
                });
    }

    /**
     * Holds the six row views bound through ButterKnife from the ids of item_dynamic.
     */
    static class ViewHolder {
        @BindView(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @BindView(R.id.bv_new_message)
        BadgeView bvNewMessage;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_message_type)
        TextView tvMessageType;
        @BindView(R.id.tv_message_date)
        TextView tvMessageDate;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
