/*
 * Shows the settings for one group chat: the member grid and count, links to the project detail,
 * valuation and investment-intention screens, a mute switch, clearing history and leaving the
 * group. Launch extras supply the group id and project figures, and initView must run before
 * initData and onResume because both read groupId. Blocking Hyphenate group-manager calls run on
 * new threads and report back to the main-thread handler by message code. Member and owner data
 * come from two HTTP posts whose callbacks may arrive in either order, and both edit the shared
 * members list so that the owner stays first.
 */
package com.peltario.mayiangel.activity.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.chat.groupinner.InvestmentIntentionActivity;
import com.peltario.mayiangel.activity.chat.groupinner.ProjectValuationActivity;
import com.peltario.mayiangel.activity.project.ProjectDetailActivity;
import com.peltario.mayiangel.adapter.ChatGroupMembersListAdapter;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.ChatGroupMemberListBean;
import com.peltario.mayiangel.bean.NewUserInfoBean;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.cache.UserCacheManager;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊设置
 *
 */
public class GroupChatSettingActivity extends CommonActivity {

    @BindView(R.id.gv_members)
    MyGridView gvMembers;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.ll_project_detail)
    LinearLayout llProjectDetail;//项目详情
    @BindView(R.id.ll_project_valuation)
    LinearLayout llProjectValuation;//项目估值
    @BindView(R.id.ll_investment_direction)
    LinearLayout llInvestmentDirection;//投资方向
    @BindView(R.id.sw_no_notify)
    Switch swNoNotify;//消息免打扰
    @BindView(R.id.btn_quit)
    Button btnQuit;
    private Context context;
    private String groupId;
    private List<ChatGroupMemberListBean.DataBean> members;
    private ChatGroupMembersListAdapter membersAdapter;
    /**
     * ownerId stays 0 until the first group info reply is parsed in the handler, so opening the
     * valuation or investment screens before that passes 0 as owner_id.
     */
    private int projectId, ownerId;
    /*
   * 项目估值
   * */
    private int projectValuation, valuationStatus;
    /*
    * 投资意向
    * */
    private int targetInvestment, investmentIntentionStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chat_setting;
    }

    @Override
    protected void initView() {
        context = this;
        setupTitleBar(true, "群聊设置", true, false, "");
        // groupId must be the numeric Hyphenate group id, because loadGroupMembers parses it with
        // Long.parseLong for the member request; missing int extras default to 0.
        groupId = getIntent().getStringExtra("groupId");
        projectId = getIntent().getIntExtra("project_id", 0);
        projectValuation = getIntent().getIntExtra("project_valuation", 0);
        valuationStatus = getIntent().getIntExtra("valuation_status", 0);
        targetInvestment = getIntent().getIntExtra("target_investment", 0);
        investmentIntentionStatus = getIntent().getIntExtra("investment_intention_status", 0);
        // The adapter holds this same list object, so later callbacks change members in place and
        // call notifyDataSetChanged instead of replacing the list.
        members = new ArrayList<>();
        membersAdapter = new ChatGroupMembersListAdapter(context, members);
        gvMembers.setAdapter(membersAdapter);
    }

    //群组免打扰
    private void blockGroupMessage2() {
        // The group manager call blocks on the network, so it runs on its own thread; code 4 or 5
        // tells the handler to confirm or undo the switch on the main thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().groupManager().blockGroupMessage(groupId);
                    handler.sendEmptyMessage(4);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(5);
                }
            }
        }).start();
    }

    private void unblockGroupMessage2() {
        // Same pattern as blocking, reporting code 6 on success and 7 on failure.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
                    handler.sendEmptyMessage(6);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(7);
                }
            }
        }).start();

    }

    @Override
    protected void initData() {
        // Members are loaded once per creation, while group info is fetched again on every resume.
        loadGroupMembers(groupId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches group info each time the screen comes to the front, so the member count, mute
        // state and owner entry are refreshed.
        fetchGroupInfo();
    }

    @OnClick({R.id.ll_project_detail, R.id.ll_project_valuation, R.id.ll_investment_direction,
            R.id.sw_no_notify, R.id.ll_empty_history, R.id.btn_quit})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh Intent and Bundle are built for each click; only the project-detail case uses
        // the Bundle.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_project_detail://项目详情
                intent.setClass(context, ProjectDetailActivity.class);
                bundle.putInt("project_id", projectId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_project_valuation://项目估值
                intent.setClass(context, ProjectValuationActivity.class);
                intent.putExtra("project_valuation", projectValuation);
                intent.putExtra("valuation_status", valuationStatus);
                intent.putExtra("project_id", projectId);
                intent.putExtra("owner_id", ownerId);
                startActivity(intent);
                break;
            case R.id.ll_investment_direction://投资方向
                intent.setClass(context, InvestmentIntentionActivity.class);
                intent.putExtra("target_investment", targetInvestment);
                intent.putExtra("investment_intention_status", investmentIntentionStatus);
                intent.putExtra("valuation_status", valuationStatus);
                intent.putExtra("owner_id", ownerId);
                intent.putExtra("project_id", projectId);
                startActivity(intent);
                break;
            case R.id.sw_no_notify://消息免打扰
                // A Switch click arrives after its checked state has already flipped, so isChecked
                // is the state the user asked for: turning on asks for confirmation first, while
                // turning off unblocks at once.
                if (swNoNotify.isChecked()) {
                    confirmBlockNotify();
                } else {
                    unblockGroupMessage2();
                }
                break;
            case R.id.ll_empty_history://清除聊天记录
                clearChatHistory();
                break;
            case R.id.btn_quit://退出当前群组
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示").setMessage("是否确定退出当前群组?退出后你将不再收到该群组内消息")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                quitGroup();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
                AlertDialog alertDialog = builder.show();
                // Tapping outside does not dismiss the dialog; the back key can still cancel it,
                // which leaves the group untouched.
                alertDialog.setCanceledOnTouchOutside(false);
                break;
        }
    }

    //清除聊天记录
    private void clearChatHistory() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示").setMessage("是否清除该群聊天记录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passing true asks the chat manager to create the conversation if it does
                        // not exist yet, with the type taken from
                        // EaseCommonUtils.getConversationType(2).
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId,
                                EaseCommonUtils.getConversationType(2), true);
                        conversation.clearAllMessages();
                        ToastUtils.show(context, "清除聊天记录成功");
                        // Finishes both the chat screen returned by ChatActivity.getInstance() and
                        // this screen, so the user leaves the cleared conversation.
                        ChatActivity.getInstance().finish();
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
        AlertDialog alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    //是否打开群消息免打扰
    private void confirmBlockNotify() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示").setMessage("是否开启群消息免打扰？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Keeps the switch on while the request runs; code 5 from
                        // blockGroupMessage2 turns it back off if blocking fails.
                        swNoNotify.setChecked(true);
                        blockGroupMessage2();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The click that opened this dialog already turned the switch on, so both this
                // button and the cancel listener below turn it back off.
                swNoNotify.setChecked(false);

            }
        }).create();
        AlertDialog alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                swNoNotify.setChecked(false);
            }
        });
    }

    //退出群聊
    private void quitGroup() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Leaving reports code 2 on success, which closes this screen and the chat
                    // screen, or code 3 on failure, which only shows a toast.
                    EMClient.getInstance().groupManager().leaveGroup(groupId);
                    handler.sendEmptyMessage(2);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            }
        }).start();
    }

    private void fetchGroupInfo() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // If this call fails, nothing is sent to the handler, so the screen keeps its
                    // previous count, switch state and owner.
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId, true);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = group;
                    handler.sendMessage(msg);

                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The handler is created on the main thread when the activity is built, so handleMessage runs
     * there. Worker threads only send codes: 1 carries the EMGroup, and 2 to 7 are the outcomes of
     * leave, block and unblock. All view changes happen here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    EMGroup group = (EMGroup) msg.obj;
                    tvMemberCount.setText("共" + group.getMemberCount() + "人");
                    swNoNotify.setChecked(group.isMsgBlocked());
                    // The owner's Hyphenate user name must be the prefix followed by the numeric
                    // member id: an owner of mayiangel_42 gives substring(10) = "42" and so 42;
                    // any other form makes parseInt throw.
                    ownerId = Integer.parseInt(group.getOwner().substring("mayiangel_".length()));
                    // Each group info reply reloads the owner; addOwnerToMembers skips the insert
                    // when the owner is already first, so repeated resumes do not add it twice.
                    loadOwnerInfo(ownerId);
                    break;
                case 2:
                    ToastUtils.show(context, "退出群组成功");
                    ChatActivity.getInstance().finish();
                    finish();
                    break;

                case 3:
                    ToastUtils.show(context, "无法退出群组");
                    break;

                case 4:
                    // Success and failure codes both set the switch explicitly, so after a failed
                    // request it shows the state the server still holds; code 7, for example,
                    // turns it back on.
                    swNoNotify.setChecked(true);
                    ToastUtils.show(context, "群消息免打扰开启");
                    break;

                case 5:
                    swNoNotify.setChecked(false);
                    ToastUtils.show(context, "群消息免打扰开启失败");
                    break;

                case 6:
                    swNoNotify.setChecked(false);
                    ToastUtils.show(context, "群消息免打扰已关闭");
                    break;

                case 7:
                    swNoNotify.setChecked(true);
                    ToastUtils.show(context, "群消息免打扰关闭失败");
                    break;
            }
        }
    };

    //群成员列表
    private void loadGroupMembers(String groupId) {
        // Posts the group id as a JSON number to the member endpoint; errors are ignored, which
        // leaves the grid as it was.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chatgroupId", Long.parseLong(groupId));
            HttpUtils.postString().url(HttpApiUrl.url + "chat/chatgroup/findgroupmember/").content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                    .execute(new JsonCallback<ChatGroupMemberListBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {

                        }

                        @Override
                        public void onResponse(ChatGroupMemberListBean response, int id, int status) {
                            // A missing or empty list leaves the current members unchanged instead
                            // of clearing the grid.
                            if (response.getData() != null && response.getData().size() != 0) {
                                // The server's list leaves the owner out, so an owner entry that
                                // came first stays at the front.
                                ChatGroupMemberListBean.DataBean owner = members.isEmpty() || members.get(0).getId() != ownerId ? null : members.get(0);
                                // The owner check matches on id only, so if the owner reply came
                                // first and put the owner into an empty list, the owner survives
                                // this refresh.
                                members.clear();
                                if (owner != null) {
                                    members.add(owner);
                                }
                                members.addAll(response.getData());
                                membersAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //加载群主信息，首位显示
    private void loadOwnerInfo(final int ownerId) {
        // Looks up the owner's profile by member id; on success the owner is shown first in the
        // grid, and the name and avatar are cached under the prefixed Hyphenate user name.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", ownerId);
            HttpUtils.postString().url(HttpApiUrl.url + "member/info/").content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                    .execute(new JsonCallback<NewUserInfoBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {

                        }

                        @Override
                        public void onResponse(NewUserInfoBean response, int id, int status) {
                            if (response.getData() != null) {
                                NewUserInfoBean.DataBean bean = response.getData();
                                addOwnerToMembers(bean);
                                //保存群主的用户信息
                                UserCacheManager.save("mayiangel_" + ownerId, bean.getRealName(), "http://file.example/" + bean.getHeadImage());
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a grid entry from the profile, with the (群主) label appended to the real name. The
     * entry goes to index 0 unless one with the same id is already first: [7, 9] with owner 42
     * becomes [42, 7, 9], while [42, 7, 9] stays unchanged.
     */
    private void addOwnerToMembers(NewUserInfoBean.DataBean info) {
        ChatGroupMemberListBean.DataBean bean = new ChatGroupMemberListBean.DataBean();
        bean.setHeadImage(info.getHeadImage());
        bean.setRealName(info.getRealName() + "(群主)");
        bean.setId(info.getId());
        bean.setNickName(info.getNickName());
        if (members.size() != 0) {
            if (members.get(0).getId() != info.getId()) {
                members.add(0, bean);
                membersAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty list means the member reply has not arrived yet; loadGroupMembers keeps
            // this entry at the front when it does.
            members.add(bean);
            membersAdapter.notifyDataSetChanged();
        }
    }

}
