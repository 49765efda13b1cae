/*
 * Hosts an EaseChatFragment for a one-to-one chat (chatType 1) or a group chat (chatType 2) and
 * connects its menus, cards, avatars and bubbles to dialogs and other screens. initData reads the
 * intent extras and builds the fragment; for a single chat it starts loading profile and project
 * data through ChatProfileHelper, and for a group chat onResume fetches the group each time.
 * Results that reach the activity as EventBus events are copied into fields and into extras, and
 * the profile events rebuild the fragment so the new arguments take effect. Custom actions such as
 * phone exchange, BP, credit report, group invite and refusal replies travel as text messages with
 * boolean attributes: each is built by resetMessageFlags, then given its own attributes, then sent
 * through sendMessage2. Bubble buttons come back as EventBus events, which holds() limits to this
 * conversation; registration happens in initData and is undone in onDestroy.
 */
package com.peltario.mayiangel.activity.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.InvestorDetailBean;
import com.hyphenate.easeui.bean.NewProjectDetailBean;
import com.hyphenate.easeui.eventbus.ChatBpRequestAgreeEvent;
import com.hyphenate.easeui.eventbus.ChatBpRequestRefuseEvent;
import com.hyphenate.easeui.eventbus.ChatCreditRequestAgreeEvent;
import com.hyphenate.easeui.eventbus.ChatCreditRequestRefuseEvent;
import com.hyphenate.easeui.eventbus.ChatExchangePhoneAgreeEvent;
import com.hyphenate.easeui.eventbus.ChatExchangePhoneRefuseEvent;
import com.hyphenate.easeui.eventbus.ChatGroupInviteAgreeEvent;
import com.hyphenate.easeui.eventbus.ChatGroupInviteRefuseEvent;
import com.hyphenate.easeui.eventbus.ChatPhoneBubbleClickEvent;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.chatrow.MCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.event.FollowInvestorEvent;
import com.peltario.mayiangel.event.GroupHolder;
import com.peltario.mayiangel.event.InvestorDetailHolder;
import com.peltario.mayiangel.event.MemberTypeEvent;
import com.peltario.mayiangel.event.ProjectDetailCarrier;
import com.peltario.mayiangel.event.ProjectDetailHolder;
import com.peltario.mayiangel.event.ProjectDetailWrapper;
import com.peltario.mayiangel.activity.chat.groupinner.InvestmentIntentionActivity;
import com.peltario.mayiangel.activity.chat.groupinner.ProjectValuationActivity;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.activity.mine.entrepreneur.MyReleasedProjectActivity;
import com.peltario.mayiangel.activity.project.CompanyCreditActivity;
import com.peltario.mayiangel.activity.project.PersonalCreditActivity;
import com.peltario.mayiangel.activity.project.ProjectDetailActivity;
import com.peltario.mayiangel.activity.webview.WebViewActivity;
import com.peltario.mayiangel.base.CheckAudioPermissionsActivity;
import com.peltario.mayiangel.util.cache.UserCacheManager;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.OptionPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理聊天界面的逻辑
 */

public class ChatActivity extends CheckAudioPermissionsActivity implements EaseChatFragment.EaseChatFragmentHelper {

    /**
     * 1 takes the single-chat branch in initData, 2 makes onResume fetch the group; a missing key
     * reads as 0, and 0 triggers neither branch.
     */
    private int chatType; // 聊天或群聊
    /**
     * Also the recipient of every custom message built here, the conversation whose messages
     * removeMessage2 deletes, and the id holds() compares against.
     */
    private String userId; // 被聊天用户id 可能是投资人id 也可能是群id
    /**
     * In a single chat this is userId without the "mayiangel_" prefix ("mayiangel_42" gives "42");
     * in a group chat onResume sets it to userId itself.
     */
    private String targetId; // 聊天用户id 区别于userId
    private Context context;
    /**
     * Set in initData and returned by getInstance; it is null until the first initData runs, and a
     * later initData overwrites it.
     */
    private static ChatActivity instance;

    /**
     * The intent's Bundle, also passed to each new fragment as its arguments; handlers add keys to
     * it and then call initChatFragment so the rebuilt fragment sees them.
     */
    private Bundle extras; // 存储传递到环信聊天界面的数据
    private EaseChatFragment chatFragment;
    private ChatProfileHelper chatPresenter;
    /**
     * Read from preferences only in the single-chat branch; 2 also starts loading the user's own
     * latest project.
     */
    private int userType; // 自己的身份 1投资人 2创业者
    private String projectName; // 正在显示的项目/群聊的名称
    /**
     * Starting empty lets TextUtils.isEmpty(bpUrl) mean "no plan yet" in the send-BP menu and in
     * the BP-request agree handler.
     */
    private String bpUrl = ""; // 默认是空字符串
    private String companyName; // 公司名称
    /**
     * Copied from support_status; 0 means not followed, and any other value sets followed to true.
     */
    private int follow; // 服务端返回的关注状态
    /**
     * Chooses the follow dialog's wording, and onChatFollowInvestorCallback flips it after each
     * follow call.
     */
    private boolean followed; // 标志当前页面是否已关注过
    /**
     * Decides whether right-menu case 1 offers an invite or sends the user to
     * MyReleasedProjectActivity to create a group.
     */
    private boolean hasChatGroup = false; // 标志当前聊天项目是否已创建群聊
    /**
     * Sent as the group_id attribute of an invite; set only together with hasChatGroup being true.
     */
    private String groupChatId; // 当前项目的群聊id

