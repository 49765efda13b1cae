/*
 * Builds one list row per tag group from the TagsBean data. A new row is inflated from
 * item_tas_category, scaled, and given a ViewHolder stored as its tag, while a recycled row is
 * reused as it is. Each item's group name is then matched against the known project tag groups.
 */
package com.peltario.mayiangel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.TagsBean;
import com.peltario.mayiangel.widget.MyGridView;

import java.util.ArrayList;

public class TagsListAdapter extends BaseListAdapter<TagsBean.BodyBean.DataBean> {

    public TagsListAdapter(Context context, ArrayList<TagsBean.BodyBean.DataBean> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tas_category, null);
            SupportMultipleScreensUtil.scale(convertView);
            // The holder is stored as the view's tag so that later calls with this recycled view
            // can fetch it.
            convertView.setTag(new ViewHolder(convertView));
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
        }
        TagsBean.BodyBean.DataBean data = getItem(position);
        // A switch on a String throws NullPointerException if getGroup returns null. A group name
        // matching none of the cases falls through with no action.
        switch (data.getGroup()) {
            case "ProjectCity": //所在地区

                break;
            case "ProjectAge": //成立时间

                break;
            case "ProjectEducation": //大学经历

                break;
            case "ProjectWork": //工作经历

                break;
            case "ProjectProcess": //融资进程

                break;
            case "ProjectOther": //项目特征

                break;
            case "ProjectMoney": //融资金额

                break;
        }
        return convertView;
    }

    /**
     * Holds the row's category title and the grid that lists the category's tags.
     */
    static class ViewHolder {
        @BindView(R.id.tv_category_title)
        TextView tvCategoryTitle;
        @BindView(R.id.mg_tags)
        MyGridView mgTags;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
