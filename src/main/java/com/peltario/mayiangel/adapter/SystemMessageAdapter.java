/*
 * Lists system messages with one string per row, reusing recycled row views.
 */
package com.peltario.mayiangel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.BaseListAdapter;

import java.util.List;

/**
 * 系统消息列表适配器：每行一条消息的文字
 */
public class SystemMessageAdapter extends BaseListAdapter<String> {

    public SystemMessageAdapter(Context context, List<String> messages) {
        super(context, messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be the TextView itself, because the view is cast directly and
        // no holder is kept.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_system_message, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
