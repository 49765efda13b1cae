/*
 * Runs one chat. onCreateView reads the arguments, fills the title bar, builds either the group
 * menu or the single-chat menu and card, and wires the send button. The helper and every click
 * listener must be set through the setters before the view is made or the matching click happens,
 * because each is called without a null check. While the fragment is resumed, a chat SDK listener
 * posts a refresh to the main thread. Every refresh, including the one after a send, swaps the
 * messages field for the conversation's current list, and MessageAdapter builds one row per
 * message from that field.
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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.bean.InvestorDetailBean;
import com.hyphenate.easeui.bean.NewProjectDetailBean;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.peltario.mayiangel.util.cache.UserCacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen: title bar, for a group the buttons to its project's pages, for a single chat the
 * peer's card (investor or project) and the menu of requests, the message list and the input.
 * Arguments: chatType (1 single, 2 group), userId (the peer's chat name or the group id),
 * extra_mine_user_type and extra_user_type (1 investor, 2 entrepreneur: me and the peer),
 * extra_investor_info or extra_project_info (the peer's card).
 */
public class EaseChatFragment extends Fragment {

    /**
     * onSetCustomChatRowProvider is asked once in onCreateView and onSetMessageAttributes before
     * each send; MessageAdapter hands the helper to every row, which passes avatar and bubble
     * touches to it.
     */
    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    public interface onGroupSettingClickListener {
        void onGroupSettingClick();
    }

    public interface onSingleSettingClickListener {
        void onSingleSettingClick();
    }

    public interface OnProjectDetailClickListener {
        void onProjectDetailClick();
    }

    public interface OnProjectValuationClickListener {
        void onProjectValuationClick();
    }

    public interface OnInvestmentIntentionClickListener {
        void onInvestmentIntentionClick();
    }

    public interface onLeftMenuClickListener {
        void onLeftMenuClick();
    }

    /**
     * 1 send my BP, 2 ask for the peer's BP.
     */
    public interface onMiddleMenuClickListener {
        /**
         * The number passed is the menu type worked out in setUpSingleChatMenu, not the peer's
         * user type.
         */
        void onMiddleMenuClick(int userType);
    }

    /**
     * 1 invite to my project's group, 2 ask for the credit report, 3 follow or unfollow the investor.
     */
    public interface onRightMenuClickListener {
        /**
         * The right menu item passes 1 or 2 and the follow item passes 3, so one listener serves
         * both.
         */
        void onRightMenuClick(int userType);
    }

    public interface onProjectCardClick {
        void onClick(int projectId);
    }

    public interface onInvestorCardClick {
        void onClick(int investorId);
    }

    /**
     * Any value other than 2 is handled as a single chat, including the default 1 when the
     * argument is absent.
     */
    private int chatType;
    /**
     * Serves both as the conversation id that refreshes read and as the receiver of sent messages;
     * for a group it is the group id.
     */
    private String toChatUsername;
    private EaseChatFragmentHelper chatFragmentHelper;
    /**
     * May be null, in which case every message is drawn as a text row.
     */
    private EaseCustomChatRowProvider customChatRowProvider;
    /**
     * Replaced, not edited, by messageListRefresh; it starts empty, so the adapter shows nothing
     * until the first refresh.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private ListView listView;
    private EditText etMessage;
    /**
     * Found only when the investor card is shown; until then setMenuFollowText and
     * setMenuFollowIcon have no view to write to.
     */
    private TextView tvMenuFollow;
    private ImageView ivMenuFollow;

    private onGroupSettingClickListener groupSettingClickListener;
    private onSingleSettingClickListener singleSettingClickListener;
    private OnProjectDetailClickListener projectDetailClickListener;
    private OnProjectValuationClickListener projectValuationClickListener;
    private OnInvestmentIntentionClickListener investmentIntentionClickListener;
    private onLeftMenuClickListener leftMenuClickListener;
    private onMiddleMenuClickListener middleMenuClickListener;
    private onRightMenuClickListener rightMenuClickListener;
    private onProjectCardClick projectCardClickListener;
    private onInvestorCardClick investorCardClickListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The received messages themselves are not read: the refresh rereads the whole conversation,
     * so a message for another conversation only redraws the same list.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            // The chat service calls this on its own thread; the list changes on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    messageListRefresh();
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
        Bundle args = getArguments();
        chatType = args.getInt("chatType", 1);
        toChatUsername = args.getString("userId");
        // The provider is fixed here for the life of this view and is used by every getView call.
        customChatRowProvider = chatFragmentHelper.onSetCustomChatRowProvider();

