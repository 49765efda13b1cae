/*
 * Shows a grid of tag strings that the user marks by tapping. Selected positions are kept in a set
 * on the adapter. Each bind restyles the recycled cell either to the selected background and blue
 * text, or back to the cell's original look saved in its holder.
 */
package com.peltario.mayiangel.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.BaseListAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagItemsGridAdapter extends BaseListAdapter<String> {

    /**
     * Holds list positions, not tag strings. Entries are only ever added, so a tapped tag stays
     * selected.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();

    protected TagItemsGridAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tag_items, null);
            SupportMultipleScreensUtil.scale(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvItemsName.setText(getItem(position));
        // A final copy of the position lets the click listener created below capture it.
        final int pos = position;
        if (selectedPositions.contains(pos)) {
            holder.llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
            holder.tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
        } else {
            // The else branch is needed because a recycled cell may have been styled as selected
            // for another position. Restoring the saved defaults undoes that styling.
            holder.llTagBg.setBackgroundDrawable(holder.defaultBg);
            holder.tvItemsName.setTextColor(holder.defaultColors);
        }
        // The selected look is applied directly to the row's views. The adapter records the
        // selected positions so recycled rows show the right look.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //标签点击
                // Adding a position twice has no effect, since the Set ignores duplicates.
                selectedPositions.add(pos);
                holder.llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                holder.tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
            }
        });
        return convertView;
    }

    /**
     * Besides the bound views, the holder keeps the cell's original background and text colors for
     * resetting the cell.
     */
    static class ViewHolder {
        @BindView(R.id.tv_items_name)
        TextView tvItemsName;
        @BindView(R.id.ll_tag_bg)
        LinearLayout llTagBg;
        Drawable defaultBg;
        ColorStateList defaultColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // These are read right after binding and before the adapter restyles anything, so they
            // capture the layout's own look.
            defaultBg = llTagBg.getBackground();
            defaultColors = tvItemsName.getTextColors();
        }
    }

}
