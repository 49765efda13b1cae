package com.peltario.mayiangel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.BaseListAdapter;

public class TagItemsGridAdapter extends BaseListAdapter<String> {

    protected TagItemsGridAdapter() {
        super(null);
    }

    /**
     * Holder pattern: a new row is inflated only when there is no view to recycle.
     */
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
        // The selected look is applied directly to the row's views. The adapter keeps no record of
        // which tags are selected.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //标签点击
                holder.llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                holder.tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_items_name)
        TextView tvItemsName;
        @BindView(R.id.ll_tag_bg)
        LinearLayout llTagBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