        // Without a cached nick, for example an empty one, the title shows the raw id instead.
        String nick = UserCacheManager.getNick(toChatUsername);
        ((TextView) view.findViewById(R.id.tv_chat_title)).setText(TextUtils.isEmpty(nick) ? toChatUsername : nick);
        view.findViewById(R.id.tv_chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.tv_chat_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button leads to group settings for a group and to single-chat settings
                // otherwise, following chatType.
                if (chatType == 2) {
                    groupSettingClickListener.onGroupSettingClick();
                } else {
                    singleSettingClickListener.onSingleSettingClick();
                }
            }
        });
        if (chatType == 2) {
            setUpGroupMenu(view);
        } else {
            // Absent user types read as 0 from the Bundle, which matches no case in the menu
            // setup, so the middle and right items and the card stay hidden.
            setUpSingleChatMenu(view, args.getInt("extra_mine_user_type"), args.getInt("extra_user_type"));
        }

        listView = view.findViewById(R.id.lv_messages);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        etMessage = view.findViewById(R.id.et_sendmessage);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is dropped inside sendTextMessage, not here.
                sendTextMessage(etMessage.getText().toString());
            }
        });
        return view;
    }

    /**
     * Shows the group menu strip; each of its three buttons calls its own listener, which must be
     * set before that button is tapped.
     */
    private void setUpGroupMenu(View view) {
        view.findViewById(R.id.ll_group_menu).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_group_project_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectDetailClickListener.onProjectDetailClick();
            }
        });
        view.findViewById(R.id.tv_group_project_valuation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectValuationClickListener.onProjectValuationClick();
            }
        });
        view.findViewById(R.id.tv_group_investment_intention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                investmentIntentionClickListener.onInvestmentIntentionClick();
            }
        });
    }

    /**
     * Everyone may ask to exchange phones. An entrepreneur talking to an investor sends the BP and
     * invites to the group; an investor talking to an entrepreneur asks for the BP and the credit
     * report. The peer's card, and for an investor the follow item, show once the peer is known.
     */
    private void setUpSingleChatMenu(View view, int mineUserType, int userType) {
        view.findViewById(R.id.tv_menu_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftMenuClickListener.onLeftMenuClick();
            }
        });
        // Only an investor and an entrepreneur facing each other get the middle and right items;
        // two investors, (1, 1), see just the left item.
        if ((mineUserType == 2 && userType == 1) || (mineUserType == 1 && userType == 2)) {
            // menuType is 1 for an entrepreneur facing an investor and 2 for the reverse; the same
            // number picks both labels and is what both listeners receive.
            final int menuType = mineUserType == 2 ? 1 : 2;
            TextView middle = view.findViewById(R.id.tv_menu_middle);
            middle.setText(menuType == 1 ? "发送BP" : "请求BP");
            middle.setVisibility(View.VISIBLE);
            middle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    middleMenuClickListener.onMiddleMenuClick(menuType);
                }
            });
            TextView right = view.findViewById(R.id.tv_menu_right);
            right.setText(menuType == 1 ? "邀请入群" : "查看征信");
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightMenuClickListener.onRightMenuClick(menuType);
                }
            });
        }
        TextView cardTitle = view.findViewById(R.id.tv_card_title);
        TextView cardContent = view.findViewById(R.id.tv_card_content);
        View card = view.findViewById(R.id.ll_card);
        // The card follows the peer's type; the cast needs exactly this bean type under the key,
        // and any other Serializable there fails with ClassCastException.
        if (userType == 1 && getArguments().getSerializable("extra_investor_info") != null) {
            final InvestorDetailBean.BodyBean.DataBean investor =
                    (InvestorDetailBean.BodyBean.DataBean) getArguments().getSerializable("extra_investor_info");
            card.setVisibility(View.VISIBLE);
            cardTitle.setText(investor.getReal_name());
            // By Java string concatenation, a null company or position shows as the text null.
            cardContent.setText(investor.getCompany() + " " + investor.getPosition());
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    investorCardClickListener.onClick(investor.getId());
                }
            });
            // The follow item exists only beside an investor card, which is why the follow views
            // are looked up here and nowhere else.
            View follow = view.findViewById(R.id.ll_menu_follow);
            follow.setVisibility(View.VISIBLE);
            tvMenuFollow = view.findViewById(R.id.tv_menu_follow);
            ivMenuFollow = view.findViewById(R.id.iv_menu_follow);
            // A 0 status keeps the layout's own label and icon; any other value switches them to
            // the followed ones.
            if (investor.getSupport_status() != 0) {
                setMenuFollowText("已关注");
                setMenuFollowIcon(R.drawable.ic_chat_menu_followed);
            }
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightMenuClickListener.onRightMenuClick(3);
                }
            });
        } else if (userType == 2 && getArguments().getSerializable("extra_project_info") != null) {
            // Same contract as the investor card: the object under this key must be a
            // NewProjectDetailBean DataBean.
            final NewProjectDetailBean.DataBean project =
                    (NewProjectDetailBean.DataBean) getArguments().getSerializable("extra_project_info");
            card.setVisibility(View.VISIBLE);
            cardTitle.setText(project.getName());
            cardContent.setText(project.getShortSentence());
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    projectCardClickListener.onClick(project.getId());
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so received messages redraw the list only while
        // the screen is resumed; the refresh right after rereads the conversation as it stands on
        // return.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        messageListRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    private void sendTextMessage(String content) {
        // TextUtils.isEmpty treats null and "" alike, so both are dropped; a text of only spaces
        // is still sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Messages are created for a single chat; the group type is switched on only for chatType
        // 2.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // Attributes must be set before sendMessage so they go out with the message.
        chatFragmentHelper.onSetMessageAttributes(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        etMessage.setText("");
        messageListRefresh();
    }

    /**
     * Shows the conversation's messages as they are now, the newest at the bottom.
     */
    public void messageListRefresh() {
        // Called before onCreateView has built the list, this does nothing.
        if (adapter == null) {
            return;
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        // A peer with no conversation yet gives an empty list instead of null, so getCount returns
        // 0.
        messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        // Selects the newest row: with 3 messages that is index 2.
        listView.setSelection(messages.size() - 1);
    }

    public void setMenuFollowText(String text) {
        tvMenuFollow.setText(text);
    }

    public void setMenuFollowIcon(int resId) {
        ivMenuFollow.setImageResource(resId);
    }

    /**
     * Must be set before the view is created, since onCreateView asks it for the row provider, and
     * both sending and the rows call it.
     */
    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    public void setOnGroupClickListener(onGroupSettingClickListener listener) {
        groupSettingClickListener = listener;
    }

    public void setOnSingleSettingClickListener(onSingleSettingClickListener listener) {
        singleSettingClickListener = listener;
    }

    public void setOnProjectDetailClickListener(OnProjectDetailClickListener listener) {
        projectDetailClickListener = listener;
    }

    public void setOnProjectValuationClickListener(OnProjectValuationClickListener listener) {
        projectValuationClickListener = listener;
    }

    public void setOnInvestmentIntentionClickListener(OnInvestmentIntentionClickListener listener) {
        investmentIntentionClickListener = listener;
    }

    public void setOnLeftMenuClickListener(onLeftMenuClickListener listener) {
        leftMenuClickListener = listener;
    }

    public void setOnMiddleMenuClickListener(onMiddleMenuClickListener listener) {
        middleMenuClickListener = listener;
    }

    public void setOnRightMenuClickListener(onRightMenuClickListener listener) {
        rightMenuClickListener = listener;
    }

    public void setOnProjectCardClickListener(onProjectCardClick listener) {
        projectCardClickListener = listener;
    }

    public void setonInvestorCardClickListener(onInvestorCardClick listener) {
        investorCardClickListener = listener;
    }

    /**
     * Rows of the app's own kinds come from the helper's provider, the rest are text rows; a row
     * shows the time when the message before it is more than five minutes older.
     */
    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids do not stay the same across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is built on every call and convertView is ignored, so no row carries views
            // or listeners from another message.
            EMMessage message = getItem(position);
            EaseChatRow row;
            // A custom type above 0 selects the provider's row; a type of 0 or less, or no
            // provider at all, gives a text row.
            if (customChatRowProvider != null && customChatRowProvider.getCustomChatRowType(message) > 0) {
                row = customChatRowProvider.getCustomChatRow(message, position, this)
                        .createChatRow(getActivity(), message, position, this);
            } else {
                row = new EaseChatRowText(getActivity(), message, position, this);
            }
            // The gap must exceed 300000 ms: with the previous message at 10:00:00, one at
            // 10:05:00 shows no time and one at 10:05:01 does.
            row.setUpView(position == 0 || message.getMsgTime() - messages.get(position - 1).getMsgTime() > 5 * 60 * 1000,
                    chatFragmentHelper);
            return row;
        }
    }
}
