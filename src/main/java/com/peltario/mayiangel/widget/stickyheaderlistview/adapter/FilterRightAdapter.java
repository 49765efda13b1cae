/*
 * Shows FilterItem rows for the right filter menu, keeping selection as a flag on each item.
 * selectItem sets the flags by name across all items and then refreshes the list, so getView
 * recolors the titles. Rows are recycled through a ViewHolder kept in the view's tag, and only the
 * title text and color are changed.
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
import com.peltario.mayiangel.widget.stickyheaderlistview.model.FilterItem;

import java.util.List;

/**
 * 右侧筛选菜单 Adapter
 */
public class FilterRightAdapter extends BaseListAdapter<FilterItem> {

    public FilterRightAdapter(Context context, List<FilterItem> list) {
        super(context, list);
    }

    /**
     * 更新选中item状态
     */
    public void selectItem(FilterItem filterCategory) {
        for (FilterItem item : getItems()) {
            // A name match selects every item with that name; a null argument leaves all items
            // unselected.
            item.setSelected(filterCategory != null && item.getName().equals(filterCategory.getName()));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Reuses the single-row layout, so the holder expects the same tv_title and iv_image
            // ids as FilterOneAdapter's rows.
            convertView = inflater.inflate(R.layout.item_filter_one, null);
            SupportMultipleScreensUtil.scale(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FilterItem item = getItem(position);
        holder.tvTitle.setText(item.getName());
        // Both branches set a color so that a recycled row does not keep the highlight of an
        // earlier item.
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
}
