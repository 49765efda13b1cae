/*
 * Shows FilterCategory rows for the left filter menu and stores the selection state on the items
 * themselves. selectItem marks the matching items, clears the rest and calls notifyDataSetChanged,
 * which makes the list call getView again for the visible rows. getView reuses row views through a
 * ViewHolder stored in the view's tag and colors the title and background by each item's selected
 * flag.
 */
package com.peltario.mayiangel.widget.stickyheaderlistview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.widget.stickyheaderlistview.model.FilterCategory;

import java.util.List;

/**
 * 左侧筛选菜单 Adapter
 */
public class FilterLeftAdapter extends BaseListAdapter<FilterCategory> {

    public FilterLeftAdapter(Context context, List<FilterCategory> list) {
        super(context, list);
    }

    /**
     * 更新选中item状态
     */
    public void selectItem(FilterCategory filterCategory) {
        // Matches by name, so every item whose name equals the argument's name becomes selected; a
        // null argument deselects all items.
        for (FilterCategory item : getItems()) {
            item.setSelected(filterCategory != null && item.getName().equals(filterCategory.getName()));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and scaled only when no recycled view is offered, so each view is
        // scaled once; recycled views reuse the holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_filter_left, null);
            SupportMultipleScreensUtil.scale(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FilterCategory item = getItem(position);
        holder.tvTitle.setText(item.getName());
        // Both branches set the text color and the background because a recycled view still
        // carries the styling of the row it last showed.
        if (item.isSelected()) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.filter_click));
            holder.llRootView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
            holder.llRootView.setBackgroundColor(context.getResources().getColor(R.color.font_black_6));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_root_view)
        LinearLayout llRootView;

        /**
         * ButterKnife.bind fills tvTitle and llRootView through the generated binding class; the
         * returned unbinder is not kept.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
