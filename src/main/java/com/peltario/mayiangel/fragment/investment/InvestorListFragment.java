/*
 * Lists investors from the member/investor/list2 endpoint, twenty per page, either in the default
 * order (orderby 3) or in a chosen order combined with industry filters from InvestorFilterView.
 * sortMode records which mode the list is in, and onLoadMore uses it to pick requestDefaultPage or
 * requestSortedPage. page is the shared cursor, which every first-page request resets to 1. A sort
 * choice or a confirmed filter calls requestSorted with sortKey and the comma-joined
 * selectedIndustries, and only its success switches sortMode to "sort". Pull-to-refresh and each
 * lazyLoad pass put the filter bar and sortMode back to normal and reload the default list.
 */
package com.peltario.mayiangel.fragment.investment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.InvestorsAdapter;
import com.peltario.mayiangel.base.BaseFragment;
import com.peltario.mayiangel.bean.InvestorsListBean;
import com.peltario.mayiangel.bean.NewInvestorListBean;
import com.peltario.mayiangel.bean.TagsBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.util.net.NetworkUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.listview.XListView;
import com.peltario.mayiangel.widget.stickyheaderlistview.model.FilterData;
import com.peltario.mayiangel.widget.stickyheaderlistview.model.FilterDataProvider;
import com.peltario.mayiangel.widget.stickyheaderlistview.model.InvestorFilterView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestorListFragment extends BaseFragment implements XListView.OnXListViewListener {

    @BindView(R.id.xl_investors)
    XListView xlInvestors;
    private Context context;
    private Activity activity;
    private ArrayList<InvestorsListBean.BodyBean.DataBean> investors;
    private InvestorsAdapter adapter;
    /**
     * Backing list of the adapter; first-page requests replace its contents and page requests
     * append to it.
     */
    private ArrayList<NewInvestorListBean.DataBean> newInvestors;
    /**
     * 1-based page counter; onLoadMore raises it before requesting, and a failed page request
     * steps it back one.
     */
    private int page = 1;
    /**
     * Sent as orderby after Integer.parseInt, so it must hold a decimal integer; it starts as "3",
     * the same order requestDefault sends.
     */
    private String sortKey = "3";
    /**
     * Selected industry values, each followed by a comma, e.g. "A,B,"; joinSelected trims the last
     * comma before the values are sent.
     */
    private StringBuilder selectedIndustries = new StringBuilder();
    /**
     * Holds "normal" or "sort"; onLoadMore matches only these two strings.
     */
    private String sortMode = "normal";
    /**
     * Set at the end of initView, after the filter and list exist; lazyLoad checks it before
     * touching them.
     */
    private boolean loaded;
    @BindView(R.id.filterView)
    InvestorFilterView filterView;
    /**
     * Position of the filter tab clicked last.
     */
    private int selectedFilter = -1;
    private FilterData filterModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_investor;
    }

    @Override
    protected void initView(View view) {
        context = getContext();
        activity = getActivity();
        initFilter();
        initFilterListeners();
        initAdapter();
        initEmptyView();
        loaded = true;
        // Called directly so that, if isVisibleToUser is already true when the view is built, the
        // first load happens now.
        lazyLoad();
    }

    /**
     * Empty: this fragment loads through lazyLoad and onRefresh.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void lazyLoad() {
        // Runs only after initView and while isVisibleToUser is true. Each pass reloads the default
        // list and returns the filter bar to its unsorted state.
        if (loaded && isVisibleToUser) {
            requestDefault();

            if (filterView != null) {
                if (filterView.isOpen()) {
                    filterView.hideFilter();
                }
                sortMode = "normal";
                filterView.setSortTitle("排序");
                filterView.resetFilter();
            }
        }
    }

    private void initAdapter() {

        investors = new ArrayList<>();
        newInvestors = new ArrayList<>();
        adapter = new InvestorsAdapter(context, newInvestors);
        // Unlike the group list, load-more is enabled from the start here.
        xlInvestors.setPullLoadEnable(true);
        xlInvestors.setPullRefreshEnable(true);
        xlInvestors.setXListViewListener(this);
        xlInvestors.setAdapter(adapter);
    }

    /**
     * Fills the filter model from FilterDataProvider and attaches it to filterView with the
     * hosting activity; initView runs it before initFilterListeners.
     */
    private void initFilter() {
        filterModel = new FilterData();
        filterModel.setCategories(FilterDataProvider.getCategories());
        filterModel.setSortOptions(FilterDataProvider.getInvestSortOptions());
        filterModel.setInvestSortOptions(FilterDataProvider.getCountries());

        filterView.attach(activity, filterModel);
    }

    private void initFilterListeners() {
        filterView.setOnFilterClickListener(new InvestorFilterView.FilterClickListener() {
            @Override
            public void onFilterSelected(int filterPosition) {
                // Remembers the tab and lets the view open or close it.
                selectedFilter = filterPosition;
                filterView.toggleFilter(filterPosition);
            }
        });

        filterView.setOnItemSortClickListener(new InvestorFilterView.SortClickListener() {
            @Override
            public void onSortSelected(TagsBean.BodyBean.DataBean item) {
                // A sort choice reloads page 1 with the industries picked earlier, so later
                // pages use the same filter.
                filterView.setSortTitle(item.getValue());
                sortKey = item.getSkey();
                requestSorted(sortKey, joinSelected(selectedIndustries));
            }
        });

        filterView.setOnFilterEnsureBtnClickListener(new InvestorFilterView.EnsureListener() {
            @Override
            public void onEnsure(ArrayList<TagsBean.BodyBean.DataBean> selectedItemMap) {
                // Earlier picks are dropped first, so only the items confirmed now are sent.
                resetIndustries();
                collectIndustryFilters(selectedItemMap);
            }
        });

        filterView.setOnFilterResetBtnClickListener(new InvestorFilterView.ResetListener() {
            @Override
            public void onReset() {
                // Only clears the stored industries; nothing is requested until a sort or confirm
                // follows.
                resetIndustries();
            }
        });
    }

    /**
     * Appends the value of each selected item whose group is ProjectIndustry and skips all others,
     * then reloads page 1 sorted by the current sortKey with those industries. For picks "A" and
     * "B" the builder becomes "A,B," and the request carries "A,B".
     */
    private void collectIndustryFilters(ArrayList<TagsBean.BodyBean.DataBean> selectedItemMap) {
        for (int i = 0; i < selectedItemMap.size(); i++) {
            TagsBean.BodyBean.DataBean item = selectedItemMap.get(i);
            if (!item.isSelected()) {
                continue;
            }
            switch (item.getGroup()) {
                case "ProjectIndustry":
                    selectedIndustries.append(item.getValue() + ",");
                    break;
            }
        }
        requestSorted(sortKey, joinSelected(selectedIndustries));
    }

    // Drops the trailing comma of the collected values
    private String joinSelected(StringBuilder selectedIndustries) {
        // An empty builder gives "", which also keeps substring from being called with an end
        // index of -1.
        return (TextUtils.isEmpty(selectedIndustries.toString())) ? "" : selectedIndustries.toString().substring(0, selectedIndustries.toString().length() - 1);
    }
    private void resetIndustries() {
        // A new builder replaces the old one, so nothing appended earlier carries over.
        selectedIndustries = new StringBuilder();
    }

    private void initEmptyView() {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_no_project, null);
        SupportMultipleScreensUtil.scale(emptyView);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView emptyTips = emptyView.findViewById(R.id.tv_empty_tips);
        emptyImage.setImageResource(R.drawable.ic_no_project_home);
        emptyTips.setText("空空如也~");
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) xlInvestors.getParent()).addView(emptyView);
        // Added to the list's parent on the line above, since setEmptyView only toggles
        // visibility.
        xlInvestors.setEmptyView(emptyView);
    }

    /**
     * 请求排序
     */
    private void requestSorted(String key, String group) {
        // Loads page 1 of the sorted list and replaces its contents. key goes through
        // Integer.parseInt, whose NumberFormatException is not caught here, and the joined
        // industries go in the direction field.
        JSONObject json = new JSONObject();
        try {
            json.put("pageNum", 1);
            json.put("pageSize", 20);
            json.put("orderby", Integer.parseInt(key));
            json.put("direction", group);
            HttpUtils.postString().url(HttpApiUrl.url + "member/investor/list2/")
                    .content(json.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewInvestorListBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // A 404 means nothing matches: the list is cleared and a no-content
                            // toast is shown. sortMode keeps its old value, since only success
                            // sets it to "sort".
                            if (status == 404) {
                                newInvestors.clear();
                                adapter.notifyDataSetChanged();
                                ToastUtils.show(context, "没有相关内容");
                            } else if (NetworkUtils.isNetworkAvailable(context)) {
                                ToastUtils.show(context, getResources().getString(R.string.server_error));
                            } else {
                                ToastUtils.show(context, getResources().getString(R.string.no_network));
                            }

                            // Both outcomes scroll to the top and reset page to 1, so the next
                            // load-more asks for page 2.
                            xlInvestors.stopRefresh();
                            xlInvestors.setSelection(0);
                            page = 1;
                        }

                        @Override
                        public void onResponse(NewInvestorListBean response, int id, int status) {
                            // Switching mode only on success means a failed sorted request leaves
                            // load-more on the previous mode.
                            sortMode = "sort";
                            if (response.getData() != null) {
                                newInvestors.clear();
                                newInvestors.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                            }
                            xlInvestors.stopRefresh();
                            xlInvestors.setSelection(0);
                            page = 1;
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求排序
     */
    private void requestSortedPage(String key, String group, final int pageNum) {
        // Appends one sorted page; pageNum is final so the callbacks can compare it with the page
        // field.
        JSONObject json = new JSONObject();
        try {
            json.put("pageNum", String.valueOf(pageNum));
            json.put("pageSize", 20);
            json.put("orderby", Integer.parseInt(key));
            json.put("direction", group);
            HttpUtils.postString().url(HttpApiUrl.url + "member/investor/list2/")
                    .content(json.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewInvestorListBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // Here the step-back also runs on 404: if page 3 fails, page becomes 2
                            // and the next load-more asks for page 3 again. It is skipped when
                            // page has already moved past pageNum.
                            if (status == 404) {
                                ToastUtils.show(context, "没有更多了");
                            }
                            if (page == pageNum) {
                                page = pageNum - 1;
                            }
                            xlInvestors.stopLoadMore();
                        }

                        @Override
                        public void onResponse(NewInvestorListBean response, int id, int status) {
                            // An empty page shows the no-more toast instead, while a null data
                            // field changes nothing.
                            if (response.getData() != null) {
                                if (response.getData().size() != 0) {
                                    newInvestors.addAll(response.getData());
                                } else {
                                    ToastUtils.show(context, getString(R.string.no_more));
                                }
                                adapter.notifyDataSetChanged();
                            }
                            xlInvestors.stopLoadMore();

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads page 1 in the default order (orderby 3) with no industry filter and replaces the list.
     */
    private void requestDefault() {
        JSONObject json = new JSONObject();
        try {
            json.put("pageNum", 1);
            json.put("pageSize", 20);
            json.put("orderby", 3);
            HttpUtils.postString().url(HttpApiUrl.url + "member/investor/list2/")
                    .content(json.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewInvestorListBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // There is no 404 case here: any failure toasts a server or no-network
                            // message and keeps the current list.
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                ToastUtils.show(context, getResources().getString(R.string.server_error));
                            } else {
                                ToastUtils.show(context, getResources().getString(R.string.no_network));
                            }

                            try {
                                xlInvestors.stopRefresh();
                                page = 1;
                            } catch (Exception e1) {
                            }
                        }

                        @Override
                        public void onResponse(NewInvestorListBean response, int id, int status) {
                            // A null data field keeps the old list, but page is still reset to 1.
                            if (response.getData() != null) {
                                newInvestors.clear();
                                newInvestors.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                            }
                            try {
                                xlInvestors.stopRefresh();
                                page = 1;
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as requestSortedPage, but with the fixed orderby 3 and no direction field.
     */
    private void requestDefaultPage(final int pageNum) {
        JSONObject json = new JSONObject();
        try {
            json.put("pageNum", String.valueOf(pageNum));
            json.put("pageSize", 20);
            json.put("orderby", 3);
            HttpUtils.postString().url(HttpApiUrl.url + "member/investor/list2/")
                    .content(json.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewInvestorListBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            if (status == 404) {
                                ToastUtils.show(context, "没有更多了");
                            }
                            if (page == pageNum) {
                                page = pageNum - 1;
                            }
                            xlInvestors.stopLoadMore();
                        }

                        @Override
                        public void onResponse(NewInvestorListBean response, int id, int status) {
                            if (response.getData() != null) {
                                if (response.getData().size() != 0) {
                                    newInvestors.addAll(response.getData());
                                } else {
                                    ToastUtils.show(context, getString(R.string.no_more));
                                }
                                adapter.notifyDataSetChanged();
                            }
                            xlInvestors.stopLoadMore();

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always returns to default mode; selectedIndustries is not cleared, so a later
        // sort request still sends the earlier picks.
        sortMode = "normal";
        filterView.setSortTitle("排序");
        filterView.resetFilter();
        requestDefault();
    }

    @Override
    public void onLoadMore() {
        // page advances before the request, e.g. from 1 to 2; the mode then picks which endpoint
        // query loads that page.
        page += 1;
        switch (sortMode) {
            case "normal":
                requestDefaultPage(page);
                break;
            case "sort":
                requestSortedPage(sortKey, joinSelected(selectedIndustries), page);
                break;
        }
    }


}
