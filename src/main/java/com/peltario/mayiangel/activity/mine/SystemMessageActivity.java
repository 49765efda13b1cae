/*
 * Shows the user's system messages in a pull-to-refresh list, with a placeholder when the list is
 * empty. initView builds the list, its adapter over the shared dataList, and the empty view.
 * initData and every pull-to-refresh call the same request, which fetches the first page of up to
 * 20 items and replaces the list contents on success. No further pages are requested; the
 * load-more gesture is simply ended.
 */
package com.peltario.mayiangel.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.SystemMessageAdapter;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.SystemMessageBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;

public class SystemMessageActivity extends CommonActivity implements XListView.OnXListViewListener {
    private Context context;
    @BindView(R.id.xl_system_message)
    XListView xlSystemMessage;
    private ArrayList<String> dataList;
    private SystemMessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initView() {
        context = this;
        setupTitleBar(true, "系统消息", true, false, "");
        initListView();
        initEmptyView();
    }

    private void initListView() {
        dataList = new ArrayList<>();
        // Both gestures are enabled, and this activity receives them through onRefresh and
        // onLoadMore.
        xlSystemMessage.setPullLoadEnable(true);
        xlSystemMessage.setPullRefreshEnable(true);
        xlSystemMessage.setXListViewListener(this);
        // The adapter holds dataList itself, so the request updates the list in place and calls
        // notifyDataSetChanged instead of creating a new adapter.
        adapter = new SystemMessageAdapter(context, dataList);
        xlSystemMessage.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        requestSystemMessages();
    }

    private void initEmptyView() {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_no_project, null);
        SupportMultipleScreensUtil.scale(emptyView);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView emptyTips = emptyView.findViewById(R.id.tv_empty_tips);
        emptyImage.setImageResource(R.drawable.ic_no_project_home);
        emptyTips.setText("暂无系统消息~");
        // The view was inflated without a parent, so it has no layout params of its own. Explicit
        // MATCH_PARENT params are set before it is added beside the list in the list's parent, and
        // the list shows it only while the adapter is empty.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) xlSystemMessage.getParent()).addView(emptyView);
        xlSystemMessage.setEmptyView(emptyView);
    }

    /**
     * 获取系统消息列表
     */
    private void requestSystemMessages() {
        // Page index and size are fixed at 1 and 20, so a refresh reloads the same first page. The
        // token comes from the stored user_token preference.
        HttpUtils.get()
                .url(HttpsApiUrl.url + "me/message/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("_pageIndex", "1")
                .addParams("_pageSize", "20")
                .build()
                .execute(new JsonCallback<SystemMessageBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception error, int id, int status) {
                        xlSystemMessage.stopRefresh();
                    }

                    @Override
                    public void onResponse(SystemMessageBean response, int id, int status) {
                        // Only a status code of "0" replaces the list. Clearing before addAll
                        // means a refresh never duplicates items; any other code keeps what is
                        // already shown.
                        if ("0".equals(response.getHead().get_statuscode())) {
                            dataList.clear();
                            dataList.addAll(response.getBody().getData());
                            adapter.notifyDataSetChanged();
                        }
                        // The refresh indicator is stopped on success, on a non-zero status and on
                        // error alike, so it stops after any reply.
                        xlSystemMessage.stopRefresh();
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        requestSystemMessages();
    }

    /**
     * Closes the load-more indicator at once without requesting another page.
     */
    @Override
    public void onLoadMore() {
        xlSystemMessage.stopLoadMore();
    }

}
