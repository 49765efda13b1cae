/*
 * Fills a ListView row for each project comment and handles the actions on it: opening the
 * commenter's profile, liking, and replying. getView reuses recycled rows through a ViewHolder
 * stored as the row's tag, then rebinds every view and listener to the current item, so nothing
 * from the row's previous item may be left showing. Liking posts to the server and, on success,
 * updates the item, and also the row's views if the row still shows that item; the like icon's tag
 * carries that identity. Replies go through replyToComment, which checks the cached user type and
 * stored flags before opening the reply screen with the item's data.
 */
package com.peltario.mayiangel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.DateUtils;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.timqi.collapsibletextview.CollapsibleTextView;
import com.peltario.mayiangel.MyApplication;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.activity.login.LoginActivity;
import com.peltario.mayiangel.activity.project.ProjectCommentActivity;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.ProjectCommentListBean;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.LogUtils;
import com.peltario.mayiangel.util.SpannableUtils;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.image.AvatarLoadListener;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;

import java.util.List;

public class ProjectCommentAdapter extends BaseListAdapter<ProjectCommentListBean.BodyBean.DataBean> {

    /**
     * Read from preferences once, in the constructor. The like and reply paths both treat -1 as
     * logged out, and a change of login state is only seen by a newly created adapter.
     */
    private int userType;

    public ProjectCommentAdapter(Context context, List<ProjectCommentListBean.BodyBean.DataBean> data) {
        super(context, data);
        userType = PreferenceUtils.getInt(context, "user_type");
    }

    /**
     * i and item are captured by the anonymous listeners below, which is why both are final.
     */
    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent ignores the parent's layout parameters. Scaling happens
            // only here, once for each newly created row, and not when a row is reused.
            convertView = inflater.inflate(R.layout.item_project_detail_comment, null);
            SupportMultipleScreensUtil.scale(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProjectCommentListBean.BodyBean.DataBean item = getItem(i);

        // The avatar URL is the fixed host prefix followed by the stored head_image path; the
        // placeholder shows while the image loads.
        Glide.with(context)
                .load("http://file.example/" + item.getHead_image())
                .placeholder(R.drawable.ease_default_avatar)
                .transform(new AvatarLoadListener(context))
                .into(holder.ivUserIcon);

        // Set again on every bind, so a tap opens the profile of the member now shown in the row,
        // not one from an earlier binding.
        holder.ivUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看详情
                Intent intent = new Intent(context, InvestorDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("investor_id", item.getMember_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


        holder.ivUserName.setText(item.getReal_name());
        holder.tvLikeUpNum.setText(String.valueOf(item.getUp_num()));
        holder.tvCommentContent.setFullString(item.getContent());

        // Converts create_time from seconds to milliseconds. The long literal keeps the product in
        // long arithmetic: 2,200,000 seconds becomes 2,200,000,000 ms, which would overflow int
        // multiplication if both operands were int.
        holder.tvTime.setText(DateUtils.UpdatedAtValue(item.getCreate_time() * 1000L));
        // The count covers all replies, for example "(5)", even though at most two are listed
        // below. getZcomment must not return null here or in the code that follows.
        holder.tvCommentNum.setText("(" + item.getZcomment().size() + ")");

        Log.i("DDD", "getView: " + item.getIsUp());

        // The tag records which item this recycled row now displays; likeComment compares it with
        // its own item before changing the views.
        holder.ivLikeUp.setTag(item);
        // From here on, selected mirrors isUp, and likeComment checks it to ignore a second
        // successful like.
        if (item.getIsUp() == 1) {
            holder.ivLikeUp.setImageResource(R.drawable.ic_project_comment_like_up_click);
            item.setSelected(true);
        } else {
            holder.ivLikeUp.setImageResource(R.drawable.ic_project_comment_like_up);
            item.setSelected(false);
        }


        if (item.getZcomment().size() != 0) {
            holder.llZcomment.setVisibility(View.VISIBLE);
            // A recycled row still holds the reply views of its previous item, so those are
            // removed before new ones are added.
            holder.llCommentContainer.removeAllViews();
            for (int k = 0; k < item.getZcomment().size(); k++) {
                // Only the first two replies are considered. A reply with an empty name or content
                // is inflated but not added, and no later reply takes its place, so fewer than two
                // lines may show even when more replies exist.
                if (k == 2) {
                    break;
                }
                View commentView = inflater.inflate(R.layout.layout_project_z_comment_text, null);
                SupportMultipleScreensUtil.scale(commentView);

                TextView tvComment = commentView.findViewById(R.id.tv_comment);

                final ProjectCommentListBean.BodyBean.DataBean.ZcommentBean bean = item.getZcomment().get(k);

                String userName = bean.getReal_name();
                String userContent = bean.getContent();

                // Example: name "Li" and content "ok" give "Li : ok". The span covers characters 0
                // to 2, so only the name is blue and clickable, and tapping it toasts the name.
                String content = userName + " : " + userContent;
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userContent)) {
                    tvComment.setText(SpannableUtils.makeClickable(new SpannableUtils.ClickSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(context.getResources().getColor(R.color.main_blue));
                        }

                        @Override
                        public void onClick(View widget) {
                            ToastUtils.show(context, bean.getReal_name());
                        }
                    }, content, 0, userName.length()));
                    // Without LinkMovementMethod the TextView would not deliver taps to the
                    // clickable span.
                    tvComment.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.llCommentContainer.addView(commentView);
                }


            }

