/*
 * Shows one of two user lists in a pull-to-refresh list, chosen by the "user_type" argument. Type
 * 1 posts the stored user_id to member/myfollow/list/, and type 2 posts "project_id" to
 * member/supportproject/list/. Each type has a first-page request that replaces the rows and a
 * load-more request that appends them, all sent as JSON POSTs. onRefresh and onLoadMore dispatch
 * on the stored userType, so loadData must run first to set it and, for type 2, projectId. The two
 * types share pageIndex: first-page replies and errors reset it to 1, onLoadMore raises it before
 * the request, and a non-404 load-more error lowers it.
 */
package com.peltario.mayiangel.fragment.interactive;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.InteractiveAdapter;
import com.peltario.mayiangel.base.BaseFragment;
import com.peltario.mayiangel.bean.InteractiveUserBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LeftFragment extends BaseFragment implements XListView.OnXListViewListener {

    private InteractiveAdapter adapter;
    private ArrayList<InteractiveUserBean.DataBean> dataList;
    /**
     * Page number of the latest load-more request; it is shared by both list types.
     */
    private int pageIndex = 1;
    private Context context;
    /**
     * Read from the arguments in loadData; only 1 and 2 lead to a request, and for any other value
     * refresh and load-more send nothing.
     */
    private int userType;
    /**
     * Read from the arguments only when userType is 2, and otherwise stays 0.
     */
    private int projectId;

    @BindView(R.id.xList)
    XListView xListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interactive_left;
    }

    @Override
    protected void initView(View view) {
        context = getContext();
        initList();
    }

    private void initList() {
        // Load-more starts enabled here; each first-page reply then switches it on or off by its
        // row count.
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);

        dataList = new ArrayList<>();
        adapter = new InteractiveAdapter(context, dataList);
        xListView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        userType = bundle.getInt("user_type");

        // Any other user_type leaves the list empty and projectId unread.
        switch (userType) {
            case 1:
                loadFollowList();
                break;
            case 2:
                projectId = bundle.getInt("project_id");
                loadSupportList();
                break;
        }
    }

    /**
     * Left empty, so requests start from loadData, not from visibility.
     */
    @Override
    protected void lazyLoad() {

    }

    //"我的关注"列表
    private void loadFollowList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The first page is 1 with 20 rows, for the user_id int stored in preferences.
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 20);
            jsonObject.put("id", PreferenceUtils.getInt(context, "user_id"));
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/myfollow/list/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<InteractiveUserBean>(new ResponseParser()) {

                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // Runs on failure as well as success, so paging starts over from 1
                            // either way.
                            xListView.stopRefresh();
                            pageIndex = 1;
                        }

                        @Override
                        public void onResponse(InteractiveUserBean response, int id, int status) {
                            // A reply replaces the rows instead of appending to them.
                            if (response != null) {
                                dataList.clear();
                                dataList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // xListView is nulled by LeftFragment_ViewBinding.unbind, hence
                                // the check before it is used here.
                                if (xListView != null) {
                                    // Load-more stays on only when the first page has at least 10
                                    // rows: 20 or 10 rows keep it on, and 9 rows turn it off.
                                    if (response.getData().size() >= 10) {
                                        xListView.setPullLoadEnable(true);
                                    } else {
                                        xListView.setPullLoadEnable(false);
                                    }
                                }
                            }
                            xListView.stopRefresh();
                            pageIndex = 1;
                        }

                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter is the page this call asks for and shadows the field, which the error path
     * changes through LeftFragment.this.
     */
    private void loadMoreFollowList(int pageIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            // pageNum is sent as a string here, while loadFollowList sends it as a number;
            // pageSize and id match the first-page body.
            jsonObject.put("pageNum", String.valueOf(pageIndex));
            jsonObject.put("pageSize", 20);
            jsonObject.put("id", PreferenceUtils.getInt(context, "user_id"));
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/myfollow/list/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<InteractiveUserBean>(new ResponseParser()) {

                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // Only a 404 is taken to mean the end of the list. Other errors stop
                            // the footer and step the page back so it is asked for again.
                            if (status == 404) {
                                ToastUtils.show(context, "没有更多了");
                            } else {
                                LeftFragment.this.pageIndex--;
                            }
                            xListView.stopLoadMore();
                        }

                        @Override
                        public void onResponse(InteractiveUserBean response, int id, int status) {
                            if (response != null) {
                                // Rows from the reply go after the rows already shown.
                                dataList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                            }
                            xListView.stopLoadMore();
                        }

                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //"支持过的"列表
    private void loadSupportList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The first-page body holds only projectId, with no page number or page size.
            jsonObject.put("projectId", projectId);
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/supportproject/list/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<InteractiveUserBean>(new ResponseParser()) {

                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            xListView.stopRefresh();
                            pageIndex = 1;
                        }

                        @Override
                        public void onResponse(InteractiveUserBean response, int id, int status) {
                            if (response != null) {
                                dataList.clear();
                                dataList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                if (xListView != null) {
                                    // Same threshold as the follow list: 15 supporters keep
                                    // load-more on, and 3 turn it off.
                                    if (response.getData().size() >= 10) {
                                        xListView.setPullLoadEnable(true);
                                    } else {
                                        xListView.setPullLoadEnable(false);
                                    }
                                }
                            }
                            xListView.stopRefresh();
                            pageIndex = 1;
                        }

                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadMoreSupportList(int pageIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is loadSupportList's projectId with the page asked for.
            jsonObject.put("projectId", projectId);
            jsonObject.put("pageNum", pageIndex);
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/supportproject/list/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<InteractiveUserBean>(new ResponseParser()) {

                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // A 404 leaves pageIndex at the page asked for; any other error lowers
                            // it by one, for example from 3 to 2, so the next pull asks for page 3
                            // again.
                            if (status == 404) {
                                ToastUtils.show(context, "没有更多了");
                            } else {
                                LeftFragment.this.pageIndex--;
                            }
                            xListView.stopLoadMore();
                        }

                        @Override
                        public void onResponse(InteractiveUserBean response, int id, int status) {
                            if (response != null) {
                                // Appends after the rows already shown.
                                dataList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                            }
                            xListView.stopLoadMore();
                        }

                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Calls the first-page request for the userType that loadData stored.
        switch (userType) {
            case 1:
                loadFollowList();
                break;
            case 2:
                loadSupportList();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before dispatch, so the request asks for the new value, and after a reset to 1
        // the first pull asks for page 2. For a userType other than 1 or 2 it still rises, though
        // nothing is sent.
        pageIndex++;
        switch (userType) {
            case 1:
                loadMoreFollowList(pageIndex);
                break;
            case 2:
                loadMoreSupportList(pageIndex);
                break;
        }
    }

}
