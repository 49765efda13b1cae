/*
 * Shows the user's invested projects in a pull-to-refresh XListView, fetched 20 at a time from the
 * investment-project endpoint with the stored token. initView builds the list and an empty-state
 * view, and initData fetches page 1. A pull-down fetches page 1 again and replaces the rows. A
 * pull-up advances pageIndex and appends the next page. Both paths share pageIndex: page-1 loads
 * reset it to 1, and a failed later page steps it back.
 */
package com.peltario.mayiangel.fragment.myinvestment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.InvestmentProjectAdapter;
import com.peltario.mayiangel.base.BaseFragment;
import com.peltario.mayiangel.bean.MyInvestmentProjectBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;

/**
 * 我的投资-投资项目
 */
public class InvestmentProjectFragment extends BaseFragment implements XListView.OnXListViewListener {
    @BindView(R.id.xl)
    XListView listView;

    private Context context;

    private InvestmentProjectAdapter adapter;

    /**
     * The same list instance goes to the adapter in initListView and is afterwards only cleared or
     * appended to, so notifyDataSetChanged is enough to refresh the rows.
     */
    private ArrayList<MyInvestmentProjectBean.BodyBean.DataBean> projects;

    /**
     * Number of the last page requested; starts at 1 because the first load fetches page 1.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_investment_project;
    }

    @Override
    protected void initView(View view) {
        context = getContext();
        initListView();
        initEmptyView();
    }

    /**
     * xlistview没有数据默认展示的view
     */
    private void initEmptyView() {
        // Inflated with no parent, so its layout params are set by hand below before it is added.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_no_project, null);
        SupportMultipleScreensUtil.scale(emptyView);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvTips = emptyView.findViewById(R.id.tv_empty_tips);
        ivEmpty.setImageResource(R.drawable.ic_empty_mine_investment_projects);
        tvTips.setText("您还未投资过项目~");
        ViewGroup.LayoutParams laParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(laParams);
        ((ViewGroup)listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    /**
     * 初始化listView
     */
    private void initListView() {
        // Pull-up loading starts enabled and is decided again after each successful non-empty
        // first page.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        projects = new ArrayList<>();
        adapter = new InvestmentProjectAdapter(context, projects);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadFirstPage();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        HttpUtils.get().url(HttpsApiUrl.url + "me/investProject/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("_pageIndex", String.valueOf("1"))
                .addParams("_pageSize", String.valueOf(20))
                .build()
                .execute(new JsonCallback<MyInvestmentProjectBean>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        listView.stopRefresh();
                        pageIndex = 1;
                    }

                    @Override
                    public void onResponse(MyInvestmentProjectBean response, int id, int status) {
                        // A null or empty first page keeps the rows already shown instead of
                        // clearing them, and leaves pull-up loading as it was.
                        if (response.getBody().getData() != null && response.getBody().getData().size() != 0) {
                            projects.clear();
                            projects.addAll(response.getBody().getData());
                            if (listView != null) {
                                // More pages can be pulled only with at least 3 rows: 2 rows
                                // disable it, a full page of 20 enables it.
                                if (projects.size() >= 3) {
                                    listView.setPullLoadEnable(true);
                                } else {
                                    listView.setPullLoadEnable(false);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        listView.stopRefresh();
                        // Resetting here, as in onError, makes the next pull-up request page 2.
                        pageIndex = 1;
                    }
                });
    }

    /**
     * 分页加载
     */
    private void loadPage(final int page) {
        HttpUtils.get().url(HttpsApiUrl.url + "me/investProject/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("_pageIndex", String.valueOf(page))
                .addParams("_pageSize", String.valueOf(20))
                .build()
                .execute(new JsonCallback<MyInvestmentProjectBean>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        // Steps back only if no other call has changed pageIndex since this
                        // request: a failed page 3 with pageIndex still 3 leaves 2, so the next
                        // pull-up asks for page 3 again.
                        if (pageIndex == page) {
                            pageIndex--;
                        }
                        listView.stopLoadMore();
                    }

                    @Override
                    public void onResponse(MyInvestmentProjectBean response, int id, int status) {
                        // With null data neither the adapter is notified nor a toast shown; only
                        // the load-more spinner stops.
                        if (response.getBody().getData() != null) {
                            if (response.getBody().getData().size() != 0) {
                                projects.addAll(response.getBody().getData());
                            } else {
                                ToastUtils.show(context, getString(R.string.no_more));
                            }
                            adapter.notifyDataSetChanged();
                        }
                        listView.stopLoadMore();
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, reverted on failure but not on an empty page.
        // Otherwise only a first-page load resets it.
        pageIndex++;
        loadPage(pageIndex);
    }
}
