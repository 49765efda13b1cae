/*
 * Shows tag entries (DataBean) as single-line rows, with the selected flag kept on each item.
 * selectItem and clearSelection update the flags on all items and then call notifyDataSetChanged,
 * so getView redraws the rows. getView recycles row views through a tagged ViewHolder and changes
 * only the title text and its color; the bound image view is left as inflated.
 */
package com.peltario.mayiangel.widget.stickyheaderlistview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.bean.TagsBean;

import java.util.List;

/**
 * 单行筛选
 */
public class FilterOneAdapter extends BaseListAdapter<TagsBean.BodyBean.DataBean> {

    public FilterOneAdapter(Context context, List<TagsBean.BodyBean.DataBean> list) {
        super(context, list);
    }

    /**
     * 更新选中item状态
     */
    public void selectItem(TagsBean.BodyBean.DataBean filterCategory) {
        for (TagsBean.BodyBean.DataBean item : getItems()) {
            // Items are compared by value, not by identity, so all entries sharing the argument's
            // value become selected; passing null deselects everything, the same result as
            // clearSelection.
            item.setSelected(filterCategory != null && item.getValue().equals(filterCategory.getValue()));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and screen scaling happen only for new views, so a recycled row is never
        // scaled a second time.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_filter_one, null);
            SupportMultipleScreensUtil.scale(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TagsBean.BodyBean.DataBean item = getItem(position);
        holder.tvTitle.setText(item.getValue());
        // The else branch resets the color because recycled rows keep the color of the last item
        // they showed.
        if (item.isSelected()) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.filter_click));
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.font_black_3));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_image)
        ImageView ivImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 清空选择
     */
    public void clearSelection() {
        // Clears every item's flag without matching, then refreshes the list so no row stays
        // highlighted.
        for (TagsBean.BodyBean.DataBean item : getItems()) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }
}
