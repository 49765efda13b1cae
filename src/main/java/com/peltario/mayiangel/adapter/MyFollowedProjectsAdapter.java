/*
 * Renders the projects the user follows as list rows and lets the user open or unfollow each one.
 * getView reuses a row through the holder stored in its tag, then fills the texts, loads a round
 * logo, rebuilds at most three tag chips and installs two handlers. A tap opens the project detail
 * screen with the project's name and id. A long press asks for confirmation and then calls
 * cancelFollow, which sends a GET request with the project id and the saved user token. Only on
 * status "0" does it call the listener registered through setListener, so the owner learns of a
 * successful unfollow only by that callback.
 */
package com.peltario.mayiangel.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.peltario.mayiangel.activity.project.ProjectDetailActivity;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.bean.RecommendProjectsBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.image.CircleTransform;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;

import java.util.List;

public class MyFollowedProjectsAdapter extends BaseListAdapter<RecommendProjectsBean.BodyBean.DataBean> {

    /**
     * Optional; null until setListener is called, and a successful unfollow is then only toasted.
     */
    private UnfollowListener listener;

    public MyFollowedProjectsAdapter(Context context, List<RecommendProjectsBean.BodyBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated and scaled only when no recycled view is given; storing the holder as
        // the tag lets reused rows skip the id lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_projects, null);
            SupportMultipleScreensUtil.scale(view);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final RecommendProjectsBean.BodyBean.DataBean project = getItem(i);

        holder.tvPjName.setText(project.getName());
        // The timestamp is treated as seconds and turned into milliseconds. The long literal makes
        // the product a long even for an int getter, so 1,500,000,000 seconds becomes
        // 1,500,000,000,000 ms instead of overflowing.
        holder.tvPjDate.setText(DateUtils.getDateCustomStr(project.getCreate_time() * 1000L));
        holder.tvPjDescription.setText(project.getShort_sentence());
        holder.tvPjLocation.setText(project.getCity());
        // The amount is shown in units of ten thousand. With an integer amount the division
        // truncates, so 125000 is shown as 12 followed by the unit sign.
        StringBuilder builder = new StringBuilder("融资:");
        builder
                .append(String.valueOf(project.getMoney() / 10000))
                .append("万");
        holder.tvPjMoney.setText(builder.toString());
        holder.tvPjStatus.setText(project.getStatus());
        holder.tvViewCount.setText(String.valueOf(project.getView_count()));

        // The logo path is appended to a fixed host. The placeholder shows while loading and on a
        // recycled row until the new image arrives, and the circle transform crops the result
        // round.
        Glide
                .with(context)
                .load("http://file.projects.example/" + project.getSmall_logo())
                .placeholder(R.drawable.ic_project_placeholder)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into(holder.ivPjIcon);

        //设置Tag容器
        String tagBeans = project.getInvest_direction();

        // A recycled row still holds the previous item's chips, so they are cleared before any are
        // added.
        holder.llTagContainer.removeAllViews();
        if (!TextUtils.isEmpty(tagBeans)) {
            // Inside the brackets '|' is literal, so the split is on ';', '|' or ','. For example
            // "A;B,C|D" gives four pieces, of which only A, B and C become chips. Empty pieces
            // between separators, as in "A;;B", become empty chips, while trailing empty pieces
            // are dropped by split.
            String[] tempTags = tagBeans.split("[;|,]");

            for (int j = 0; j < tempTags.length; j++) {
                // Only indices 0 to 2 are shown; later pieces are looped over without effect.
                if (j <= 2) {
                    View layout = inflater.inflate(R.layout.layout_project_tag, null);
                    SupportMultipleScreensUtil.scale(layout);
                    TextView tvInboxContent = layout.findViewById(R.id.tv_tags_name);
                    tvInboxContent.setText(tempTags[j]);
                    holder.llTagContainer.addView(layout);
                }

            }
        }

        // The handlers are set again on every bind, so a reused row always acts on the project it
        // currently shows rather than the one it first displayed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder
                        .setTitle("提示")
                        .setMessage("不再关注该项目？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Uses the id of the project captured for this bind.
                                cancelFollow(project.getId());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            // No action is needed here because the dialog dismisses itself when a
                            // button is pressed.
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .create();
                // show() returns the dialog, so touches outside it can be blocked and the user
                // must pick a button.
                builder.show().setCanceledOnTouchOutside(false);
                // Returning true consumes the long press, so the tap handler does not also fire.
                return true;
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives both the display name and the numeric id under these
                // keys.
                bundle.putString("project_name", project.getName());
                bundle.putInt("project_id", project.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Results come back only as toasts plus the listener call. A network failure, a login-required
     * status and any other status each toast and leave the list untouched.
     */
    private void cancelFollow(int projectId) {
        HttpUtils
                .get()
                .url(HttpsApiUrl.url + "project/follow/")
                .addParams("project_id", String.valueOf(projectId))
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        ToastUtils.show(context, "取消关注失败");
                    }

                    @Override
                    public void onResponse(PublicHeadBean publicHeadBean, int id, int status) {
                        // Comparing with the constant first avoids a NullPointerException when the
                        // status code is null. "0" means success, "402001" means the user must log
                        // in, and any other code shows the server's own message.
                        if ("0".equals(publicHeadBean.getHead().get_statuscode())) {
                            ToastUtils.show(context, "取消关注成功");
                            if (listener != null) {
                                listener.onUnfollowed();
                            }
                        } else if ("402001".equals(publicHeadBean.getHead().get_statuscode())) {
                            ToastUtils.show(context, "需要登录");
                        } else {
                            ToastUtils.show(context, publicHeadBean.getHead().get_statusmsg());
                        }
                    }
                });
    }

    /**
     * The fields are filled by ButterKnife.bind, which matches each annotated id in the row view.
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

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setListener(UnfollowListener unfollowListener) {
        this.listener = unfollowListener;
    }

    public interface UnfollowListener {
        void onUnfollowed();
    }
}