    /**
     * The most recent popup; each call to showContactMenu or showCreditMenu replaces it with a new
     * window.
     */
    private OptionPopupWindow actionMenu;

    private String TAG = "ChatActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initData() {
        // Both references point to this activity; context is used for dialogs, toasts, preferences
        // and EventBus registration.
        context = this;
        instance = this;
        chatPresenter = new ChatProfileHelper(context);
        // 注册成为eventbus的订阅者
        EventBus.getDefault().register(context);
        extras = getIntent().getExtras();

        // Read before initChatFragment because the single-chat branch and onResume depend on it.
        chatType = extras.getInt("chatType");
        // 单聊时userId为对方环信ID 群聊则为群聊环信ID
        userId = extras.getString("userId");
        // 填充聊天界面
        initChatFragment();
        // 在extras中放入我是创业者还是投资人
        if (chatType == 1) {
            // Strips the account prefix to get the member id the server calls use.
            targetId = userId.substring("mayiangel_".length());
            // Own role for the chat fragment; it is put into extras, which every later
            // initChatFragment call hands to a new fragment.
            extras.putInt("extra_mine_user_type", PreferenceUtils.getInt(context, "user_type"));
            userType = PreferenceUtils.getInt(context, "user_type");
            // Only role 2 loads its own project; onChatCurrentUserInfoCallback fills projectName,
            // companyName, bpUrl and the group fields that the BP, credit and invite messages
            // read.
            if (userType == 2)
                // 创业者需要获取自己的最新项目
                chatPresenter.loadOwnLatestProject();
            // 获取对方的信息
            chatPresenter.openMemberProfileAndNotify(targetId);
        }
    }

    public static ChatActivity getInstance() {
        return instance;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so group settings and project numbers are
        // refreshed after returning from another screen.
        if (chatType == 2){
            targetId = userId;
            // 每次进群聊时 从服务器获取群聊信息
            chatPresenter.fetchGroupFromServer(targetId);
        }
    }

    @Override
    protected void initViews() {
    }

    /**
     * Called from initData and from both profile handlers, so each call replaces the fragment in
     * R.id.container and re-attaches the helper and every listener to the new instance.
     */
    private void initChatFragment() {
        chatFragment = new EaseChatFragment();
        chatFragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commit();
        // Helper and listeners are set on the fragment object right away; they do not wait for the
        // transaction to be committed.
        chatFragment.setChatFragmentHelper(ChatActivity.this);

        // 给整个ChatFragment及其组件设置一些监听器
        setChatFragmentListeners();
    }

    /**
     * The listeners read the activity's fields when clicked, not when registered, so values that
     * arrive later through events are used.
     */
    private void setChatFragmentListeners() {

        // The project fields come from onChatGroupInfoCallback and ownerId from
        // onChatGroupHXInfoCallback; until those events arrive they are still 0.
        chatFragment.setOnGroupClickListener(new EaseChatFragment.onGroupSettingClickListener() {
            @Override
            public void onGroupSettingClick() {
                Intent intent = new Intent();
                intent.setClass(context, GroupChatSettingActivity.class);
                intent.putExtra("groupId", targetId);
                intent.putExtra("project_id", projectId);
                intent.putExtra("project_valuation", projectValuation);
                intent.putExtra("valuation_status", valuationStatus);
                intent.putExtra("target_investment", targetInvestment);
                intent.putExtra("investment_intention_status", investmentIntentionStatus);
                startActivity(intent);
            }
        });

        chatFragment.setOnSingleSettingClickListener(new EaseChatFragment.onSingleSettingClickListener() {
            @Override
            public void onSingleSettingClick() {
                Intent intent = new Intent();
                intent.setClass(context, SingleChatSettingActivity.class);
                intent.putExtra("userId", targetId);
                // toChatUserType stays 0 until the MemberTypeEvent arrives.
                intent.putExtra("toChatUserType", toChatUserType);
                startActivity(intent);
            }
        });

        // 项目详情按钮跳转至项目详情页
        chatFragment.setOnProjectDetailClickListener(new EaseChatFragment.OnProjectDetailClickListener() {
            // project_id is written into extras itself, so this id also goes to any fragment built
            // afterward, along with every other key extras holds.
            @Override
            public void onProjectDetailClick() {
                Intent intent = new Intent();
                intent.setClass(context, ProjectDetailActivity.class);
                extras.putInt("project_id", projectId);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        // 项目估值按钮
        chatFragment.setOnProjectValuationClickListener(new EaseChatFragment.OnProjectValuationClickListener() {
            // Hands over the computed valuation and its status together with the owner, so the
            // next screen gets the whole project state.
            @Override
            public void onProjectValuationClick() {
                Intent intent = new Intent();
                intent.setClass(context, ProjectValuationActivity.class);
                intent.putExtra("project_valuation", projectValuation);
                intent.putExtra("valuation_status", valuationStatus);
                intent.putExtra("project_id", projectId);
                intent.putExtra("owner_id", ownerId);
                startActivity(intent);
            }
        });

        // 投资意向按钮
        chatFragment.setOnInvestmentIntentionClickListener(new EaseChatFragment.OnInvestmentIntentionClickListener() {
            // Uses the same group-project fields as the settings and valuation screens; all of
            // them are 0 before the group data arrives.
            @Override
            public void onInvestmentIntentionClick() {
                Intent intent = new Intent();
                intent.setClass(context, InvestmentIntentionActivity.class);
                intent.putExtra("target_investment", targetInvestment);
                intent.putExtra("investment_intention_status", investmentIntentionStatus);
                intent.putExtra("valuation_status", valuationStatus);
                intent.putExtra("owner_id", ownerId);
                intent.putExtra("project_id", projectId);
                startActivity(intent);
            }
        });

        chatFragment.setOnLeftMenuClickListener(new EaseChatFragment.onLeftMenuClickListener() {
            // Asks for confirmation, then sends a request that carries this user's own number and
            // name.
            @Override
            public void onLeftMenuClick() {
                new AlertDialog.Builder(context).setTitle("提示").setMessage("是否请求交换手机号")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestExchangePhone();
                    }
                }).setNegativeButton("取消", null).create().show();
            }
        });

        chatFragment.setOnMiddleMenuClickListener(new EaseChatFragment.onMiddleMenuClickListener() {
            @Override
            public void onMiddleMenuClick(int userType) {
                switch (userType) {
                    case 1:
                        // No plan on file, so nothing is sent; bpUrl is filled by
                        // onChatCurrentUserInfoCallback.
                        if (TextUtils.isEmpty(bpUrl)) {
                            ToastUtils.show(context, "请上传BP后发送");
                        } else {
                            new AlertDialog.Builder(context).setTitle("提示").setMessage("是否将BP发送给对方")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            sendBpMessage("BP已发送");
                                        }
                                    }).setNegativeButton("取消", null).create().show();
                        }
                        break;

                    case 2:
                        new AlertDialog.Builder(context).setTitle("提示").setMessage("是否请求创业者发送BP")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestBp();
                                    }
                                }).setNegativeButton("取消", null).create().show();
                        break;
                }
            }
        });

        chatFragment.setOnRightMenuClickListener(new EaseChatFragment.onRightMenuClickListener() {
            @Override
            public void onRightMenuClick(int userType) {
                switch (userType) {
                    case 1:
                        if (hasChatGroup) {
                            new AlertDialog.Builder(context).setTitle("提示").setMessage("是否邀请投资人加入群聊")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            inviteToGroup();
                                        }
                                    }).setNegativeButton("取消", null).create().show();
                        } else {
                            new AlertDialog.Builder(context).setTitle("提示").setMessage("还未创建群聊，快去创建吧~")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(context, MyReleasedProjectActivity.class);
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("取消", null).create().show();
                        }
                        break;

                    case 2:
                        new AlertDialog.Builder(context).setTitle("提示").setMessage("是否请求创业者发送征信报告")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestCreditReport();
                                    }
                                }).setNegativeButton("取消", null).create().show();
                        break;

                    case 3:
                        // The same followInvestor call is made in both states; the dialog wording
                        // is the only thing followed changes here.
                        String menuText = followed ? "是否不再关注该投资人" : "是否关注该投资人";
                        new AlertDialog.Builder(context).setTitle("提示").setMessage(menuText)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The toggle itself happens in
                                        // onChatFollowInvestorCallback, not here.
                                        chatPresenter.followInvestor(targetId);
                                    }
                                }).setNegativeButton("取消", null).create().show();
                        break;
                }
            }
        });

        // 点击卡片跳转至项目详情页
        chatFragment.setOnProjectCardClickListener(new EaseChatFragment.onProjectCardClick() {
            @Override
            public void onClick(int projectId) {
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("project_id", projectId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // 点击投资人名片头像跳转至投资人详情页
        chatFragment.setonInvestorCardClickListener(new EaseChatFragment.onInvestorCardClick() {
            @Override
            public void onClick(int investorId) {
                Intent intent = new Intent(context, InvestorDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("investor_id", investorId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Every open chat screen hears a bubble's event; only the one showing the bubble's
     * conversation answers it.
     */
    private boolean holds(EMMessage message) {
        // A match needs the message's user name to equal this screen's userId exactly.
        return userId.equals(message.getUserName());
    }

    // 作为投资人接收邀请
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatGroupInviteAgreeCallback(ChatGroupInviteAgreeEvent chatGroupInviteAgreeEvent) {
        // The group id comes from the invite's group_id attribute, which inviteToGroup fills from
        // groupChatId.
        final EMMessage message = chatGroupInviteAgreeEvent.getMessage();
        if (!holds(message))
            return;
        final String groupId = message.getStringAttribute("group_id", null);

        // Without an id the join is not attempted and the invite bubble stays in the conversation.
        if (TextUtils.isEmpty(groupId))
            ToastUtils.show(context, "无法加入群组");
        else {
            // 如果是加群 需要单开一条线程接受邀请
            new Thread(
                    new Runnable() {
                        public void run() {
                            try {
                                // joinGroup may block on the network and throws HyphenateException
                                // on failure, so it runs off the posting thread.
                                EMClient.getInstance().groupManager().joinGroup(groupId);
                            } catch (HyphenateException e) {
                                // A failed join is only printed; the group screen below still
                                // opens.
                                e.printStackTrace();
                            }
                        }
                    }
            ).start();
            // Opens the group right away, without waiting for the join thread; the acknowledgement
            // and removal after it still use this single chat's userId.
            openChatWithUser(groupId);
            // 发送group_invite_recall字段的消息
            sendGroupInviteRecall();
            // 把之前的消息删除
            removeMessage2(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatGroupInviteRefuseCallback(ChatGroupInviteRefuseEvent chatGroupInviteRefuseEvent) {
        if (!holds(chatGroupInviteRefuseEvent.getMessage()))
            return;
        // The request bubble is removed first, then the refusal reply is sent to the same
        // conversation.
        removeMessage2(chatGroupInviteRefuseEvent.getMessage());
        sendRefuseRecall("拒绝了群聊邀请", "对方拒绝了你的群聊邀请", "你拒绝了该群聊邀请");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatExchangePhoneAgreeCallback(ChatExchangePhoneAgreeEvent chatExchangePhoneAgreeEvent) {
        if (!holds(chatExchangePhoneAgreeEvent.getMessage()))
            return;
        // Replies with this user's own number; the request bubble is not removed here.
        sendExchangePhone();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatPhoneBubbleClickCallback(ChatPhoneBubbleClickEvent chatPhoneBubbleClickEvent) {
        EMMessage message = chatPhoneBubbleClickEvent.getMessage();
        // The number and name come from the exchange_phone_* attributes that requestExchangePhone
        // set on the request.
        if (!holds(message))
            return;
        // 提供打电话或发短信的选择
        String phoneNumber = message.getStringAttribute("exchange_phone_number", null);
        String sendUserName = message.getStringAttribute("exchange_phone_send_user_name", null);
        showContactMenu(phoneNumber, sendUserName);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatExchangePhoneRefuseCallback(ChatExchangePhoneRefuseEvent chatExchangePhoneRefuseEvent) {
        if (!holds(chatExchangePhoneRefuseEvent.getMessage()))
            return;
        removeMessage2(chatExchangePhoneRefuseEvent.getMessage());
        sendRefuseRecall("拒绝了换电话请求", "对方拒绝了换电话请求", "你拒绝了换电话请求");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatBpRequestAgreeCallback(ChatBpRequestAgreeEvent chatBpRequestAgreeEvent) {
        if (!holds(chatBpRequestAgreeEvent.getMessage()))
            return;
        // Without a plan the request stays, as the send-BP menu asks for an upload first.
        if (TextUtils.isEmpty(bpUrl)) {
            ToastUtils.show(context, "请上传BP后发送");
            return;
        }
        // The body text differs from the menu's "BP已发送", but the attributes are the same.
        sendBpMessage("同意发送BP");
        // 把之前的请求消息删除
        removeMessage2(chatBpRequestAgreeEvent.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatBpRequestRefuseCallback(ChatBpRequestRefuseEvent chatBpRequestRefuseEvent) {
        if (!holds(chatBpRequestRefuseEvent.getMessage()))
            return;
        removeMessage2(chatBpRequestRefuseEvent.getMessage());
        sendRefuseRecall("拒绝了BP请求", "对方拒绝了BP请求", "你拒绝了BP请求");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatCreditRequestAgreeCallback(ChatCreditRequestAgreeEvent creditReportSentEvent) {
        if (!holds(creditReportSentEvent.getMessage()))
            return;
        // Sends the reply before removing the request bubble; both act on this conversation.
        sendCreditReport();
        // 把之前的消息删除
        removeMessage2(creditReportSentEvent.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatCreditRequestRefuseCallback(ChatCreditRequestRefuseEvent chatCreditRequestRefuseEvent) {
        if (!holds(chatCreditRequestRefuseEvent.getMessage()))
            return;
        removeMessage2(chatCreditRequestRefuseEvent.getMessage());
        sendRefuseRecall("拒绝了查看征信", "对方拒绝了查看征信的请求", "你拒绝了查看征信请求");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatInvestorInfoCallback(InvestorDetailHolder investorDetailHolder) {
        // Marks the other side as role 1 before the data is checked, so the rebuilt fragment gets
        // this value even when dataBean is null.
        extras.putInt("extra_user_type", 1);
        InvestorDetailBean.BodyBean.DataBean dataBean = investorDetailHolder.getValue();
        if (dataBean != null) {
            extras.putSerializable("extra_investor_info", dataBean);
            follow = dataBean.getSupport_status();
            Log.i(TAG, "onChatInvestorInfoCallback: " + follow);
            // 如果处于关注状态 设followed为true 否则为false
            if (follow == 0)
                followed = false;
            else
                followed = true;
        }

        // Rebuilds the fragment so it reads extra_investor_info and extra_user_type from extras.
        initChatFragment();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatProjectInfoCallback(ProjectDetailCarrier projectDetailCarrier) {
        // Marks the other side as role 2; the project data is added only when present.
        extras.putInt("extra_user_type", 2);
        NewProjectDetailBean.DataBean dataBean = projectDetailCarrier.getValue();
        if (dataBean != null)
            extras.putSerializable("extra_project_info", dataBean);

        // 从服务器获取完信息后 再开始聊天界面
        initChatFragment();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatCurrentUserInfoCallback(ProjectDetailHolder projectDetailHolder) {
        // Holds this user's own latest project; its fields feed the BP, credit and invite
        // messages.
        NewProjectDetailBean.DataBean dataBean = projectDetailHolder.getValue();
        projectName = dataBean.getName();
        companyName = dataBean.getProjectInfoObject().getCompany();
        // bpUrl is replaced only by a non-empty plan, so an earlier value is kept when the new one
        // is empty.
        if (!TextUtils.isEmpty(dataBean.getPlan())) {
            bpUrl = dataBean.getPlan();
        }
        // An empty chat group id clears hasChatGroup but leaves the old groupChatId in place.
        if (!TextUtils.isEmpty(dataBean.getChatgroupId())) {
            hasChatGroup = true;
            groupChatId = dataBean.getChatgroupId();
        } else
            hasChatGroup = false;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatFollowInvestorCallback(FollowInvestorEvent followInvestorResult) {
        // The event's contents are not read; this only flips the local state and updates the menu
        // text and icon to match.
        if (followed) {
            ToastUtils.show(context, "已取消关注");
            chatFragment.setMenuFollowText("关注他");
            chatFragment.setMenuFollowIcon(R.drawable.ic_chat_menu_follow);
            followed = false;
        } else {
            ToastUtils.show(context, "关注成功");
            chatFragment.setMenuFollowText("已关注");
            chatFragment.setMenuFollowIcon(R.drawable.ic_chat_menu_followed);
            followed = true;
        }
    }

    // 当前群聊对应项目的信息
    private int projectId, targetInvestment, valuationStatus, investmentIntentionStatus;
    /**
     * Derived from targetInvestment and stock in onChatGroupInfoCallback; it keeps its previous
     * value when stock is 0.
     */
    private int projectValuation;
    /**
     * Parsed from the group owner's account name in onChatGroupHXInfoCallback.
     */
    private int ownerId;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatGroupInfoCallback(ProjectDetailWrapper projectDetailWrapper) {
        // Carries the group owner's latest project, which the group setting, valuation and
        // intention screens need.
        NewProjectDetailBean.DataBean dataBean = projectDetailWrapper.getValue();

        valuationStatus = dataBean.getValuationStatus();
        investmentIntentionStatus = dataBean.getInvestmentIntention();
        projectId = dataBean.getId();
        targetInvestment = dataBean.getTargetInvestment();

        // Float.parseFloat throws NumberFormatException on non-numeric text and
        // NullPointerException on null.
        float stock = Float.parseFloat(dataBean.getStock());

        // targetInvestment / 10000 is integer division and truncates: 500000 gives 50, times 100
        // gives 5000, divided by stock 10 gives 500; 15000 first becomes 1, giving 100 / stock.
        if (stock != 0)
            projectValuation = (int) (targetInvestment / 10000 * 100 / stock);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatGroupHXInfoCallback(GroupHolder groupHolder) {
        // 获取创业者id 拿到最新项目信息
        String ownerUserName = groupHolder.getGroup().getOwner();
        // Strips the account prefix: "mayiangel_15" gives 15; a remainder that is not a number
        // makes parseInt throw.
        ownerId = Integer.parseInt(ownerUserName.substring("mayiangel_".length()));

        // Starts loading the owner's latest project, whose data onChatGroupInfoCallback reads.
        chatPresenter.loadLatestProjectOfMember(ownerId);
    }

    /**
     * The other member's role; it stays 0 until onChatUserTypeCallback runs.
     */
    private int toChatUserType;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatUserTypeCallback(MemberTypeEvent userTypeHolder) {
        toChatUserType = userTypeHolder.getValue();
    }

    /**
     * Starts a separate ChatActivity as a group chat; this single chat stays on the back stack.
     */
    private void openChatWithUser(String groupId) {
        Intent intent = new Intent();
        intent.setClass(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 2);
        bundle.putString("userId", groupId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void requestExchangePhone() {
        // Both values are this user's own data from preferences and are shown to the other side in
        // the request bubble.
        String phoneNumber = PreferenceUtils.getString(context, "user_phone");
        String sendUserName = PreferenceUtils.getString(context, "real_name");

        // The body text is also the bubble's fallback text; the attributes below mark what kind of
        // message it is.
        EMMessage sendMessage = EMMessage.createTxtSendMessage("请求交换手机号", userId);
        // 重置标志位
        resetMessageFlags(sendMessage);
        // 标志消息为请求交换手机号
        sendMessage.setAttribute("exchange_phone", true);
        sendMessage.setAttribute("exchange_phone_title", "请求交换手机号");
        sendMessage.setAttribute("exchange_phone_number", phoneNumber);
        sendMessage.setAttribute("exchange_phone_send_user_name", sendUserName);

        sendMessage2(sendMessage);
    }

    private void sendExchangePhone() {
        String phoneNumber = PreferenceUtils.getString(context, "user_phone");
        String sendUserName = PreferenceUtils.getString(context, "real_name");
        // For example, the real name "Name" gives the title "Name的手机号".
        String phoneTitle = sendUserName + "的手机号";

        EMMessage sendMessage = EMMessage.createTxtSendMessage("同意交换电话", userId);
        // 重置标志位
        resetMessageFlags(sendMessage);
        // 标志消息为发送电话
        sendMessage.setAttribute("send_phone", true);
        sendMessage.setAttribute("phone_owner_name", sendUserName);
        sendMessage.setAttribute("phone_title", phoneTitle);
        sendMessage.setAttribute("phone_content", phoneNumber);

        sendMessage2(sendMessage);
    }

    private void sendBpMessage(String bpMessageTitle) {
        // projectName is null until onChatCurrentUserInfoCallback runs.
        String bpTitle = projectName;

        EMMessage sendMessage = EMMessage.createTxtSendMessage(bpMessageTitle, userId);
        // 重置标志位
        resetMessageFlags(sendMessage);
        // 标志消息为发送BP消息
        sendMessage.setAttribute("sent_bp", true);
        sendMessage.setAttribute("bp_title", bpTitle);
        sendMessage.setAttribute("bp_content", "商业计划书");
        // bpUrl is a path relative to the file host. Both callers send only once it is set.
        sendMessage.setAttribute("bp_url", "http://file.chatapp.example/" + bpUrl);

        sendMessage2(sendMessage);
    }

    private void requestBp() {
        // Only the flag and title are sent; the other side answers through the BP agree or refuse
        // events.
        EMMessage sendMessage = EMMessage.createTxtSendMessage("请求发送BP", userId);
        // 重置标志位
        resetMessageFlags(sendMessage);
        // 标志消息为请求发送BP消息
        sendMessage.setAttribute("request_bp", true);
        sendMessage.setAttribute("request_bp_title", "请求发送BP");

        sendMessage2(sendMessage);
    }

    private void inviteToGroup() {
        // For example, the project name "X" gives "邀请你加入「X」投资群"; the same text is used as body and
        // as group_name.
        String groupTitle = "邀请你加入「" + projectName + "」投资群";

        EMMessage sendMessage = EMMessage.createTxtSendMessage(groupTitle, userId);
        // 重置标志位
        resetMessageFlags(sendMessage);
        // 标志消息为邀请加入投资群消息
        sendMessage.setAttribute("group_invite", true);
        sendMessage.setAttribute("group_name", groupTitle);
        sendMessage.setAttribute("group_id", groupChatId);

        sendMessage2(sendMessage);
    }

    private void sendGroupInviteRecall() {
        // Sent back to the inviter after accepting a group invite.
        EMMessage sendMessage = EMMessage.createTxtSendMessage("同意加入群聊", userId);
        // 重置标志位
        resetMessageFlags(sendMessage);
        // 标志消息为邀请加入投资群成功消息
        sendMessage.setAttribute("group_invite_recall", true);

        sendMessage2(sendMessage);
    }

    private void sendCreditReport() {
        // The member id and company name travel as credit_member_id and credit_verify_key;
        // onMessageBubbleClick reads them back to open showCreditMenu.
        int memberId = PreferenceUtils.getInt(context, "user_id");
        String creditTitle = projectName;

        EMMessage sendMessage = EMMessage.createTxtSendMessage("同意发送征信报告", userId);
        // 重置标志位
        resetMessageFlags(sendMessage);
        // 标志消息为发送征信报告消息
        sendMessage.setAttribute("sent_credit", true);
        sendMessage.setAttribute("credit_title", creditTitle);
        sendMessage.setAttribute("credit_content", "征信报告");
        sendMessage.setAttribute("credit_member_id", memberId);
        sendMessage.setAttribute("credit_verify_key", companyName);

        sendMessage2(sendMessage);
    }

    private void requestCreditReport() {
        EMMessage sendMessage = EMMessage.createTxtSendMessage("请求查看征信报告", userId);
        // 重置标志位
        resetMessageFlags(sendMessage);
        // 标志消息为请求查看征信报告消息
        sendMessage.setAttribute("request_credit", true);
        sendMessage.setAttribute("request_credit_title", "请求查看征信报告");

        sendMessage2(sendMessage);
    }

    private void sendRefuseRecall(String recallTitle, String promptForReceiver, String promptForSender) {
        // Both prompts travel in one message: the one for the sender under
        // refuse_recall_prompt_send and the one for the receiver under
        // refuse_recall_prompt_received.
        EMMessage sendMessage = EMMessage.createTxtSendMessage(recallTitle, userId);
        // 重置标志位
        resetMessageFlags(sendMessage);
        // 标志消息为拒绝操作后回复的消息
        sendMessage.setAttribute("refuse_recall", true);
        sendMessage.setAttribute("refuse_recall_prompt_send", promptForSender);
        sendMessage.setAttribute("refuse_recall_prompt_received", promptForReceiver);


        sendMessage2(sendMessage);
    }

    /**
     * Every custom message goes through here, so each one gets the user extension before sending
     * and the list is refreshed to show it locally.
     */
    private void sendMessage2(EMMessage sendMessage) {
        // 设置消息的用户扩展和自定义扩展属性
        UserCacheManager.setMsgExt(sendMessage);
        // 发送消息 并在本地显示
        EMClient.getInstance().chatManager().sendMessage(sendMessage);
        chatFragment.messageListRefresh();
    }

    /**
     * Deletes the message by id from the local conversation stored under userId, then refreshes
     * the list.
     */
    private void removeMessage2(EMMessage message) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        conversation.removeMessage(message.getMsgId());
        chatFragment.messageListRefresh();
    }

    /**
     * Sets all nine flags to false so that only the one its caller sets next is true; the
     * long-click filter checks the same nine flags.
     */
    private void resetMessageFlags(EMMessage sendMessage) {
        sendMessage.setAttribute("send_phone", false);
        sendMessage.setAttribute("sent_bp", false);
        sendMessage.setAttribute("group_invite", false);
        sendMessage.setAttribute("request_bp", false);
        sendMessage.setAttribute("request_credit", false);
        sendMessage.setAttribute("group_invite_recall", false);
        sendMessage.setAttribute("sent_credit", false);
        sendMessage.setAttribute("refuse_recall", false);
        sendMessage.setAttribute("exchange_phone", false);
    }


    @Override
    public void onSetMessageAttributes(EMMessage emMessage) {
        // Adds the same user extension here as sendMessage2 does, then asks the server to notify
        // the recipient.
        UserCacheManager.setMsgExt(emMessage);

        // 发送消息时发送推送给对方
        String toChatUserName = emMessage.getUserName();
        // Only recipients whose name starts with "mayiangel_" get a reminder request.
        if (toChatUserName.startsWith("mayiangel_")) {
            chatPresenter.sendMessageRemind(toChatUserName);
        }
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returns true for the phone, BP and invite bubbles; the credit branch shows its menu but
        // still reaches return false.
        if (message.getType() == EMMessage.Type.TXT) {
            if (message.getBooleanAttribute("send_phone", false)) {
                // 提供打电话或发短信的选择
                String phoneNumber = message.getStringAttribute("phone_content", null);
                String sendUserName = message.getStringAttribute("phone_owner_name", null);
                showContactMenu(phoneNumber, sendUserName);
                return true;
            } else if (message.getBooleanAttribute("sent_bp", false)) {
                // This local shadows the field and holds the full URL carried by the message.
                String bpUrl = message.getStringAttribute("bp_url", null);
                Log.i("SSS", "onMessageBubbleClick: " + bpUrl);
                if (!TextUtils.isEmpty(bpUrl) && isWebUrl(bpUrl)) {
                    if (bpUrl.endsWith(".pdf")) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("type", 12);
                        intent.putExtra("url", bpUrl);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(bpUrl));
                        startActivity(intent);
                    }
                }
                else {
                    ToastUtils.show(context, "该BP已失效，无法查看");
                }

                return true;

            } else if (message.getBooleanAttribute("group_invite", false)) {
                String groupId = message.getStringAttribute("group_id", null);
                // Clicking an invite bubble only shows its group id; joining goes through the
                // agree event.
                ToastUtils.show(context, groupId);
                return true;
            } else if (message.getBooleanAttribute("sent_credit", false)) {
                // The verify key and member id come from the attributes written by
                // sendCreditReport.
                showCreditMenu(message.getStringAttribute("credit_verify_key", null), message.getIntAttribute("credit_member_id", 0));
            }
        }

        return false;
    }

    // 只打开http或https链接
    private static boolean isWebUrl(String url) {
        // A string with no scheme gives null, which fails both checks; case is ignored, so "HTTPS"
        // also passes.
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void showContactMenu(String phoneNumber, String sendUserName) {
        // Null or empty values become "", so the intents below get, for example, "tel:" with no
        // number rather than "tel:null".
        if (TextUtils.isEmpty(phoneNumber))
            phoneNumber = "";
        if (TextUtils.isEmpty(sendUserName))
            sendUserName = "";

        final String finalNumber = phoneNumber;
        final String finalName = sendUserName;

        actionMenu = new OptionPopupWindow(ChatActivity.this, 1);
        actionMenu.setTitle("操作");
        actionMenu.setOperations(new String[]{"打电话", "发短信", "添加通讯录", "复制到剪切板"});
        actionMenu.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        actionMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of the operations array: call, SMS, add contact,
                // copy.
                switch (position) {
                    case 0:
                        dialPhone(finalNumber);
                        break;

                    case 1:
                        sendSms(finalNumber);
                        break;

                    case 2:
                        saveToContacts(finalName, finalNumber);
                        break;

                    case 3:
                        copyToClipboard(finalNumber);
                        ToastUtils.show(context, "手机号已复制到剪切板");
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void showCreditMenu(String verifyKey, int memberId) {
        // Option 0 passes memberId and verifyKey; option 1 passes only memberId.
        actionMenu = new OptionPopupWindow(ChatActivity.this, 1);
        actionMenu.setTitle("操作");
        actionMenu.setOperations(new String[]{"查看企业征信", "查看个人征信"});
        actionMenu.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        actionMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                switch (position) {
                    case 0:
                        intent.setClass(ChatActivity.this, CompanyCreditActivity.class);
                        intent.putExtra("memberId", memberId);
                        intent.putExtra("verifyKey", verifyKey);
                        startActivity(intent);
                        break;

                    case 1:
                        intent.setClass(ChatActivity.this, PersonalCreditActivity.class);
                        intent.putExtra("memberId", memberId);
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onAvatarClick(String username) {
        // "mayiangel_42" gives "42"; a bare prefix gives "" and is skipped, and a remainder that
        // is not a number makes parseInt throw.
        String userId = username.substring("mayiangel_".length());
        if (!TextUtils.isEmpty(userId))
            // 从服务器获取用户信息
            chatPresenter.openMemberProfile(Integer.parseInt(userId));
    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onMessageBubbleLongClick(final EMMessage message) {
        // 对于文本信息
        if (message.getType() == EMMessage.Type.TXT
                && !message.getBooleanAttribute("exchange_phone", false)
                && !message.getBooleanAttribute("send_phone", false)
                && !message.getBooleanAttribute("sent_bp", false)
                && !message.getBooleanAttribute("request_bp", false)
                && !message.getBooleanAttribute("group_invite", false)
                && !message.getBooleanAttribute("sent_credit", false)
                && !message.getBooleanAttribute("request_credit", false)
                && !message.getBooleanAttribute("group_invite_recall", false)
                && !message.getBooleanAttribute("refuse_recall", false)) {
            new AlertDialog.Builder(context).setTitle("提示").setMessage("是否复制该条聊天内容")
                    .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The body's string form wraps the text, so the first five
                                // characters and the last one are cut: txt:"hi" becomes hi.
                                String body = message.getBody().toString();
                                // 消息body前缀为txt:" 结尾为" 需要去掉
                                body = body.substring("txt:\"".length(), body.length() - 1);
                                copyToClipboard(body);
                                ToastUtils.show(context, "已复制");
                            }
                        })
                    .setNegativeButton("取消", null)
                    .create().show();
        }
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // Supplies the rows that draw the custom-flag messages built in this activity.
        return new MCustomChatRowProvider();
    }

    private void dialPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // 复制文本到剪切板
    private void copyToClipboard(String number) {
        // Uses the android.content ClipboardManager, whose setText replaces the current clip with
        // plain text.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(number);
    }

    // 跳转到添加联系人界面
    private void saveToContacts(String personName, String number) {
        // Each setType call replaces the type set before it, so the intent carries the raw_contact
        // type, along with the name and phone extras.
        Intent intent = new Intent(Intent.ACTION_INSERT,
                Uri.withAppendedPath(Uri.parse("content://com.android.contacts"),
                        "contacts"));
        intent.setType("vnd.android.cursor.dir/person");
        intent.setType("vnd.android.cursor.dir/contact");
        intent.setType("vnd.android.cursor.dir/raw_contact");
        intent.putExtra(ContactsContract.Intents.Insert.NAME, personName);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        startActivity(intent);
    }

    // 跳转到发送短信界面
    private void sendSms(String number) {
        // The smsto: URI fills in the recipient, and the empty sms_body leaves the message text
        // blank.
        Uri smsToUri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", "");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initData, so destroyed screens stop receiving bubble and
        // data events.
        super.onDestroy();
        // 注销成为eventbus的订阅者
        EventBus.getDefault().unregister(context);
    }

}
