/*
 * Shows chat settings for one peer. On start it posts the peer's id to the member info endpoint to
 * fill in the avatar, name and company line, and it fetches the Hyphenate blacklist on a worker
 * thread to set the blacklist switch. Loading, adding to and removing from the blacklist each run
 * on a new thread and report back through the shared handler with message codes 1 to 6; the
 * handler then sets the switch and shows toasts on the UI thread. initView reads userId and
 * chatUserType from the launching intent, so it must run before initData, because both loaders and
 * every click action read userId.
 */
package com.peltario.mayiangel.activity.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.entrepreneur.EntrepreneurDetailActivity;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.activity.mine.EditContentActivity;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.NewUserInfoBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.image.AvatarLoadListener;
import com.peltario.mayiangel.util.image.ImageLoader;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.widget.OptionPopupWindow;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 单聊设置界面
 */

public class SingleChatSettingActivity extends CommonActivity {

    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_position)
    TextView tvUserPosition;
    @BindView(R.id.sw_black_list)
    Switch swBlackList;
    @BindView(R.id.ll_complaints)
    LinearLayout llComplaints;
    @BindView(R.id.btn_completed)
    Button btnCompleted;

    /**
     * Peer id as a decimal string from the "userId" extra. It is parsed with Integer.parseInt for
     * navigation, the info request and complaints, and it is prefixed with "mayiangel_" to form
     * the chat account name, so "42" becomes "mayiangel_42".
     */
    private String userId;
    private Context context;
    /**
     * Read from "toChatUserType" with a default of 0: 1 opens the investor detail screen and 2
     * opens the entrepreneur detail screen.
     */
    private int chatUserType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_chat_setting;
    }

    @Override
    protected void initView() {
        context = this;
        setupTitleBar(true, "聊天设置", true, false, "");
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        chatUserType = intent.getIntExtra("toChatUserType", 0);
    }

    @Override
    protected void initData() {
        // Both loads are asynchronous and independent, so their results may arrive in either
        // order.
        loadUserInfo();
        loadBlackList();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_user_info:     //跳转到用户信息页面
                Intent intent = new Intent();
                switch (chatUserType) {
                    case 1:    //跳转到投资人详情界面
                        intent.setClass(context, InvestorDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The investor screen reads its id from a bundle under "investor_id",
                        // while the entrepreneur screen takes "user_id" as a plain int extra.
                        bundle.putInt("investor_id", Integer.parseInt(userId));
                        intent.putExtras(bundle);
                        break;
                    case 2:    //跳转到创业者详情界面
                        intent.setClass(context, EntrepreneurDetailActivity.class);
                        intent.putExtra("user_id", Integer.parseInt(userId));
                        break;
                }
                startActivity(intent);
                break;
            case R.id.sw_black_list:    //拉入/移出黑名单
                // The switch has already toggled by the time the click arrives. Checked therefore
                // means the user is turning blocking on, which goes through the confirmation
                // dialog. Unchecked means unblocking, which runs at once.
                if (swBlackList.isChecked())
                    showBlackListDialog();
                else
                    removeFromBlackList();
                break;
            case R.id.ll_complaints:    //举报投诉
                showComplaintMenu();
                break;
        }
    }

    /**
     * 显示拉入黑名单提示对话框
     */
    private void showBlackListDialog() {
        // The dialog decides the switch's final state. Confirming keeps it on and starts the add
        // request. Cancelling or pressing back turns it off again, so the switch is never left on
        // without a confirmed request.
        AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle("拉入黑名单")
                .setMessage("将对方拉入黑名单之后,您将收不到对方的任何信息，系统也将不会提示给您，您可以在聊天设置里恢复!")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        swBlackList.setChecked(true);
                        addToBlackList();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        swBlackList.setChecked(false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        swBlackList.setChecked(false);
                    }
                })
                .create();
        // Outside touches are disabled, so the dialog ends only through a button or the back key,
        // and each of these either confirms or resets the switch.
        builder.show().setCanceledOnTouchOutside(false);
    }

    /**
     * 加载黑名单开关
     */
    private void loadBlackList() {
        // Fetching the blacklist is a blocking network call, so it runs off the UI thread. The
        // returned list goes to the handler as code 1, and a failure goes as code 2, which leaves
        // the switch unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> blackList = EMClient.getInstance().contactManager().getBlackListFromServer();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = blackList;
                    handler.sendMessage(msg);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    /**
     * 拉入黑名单
     */
    private void addToBlackList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The account name must use the same "mayiangel_" prefix that the load check
                    // compares against. Success posts 3 and failure posts 4, and the handler sets
                    // the switch to match.
                    EMClient.getInstance().contactManager().addUserToBlackList("mayiangel_" + userId, true);
                    handler.sendEmptyMessage(3);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                }
            }
        }).start();
    }

    /**
     * 从黑名单中移出
     */
    private void removeFromBlackList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Success posts 5 and failure posts 6. On failure the handler turns the switch
                    // back on, because the peer is still blocked.
                    EMClient.getInstance().contactManager().removeUserFromBlackList("mayiangel_" + userId);
                    handler.sendEmptyMessage(5);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(6);
                }
            }
        }).start();
    }

    /**
     * 显示举报投诉item菜单
     */
    private void showComplaintMenu() {
        OptionPopupWindow popwindow = new OptionPopupWindow(context, 1);
        popwindow.setTitle("举报分类");
        popwindow.setOperations(new String[]{"广告","违法","信息不实","人身攻击","身份不实","其他"});
        popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Cases 0 to 4 have no body and fall through to default, so every index from 0 to
                // 5 reaches openComplaint with that same index as the complaint type.
                switch (i) {
                    case 0:

                    case 1:

                    case 2:

                    case 3:

                    case 4:

                    default:
                        openComplaint(i);
                        break;
                }

            }
        });
        // Anchored to the complaints row and shown at the bottom centre of the window.
        popwindow.showAtLocation(llComplaints, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 打开举报投诉界面
     */
    private void openComplaint(int complaintType) {
        Intent intentComplaint = new Intent(context, EditContentActivity.class);
        intentComplaint.putExtra("type", "chat_complaints");    //设置举报投诉的类型
        // The complaint editor receives the peer id as an int and the menu index as the complaint
        // type; picking the third option, for example, sends complaints_type 2.
        intentComplaint.putExtra("to_complain_user_id", Integer.parseInt(userId));   //被投诉的用户id
        intentComplaint.putExtra("complaints_type", complaintType); //设置举报投诉的选项
        startActivity(intentComplaint);
    }
    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // userId must be numeric. The request body is a JSON object holding the id as an int,
            // for example {"id":42}.
            jsonObject.put("id", Integer.parseInt(userId));
            HttpUtils.postString().url(HttpApiUrl.url + "member/info/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewUserInfoBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {

                        }

                        @Override
                        public void onResponse(NewUserInfoBean newUserInfoBean, int id, int status) {
                            // Only a response that carries a data object updates the views;
                            // otherwise the header keeps its layout defaults.
                            if (newUserInfoBean.getData() != null) {
                                NewUserInfoBean.DataBean dataBean = newUserInfoBean.getData();
                                //加载头像
                                ImageLoader.getInstance()
                                        .load(SingleChatSettingActivity.this,
                                                "http://file.example/" + dataBean.getHeadImage(),
                                                ivUserIcon,
                                                R.drawable.ic_test_user_icon,
                                                new AvatarLoadListener(context));
                                tvUserName.setText(dataBean.getRealName()); //设置用户名称

                                // Company and position are joined with no separator, so "Acme" and
                                // "CEO" show as "AcmeCEO". If either one is empty, the placeholder
                                // text is shown instead.
                                if (!TextUtils.isEmpty(dataBean.getCompany()) && !TextUtils.isEmpty(dataBean.getPosition())) {
                                    tvUserPosition.setText(dataBean.getCompany() + dataBean.getPosition());   //显示用户公司及职位
                                } else {
                                    tvUserPosition.setText("未填写公司职位");
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created when the activity is constructed, so it uses that thread's looper. The worker
     * threads above post here so the views are changed on the UI thread. The codes come in pairs
     * of success then failure: 1 and 2 for loading, 3 and 4 for adding, 5 and 6 for removing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //加载黑名单列表成功
                    List<String> blackUserList = (List<String>) msg.obj;
                    for (int i = 0; i < blackUserList.size(); i++) {
                        String userTag = blackUserList.get(i);
                        // The blacklist holds account names, so the peer is matched by its
                        // prefixed name. Returning on a match skips the reset to unchecked below.
                        if(userTag.equals("mayiangel_" + userId)){
                            swBlackList.setChecked(true);
                            return;
                        }
                    }
                    // An empty list, or a list with no match, means the peer is not blocked.
                    swBlackList.setChecked(false);
                    break;
                case 2: //加载黑名单列表失败
                    break;
                case 3: //拉入黑名单成功
                    swBlackList.setChecked(true);
                    ToastUtils.show(context, "已拉入黑名单");
                    break;
                case 4: //拉入黑名单失败
                    swBlackList.setChecked(false);
                    ToastUtils.show(context, "拉入黑名单失败");
                    break;
                case 5: //移出黑名单成功
                    swBlackList.setChecked(false);
                    ToastUtils.show(context, "已移出黑名单");
                    break;
                case 6: //移出黑名单失败
                    swBlackList.setChecked(true);
                    ToastUtils.show(context, "移出黑名单失败");
                    break;
            }
        }
    };
}
