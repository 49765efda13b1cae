/*
 * Shows a list of plain strings as chat rows, writing each string into the user-name text of an
 * inflated row. Rows are reused through a ViewHolder kept in the view tag. Only the name view is
 * filled. The icon, date, content, badge and layout views are bound but keep whatever the layout
 * gives them.
 */
package com.peltario.mayiangel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.BaseListAdapter;
import com.peltario.mayiangel.widget.BadgeView;

public class ChatListAdapter extends BaseListAdapter<String> {

    /**
     * The constructor is protected, so only subclasses or code in this package can create an
     * instance.
     */
    protected ChatListAdapter() {
        super(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated, scaled for the screen, and tagged with its holder. A recycled
        // row returns its stored holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_list, null);
            SupportMultipleScreensUtil.scale(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String bean = getItem(position);
        // The item string itself is the displayed name, with no lookup or formatting.
        holder.tvUserName.setText(bean);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * Holds the eight row views bound through ButterKnife from the ids of item_chat_list.
     */
    static class ViewHolder {
        @BindView(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_chat_message_date)
        TextView tvChatMessageDate;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.ll_company_position)
        LinearLayout llCompanyPosition;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;
        @BindView(R.id.bv_new_message)
        BadgeView bvNewMessage;
        @BindView(R.id.ll_chat_message_bottom)
        LinearLayout llChatMessageBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