            // Example: 5 replies show two lines plus "查看全部5条回复"; with exactly 2 the link is
            // hidden. Visibility is set in both branches because the row may have shown the link
            // for a previous item.
            if (item.getZcomment().size() > 2) {
                holder.tvGoCommentDetail.setVisibility(View.VISIBLE);
                holder.tvGoCommentDetail.setText("查看全部" + item.getZcomment().size() + "条回复");
            } else {
                holder.tvGoCommentDetail.setVisibility(View.GONE);
            }

        } else {
            holder.llZcomment.setVisibility(View.GONE);
        }

        // holder is assigned in two branches, so the anonymous listener cannot capture it
        // directly; this final copy can.
        final ViewHolder finalHolder1 = holder;
        holder.llClickUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap sends the user to the login screen instead of posting the like.
                if (userType != -1) {
                    likeComment(item, finalHolder1.ivLikeUp, finalHolder1.tvLikeUpNum, i);
                } else {
                    ToastUtils.show(context, "需要登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        // The reply button, the reply area and the comment text all lead to the same permission
        // checks in replyToComment.
        holder.tvRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyToComment(item);
            }
        });

        holder.llZcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyToComment(item);
            }
        });

        holder.tvCommentContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyToComment(item);
            }
        });

        return convertView;
    }


    /**
     * Fields are package-private so the binding class can assign them when ButterKnife.bind runs
     * in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @BindView(R.id.iv_user_name)
        TextView ivUserName;
        @BindView(R.id.iv_like_up)
        ImageView ivLikeUp;
        @BindView(R.id.tv_like_up_num)
        TextView tvLikeUpNum;
        @BindView(R.id.tv_comment_content)
        CollapsibleTextView tvCommentContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_repeat)
        TextView tvRepeat;
        @BindView(R.id.ll_zcomment)
        LinearLayout llZcomment;
        @BindView(R.id.ll_comment_container)
        LinearLayout llCommentContainer;
        @BindView(R.id.tv_go_comment_detail)
        TextView tvGoCommentDetail;
        @BindView(R.id.ll_click_up)
        LinearLayout llClickUp;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Posts the stored token and the comment id; the views passed in are the row's like icon and
     * count at bind time. On status "0" for an item not yet selected, the item is marked liked and
     * one is added, so up_num 4 becomes 5. If the item is already selected nothing changes, so
     * repeated taps do not raise the count. The views are updated only while the icon's tag still
     * points at this item, because the row may have been recycled for another comment before the
     * response arrived. The item itself is updated either way, so a later getView shows the new
     * state.
     */
    private void likeComment(final ProjectCommentListBean.BodyBean.DataBean item, final ImageView ivLikeUp, final TextView tvLikeUpNum, final int i) {
        Log.i("SSS", "upComment: " + item.getId());
        HttpUtils.post()
                .url(HttpsApiUrl.url + "comment/up/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("id", String.valueOf(item.getId()))
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {

                    @Override
                    public void onResponse(PublicHeadBean publicHeadBean, int id, int status) {
                        // Calling equals on the literal means a null status code does not throw;
                        // it falls through to the last branch.
                        if ("0".equals(publicHeadBean.getHead().get_statuscode())) {
                            if (!item.isSelected()) {
                                if (ivLikeUp.getTag() == item) {
                                    ivLikeUp.setImageResource(R.drawable.ic_project_comment_like_up_click);
                                }

                                int num = item.getUp_num() + 1;
                                if (ivLikeUp.getTag() == item) {
                                    tvLikeUpNum.setText(String.valueOf(num));
                                }
                                item.setIsUp(1);
                                item.setUp_num(num);
                                item.setSelected(true);
                            }
                        } else if ("402001".equals(publicHeadBean.getHead().get_statuscode())) {
                            ToastUtils.show(context, "需要登录");
                        } else {
                            ToastUtils.show(context, publicHeadBean.getHead().get_statusmsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        ToastUtils.show(context, "点赞失败，请检查网络");
                    }
                });
    }


    /**
     * userType is the cached value, while is_my_project and investor_Status are read from
     * preferences on every call. Type 1 may reply only when investor_Status is true, and otherwise
     * gets the verification dialog. Type 2 may reply only when is_my_project is 1. A value of -1
     * is sent to login, and any other value does nothing because the switch has no default.
     */
    private void replyToComment(ProjectCommentListBean.BodyBean.DataBean item) {
        int is_my_project = PreferenceUtils.getInt(context, "is_my_project");
        LogUtils.logInfo("SSS", "该项目是否是我的项目 " + is_my_project);
        switch (userType) {
            case -1:
                ToastUtils.show(context, "需要登录");
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
            //投资人
            case 1:
                boolean investorStatus = PreferenceUtils.getBoolean(context, "investor_Status");
                if (investorStatus) {
                    openReplyActivity(item);
                } else {
                    MyApplication.getInstance().showAuthenticateDialog(context, "投资人认证之后，您才可以回复评论");
                }

                break;
            //创业者
            case 2:
                if (is_my_project == 1) {
                    openReplyActivity(item);
                } else {
                    ToastUtils.show(context, "您不能回复他人的创业项目");
                }
                break;
        }
    }

    /**
     * Unlike getView, this passes the avatar as a full URL and passes create_time unconverted, in
     * seconds. The like list and reply list go in as Serializable extras. The bundle keys must
     * match the ones the receiving activity reads.
     */
    private void openReplyActivity(ProjectCommentListBean.BodyBean.DataBean item) {
        Intent intent = new Intent(context, ProjectCommentActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("user_icon", "http://file.example/" + item.getHead_image());
        bundle.putInt("id", item.getId());
        bundle.putString("real_name", item.getReal_name());
        bundle.putString("content", item.getContent());
        bundle.putLong("time", item.getCreate_time());
        bundle.putInt("like_num", item.getUp_num());
        bundle.putInt("is_like", item.getIsUp());
        bundle.putSerializable("up_list", item.getHeadList());
        bundle.putSerializable("comment_list", item.getZcomment());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


}
