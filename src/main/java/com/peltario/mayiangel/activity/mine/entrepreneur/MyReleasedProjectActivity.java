/*
 * Lists the signed-in member's released projects in a pull-to-refresh list and lets the member
 * open an investment group chat for a project. initView builds the list and its empty view, then
 * initData starts two requests. One request fills the list. The other fetches the member's first
 * project to get its name and id, and shows the create-group panel only when that project has no
 * chat group id. Creating a group runs on a worker thread: it creates a Hyphenate group, registers
 * its id with the app server, and opens the chat either on success or on the server's 422 answer.
 * Paging shares the pageIndex field, which a refresh resets to 1 and each load-more advances.
 */
package com.peltario.mayiangel.activity.mine.entrepreneur;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.easeui.bean.NewProjectDetailBean;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.hyphenate.exceptions.HyphenateException;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.chat.ChatActivity;
import com.peltario.mayiangel.adapter.MyReleasedProjectsAdapter;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.RecommendProjectsBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.LoadingHelper;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//我创建的项目
public class MyReleasedProjectActivity extends CommonActivity implements XListView.OnXListViewListener {

    @BindView(R.id.xl_release_project)
    XListView xlReleaseProject;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_create_group_chat)
    Button btnCreateGroupChat;

    /**
     * Set to this in initView, before anything that needs a Context runs.
     */
    private Context context;

    /**
     * The same list instance is handed to the adapter, so it is always changed in place and then
     * followed by notifyDataSetChanged.
     */
    private ArrayList<RecommendProjectsBean.BodyBean.DataBean> projects;
    private MyReleasedProjectsAdapter adapter;
    /**
     * projectName and projectId are filled only by a successful loadProjectInfo response; until
     * then they keep their defaults, null and 0.
     */
    private String projectName;
    private int projectId;//项目的id
    /**
     * Receives message 1 from the group-creation thread, so the loading dialog and toast are
     * handled by this Handler's looper rather than by the worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LoadingHelper.hideLoading(context);
                    ToastUtils.show(context, "创建项目失败");
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_released_project;
    }

    @Override
    protected void initView() {
        // Assigned first because initProjectList and showEmptyView both use context.
        context = this;
        setupTitleBar(true, "我创建的项目", true, false, "");
        initProjectList();
        // Must come after initProjectList, because it attaches the empty view to the list's parent
        // and registers it with the list.
        showEmptyView();
    }

    private void initProjectList() {
        projects = new ArrayList<>();
        xlReleaseProject.setPullRefreshEnable(true);
        // Load-more stays off until a first page returns at least six projects.
        xlReleaseProject.setPullLoadEnable(false);
        xlReleaseProject.setXListViewListener(this);
        adapter = new MyReleasedProjectsAdapter(context, projects);
        xlReleaseProject.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The two requests are independent and may complete in either order.
        loadReleasedProjects();
        loadProjectInfo();
    }

    @Override
    @OnClick({R.id.btn_create_group_chat})
    public void onClick(View v) {
        // Lets CommonActivity handle its own clicks before this screen checks for the group
        // button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_create_group_chat:
                // Uses the name and id stored by loadProjectInfo.
                createHyphenateGroup(projectName, projectId);
                break;

        }
    }

    /**
     * Called on the worker thread from createHyphenateGroup; it posts the new group id as JSON to
     * the app server together with the project id and the owner id from preferences.
     */
    private void createChatGroup(final String chatgroupId, int projectId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("projectId", projectId);
            obj.put("ownerId", PreferenceUtils.getInt(context, "user_id"));
            // Matches the maxUsers given to the Hyphenate group.
            obj.put("maxusers", 200);
            obj.put("chatgroupId", chatgroupId);
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "chat/chatgroup/add/callback/")
                    .content(obj.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            LoadingHelper.hideLoading(context);
                            //422: 该项目的群组已存在
                            if (status == 422) {
                                ToastUtils.show(context, "此项目的投资群已经创建");
                                // A project that already has a group still opens the chat, using
                                // the id of the group that was just created.
                                openChat(chatgroupId);
                            } else {
                                ToastUtils.show(context, "创建群组失败");
                            }
                        }

                        @Override
                        public void onResponse(String result, int id, int status) {
                            // On success the chat opens and this screen finishes, so pressing back
                            // leaves the list behind.
                            LoadingHelper.hideLoading(context);
                            ToastUtils.show(context, "创建群组成功");
                            openChat(chatgroupId);
                            MyReleasedProjectActivity.this.finish();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts ChatActivity for a group: chatType 2, with the group id passed under the key userId.
     */
    private void openChat(String userId) {
        Intent intent = new Intent();
        intent.setClass(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 2);
        bundle.putString("userId", userId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //创建环信群组
    private void createHyphenateGroup(final String chatgroupName, final int projectId) {
        // createGroup is a blocking network call, so it runs on a new thread and never on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //创建环信群组
                    EMGroupOptions options = new EMGroupOptions();
                    options.maxUsers = 200;
                    // Public group that anyone can join without approval.
                    options.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
                    // The group is named after the project plus the suffix 投资群, with no
                    // description, no initial members and no reason text.
                    EMGroup group = EMClient.getInstance().groupManager()
                            .createGroup(chatgroupName + "投资群", "", new String[]{}, "", options);
                    //创建我们自己的群组
                    createChatGroup(group.getGroupId(), projectId);
                } catch (HyphenateException e) {
                    // Passes the failure to the main-thread handler, which hides the loading
                    // dialog and shows a toast.
                    handler.sendEmptyMessage(1);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //获取项目ID
    private void loadProjectInfo() {
        // Shown here and hidden in both callbacks below.
        LoadingHelper.showLoading(context);
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", PreferenceUtils.getInt(context, "user_id"));
            // Only one project is requested; the first item becomes the target of the group
            // button.
            object.put("pageSize", 1);
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "project/list/")
                    .content(object.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewProjectDetailBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            LoadingHelper.hideLoading(context);

                        }

                        @Override
                        public void onResponse(NewProjectDetailBean response, int id, int status) {
                            LoadingHelper.hideLoading(context);
                            // An empty or missing list leaves projectName, projectId and the
                            // panel's visibility as they were.
                            if (response.getData() != null && response.getData().size() != 0) {
                                NewProjectDetailBean.DataBean data = response.getData().get(0);
                                projectName = data.getName();
                                projectId = data.getId();
                                // An empty chat group id means no group exists yet, so the
                                // create-group panel is shown; otherwise it is hidden.
                                if (TextUtils.isEmpty(data.getChatgroupId())) {
                                    llContent.setVisibility(View.VISIBLE);
                                } else {
                                    llContent.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //显示没有项目视图
    private void showEmptyView() {
        // Inflated without a parent, so layout params are set explicitly below to fill the parent.
        View ll_empty = LayoutInflater.from(context).inflate(R.layout.layout_empty_no_project, null);
        // Rescales the inflated view to the screen, as done for other layouts in the app.
        SupportMultipleScreensUtil.scale(ll_empty);
        ImageView iv_empty_image = ll_empty.findViewById(R.id.iv_empty_image);
        TextView tv_empty_tips = ll_empty.findViewById(R.id.tv_empty_tips);
        iv_empty_image.setImageResource(R.drawable.ic_no_project);
        tv_empty_tips.setText("还未发布过项目~");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_empty.setLayoutParams(params);
        ((ViewGroup) xlReleaseProject.getParent()).addView(ll_empty);
        // From now on the list itself shows this view whenever the adapter is empty and hides it
        // otherwise.
        xlReleaseProject.setEmptyView(ll_empty);
    }

    //加载已发布的项目列表
    private void loadReleasedProjects() {
        // Always asks for page 1 with 20 items; the refresh and the first load both go through
        // this method.
        HttpUtils.get()
                .url(HttpsApiUrl.url + "me/me/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("_pageIndex", String.valueOf("1"))
                .addParams("_pageSize", String.valueOf("20"))
                .build()
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        xlReleaseProject.stopRefresh();
                        // A failed refresh still resets paging, so the next load-more asks for
                        // page 2.
                        pageIndex = 1;
                    }

                    @Override
                    public void onResponse(RecommendProjectsBean response, int id, int status) {
                        if ("0".equals(response.getHead().get_statuscode())) {
                            // Clearing first makes a refresh replace the list instead of appending
                            // to it.
                            projects.clear();
                            if (response.getBody().getData() != null && response.getBody().getData().size() != 0) {
                                projects.addAll(response.getBody().getData());
                                // For example, 5 projects disable load-more and 20 enable it.
                                if (projects.size() >= 6) {
                                    xlReleaseProject.setPullLoadEnable(true);
                                } else {
                                    xlReleaseProject.setPullLoadEnable(false);
                                }
                            } else {
                                // A member with no released projects does not see the create-group
                                // panel.
                                llContent.setVisibility(View.GONE);
                            }
                        } else if ("402001".equals(response.getHead().get_statuscode())) {
                            ToastUtils.show(context, "需要登录");
                        } else {
                            ToastUtils.show(context, response.getHead().get_statusmsg());
                        }
                        // Runs for every response, including the error branches, so the list
                        // always redraws after the refresh stops.
                        adapter.notifyDataSetChanged();
                        xlReleaseProject.stopRefresh();
                        pageIndex = 1;
                    }
                });
    }

    /**
     * 加载更多项目
     */
    private void loadMoreProjects(int pageIndex) {
        // Same endpoint and page size as loadReleasedProjects, but for the given page, and the
        // results are appended.
        HttpUtils.get()
                .url(HttpsApiUrl.url + "me/me/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("_pageIndex", String.valueOf(pageIndex))
                .addParams("_pageSize", String.valueOf("20"))
                .build()
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        // Steps back so the next load-more asks for the same page again; for
                        // example, pageIndex 2 goes to 3, the request fails, it returns to 2, and
                        // the next attempt asks for 3.
                        MyReleasedProjectActivity.this.pageIndex--;
                        xlReleaseProject.stopLoadMore();
                    }

                    @Override
                    public void onResponse(RecommendProjectsBean response, int id, int status) {
                        if ("0".equals(response.getHead().get_statuscode())) {
                            if (response.getBody().getData() != null && response.getBody().getData().size() != 0) {
                                projects.addAll(response.getBody().getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty page does not turn off load-more; each further pull
                                // shows this toast again.
                                ToastUtils.show(context, "没有更多了");
                            }
                        } else if ("402001".equals(response.getHead().get_statuscode())) {
                            ToastUtils.show(context, "需要登录");
                        } else {
                            ToastUtils.show(context, response.getHead().get_statusmsg());
                        }
                        // Ends the load-more spinner whatever the response contained.
                        xlReleaseProject.stopLoadMore();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads page 1 and resets pageIndex through the callbacks of
        // loadReleasedProjects.
        loadReleasedProjects();
    }

    /**
     * The last page requested by load-more; the refresh callbacks set it back to 1.
     */
    int pageIndex = 1;

    @Override
    public void onLoadMore() {
        // Advanced before the request, so loadMoreProjects asks for the next page; its error
        // callback undoes this.
        pageIndex++;
        loadMoreProjects(pageIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onClick annotation to the views in this
        // activity.
        ButterKnife.bind(this);
    }
}
