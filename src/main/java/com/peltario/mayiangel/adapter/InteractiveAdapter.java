/*
 * ListView adapter for a list of users. Each row shows avatar, real name and a company/position
 * line. getView reuses recycled rows through the tagged ViewHolder and binds the item at the given
 * position. A click routes on the user's classType and enterpriserType to the entrepreneur detail
 * page, the investor detail page, or a toast when the user has no profile to open.
 */
package com.peltario.mayiangel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.entrepreneur.EntrepreneurDetailActivity;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.InteractiveUserBean;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.image.AvatarLoadListener;

import java.util.List;

public class InteractiveAdapter extends BaseListAdapter<InteractiveUserBean.DataBean> {

    public InteractiveAdapter(Context context, List<InteractiveUserBean.DataBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //复用convertView
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_interactive, null);
            SupportMultipleScreensUtil.scale(convertView);//屏幕适配
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InteractiveUserBean.DataBean item = getItem(position);
        holder.tvUserName.setText(item.getRealName());
        String company = item.getCompany();
        String position1 = item.getPosition();
        // Picks the subtitle from whichever parts exist. Both empty gives a placeholder text. Only
        // position, or only company, shows that value alone. Both present are joined with three
        // spaces, for example "Acme   CEO".
        if (TextUtils.isEmpty(company) && TextUtils.isEmpty(position1)) {
            holder.tvUserPosition.setText("暂未填写公司职位");
        } else if (TextUtils.isEmpty(company)) {
            holder.tvUserPosition.setText(position1);
        } else if (TextUtils.isEmpty(position1)) {
            holder.tvUserPosition.setText(company);
        } else {
            holder.tvUserPosition.setText(company + "   " + position1);
        }
        Glide.with(context)
                .load("http://cdn.example/" + item.getHeadImage())
                .transform(new AvatarLoadListener(context))
                .placeholder(R.drawable.ic_test_user_icon)
                .into(holder.ivUserIcon);
        // Reads the types from the captured item at click time, so the routing follows this row's
        // current record.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int classType = item.getClassType();
                int enterpriserType = item.getEnterpriserType();
                int id = item.getId();
                // classType 1 with enterpriserType 1 is handled first and never reaches the detail
                // pages.
                if (classType == 1 && enterpriserType == 1) {
                    ToastUtils.show(context, "该用户还未选择身份，暂无个人主页");
                } else {
                    // enterpriserType 3 wins over classType. For example, classType 1 with
                    // enterpriserType 3 opens the entrepreneur page.
                    if (enterpriserType > 1) {
                        if (enterpriserType == 3) {
                            //创业者详情页面
                            openEntrepreneurDetail(id);
                        } else if (classType == 2
                                || classType == 4
                                || classType == 5) {
                            // Other enterpriserType values above 1 fall back to the same classType
                            // test as the lower branch: only 2, 4 or 5 opens the investor page.
                            openInvestorDetail(id);
                        } else {
                            ToastUtils.show(context, "该用户未认证，暂无个人主页");
                        }
                    } else if (classType == 2
                            || classType == 4
                            || classType == 5) {
                        openInvestorDetail(id);
                    } else {
                        ToastUtils.show(context, "该用户未认证，暂无个人主页");
                    }
                }
                // Logged after every branch, including the toast cases.
                Log.i("SSS", "classType: " + classType + ", enterpriserType: " + enterpriserType);
            }
        });
        return convertView;
    }

    /**
     * The investor page gets the id inside a Bundle under "investor_id".
     */
    private void openInvestorDetail(int id) {
        Intent intent2 = new Intent();
        intent2.setClass(context, InvestorDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("investor_id", id);
        intent2.putExtras(bundle);
        context.startActivity(intent2);
    }

    /**
     * The entrepreneur page gets the id as a direct extra under "user_id". Both forms end up in
     * the same intent extras.
     */
    private void openEntrepreneurDetail(int id) {
        Intent intent3 = new Intent();
        intent3.setClass(context, EntrepreneurDetailActivity.class);
        intent3.putExtra("user_id", id);
        context.startActivity(intent3);
    }

    static class ViewHolder {
        @BindView(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_position)
        TextView tvUserPosition;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
