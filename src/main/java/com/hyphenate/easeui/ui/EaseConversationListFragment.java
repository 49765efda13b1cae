/*
 * Lists the account's conversations. refresh posts to the main thread, keeps only conversations
 * with at least one message, sorts them by newest last message first and tells the adapter. The
 * conversations field is shared by the adapter and the item click, so both always see the same
 * order. Each row shows the peer's name and avatar from the user cache, falling back for a
 * received single-chat message to the attributes it carries, plus the last message's text and
 * time.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.DateUtils;
import com.peltario.mayiangel.util.cache.UserCacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The logged-in account's conversations that hold messages, the latest first: name and avatar
 * (from the user cache, else from the peer's last message), last message and its time.
 */
public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled in place by refresh and never replaced, so the adapter and the click handler keep
     * reading the same list object.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;
    private EaseConversationListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
        ListView listView = view.findViewById(R.id.lv_conversations);
        listView.setEmptyView(view.findViewById(R.id.tv_no_conversation));
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The listener must be set before any row is tapped; it receives the conversation
                // at the tapped position.
                listItemClickListener.onListItemClicked(conversations.get(position));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up messages that arrived while another screen was in
        // front.
        refresh();
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        listItemClickListener = listener;
    }

    /**
     * May be called from any thread, and before the list is shown: the list reloads on the main
     * thread once it exists.
     */
    public void refresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // If the post runs before onCreateView there is no adapter yet and it does
                // nothing; onResume runs refresh again once the view exists.
                if (adapter == null) {
                    return;
                }
                conversations.clear();
                for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                    // Dropping empty conversations is also what lets lastMessage index the final
                    // message without a size check, both in the sort and in getView.
                    if (!conversation.getAllMessages().isEmpty()) {
                        conversations.add(conversation);
                    }
                }
                Collections.sort(conversations, new Comparator<EMConversation>() {
                    @Override
                    public int compare(EMConversation a, EMConversation b) {
                        // b is compared before a, so the order is descending: last messages at 100
                        // and 200 put the one at 200 first.
                        return Long.compare(lastMessage(b).getMsgTime(), lastMessage(a).getMsgTime());
                    }
                });
                adapter.notifyDataSetChanged();
            }
        });
    }

    private static EMMessage lastMessage(EMConversation conversation) {
        List<EMMessage> messages = conversation.getAllMessages();
        // Needs a non-empty list; an empty one throws IndexOutOfBoundsException.
        return messages.get(messages.size() - 1);
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every view below is set each time, both avatar branches
            // included.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_conversation, parent, false);
            }
            EMConversation conversation = getItem(position);
            EMMessage last = lastMessage(conversation);
            String id = conversation.conversationId();
            String name = UserCacheManager.getNick(id);
            String avatar = UserCacheManager.getAvatar(id);
            // Only a received message in a single chat was sent by the peer, so only then do its
            // ChatUserNick and ChatUserPic describe the peer; a missing attribute reads as empty
            // and the name falls back to the id.
            if (TextUtils.isEmpty(name) && !conversation.isGroup() && last.direct() == EMMessage.Direct.RECEIVE) {
                name = last.getStringAttribute("ChatUserNick", "");
                avatar = last.getStringAttribute("ChatUserPic", "");
            }
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(name) ? id : name);
            ((TextView) convertView.findViewById(R.id.tv_message)).setText(last.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) last.getBody()).getMessage() : "");
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateUtils.getTimestampString(new Date(last.getMsgTime())));
            ImageView ivAvatar = convertView.findViewById(R.id.iv_avatar);
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(parent.getContext()).load(avatar).placeholder(R.drawable.ic_test_user_icon).into(ivAvatar);
            } else {
                // Clears a picture that a recycled row may still show from an earlier
                // conversation.
                ivAvatar.setImageResource(R.drawable.ic_test_user_icon);
            }
            return convertView;
        }
    }
}
