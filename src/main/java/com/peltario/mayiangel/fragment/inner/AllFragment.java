/*
 * Shows projects from the project/all/ endpoint in pages of 20, in one of three modes held in
 * loadMode: plain, sorted by one key, or filtered by tags that are grouped into eight parameters.
 * initView wires the filter bar, the list and the empty view, then sets initialized so lazyLoad
 * can fetch the first page once the fragment is visible. A first-page reply with data replaces the
 * shared projects list and records its mode, and every first-page reply or error resets pageIndex
 * to 1. onLoadMore raises pageIndex and hands it to the load-more method of the current mode,
 * which appends. View fields are bound in onCreateView and nulled in onDestroyView, so network
 * callbacks check the list view for null.
 */
package com.peltario.mayiangel.fragment.inner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.ProjectsAdapter;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.base.BaseFragment;
import com.peltario.mayiangel.bean.RecommendProjectsBean;
import com.peltario.mayiangel.bean.TagsBean;
import com.peltario.mayiangel.util.net.NetworkUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.listview.XListView;
import com.peltario.mayiangel.widget.stickyheaderlistview.FilterView;
import com.peltario.mayiangel.widget.stickyheaderlistview.model.FilterData;
import com.peltario.mayiangel.widget.stickyheaderlistview.model.FilterDataProvider;

import java.util.ArrayList;

/**
 * 全部Fragment
 */

public class AllFragment extends BaseFragment implements XListView.OnXListViewListener {

    @BindView(R.id.xl_all)
    XListView xlAll;

    @BindView(R.id.filterView)
    FilterView filterView;

    @BindView(R.id.iv_empty_image)
    ImageView ivEmptyImage;

    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;

    /**
     * Shown by xlAll as its empty view; tapping it requests the plain first page again.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Set from ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which sets the
     * bound view fields back to null.
     */
    Unbinder unbinder;

    private Context context;
    private Activity activity;
    private ProjectsAdapter adapter;
    /**
     * The list handed to ProjectsAdapter. First-page replies clear and refill it and load-more
     * replies append to it, each followed by notifyDataSetChanged.
     */
    private ArrayList<RecommendProjectsBean.BodyBean.DataBean> projects;

    private FilterData filterModel;

    /**
     * -1 until a filter tab is clicked, then the position of the clicked tab.
     */
    private int selectedFilterIndex = -1;

    /**
     * Skey of the last chosen sort option, null until one is chosen; both sorted requests send it
     * as ProjectSort.
     */
    private String sortKey;

    /**
     * Set only at the end of initView, so lazyLoad does nothing before the views, listeners and
     * adapter exist.
     */
    private boolean initialized;

    /**
     * 1-based page last requested. First-page replies and errors set it to 1, onLoadMore raises
     * it, and a failed load-more lowers it only if no reset happened in between.
     */
    private int pageIndex = 1;

    // 加载模式，默认使用标准模式例如刷新下默认重置加载模式
    // 可选的有 全部普通模式 NORMAL 排序 SORT 筛选 FILTER
    private String loadMode = "NORMAL";

