/*
 * Subclasses supply the layout and their own views through four hooks; the constructor fixes the
 * order as inflate then find, and setUpView ends with onSetUpView. Whatever its layout, a row must
 * hold views with the ids timestamp, iv_userhead and bubble, since setUpView uses them without a
 * null check; only tv_userid may be absent.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.DateUtils;

import java.util.Date;

/**
 * One message in the chat list. A row inflates its layout into itself and finds its views when it
 * is made; setUpView fills the parts every row layout has (time, avatar, sender name, bubble) and
 * then the row's own views. Touches on the bubble and the avatar go to the chat screen's helper.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    /**
     * Both hooks run inside this constructor, before the subclass's field initializers and
     * constructor body, so they can rely only on the fields set here.
     */
    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflateView();
        onFindViewById();
    }

    public void setUpView(boolean showTime, final EaseChatFragment.EaseChatFragmentHelper helper) {
        TextView timestamp = findViewById(R.id.timestamp);
        timestamp.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so only visibility depends on showTime.
        timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        ImageView avatar = findViewById(R.id.iv_userhead);
        String avatarUrl = message.getStringAttribute("ChatUserPic", "");
        // With no avatar attribute the layout's own image stays; the chat screen builds a fresh
        // row per message, so no earlier picture lingers.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(context).load(avatarUrl).placeholder(R.drawable.ic_test_user_icon).into(avatar);
        }
        TextView nick = findViewById(R.id.tv_userid);
        if (nick != null) {
            // A message without the attribute shows an empty name.
            nick.setText(message.getStringAttribute("ChatUserNick", ""));
        }
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper gets the sender's name from the message, not the nick attribute.
                helper.onAvatarClick(message.getFrom());
            }
        });
        View bubble = findViewById(R.id.bubble);
        bubble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.onMessageBubbleClick(message);
            }
        });
        bubble.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                helper.onMessageBubbleLongClick(message);
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
        onSetUpView();
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onViewUpdate(EMMessage msg);

    protected abstract void onSetUpView();
}
