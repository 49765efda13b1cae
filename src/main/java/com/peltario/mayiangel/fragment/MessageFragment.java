/*
 * Hosts a two-page ViewPager with an EaseUI conversation list at index 0 and an
 * InterActiveFragment at index 1, keeping the headers and pager in sync as the investment screen
 * does. initData then connects the conversation list: an application-wide message callback
 * refreshes it, and tapping a conversation opens ChatActivity for that conversation. initView must
 * run before initData, because initData uses the conversationListFragment created there. onDestroy
 * removes the callback set in initData.
 */
package com.peltario.mayiangel.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.peltario.mayiangel.MyApplication;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.chat.ChatActivity;
import com.peltario.mayiangel.adapter.FragmentListPagerAdapter;
import com.peltario.mayiangel.base.BaseFragment;
import com.peltario.mayiangel.fragment.message.InterActiveFragment;
import com.peltario.mayiangel.util.LogUtils;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.tv_chat_list)
    TextView tvChatList;
    @BindView(R.id.tv_activity_list)
    TextView tvActivityList;
    @BindView(R.id.vp_message)
    ViewPager vpMessage;

    /**
     * One flag is true at a time, and only selectChatTab and selectActivityTab change them.
     */
    private boolean chatSelected = true;
    private boolean activitySelected = false;

    private FragmentListPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragmentList;
    /**
     * Kept as a field so initData and the message callback reach the same instance that the pager
     * shows.
     */
    private EaseConversationListFragment conversationListFragment;
    private InterActiveFragment interActiveFragment;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        context = getContext();
        fragmentList = new ArrayList<>();
        conversationListFragment = new EaseConversationListFragment();
        interActiveFragment = new InterActiveFragment();
        fragmentList.add(conversationListFragment);
        fragmentList.add(interActiveFragment);
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragmentList);
        vpMessage.setAdapter(pagerAdapter);
        vpMessage.setCurrentItem(0);

        // Swipes restyle the headers through the same methods clicks use, so the flags stay
        // correct whichever way the page changes.
        vpMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        selectChatTab();
                        break;
                    case 1:
                        selectActivityTab();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // The callback is stored on the MyApplication singleton rather than on this fragment;
        // onDestroy passes null to replace it.
        MyApplication.getInstance().setMessageListener(new MyApplication.MessageArrivedListener() {
            @Override
            public void onMessageArrived() {
                LogUtils.logEvent("SSS","EaseConversationListFragment 收到了新消息");
                // Reloads the list so a newly arrived message shows up without leaving the screen.
                conversationListFragment.refresh();
            }
        });

        conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                Intent intent = new Intent(getContext(), ChatActivity.class);
                Bundle bundle = new Bundle();
                // The conversation id is passed as userId for both single and group conversations;
                // only chatType tells ChatActivity which one it is.
                bundle.putString("userId", conversation.conversationId());
                // chat type: 2 for group chat, 1 for single chat
                if (conversation.isGroup()) {
                    bundle.putInt("chatType", 2);
                } else {
                    bundle.putInt("chatType", 1);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Fills the list once now, rather than waiting for the first arriving message.
        conversationListFragment.refresh();
    }

    @OnClick({R.id.tv_chat_list, R.id.tv_activity_list})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_chat_list:
                // Does nothing when the tab is already showing. Otherwise the restyle runs here
                // and again from onPageSelected after the page change, and both calls set the same
                // state.
                if (!chatSelected) {
                    selectChatTab();
                    vpMessage.setCurrentItem(0);
                }
                break;
            case R.id.tv_activity_list:
                if (!activitySelected) {
                    selectActivityTab();
                    vpMessage.setCurrentItem(1);
                }
                break;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Mirror of selectChatTab: swaps drawables and text colours between the headers and flips both
     * flags.
     */
    private void selectActivityTab() {
        tvChatList.setBackgroundResource(R.drawable.shape_message_top_selector_left_default);
        tvChatList.setTextColor(getResources().getColor(R.color.main_color));
        tvActivityList.setBackgroundResource(R.drawable.shape_message_top_selector_right_selected);
        tvActivityList.setTextColor(getResources().getColor(R.color.white));
        chatSelected = false;
        activitySelected = true;
    }

    private void selectChatTab() {
        tvChatList.setBackgroundResource(R.drawable.shape_message_top_selector_left_selected);
        tvChatList.setTextColor(getResources().getColor(R.color.white));
        tvActivityList.setBackgroundResource(R.drawable.shape_message_top_selector_right_default);
        tvActivityList.setTextColor(getResources().getColor(R.color.main_color));
        activitySelected = false;
        chatSelected = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes null in place of the callback registered in initData, as the counterpart of that
        // registration.
        MyApplication.getInstance().setMessageListener(null);
    }
}