    // 列表筛选标签参数
    private StringBuilder cityParams = new StringBuilder();  // 项目所在城市
    /**
     * This builder and the seven around it each hold the selected tags of one group as skeys, each
     * followed by a comma, for example "a,b,". joinParams drops the final comma when sending, and
     * clearFilterParams replaces all eight with empty builders.
     */
    private StringBuilder ageParams = new StringBuilder();  // 创业者年龄
    private StringBuilder educationParams = new StringBuilder();     // 创业者学历
    private StringBuilder workParams = new StringBuilder();         // 创业者工作
    private StringBuilder processParams = new StringBuilder();   // 创业项目进展
    private StringBuilder moneyParams = new StringBuilder();          // 投资金额
    private StringBuilder otherParams = new StringBuilder();     // 其他参数
    private StringBuilder industryParams = new StringBuilder();  // 创业项目行业

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all;
    }

    /**
     * Order matters here. activity and context come first because initFilterView and initList use
     * them, and the data source is set before the listeners. The adapter exists before the empty
     * view whose click fetches data, and initialized is set last so the lazyLoad call can fetch
     * only once everything is wired.
     */
    @Override
    protected void initView(View view) {
        activity = getActivity();
        context = getContext();

        initFilterView();

        initFilterListeners();

        initList();

        initEmptyView();
        // 注意该代码需放置在初始化视图的最后！
        initialized = true;
        lazyLoad();
    }

    /**
     * fragment变化不可见时的回调
     */
    @Override
    protected void onInvisible() {

    }

    /**
     * Returns without doing anything until initView has finished and isVisibleToUser is true.
     * Otherwise it requests the plain first page and returns the filter bar to its default: it
     * closes an open filter tab, restores the "排序" title and resets the filter view. loadMode
     * becomes NORMAL at once, before the reply arrives.
     */
    @Override
    protected void lazyLoad() {
        if (!initialized || !isVisibleToUser) {
            return;
        } else {
            requestAllList();
            // 重置为标准模式
            if (filterView != null) {
                // 若在筛选状态则退出筛选状态
                if (filterView.isExpanded()) {
                    filterView.closeFilterTab();
                }
                loadMode = "NORMAL";
                filterView.setSortTitle("排序");
                filterView.reset();
            }
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {
        projects = new ArrayList<>();
        // Both pull gestures reach onRefresh and onLoadMore of this fragment through the listener
        // set below.
        xlAll.setPullRefreshEnable(true);
        xlAll.setPullLoadEnable(true);
        xlAll.setXListViewListener(this);
        // The adapter is given projects itself, so callbacks change this list and then call
        // notifyDataSetChanged.
        adapter = new ProjectsAdapter(context, projects);
        xlAll.setAdapter(adapter);
    }

    /**
     * 初始化空缺视图
     */
    private void initEmptyView() {
        ivEmptyImage.setImageResource(R.drawable.ic_no_project_home);
        tvEmptyTips.setText("没有找到相关的项目~");
        // Registered as the list's empty view. Its click retries the plain first page whatever
        // loadMode currently is.
        xlAll.setEmptyView(llEmpty);
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAllList();
            }
        });
    }

    /**
     * 初始化筛选视图
     */
    private void initFilterView() {
        // Categories, sort and filter options come from FilterDataProvider. This runs after
        // activity is assigned in initView, because setDataSource needs it.
        filterModel = new FilterData();
        filterModel.setCategories(FilterDataProvider.getCategories());
        filterModel.setSortOptions(FilterDataProvider.getSortOptions());
        filterModel.setFilterOptions(FilterDataProvider.getCountries());
        // 绑定数据源
        filterView.setDataSource(activity, filterModel);
    }

    /**
     * 设置筛选视图监听
     */
    private void initFilterListeners() {
        // Remembers the clicked tab position and expands that tab.
        filterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                selectedFilterIndex = position;
                // 打开筛选标签页
                filterView.openFilterTab(position);
            }
        });

        // Choosing a sort option shows its label as the tab title, stores its skey in sortKey and
        // loads page one sorted by it. No filter parameters go with this request.
        filterView.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
            @Override
            public void onSortItemClick(TagsBean.BodyBean.DataBean sketchSort) {
                // 点击后显示当前排序方式
                filterView.setSortTitle(sketchSort.getValue());
                // 取得此排序选项的参数关键字
                sortKey = sketchSort.getSkey();
                // 切换排序方式
                // 请求排序后的列表
                requestSortedList();
            }
        });

        // Confirming first empties all eight builders, so tags from an earlier confirm do not pile
        // up. applyFilterTags then rebuilds the builders from the selected tags and requests page
        // one.
        filterView.setOnFilterEnsureBtnClickListener(new FilterView.OnFilterEnsureListener() {
            @Override
            public void onEnsure(ArrayList<TagsBean.BodyBean.DataBean> tags) {
                clearFilterParams();
                applyFilterTags(tags);
            }
        });

        // Reset empties the filter parameters and requests page 1 with them, so the list and
        // later load-more pages match the cleared filter.
        filterView.setOnFilterResetBtnClickListener(new FilterView.OnFilterResetListener() {
            @Override
            public void onReset() {
                clearFilterParams();
                requestFilteredList();
            }
        });
    }

    /**
     * Walks every tag, skips unselected ones and appends the skey plus a comma to the builder for
     * the tag's group; a group outside the eight cases is ignored. Example: selected tags in group
     * ProjectCity with skeys "a" and "b" leave cityParams as "a,b,". The filtered first page is
     * requested at the end even when no tag is selected.
     */
    private void applyFilterTags(ArrayList<TagsBean.BodyBean.DataBean> tags) {
        for (int i = 0; i < tags.size(); i++) {
            TagsBean.BodyBean.DataBean tag = tags.get(i);
            if (tag.isSelected()) {
                switch (tag.getGroup()) {
                    case "ProjectCity":
                        cityParams.append(tag.getSkey() + ",");
                        break;
                    case "ProjectAge":
                        ageParams.append(tag.getSkey() + ",");
                        break;
                    case "ProjectEducation":
                        educationParams.append(tag.getSkey() + ",");
                        break;
                    case "ProjectWork":
                        workParams.append(tag.getSkey() + ",");
                        break;
                    case "ProjectProcess":
                        processParams.append(tag.getSkey() + ",");
                        break;
                    case "ProjectMoney":
                        moneyParams.append(tag.getSkey() + ",");
                        break;
                    case "ProjectOther":
                        otherParams.append(tag.getSkey() + ",");
                        break;
                    case "ProjectIndustry":
                        industryParams.append(tag.getSkey() + ",");
                        break;
                }
            }
        }
        requestFilteredList();
    }

    // 去掉末尾的逗号
    private String joinParams(StringBuilder params) {
        String result;
        // A non-empty builder always ends with the comma added by applyFilterTags, so cutting the
        // last character turns "a,b," into "a,b". An empty builder gives an empty string, which is
        // still sent as the parameter value.
        if (!TextUtils.isEmpty(params.toString())) {
            result = (params.toString()).substring(0, (params.toString()).length() - 1);
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Empties all eight group builders, so the next filtered request sends every group as an empty
     * string.
     */
    private void clearFilterParams() {
        cityParams = new StringBuilder();  // 项目所在城市
        ageParams = new StringBuilder();  // 创业者年龄
        educationParams = new StringBuilder();     // 创业者学历
        workParams = new StringBuilder();         // 创业者工作
        processParams = new StringBuilder();   // 创业项目进展
        moneyParams = new StringBuilder();          // 投资金额
        otherParams = new StringBuilder();     // 其他参数
        industryParams = new StringBuilder();  // 创业项目行业
    }

    /**
     * 请求筛选列表
     */
    private void requestFilteredList() {
        // Requests page one of project/all/ with all eight groups joined by joinParams. A reply
        // with data replaces projects and switches loadMode to FILTER, so later load-more pages
        // carry the same filters. Whether the request fails or succeeds, the refresh indicator
        // stops and pageIndex returns to 1.
        HttpUtils.get()
                .url(HttpsApiUrl.url + "project/all/")
                .addParams("ProjectCity", joinParams(cityParams))  // 项目所在城市
                .addParams("ProjectAge", joinParams(ageParams))  // 创业者年龄
                .addParams("ProjectEducation", joinParams(educationParams))     // 创业者学历
                .addParams("ProjectWork", joinParams(workParams))         // 创业者工作
                .addParams("ProjectProcess", joinParams(processParams))   // 创业项目进展
                .addParams("ProjectMoney", joinParams(moneyParams))          // 投资金额
                .addParams("ProjectOther", joinParams(otherParams))     // 其他参数
                .addParams("ProjectIndustry", joinParams(industryParams))    // 创业项目行业
                .addParams("_pageIndex", "1")
                .addParams("_pageSize", "20")
                .build()
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        // The server-error toast appears only when the network is available.
                        if (NetworkUtils.isNetworkAvailable(context))
                            ToastUtils.show(context, context.getString(R.string.server_error));
                        if (xlAll != null) xlAll.stopRefresh();
                        pageIndex = 1;
                    }

                    @Override
                    public void onResponse(RecommendProjectsBean data, int id, int status) {
                        // A null data list leaves the current items and loadMode as they were,
                        // while the list still scrolls to the top.
                        if (data.getBody().getData() != null) {
                            projects.clear();
                            projects.addAll(data.getBody().getData());
                            adapter.notifyDataSetChanged();
                            loadMode = "FILTER";
                        }
                        if (xlAll != null) {
                            xlAll.stopRefresh();
                            xlAll.setSelection(0);
                        }

                        pageIndex = 1;
                    }

                });
    }

    /**
     * 加载更多筛选项
     */
    private void loadMoreFiltered(final int pageIndex) {
        // Fetches the given page with the same eight filter parameters and appends it. An empty
        // page leaves projects unchanged and shows the no-more toast.
        HttpUtils.get()
                .url(HttpsApiUrl.url + "project/all/")
                .addParams("ProjectCity", joinParams(cityParams))  // 项目所在城市
                .addParams("ProjectAge", joinParams(ageParams))  // 创业者年龄
                .addParams("ProjectEducation", joinParams(educationParams))     // 创业者学历
                .addParams("ProjectWork", joinParams(workParams))         // 创业者工作
                .addParams("ProjectProcess", joinParams(processParams))   // 创业项目进展
                .addParams("ProjectMoney", joinParams(moneyParams))          // 投资金额
                .addParams("ProjectOther", joinParams(otherParams))     // 其他参数
                .addParams("ProjectIndustry", joinParams(industryParams))    // 创业项目行业
                .addParams("_pageIndex", String.valueOf(pageIndex))
                .addParams("_pageSize", "20")
                .build()
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        if (NetworkUtils.isNetworkAvailable(context))
                            ToastUtils.show(context, context.getString(R.string.server_error));
                        if (xlAll != null) xlAll.stopLoadMore();
                        // The parameter shadows the field, hence AllFragment.this. The field is
                        // lowered only if it still equals the failed page. Example: the field is 3
                        // and page 3 fails, so the field becomes 2 and the next load-more asks for
                        // 3 again. If a first-page request had reset the field to 1 in the
                        // meantime, 1 differs from 3 and the field stays 1.
                        if (AllFragment.this.pageIndex == pageIndex) AllFragment.this.pageIndex--;
                    }

                    @Override
                    public void onResponse(RecommendProjectsBean data, int id, int status) {
                        if (data.getBody().getData() != null) {
                            if (data.getBody().getData().size() != 0) {
                                projects.addAll(data.getBody().getData());

                            } else {
                                ToastUtils.show(context, getString(R.string.no_more));
                            }

                            adapter.notifyDataSetChanged();
                        }
                        if (xlAll != null) xlAll.stopLoadMore();
                    }

                });
    }

    /**
     * 请求排序后的列表
     */
    private void requestSortedList() {
        // Sends only ProjectSort with sortKey for page one. A reply with data replaces projects,
        // sets loadMode to SORT and scrolls to the top.
        HttpUtils.get()
                .url(HttpsApiUrl.url + "project/all/")
                .addParams("ProjectSort", sortKey)
                .addParams("_pageIndex", "1")
                .addParams("_pageSize", "20")
                .build()
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        if (NetworkUtils.isNetworkAvailable(context))
                            ToastUtils.show(context, context.getString(R.string.server_error));
                        if (xlAll != null) xlAll.stopRefresh();
                        pageIndex = 1;
                    }

                    @Override
                    public void onResponse(RecommendProjectsBean data, int id, int status) {

                        if (data.getBody().getData() != null) {
                            projects.clear();
                            projects.addAll(data.getBody().getData());
                            adapter.notifyDataSetChanged();
                            loadMode = "SORT";
                        }
                        if (xlAll != null) {
                            xlAll.stopRefresh();
                            xlAll.setSelection(0);
                        }

                        pageIndex = 1;
                    }

                });
    }

    /**
     * 加载更多排序项
     */
    private void loadMoreSorted(final int pageIndex) {
        // Appends the given page in the current sort order; a failure lowers pageIndex under the
        // same rule as loadMoreFiltered.
        HttpUtils.get()
                .url(HttpsApiUrl.url + "project/all/")
                .addParams("ProjectSort", sortKey)
                .addParams("_pageIndex", String.valueOf(pageIndex))
                .addParams("_pageSize", "20")
                .build()
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        if (NetworkUtils.isNetworkAvailable(context))
                            ToastUtils.show(context, context.getString(R.string.server_error));
                        if (xlAll != null) xlAll.stopLoadMore();
                        if (AllFragment.this.pageIndex == pageIndex) AllFragment.this.pageIndex--;
                    }

                    @Override
                    public void onResponse(RecommendProjectsBean data, int id, int status) {
                        if (data.getBody().getData() != null) {
                            if (data.getBody().getData().size() != 0) {
                                projects.addAll(data.getBody().getData());

                            } else {
                                ToastUtils.show(context, getString(R.string.no_more));
                            }

                            adapter.notifyDataSetChanged();
                        }
                        if (xlAll != null) xlAll.stopLoadMore();
                    }

                });
    }

    /**
     * 请求全部列表
     */
    private void requestAllList() {
        // Requests page one with no sort or filter parameters, for lazyLoad, onRefresh and the
        // empty view. Unlike the sorted and filtered first pages, it does not scroll back to the
        // top.
        HttpUtils.get()
                .url(HttpsApiUrl.url + "project/all/")
                .addParams("_pageIndex", "1")
                .addParams("_pageSize", "20")
                .build()
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        if (NetworkUtils.isNetworkAvailable(context))
                            ToastUtils.show(context, context.getString(R.string.server_error));
                        if (xlAll != null) xlAll.stopRefresh();
                        pageIndex = 1;
                    }

                    @Override
                    public void onResponse(RecommendProjectsBean data, int id, int status) {

                        if (data.getBody().getData() != null) {
                            projects.clear();
                            projects.addAll(data.getBody().getData());
                            adapter.notifyDataSetChanged();
                            loadMode = "NORMAL";
                        }
                        if (xlAll != null) xlAll.stopRefresh();
                        pageIndex = 1;
                    }

                });
    }

    /**
     * 加载更多全部项
     */
    private void loadMoreAll(final int pageIndex) {
        // Appends the given page of the plain list. Its error toast is shown without first
        // checking the network, unlike the other requests here.
        HttpUtils.get()
                .url(HttpsApiUrl.url + "project/all/")
                .addParams("_pageIndex", String.valueOf(pageIndex))
                .addParams("_pageSize", "20")
                .build()
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        ToastUtils.show(context, "网络请求失败");
                        if (xlAll != null) xlAll.stopLoadMore();
                        if (AllFragment.this.pageIndex == pageIndex) AllFragment.this.pageIndex--;
                    }

                    @Override
                    public void onResponse(RecommendProjectsBean data, int id, int status) {
                        if (data.getBody().getData() != null) {
                            if (data.getBody().getData().size() != 0) {
                                projects.addAll(data.getBody().getData());
                            } else {
                                ToastUtils.show(context, getString(R.string.no_more));
                            }
                            adapter.notifyDataSetChanged();
                        }
                        if (xlAll != null) xlAll.stopLoadMore();
                    }

                });
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        // 下拉刷新时，重置加载模式！！
        loadMode = "NORMAL";
        // Pull-to-refresh drops the sort title and the filter selection and loads the plain first
        // page. The filter builders and sortKey keep their values until the next confirm, reset or
        // sort choice.
        filterView.setSortTitle("排序");
        filterView.reset();
        requestAllList();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Raised before the request and lowered again if that request fails. The next first-page
        // reply or error resets it to 1.
        pageIndex++;
        // Dispatches on loadMode, which names the request that last filled the list, or NORMAL
        // after a refresh or lazyLoad. Example: after a sorted first page, pageIndex goes from 1
        // to 2 and loadMoreSorted(2) runs.
        switch (loadMode) {
            case "NORMAL":
                loadMoreAll(pageIndex);
                break;
            case "SORT":
                loadMoreSorted(pageIndex);
                break;
            case "FILTER":
                loadMoreFiltered(pageIndex);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super supplies the view; binding it here fills the @BindView fields and keeps the
        // unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound views to null, which is why the network callbacks check xlAll
        // before touching it.
        unbinder.unbind();
    }

}
