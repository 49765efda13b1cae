/*
 * Shows each group member as a row with avatar and real name, and on tap fetches that member's
 * profile and opens the matching detail screen. getView reuses rows through a ViewHolder kept in
 * the view tag, binds name and avatar, and attaches a click listener that passes the member id to
 * openMemberProfile. openMemberProfile shows a loading indicator and posts the id as JSON to
 * member/info/. Both the success and the error callback hide the indicator. On success, the
 * returned class type and enterpriser type decide which screen, if any, opens.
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
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.entrepreneur.EntrepreneurDetailActivity;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.ChatGroupMemberListBean;
import com.peltario.mayiangel.bean.NewUserInfoBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.util.LoadingHelper;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.image.AvatarLoadListener;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.common.ResponseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 群内成员邀请列表适配器
 */
public class ChatGroupMembersListAdapter extends BaseListAdapter<ChatGroupMemberListBean.DataBean> {

    /**
     * The base adapter keeps context and list, and supplies the inflater, context and getItem that
     * getView uses.
     */
    public ChatGroupMembersListAdapter(Context context, List<ChatGroupMemberListBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no recycled row. The code inflates one, scales it for
        // the screen, and stores the holder in the tag so later reuse skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_group_member_list, null);
            SupportMultipleScreensUtil.scale(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag holds the ViewHolder stored when this row was first inflated in the branch
            // above.
            holder = (ViewHolder) convertView.getTag();
        }

        final ChatGroupMemberListBean.DataBean member = getItem(position);

        holder.invitationTextView.setText(member.getRealName());

        // The avatar URL is the fixed file-host prefix plus getHeadImage. The placeholder shows
        // until loading ends, and AvatarLoadListener is applied as a bitmap transformation.
        Glide
                .with(context)
                .load("http://file.example/" + member.getHeadImage())
                .transform(new BitmapTransformation[]{new AvatarLoadListener(context)})
                .placeholder(R.drawable.ic_test_user_icon)
                .into(holder.invitationImageView);

        // A fresh listener is set on every bind. That way a recycled row opens the member now at
        // this position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMemberProfile(member.getId());
            }
        });

        return convertView;
    }

    private void openMemberProfile(final int memberId) {
        LoadingHelper.showLoading(context);
        JSONObject object = new JSONObject();
        // put cannot fail for an int value. If it did, the catch below would print the trace and
        // no request would be sent.
        try {
            object.put("id", memberId);
            HttpUtils.postString().url(HttpApiUrl.url + "member/info/")
                    .content(object.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewUserInfoBean>(new ResponseParser()) {
                        @Override
                        public void onResponse(NewUserInfoBean newUserInfoBean, int id, int status) {
                            // The indicator is hidden before the data is examined. It therefore
                            // disappears even when getData is null and nothing opens.
                            LoadingHelper.hideLoading(context);
                            NewUserInfoBean.DataBean userData = newUserInfoBean.getData();
                            try {
                                if (userData != null) {
                                    Intent intent = new Intent();
                                    // Example: classType 1 with enterpriserType 1 only shows a
                                    // toast that there is no profile page. classType 2 or higher
                                    // opens the investor screen. classType 1 with enterpriserType
                                    // 2, or classType 0, opens the entrepreneur screen.
                                    int getUserRole = newUserInfoBean.getData().getClassType();
                                    int getEntType = newUserInfoBean.getData().getEnterpriserType();
                                    // 按用户类型跳转到对应的个人主页
                                    if (getUserRole == 1 && getEntType == 1) {
                                        ToastUtils.show(context, "暂无个人主页");
                                    } else if (getUserRole > 1) {
                                        intent.setClass(context, InvestorDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The investor screen gets the id in a Bundle under
                                        // investor_id. The entrepreneur branch below puts it
                                        // directly on the intent under user_id.
                                        bundle.putInt("investor_id", memberId);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else {
                                        intent.setClass(context, EntrepreneurDetailActivity.class);
                                        intent.putExtra("user_id", memberId);
                                        context.startActivity(intent);
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // On failure the indicator is hidden and nothing else happens: no
                            // message is shown and no screen opens.
                            LoadingHelper.hideLoading(context);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife.bind fills both annotated fields from the row view. The holder then lives in the
     * row's tag for as long as the row is reused.
     */
    static class ViewHolder {
        @BindView(R.id.invitation_imageView)
        ImageView invitationImageView;
        @BindView(R.id.invitation_textView)
        TextView invitationTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
